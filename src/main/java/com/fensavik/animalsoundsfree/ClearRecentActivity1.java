/*
 * Starts ClearRecentActivity2 as the next step of the chain.
 */
package com.fensavik.animalsoundsfree;

public class ClearRecentActivity1 extends ClearRecentActivityParent {
	public ClearRecentActivity1() {
		nextActivityClass = ClearRecentActivity2.class;
	}
}
