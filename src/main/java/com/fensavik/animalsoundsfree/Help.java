/*
 * Shows a localized help page from the assets in a WebView. The store link is substituted into the
 * page, and a string resource is used when the file can't be read. A checkbox mirrors the
 * show-help-on-start preference: it is read in onCreate, defaulting to true, and saved in onPause.
 * The Play button closes the page, starting Launcher first when this page was opened from it.
 */
package com.fensavik.animalsoundsfree;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Help extends Activity {
	private static final boolean debug = BuildConfig.DEBUG;

	private static final String TAG = "AnimalSounds";

	// Show help on start key
    private static final String PREF_SHOW_HELP_ON_START = "showHelpPageOnStart";

    // Help specific fields
	private SharedPreferences preferences = null;	//	for help form
	/**
	 * Assigned in onCreate. onPause relies on both this field and preferences being set by then.
	 */
	private CheckBox chkShowHelpOnStart = null;		//	help form

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	setContentView(R.layout.help);

    	String helptext = readHelp(this);
    	WebView webviewHelp = (WebView)findViewById(R.id.webviewHelp);
    	if (helptext.length() > 0) {
    		webviewHelp.loadDataWithBaseURL("file:///fake", helptext, "text/html", "UTF-8", "");
		}
		else
		{
			// Used when readHelp returns "", meaning the asset is missing or reading it failed.
			webviewHelp.loadData(getText(R.string.help_not_available_html).toString(), "text/html", "UTF-8");
		}

    	preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    	chkShowHelpOnStart = (CheckBox) findViewById(R.id.chkboxShowHelpOnStart);
		// An absent key reads as true, so help shows on start until the user unticks the box.
		chkShowHelpOnStart.setChecked(preferences.getBoolean(Help.PREF_SHOW_HELP_ON_START, true));

		Button btnHelpPlay = (Button)this.findViewById(R.id.btnHelpPlay);
		btnHelpPlay.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
      			// Only a launch carrying wasLaunchedFromLauncher=true starts Launcher again, with
      			// wasHelpPageShown=true. Otherwise the page simply finishes.
      			if (getIntent().getBooleanExtra("wasLaunchedFromLauncher", false))
            	{
      				Intent intent = new Intent(Help.this, Launcher.class);
      				intent.putExtra("wasHelpPageShown", true);
      				Help.this.startActivity(intent);
            	}
		    	finish();
		    }
		});
   	}

    private String readHelp(Activity activity) {
    	BufferedReader in = null;
    	String pathToHelp = "help.html";

    	try {
    		// Uses the first two letters of the language code in lower case. For example, "ko"
    		// picks help_ko.html, "ru" picks help_ru.html, and any other language keeps help.html.
    		String currentlocale = getResources().getConfiguration().locale.getLanguage().substring(0, 2).toLowerCase();
    		if (currentlocale.equals("ru")==true) {
    			pathToHelp = "help_ru.html";
    		} else if (currentlocale.equals("ko")==true) {
    		    pathToHelp = "help_ko.html";    		    
    		}
    		in = new BufferedReader(new InputStreamReader(activity.getAssets().open(pathToHelp)));
    		StringBuilder buffer = new StringBuilder();
    		String line;
    		while ((line = in.readLine()) != null) {
    			// Every %marketlink% placeholder on the line is replaced with the store URL from
    			// MyApplication.
    			if (line.contains("%marketlink%"))
    				line = line.replace("%marketlink%", ((MyApplication)getApplicationContext()).marketURL);
    			buffer.append(line).append('\n');
    		}
    		return buffer.toString();

    	} catch (IOException e) {
    		return "";
    	} finally {
    		closeStream(in);
    	}
    }

    @Override
	protected void onPause() {
		// Saving on every pause keeps the checkbox state however the screen is left. commit()
		// writes synchronously.
		preferences.edit().putBoolean(Help.PREF_SHOW_HELP_ON_START, chkShowHelpOnStart.isChecked()).commit();
		super.onPause();
	}

    
    // Accepts null, for when opening failed; errors from close are dropped.
    private static void closeStream(BufferedReader stream) {
    	if (stream != null) {
    		try {
    			stream.close();
    		} catch (IOException e) {
    			// Ignore
    		}
    	}
    }
}
