package com.valronor.candycrushslots.inapp;

import android.content.Context;
import android.os.Handler;

/** Stand-in for billing, which can't be had here: purchases stay unpaid. */
public class BillingHelper {

	public static Purchase latestPurchase;
	private static Handler completedHandler;

	public static class Purchase {
		public String productId;

		public boolean isPurchased() {
			return false;
		}
	}

	public static void setCompletedHandler(Handler handler) {
		completedHandler = handler;
	}

	public static void requestPurchase(Context context, String productId) {
		latestPurchase = new Purchase();
		latestPurchase.productId = productId;
		completedHandler.sendEmptyMessage(0);
	}
}
