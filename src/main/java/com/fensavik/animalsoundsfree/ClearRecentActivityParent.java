/*
 * Each subclass sets nextActivityClass in its constructor, before onCreate reads it. onCreate
 * starts that class in a new task with three true extras, then finishes at once, so the screens
 * chain from 1 through 8 to Launcher.
 */
package com.fensavik.animalsoundsfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ClearRecentActivityParent extends Activity {
		protected static final String TAG = "AnimalSounds";
   		protected Class nextActivityClass;

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    		    
	    	Intent intent = new Intent(this, nextActivityClass);
	    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	intent.putExtra("clearingrecents", true);
	    	intent.putExtra("wasHelpPageShown", true);
	    	intent.putExtra("wasAdsShown", true);
	    	startActivity(intent);
	    	 
	    	finish();
	   }
}
