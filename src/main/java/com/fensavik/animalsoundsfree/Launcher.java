/*
 * Routes each launch of the app. onCreate updates a launch counter in the default shared
 * preferences, then showNextActivity opens the help page, the ad screen or the HOME flow, in that
 * order of priority. The HOME flow reads the remembered lock mode and then goes straight to Main,
 * tries to make HomeScreen the preferred HOME activity, or asks the user with a dialog. On API
 * levels 4 and 7 HOME is set through a preferred-activity filter; on other levels HomeScreen is
 * enabled and HOME is started, or, if another package holds HOME, the user is sent to that
 * package's details screen. The isConflict flag carries that detour across onResume so the chooser
 * shows again on return, and most paths end with finish so Launcher leaves the back stack.
 */
package com.fensavik.animalsoundsfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry activity: shows help or ads, and can set the program as HOME app.
 */
public class Launcher extends Activity {
	private static final String TAG ="animalsounds";
	private static final String INSTALLEDAPPDETAILS_CLASSNAME_FROYO="com.android.settings.InstalledAppDetails";
	private static final String INSTALLEDAPPDETAILS_CLASSNAME_GINGERBREAD="com.android.settings.applications.InstalledAppDetails";
	private static final String INSTALLEDAPPDETAILS_PACKAGENAME="com.android.settings";
	private static final boolean debug = false;
	private static final String PREF_IS_EULA_ACCEPTED="isEULAAccepted";
	private static final String PREF_SHOW_HELP_ON_START = "showHelpPageOnStart";
	/**
	 * Default shared preferences, loaded in onCreate and later written by the dialog button
	 * listeners, so it must be set before showHomeChooserDialog runs.
	 */
	private SharedPreferences preferences=null;
    /**
     * Set by resolveConflict when the user is sent to another app's details screen; onResume
     * clears it and shows the chooser again, once per detour.
     */
    private boolean isConflict = false;
    /**
     * Reassigned each time the chooser dialog is built; the button listeners read it when clicked
     * to decide whether to store the answer.
     */
    CheckBox chkboxRememberChoice;
    /**
     * Decided once in onCreate from the launch counter and read by showNextActivity.
     */
    private boolean isShowAds = false;
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        
        
        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		
        //Show ads on every 5th try (and immediately on first time after installation)
         int adsCounter = preferences.getInt("adsCounter", 0);
         // Counter cycle: a stored 0 on the first run shows ads and stores 1; values 1 to 4 skip
         // ads and store 2 to 5; value 5 shows ads and resets to 1, so after the first launch ads
         // appear on one launch in five.
         if (adsCounter==0)
         {
        	 isShowAds = true;
        	 adsCounter++;
         }
         else if (adsCounter==5)
         {
        	 isShowAds = true;
        	 adsCounter = 1;
         }
         else
         {
        	 isShowAds = false;
        	 adsCounter++;
         }
         
         SharedPreferences.Editor editor = preferences.edit();
         editor.putInt("adsCounter", adsCounter);
         // commit writes synchronously, so the new count is stored before showNextActivity
         // switches to another activity.
         editor.commit();
         
