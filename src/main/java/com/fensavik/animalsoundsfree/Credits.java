/*
 * Reads credits.html from the app's assets and shows it in a WebView. If the asset can't be read,
 * the text is empty and the view is left blank.
 */
package com.fensavik.animalsoundsfree;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Credits extends Activity {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	setContentView(R.layout.credits);
    	
    	String creditstext = readCredits(this);
    	
    	WebView webviewCredits = (WebView)findViewById(R.id.webviewCredits);
    	if (creditstext.length() > 0) {
    		webviewCredits.loadDataWithBaseURL("file:///fake", creditstext, "text/html", "UTF-8", "");
    	}
	}

    /**
     * Returns the whole file as one string, or "" on any IOException. The finally block closes the
     * reader on both paths, even after a return.
     */
    private String readCredits(Activity activity) {
    	BufferedReader in = null;
    	String pathToCredits = "credits.html";
    	
    	try {
    		in = new BufferedReader(new InputStreamReader(activity.getAssets().open(pathToCredits)));
    		StringBuilder buffer = new StringBuilder();
    		String line;
    		while ((line = in.readLine()) != null) buffer.append(line).append('\n');
    		return buffer.toString();

    	} catch (IOException e) {
    		return "";
    	} finally {
    		closeStream(in);
    	}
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
