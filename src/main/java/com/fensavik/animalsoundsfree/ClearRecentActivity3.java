/*
 * Starts ClearRecentActivity4 as the next step of the chain.
 */
package com.fensavik.animalsoundsfree;

public class ClearRecentActivity3 extends ClearRecentActivityParent {
	public ClearRecentActivity3() {
		nextActivityClass = ClearRecentActivity4.class;
	}
}
