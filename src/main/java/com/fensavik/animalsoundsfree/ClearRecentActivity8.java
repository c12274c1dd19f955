/*
 * Last step of the chain, which hands off to Launcher.
 */
package com.fensavik.animalsoundsfree;

public class ClearRecentActivity8 extends ClearRecentActivityParent {
	public ClearRecentActivity8() {
		nextActivityClass = Launcher.class;
	}
}
