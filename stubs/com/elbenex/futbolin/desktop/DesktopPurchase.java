package com.elbenex.futbolin.desktop;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import com.badlogic.gdx.Gdx;
import com.elbenex.futbolin.IPurchase;
import com.elbenex.futbolin.PurchaseCallback;

/**
 * Stand-in for the platform services the desktop does not have: billing, ads, the app store and
 * the Flurry analytics session. Billing always answers unpaid: the game is never upgraded and
 * every purchase request fails. Only savePNG does real work: it writes the pixels as a PNG.
 */
public class DesktopPurchase implements IPurchase {

	public static final int PURCHASE_FAILED = -1;

	@Override
	public boolean IsUpgraded() {
		return false;
	}

	@Override
	public int requestIabPurchase(int monedas) {
		return PURCHASE_FAILED;
	}

	@Override
	public int requestIabPurchase(int monedas, PurchaseCallback callback) {
		return callback.setPurchaseResult(PURCHASE_FAILED);
	}

	@Override
	public void showAds(boolean show) {
	}

	@Override
	public void openStore() {
		Gdx.app.log("DesktopPurchase", "no store on the desktop: premium stays off");
	}

	/** Writes width x height ARGB pixels, top row first, to out as a PNG. */
	@Override
	public void savePNG(int[] arr, int x, int y, OutputStream out) {
		BufferedImage image = new BufferedImage(x, y, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, x, y, arr, 0, x);
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public void flurryStart(String s) {
	}

	@Override
	public void flurryEnd() {
	}
}
