package com.fensavik.animalsoundsfree;

public class HomeScreen extends ClearRecentActivityParent {
	/**
	 * The HOME activity that lock mode enables; a HOME press starts the chain at
	 * ClearRecentActivity1, which ends at Launcher.
	 */
	public HomeScreen() {
		nextActivityClass = ClearRecentActivity1.class;
	}
}
