/*
 * Declares the platform services the game reaches through Futbolin.purchase: upgrade status, coin
 * purchases, ads, store, PNG saving and session tracking.
 */
package com.elbenex.futbolin;

import java.io.OutputStream;

public interface IPurchase {
    boolean IsUpgraded();
    int requestIabPurchase(int monedas);
    int requestIabPurchase(int monedas, PurchaseCallback callback);
    void showAds (boolean show);
    void openStore();
    void savePNG(int[] arr, int x, int y,OutputStream out);
    void flurryStart(String s);
    void flurryEnd();
}
