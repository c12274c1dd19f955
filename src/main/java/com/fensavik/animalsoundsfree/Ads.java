/*
 * Shows an advertising screen that loads an AdMob banner and offers two ways out. One button opens
 * the app's store link (marketURL, read from MyApplication) and the other returns to Main. A line
 * of text also carries a clickable link to the same URL.
 */
package com.fensavik.animalsoundsfree;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Ads extends Activity {

	long startTime = 0;

	Button btnAdsClose;
	
	// Protected fields
  	protected static final long ADS_BUTTON_DELAY = 1000;

	// Private fields
	private Handler adsTimerHandler = new Handler();

  	@Override
  	public void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);
  		setContentView(R.layout.ads);
  		
        // The banner view must exist in R.layout.ads, so setContentView has to run before this
        // lookup.
        AdView adView = (AdView) findViewById(R.id.adView);

        //	Set AdRequest with test devices.
  		AdRequest adRequest = new AdRequest.Builder()
  						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
  						.addTestDevice("TEST_DEVICE_ID")
  						.build();

  		adView.loadAd(adRequest);

  		Button btnBuyFullVersion = (Button)this.findViewById(R.id.btnBuyFullVersion);
  		btnBuyFullVersion.setOnClickListener(new View.OnClickListener() {
  		    public void onClick(View v) {
  				MyApplication myApp = (MyApplication)getApplicationContext(); 
  		 		// ACTION_VIEW on the parsed URL lets the system pick the app that opens the link,
  		 		// such as a store client or a browser.
  		 		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(myApp.marketURL));
  		    	startActivity(browserIntent);
  		    }
  		});

  		
      	btnAdsClose = (Button)this.findViewById(R.id.btnAdsClose);
      	btnAdsClose.setOnClickListener(new View.OnClickListener() {
      	    public void onClick(View v) {
      	    	Intent intent = new Intent(getBaseContext(), Main.class);
      	    	// CLEAR_TOP removes any activities above an existing Main in the task and brings
      	    	// it forward, and finish() makes sure this screen is gone as well.
      	    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
  		      	startActivity(intent);
      	      	finish();
      	    }
      	});
      	btnAdsClose.setEnabled(true);


  		btnAdsClose.setText(getResources().getString(R.string.ads_close_button));

  		TextView txt_ads_checkourapps = (TextView)findViewById(R.id.txt_ads_checkourapps);
  		// The text is three strings with the middle one wrapped in an anchor to marketURL.
  		// LinkMovementMethod below is what makes that anchor respond to taps.
  		txt_ads_checkourapps.setText(Html.fromHtml(getString(R.string.ads_checkourapps1) + 
  				" <a href=\"" + ((MyApplication)getApplicationContext()).marketURL + "\">" + getString(R.string.ads_checkourapps2) + 
  				"</a> "+ getString(R.string.ads_checkourapps3)));
  		txt_ads_checkourapps.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
}
