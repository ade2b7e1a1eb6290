/*
 * Callback that receives a purchase result code and returns an int.
 */
package com.elbenex.futbolin;

public interface PurchaseCallback {
	public int setPurchaseResult(int res);
}
