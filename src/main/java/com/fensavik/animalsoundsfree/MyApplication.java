/*
 * Sets marketURL once at startup from the constant market; since that is "google", the Google
 * store resource is always used.
 */
package com.fensavik.animalsoundsfree;

import android.app.Application;

public class MyApplication extends Application {
	public static final String market = "google";
	public String marketURL;
	
	@Override
	public void onCreate() {
		if (market.equals("amazon")) {
			marketURL = getString(R.string.marketURL_amazon);
		} else {
			marketURL = getString(R.string.marketURL_google);
		}
		
		super.onCreate();
	}
}