         showNextActivity();
     
    }
    
    /** Open help page, ad screen or main activity. */
    private void showNextActivity()
    {
    	// Help wins while showHelpPageOnStart is true (its default), unless the starting intent
    	// carries wasHelpPageShown true; the wasLaunchedFromLauncher extra tells Help how it was
    	// opened.
    	if ( preferences.getBoolean(PREF_SHOW_HELP_ON_START, true) && !getIntent().getBooleanExtra("wasHelpPageShown", false)) 
    	{
    		Intent intent = new Intent(this, Help.class);
    		intent.putExtra("wasLaunchedFromLauncher", true);
    		this.startActivity(intent);
    		finish();
    	}	
    	else if (isShowAds)
    	{
    		Intent intent = new Intent(this, Ads.class);
    		this.startActivity(intent);
    		finish();
    	}	
    	else
    	{
	    	// With neither help nor ads, Launcher stays open here; the path chosen in the HOME
	    	// flow finishes it later.
	    	showHomeChooserDialog();
    	}
    }
    
    private void showHomeChooserDialog()
    {
    	// Stays false if HomeHelper throws, and that case is then treated as not set as HOME.
    	boolean wasAppSetAsHome=false;
    		
    	try
    	{
    		HomeHelper homehelper = new HomeHelper (this);
    		wasAppSetAsHome=homehelper.isItSetAsHome();
    	}
    	catch(Exception e)
    	{
    		
    	}
    	
    	SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		
    	// A missing value counts as "nolock", so with nothing stored the app goes straight to
    	// Main; "lock" sets HOME unless it is already set, and any other stored value leads to the
    	// dialog.
    	String rememberedLockMode = defaultPrefs.getString("rememberedLockMode", "nolock");
    	
    	if (rememberedLockMode.equals("nolock"))
    	{
    		launchMainActivity();
    		return;
    	}
    	else if (rememberedLockMode.equals("lock"))
    	{
    		if (!wasAppSetAsHome)
    			setAsHomeApplication();
    		else
    			launchMainActivity();
    		
    		return;
    	
    	}else 
    	{
    		// The dialog appears only when the app is not yet HOME; otherwise Main opens directly.
    		if (!wasAppSetAsHome)
    		{
	    		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	    		View layout = inflater.inflate(R.layout.homechooserdialog,
	    		                               (ViewGroup) findViewById(R.id.dialogHomeChooser_Main));
	    		
	    		
	    		// When this box is ticked, the YES or NO answer is written as rememberedLockMode,
	    		// so later launches take the "lock" or "nolock" branch above without asking.
	    		chkboxRememberChoice = (CheckBox) layout.findViewById(R.id.dialogHomeChooser_chkboxShowDialog);
	
	    		
	    		AlertDialog alertDialog;
		    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    	
		    	builder.setView(layout);
		    	
		    	
		    	
		        // Not cancelable, so the back key cannot dismiss it; only YES, which leads to
		        // setAsHomeApplication, or NO, which leads to launchMainActivity, moves the flow
		        // on.
		        builder.setTitle(getString(R.string.dialogHomeChooser_title))
		        .setMessage(getString(R.string.dialogHomeChooser_text))
		       .setCancelable(false)
		        
		       .setPositiveButton(getString(R.string.dialog_YES), new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		            	if (chkboxRememberChoice.isChecked())
		            	{
		            		// The choice is committed before setAsHomeApplication runs, so it
		            		// stays stored even if that attempt fails.
		            		preferences.edit().putString("rememberedLockMode", "lock").commit();
		            	}
		            	dialog.dismiss();
		            	setAsHomeApplication();
		            }
		        })
		       .setNegativeButton(R.string.dialog_NO, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		            	if (chkboxRememberChoice.isChecked())
		            	{
		            		preferences.edit().putString("rememberedLockMode", "nolock").commit();
		            	}
		            	
		                dialog.cancel();
		            	launchMainActivity();
		            }
		        });
		        
		        alertDialog = builder.create();
		        alertDialog.show();
    		}
    		else
    			launchMainActivity();
    	}
    	
    }
    @Override
    protected void onNewIntent(Intent intent)
    {
    	super.onNewIntent(intent);
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	// The flag is cleared before the dialog is shown, so a later resume does not reopen it
    	// unless resolveConflict sets it again.
    	if (isConflict)
    	{
    		isConflict=false;
    		showHomeChooserDialog();
    	}
    	
    }
    
    @Override
    protected void onPause()
    {
    	super.onPause();
    }
    
    @Override
    protected void onDestroy()
    {
    	
    	super.onDestroy();
    }
 
    private void setAsHomeApplication()
    {
    	// Only API levels 4 (DONUT) and 7 (ECLAIR_MR1) use the preferred-activity path followed by
    	// Main; every other level goes through setAsHomeApplicationFroyo, which starts HOME
    	// itself.
    	if (Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.DONUT || Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.ECLAIR_MR1)
    	{
    		setAsHomeApplicationBeforeFroyo();
    		launchMainActivity();
    	}
    	else
    	{
    		setAsHomeApplicationFroyo();
    	}
    	
    }
    
    /**
     * Makes HomeScreen the preferred HOME handler directly. It stores HomeHelper's package and
     * class, enables HomeScreen, clears the old package's preferred activities and registers a
     * MAIN/HOME/DEFAULT filter. It returns early when HomeHelper's package is already this app,
     * and any exception shows a toast and opens Main.
     */
    private void setAsHomeApplicationBeforeFroyo()
    {
    	PackageManager pm = getPackageManager();
        	
        	
    	try
    	{
    		
	    	HomeHelper homehelper = new HomeHelper (this);
	  
	       	//If we are already a HOME app, then leave this method.
	       	if (homehelper.userHomeLauncherPackage.equals(this.getPackageName()))
	    			return;
               	
           
	       	//Put to preferences  userHomePackage, userHomeActivityClass.
	       	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	       	SharedPreferences.Editor editor = prefs.edit();
	      
	       	// Saved before any component state changes, so the earlier HOME package and class
	       	// remain available under these keys.
	       	editor.putString("userHomePackage", homehelper.userHomeLauncherPackage);
	       	editor.putString("userHomeActivityClass", homehelper.userHomeLauncherClass);
	       	
	       	editor.commit();
	
    		//Enable our HomeScreen.class activity
    		ComponentName component = new ComponentName(this.getPackageName(), HomeScreen.class.getName());
    		// DONT_KILL_APP keeps this process running while its own component state changes.
    		pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

    		
	
    		//Find all components that can handle HOME Intent.
            List<ResolveInfo> appList = homehelper.getAllHomeLaunchers(this);
            ArrayList<ComponentName> appComponentsList = new ArrayList<ComponentName>();
           
            // Each resolved HOME handler becomes a ComponentName; this set is the group of choices
            // that the preferred-activity entry covers.
            for (ResolveInfo resolveInfo: appList)
            {
            	   
            		appComponentsList.add(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            	   
            }

             	
            ComponentName[] components = new ComponentName[appComponentsList.size()];
            // The array is sized to the list, so toArray fills and returns that same array; with
            // an empty list the set is empty.
            components = appComponentsList.toArray(components);
            
            ComponentName preferredComponent = new ComponentName(getPackageName(), HomeScreen.class.getName());
   
            //Clear the preferred HOME entry of the user's home app.
            pm.clearPackagePreferredActivities(homehelper.userHomeLauncherPackage);
             
            //Set our program as preferred HOME app.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_HOME);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            // Registers HomeScreen as the preferred answer for intents matching the filter, among
            // the components gathered above.
            pm.addPreferredActivity(filter , 
               		 IntentFilter.MATCH_CATEGORY_EMPTY, 
                     components, 
                     preferredComponent);

    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    		Toast.makeText(this,getString(R.string.msg_error_cannotenterlockmode),Toast.LENGTH_LONG).show();
    		launchMainActivity();

    	}

    }
    
    /**
     * Records HomeHelper's launcher name under userHomeApp and re-enables HomeScreen. It then
     * either resolves a conflict with another HOME package or starts the HOME intent and finishes;
     * exceptions show a toast and open Main.
     */
    private void setAsHomeApplicationFroyo()
    {
        	
            try
            {
            	HomeHelper homehelper = new HomeHelper (this);
            	
            	String currentHomeLauncherName = homehelper.userHomeLauncherName;
            	
            	
            	
            	//Put to preferences the current home app name.
            	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                SharedPreferences.Editor editor = prefs.edit();
               
                editor.putString("userHomeApp", currentHomeLauncherName);
                editor.commit();
                
            
            	
            	PackageManager pm = getPackageManager();
            	
            	ComponentName component = new ComponentName(this.getPackageName(), HomeScreen.class.getName());
            	
            	//Disable first (if it's already enabled), then enable.
            	if (pm.getComponentEnabledSetting(component) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
            	    	pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            	
               
            	// Together with the disable step above, HomeScreen ends enabled in every case: an
            	// enabled component goes disabled and then enabled, and any other state is simply
            	// enabled.
            	pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            	
            	// An empty package name or this app's own package means there is no conflict, so
            	// HOME is started directly; a different launcher package leads to resolveConflict
            	// with that name.
            	if (homehelper.getCurrentHomePackage().length()>0 && !homehelper.getCurrentHomePackage().equals(this.getPackageName()))
            	{
            		resolveConflict(homehelper.getCurrentHomePackage());
            		
            	}
            	else
            	{
                	Intent i = new Intent(Intent.ACTION_MAIN);
                	i.addCategory(Intent.CATEGORY_HOME);
                	// The system resolves HOME now that HomeScreen is enabled, and Launcher
                	// finishes afterwards.
                	startActivity(i);
                	finish();
            	}
            		

            }
        	catch (Exception e)
        	{
        		e.printStackTrace();
        		Toast.makeText(this,getString(R.string.msg_error_cannotenterlockmode),Toast.LENGTH_LONG).show();
        		launchMainActivity();

        	}
		
    }
    
  
    
    /**
     * Marks the conflict before the dialog so onResume reopens the chooser when the user comes
     * back from settings. The dialog cannot be cancelled, and OK opens the details of the
     * conflicting package.
     */
    private void resolveConflict(final String packagename)
    {
    	isConflict = true;
    	 new AlertDialog.Builder(this)
         .setMessage(R.string.launcher_conflictdialog_text)
         .setCancelable(false)
         .setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener() 
         {
	      	public void onClick(DialogInterface dialog, int which) 
	      	{
	      		startApplicationDetails(packagename);
	      	}
         })
         .show();
    }
     
     private void startApplicationDetails(String packagename)
     {
    	 // Below API 8 only the old extra key is used; at 8 the FROYO class is tried first and the
    	 // Gingerbread one on ActivityNotFoundException; above 8 the order is reversed.
    	 if (Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.FROYO)
    		 startApplicationDetailsForCupcake(packagename);
    	 else if (Build.VERSION.SDK_INT==android.os.Build.VERSION_CODES.FROYO)
    	 {
         	try
             {
     			startApplicationDetailsForFroyo(packagename);
             }
         	catch (ActivityNotFoundException e)
         	{
         		startApplicationDetailsForGingerbread(packagename);
         		
         	}
    	 }
         else
         {
         	try
             {
     			startApplicationDetailsForGingerbread(packagename);
             }
         	catch (ActivityNotFoundException e)
         	{
         		startApplicationDetailsForFroyo(packagename);

         		
         	}
         }
     }
     
     private void startApplicationDetailsForCupcake(String packagename)
     {
    	 Intent intent = new Intent(Intent.ACTION_VIEW);
    	 intent.setClassName(INSTALLEDAPPDETAILS_PACKAGENAME, INSTALLEDAPPDETAILS_CLASSNAME_FROYO);
    	 // Pre-Froyo settings read the package from this extra key, while the FROYO variant uses
    	 // "pkg" and the Gingerbread variant a package: URI.
    	 intent.putExtra("com.android.settings.ApplicationPkgName", packagename);
    	 startActivity(intent);
    	 
     }
     
     private void startApplicationDetailsForFroyo(String packagename) throws ActivityNotFoundException
     {
    	 Intent intent = new Intent(Intent.ACTION_VIEW);
    	 intent.setClassName(INSTALLEDAPPDETAILS_PACKAGENAME, INSTALLEDAPPDETAILS_CLASSNAME_FROYO);
    	 intent.putExtra("pkg", packagename);
    	 startActivity(intent);
    	 
     }
     
     private void startApplicationDetailsForGingerbread(String packagename) throws ActivityNotFoundException
     {

 		// The package name goes in as the scheme-specific part of a package: URI instead of an
 		// extra.
 		Intent intent = new Intent(android.content.Intent.ACTION_VIEW ,
				Uri.fromParts("package", packagename, null));
 		intent.setClassName(INSTALLEDAPPDETAILS_PACKAGENAME, INSTALLEDAPPDETAILS_CLASSNAME_GINGERBREAD);
 		startActivity(intent);
     }

    /**
     * Reads the raw eula resource line by line and adds a newline after each line. An IOException
     * yields an empty string, and closeStream closes the reader in every case.
     */
    private CharSequence readEula() {
		BufferedReader in = null;
        try {
                in = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.eula)));
                String line;
                StringBuilder buffer = new StringBuilder();
                while ((line = in.readLine()) != null) buffer.append(line).append('\n');
                return buffer;
        } catch (IOException e) {
                return "";
        } finally {
                closeStream(in);
        }
    }

	/**
	 * Null-safe close that swallows IOException, so it can run from a finally block without
	 * replacing the method's result.
	 */
	private void closeStream(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
				} catch (IOException e) {
					// Ignore
				}
		}
	}

    private void launchMainActivity()
    {
    	Intent intent = new Intent (getBaseContext(), Main.class);
	   	
	   	// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing Main in the task instead of
	   	// stacking another copy; Launcher then finishes so Back does not return to it.
	   	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	   	
	   	startActivity(intent);
	   	finish();

    }
}
