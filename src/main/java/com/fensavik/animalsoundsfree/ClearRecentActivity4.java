/*
 * Starts ClearRecentActivity5 as the next step of the chain.
 */
package com.fensavik.animalsoundsfree;

public class ClearRecentActivity4 extends ClearRecentActivityParent {
	public ClearRecentActivity4() {
		nextActivityClass = ClearRecentActivity5.class;
	}
}
