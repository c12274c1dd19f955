/*
 * Starts ClearRecentActivity3 as the next step of the chain.
 */
package com.fensavik.animalsoundsfree;

public class ClearRecentActivity2 extends ClearRecentActivityParent {
	public ClearRecentActivity2() {
		nextActivityClass = ClearRecentActivity3.class;
	}
}
