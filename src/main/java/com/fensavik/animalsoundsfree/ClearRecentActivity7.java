/*
 * Starts ClearRecentActivity8 as the next step of the chain.
 */
package com.fensavik.animalsoundsfree;

public class ClearRecentActivity7 extends ClearRecentActivityParent {
	public ClearRecentActivity7() {
		nextActivityClass = ClearRecentActivity8.class;
	}
}
