package com.valronor.candycrushslots.inapp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for the billing service, which can't be had here. */
public class BillingService extends Service {

	public IBinder onBind(Intent intent) {
		return null;
	}
}
