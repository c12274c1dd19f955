/*
 * Builds the settings screen from the preferences XML plus a layout holding an AdMob banner and
 * two buttons. Play and Exit both return to Main with FLAG_ACTIVITY_CLEAR_TOP and an ExitNow extra
 * of false or true, then finish this screen. Preference click handlers open help, credits, the
 * store link held by MyApplication, this app's settings details page for uninstalling, or the
 * image grid when external storage is mounted.
 */
package com.fensavik.animalsoundsfree;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Preferences extends PreferenceActivity {

	private final static String TAG = "animalsounds";

	private static final String INSTALLEDAPPDETAILS_CLASSNAME_FROYO = "com.android.settings.InstalledAppDetails";
	private static final String INSTALLEDAPPDETAILS_CLASSNAME_GINGERBREAD = "com.android.settings.applications.InstalledAppDetails";
	private static final String INSTALLEDAPPDETAILS_PACKAGENAME = "com.android.settings";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// The preference list comes from the XML, and setContentView then supplies the surrounding
		// layout with the ad view and buttons that the findViewById calls below look up.
		addPreferencesFromResource(R.xml.preferences);
		setContentView(R.layout.preferences);

		// Google AdMob
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);

		// The request treats the emulator and one listed device ID as test devices.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
		// This will request test ads on the emulator only. You can get your
		// hashed device ID from LogCat when making a live request. Pass the
		// hashed device ID here to receive test ads on your physical device.
		AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		// Volume keys on this screen adjust the media stream rather than the ringer.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Button btnExit = (Button) this.findViewById(R.id.prefButtonExit);
		btnExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initiateExitFromApplication();
			}
		});

		Button btnPlay = (Button) this.findViewById(R.id.prefButtonPlay);
		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pass this flag as false to tell the main screen do not
				// close application
				Intent intent = new Intent(getBaseContext(), Main.class);
				// false asks Main to keep running, while the Exit button passes true.
				intent.putExtra("ExitNow", false);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Preferences.this.startActivity(intent);
				Preferences.this.finish();

			}
		});

		// Each key must exist in the preferences XML; otherwise findPreference returns null and
		// setting the listener throws.
		Preference openHelp = this.findPreference("openHelp");
		openHelp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent helpActivity = new Intent(getBaseContext(), Help.class);
				Preferences.this.startActivity(helpActivity);

				// Returning true marks the click as handled.
				return true;
			}
		});

		Preference credits = this.findPreference("pref_credits");
		credits.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent creditsActivity = new Intent(getBaseContext(), Credits.class);
				Preferences.this.startActivity(creditsActivity);

				return true;
			}
		});

		Preference buyfull = this.findPreference("buy_full_version");
		buyfull.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				// The cast succeeds only if MyApplication is the app's Application class. The URL
				// it holds is parsed and opened with ACTION_VIEW, so any app able to view it may
				// handle it.
				MyApplication mApplication = (MyApplication) getApplicationContext();
				String uri = mApplication.marketURL;
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
				Preferences.this.startActivity(browserIntent);

				return true;
			}
		});

		Preference uninstall = this.findPreference("pref_uninstall");
		uninstall.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Uninstalling goes through this app's own details screen in system settings.
				startApplicationDetails();

				return true;
			}
		});

		Preference addyourimages = this.findPreference("addyourimages");
		addyourimages.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Only the mounted state opens ImageGrid; any other state, such as read-only or
				// removed, shows the toast instead.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					Intent imageGridActivity = new Intent(getBaseContext(), ImageGrid.class);
					Preferences.this.startActivity(imageGridActivity);
				} else {
					// if no sdcard exists, display a warning
					Toast.makeText(
							Preferences.this,
							Preferences.this
									.getString(R.string.prefs_addyourpictures_noSDCardMessage),
							Toast.LENGTH_LONG).show();
				}

				return true;
			}
		});
	}

	/**
	 * CLEAR_TOP brings an existing Main forward with the flag instead of adding another copy, and
	 * this screen finishes right after.
	 */
	private void initiateExitFromApplication() {
		// Pass this flag as true to tell main screen to close application.
		Intent intent = new Intent(getBaseContext(), Main.class);
		intent.putExtra("ExitNow", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

		finish();
	}

	/**
	 * Opens this app's own details screen. Below API 8 the old extra key is used; at API 8 the
	 * FROYO class is tried first; above 8 the Gingerbread class is tried first. In both newer
	 * cases the other class is used on ActivityNotFoundException.
	 */
	private void startApplicationDetails() {
		if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO) {
			startApplicationDetailsForCupcake();
		} else if (Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.FROYO) {
			try {
				startApplicationDetailsForFroyo();
			} catch (ActivityNotFoundException e) {
				startApplicationDetailsForGingerbread();

			}
		} else {
			try {
				startApplicationDetailsForGingerbread();
			} catch (ActivityNotFoundException e) {
				startApplicationDetailsForFroyo();

			}
		}
	}

	private void startApplicationDetailsForCupcake() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClassName(INSTALLEDAPPDETAILS_PACKAGENAME,
				INSTALLEDAPPDETAILS_CLASSNAME_FROYO);
		// Older settings read the package name from this extra key instead of "pkg" or a package:
		// URI.
		intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
		startActivity(intent);
	}

	private void startApplicationDetailsForFroyo() throws ActivityNotFoundException {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setClassName(INSTALLEDAPPDETAILS_PACKAGENAME,
				INSTALLEDAPPDETAILS_CLASSNAME_FROYO);
		intent.putExtra("pkg", getPackageName());
		startActivity(intent);

	}

	private void startApplicationDetailsForGingerbread() throws ActivityNotFoundException {
		// The package name goes in as a package: URI rather than as an extra.
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
				Uri.fromParts("package", getPackageName(), null));
		intent.setClassName(INSTALLEDAPPDETAILS_PACKAGENAME,
				INSTALLEDAPPDETAILS_CLASSNAME_GINGERBREAD);
		startActivity(intent);
	}

}
