/*
 * Starts ClearRecentActivity6 as the next step of the chain.
 */
package com.fensavik.animalsoundsfree;

public class ClearRecentActivity5 extends ClearRecentActivityParent {
	public ClearRecentActivity5() {
		nextActivityClass = ClearRecentActivity6.class;
	}
}
