/*
 * Launches the app through Host and checks where each launch ends: once on a fresh install, and
 * eleven times in a row with the help page turned off.
 */
package com.fensavik.animalsoundsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void freshInstallLandsOnHelpWithThePageLoaded() {
		Activity top = new Host().launch();

		assertEquals(Help.class, top.getClass());
		WebView page = (WebView) top.findViewById(R.id.webviewHelp);
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		// The page data holds the application's market URL in place of the placeholder, and no
		// placeholder remains.
		assertTrue(html.contains(((MyApplication) top.getApplication()).marketURL));
		assertTrue(!html.contains("%marketlink%"));
	}

	@Test
	public void launchCounterShowsHelpFirstThenAdsOnLaunchesOneSixElevenElseMain() {
		// The preferences persist across the Host instances within this test, so the counter
		// advances on each launch. Launches 1, 6 and 11 show Ads and every other launch shows
		// Main.
		PreferenceManager.getDefaultSharedPreferences(new Host().app).edit()
				.putBoolean("showHelpPageOnStart", false).commit();
		StringBuilder seen = new StringBuilder();
		for (int launch = 1; launch <= 11; launch++) {
			seen.append(new Host().launch().getClass().getSimpleName()).append(' ');
		}
		assertEquals("Ads Main Main Main Main Ads Main Main Main Main Ads ", seen.toString());
	}
}
