/*
 * Finds which activity answers the home-screen intent (ACTION_MAIN with CATEGORY_HOME). The
 * constructor resolves it once and stores its package, class and label. When the match is the
 * system ResolverActivity, meaning no single default is set, the label is cleared. isItSetAsHome
 * compares that stored package with this app's package. getCurrentHomePackage resolves again on
 * each call, and getAllHomeLaunchers lists every candidate.
 */
package com.fensavik.animalsoundsfree;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

	public class HomeHelper {
	
		private static final boolean debug = BuildConfig.DEBUG;
		private static final String TAG = "animalsounds";
		
		PackageManager pm;
	    Context context;
	    
	    ResolveInfo resolveInfo;
	    
	    public String userHomeLauncherPackage;
	    public String userHomeLauncherClass;
	    public String userHomeLauncherName;
 
	    /**
	     * Any failure during lookup is wrapped in a plain Exception and rethrown, so callers must
	     * catch it.
	     */
	    public HomeHelper(Context context) throws Exception {
	    	this.context = context;
	    	pm = context.getPackageManager();
	    	
	    	try
	    	{
	        Intent homeintent = new Intent(Intent.ACTION_MAIN);
	        homeintent.addCategory(Intent.CATEGORY_HOME);
	        homeintent.addCategory(Intent.CATEGORY_DEFAULT);
	        // MATCH_DEFAULT_ONLY limits matches to activities that declare CATEGORY_DEFAULT.
	        resolveInfo = pm.resolveActivity(homeintent, PackageManager.MATCH_DEFAULT_ONLY);
	        ActivityInfo activityInfo = resolveInfo.activityInfo;
	        userHomeLauncherPackage = activityInfo.packageName;
	        userHomeLauncherClass = activityInfo.name;
	        userHomeLauncherName = activityInfo.loadLabel(pm).toString();

	        // Only the name is blanked. The package and class fields still hold the chooser's
	        // values.
	        if (userHomeLauncherClass.contains("ResolverActivity") == true)
	        	userHomeLauncherName = "";
	        }
	        catch (Exception e)
	        {
	        	throw new Exception(e);
	        }
	    }

	    
	    public String getCurrentHomePackage() {
	    	Intent homeintent = new Intent(Intent.ACTION_MAIN);
	    	homeintent.addCategory(Intent.CATEGORY_HOME);
	    	homeintent.addCategory(Intent.CATEGORY_DEFAULT);
	    	// Overwrites the shared resolveInfo field on each call.
	    	resolveInfo = pm.resolveActivity(homeintent, PackageManager.MATCH_DEFAULT_ONLY);
	    	ActivityInfo activityInfo = resolveInfo.activityInfo;
	    	// Returns "" when no default home is chosen. Otherwise it returns the package of the
	    	// current default home app.
	    	if (activityInfo.name.contains("ResolverActivity") == true) {
	    		return "";
	    	}
	    	else {
	    		return activityInfo.packageName;
	    	}
	    }
	    
	    public boolean isItSetAsHome() {
	        // Uses the package stored by the constructor, so it reflects the state when this
	        // helper was built, not a fresh lookup.
	        if (userHomeLauncherPackage != null && userHomeLauncherPackage.equals(context.getPackageName()))
	        	return true;
	        else
	        	return false;
	    }
	    
	    public List<ResolveInfo> getAllHomeLaunchers(Context context) {
	    	Intent homeintent = new Intent(Intent.ACTION_MAIN);
	    	homeintent.addCategory(Intent.CATEGORY_HOME);
	    	homeintent.addCategory(Intent.CATEGORY_DEFAULT);
	    	// Lists every activity that can act as home, whether or not it is the default.
	    	return pm.queryIntentActivities(homeintent, PackageManager.MATCH_DEFAULT_ONLY);
	    }

}
