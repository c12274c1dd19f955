/*
 * On FROYO or later the chain goes on to ClearRecentActivity7. Below FROYO it skips steps 7 and 8
 * and goes straight to Launcher.
 */
package com.fensavik.animalsoundsfree;

import android.os.Build;

public class ClearRecentActivity6 extends ClearRecentActivityParent {
	public ClearRecentActivity6() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			nextActivityClass = ClearRecentActivity7.class;
		}
		else {
			nextActivityClass = Launcher.class;
		}			
	}
}
