/*
 * Drives the Help, Ads, Credits and settings screens under Robolectric, starting each test from a
 * Host launch. After every click, host.follow() returns the activity now in front. The settings
 * are reached from Main by clicking Exit and passing the exit quiz, and their rows are clicked by
 * preference key. Checks read stored preferences through MainTest.prefs(), WebView page data,
 * toasts, and the Intents recorded in host.outside.
 */
package com.fensavik.animalsoundsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Help, Ads, Credits and the settings, each reached the way the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Returns the HTML last given to loadDataWithBaseURL on that WebView, so the test sees the
	 * page text the screen built.
	 */
	static String page(Activity activity, int webViewId) {
		return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Links and Intents are compared against this application field rather than a fixed string, so
	 * the checks follow any change to the URL.
	 */
	static String marketURL(Activity activity) {
		return ((MyApplication) activity.getApplication()).marketURL;
	}

	/** Opens the settings through the exit quiz. */
	static PreferenceActivity openSettings(Host host) {
		return openSettingsFrom(host, MainTest.openMain(host));
	}

	static void click(PreferenceActivity settings, String key) {
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		// The instanceof check skips adapter items that are not Preferences. The click is then
		// routed by position with a null view.
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
				list.performItemClick(null, i, adapter.getItemId(i));
				return;
			}
		}
		// A missing key fails the test here instead of the click silently doing nothing.
		throw new AssertionError("no row " + key);
	}

	@Test
	public void helpPlayGoesBackToLauncherWhichGoesOnAndTheCheckboxIsStored() {
		Host host = new Host();
		Activity help = host.launch();
		((CheckBox) help.findViewById(R.id.chkboxShowHelpOnStart)).setChecked(false);
		help.findViewById(R.id.btnHelpPlay).performClick();

		assertEquals(Main.class, host.follow().getClass());
		// The default of true means that only a stored false passes this check.
		assertFalse(MainTest.prefs().getBoolean("showHelpPageOnStart", true));
	}

	@Test
	@Config(qualifiers = "ru")
	public void helpInRussianLoadsItsOwnPage() {
		Activity help = new Host().launch();
		String html = page(help, R.id.webviewHelp);
		assertTrue(html.contains("Звуки животных"));
		// The Help page has the market URL inserted into it.
		assertTrue(html.contains(marketURL(help)));
	}

	@Test
	public void adsBuyOpensTheMarketTheLinkNamesItAndCloseOpensMain() {
		// With the start-up help turned off, the launcher goes to Ads instead of Help, as checked
		// below.
		MainTest.prefs().edit().putBoolean("showHelpPageOnStart", false).commit();
		Host host = new Host();
		Activity ads = host.launch();
		assertEquals(Ads.class, ads.getClass());

		ads.findViewById(R.id.btnBuyFullVersion).performClick();
		host.follow();
		// The market Intent is taken as the most recent entry in host.outside.
		Intent market = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(marketURL(ads), market.getDataString());

		Spanned link = (Spanned) ((TextView) ads.findViewById(R.id.txt_ads_checkourapps)).getText();
		// The first URLSpan in the text must carry the same market URL as the Buy button.
		assertEquals(marketURL(ads), link.getSpans(0, link.length(), URLSpan.class)[0].getURL());

		ads.findViewById(R.id.btnAdsClose).performClick();
		assertEquals(Main.class, host.follow().getClass());
	}

	@Test
	public void settingsPlayReturnsToTheSameMainAndExitClosesIt() {
		Host host = new Host();
		Main main = MainTest.openMain(host);
		openSettingsFrom(host, main).findViewById(R.id.prefButtonPlay).performClick();
		// assertSame requires that Play resumes the existing Main rather than a new instance.
		assertSame(main, host.follow());
		assertFalse(main.isFinishing());

		openSettingsFrom(host, main).findViewById(R.id.prefButtonExit).performClick();
		host.follow();
		assertTrue(main.isFinishing());
	}

	static PreferenceActivity openSettingsFrom(Host host, Activity main) {
		main.findViewById(R.id.btnExit).performClick();
		// After the quiz is passed, follow() must yield the settings. The cast fails if the quiz
		// leads anywhere else.
		MainTest.tapQuiz(main, 1, 3, 5);
		return (PreferenceActivity) host.follow();
	}

	@Test
	public void settingsRowsOpenHelpCreditsTheMarketAndTheAppDetails() {
		Host host = new Host();
		PreferenceActivity settings = openSettings(host);

		click(settings, "openHelp");
		Activity help = host.follow();
		assertEquals(Help.class, help.getClass());
		help.findViewById(R.id.btnHelpPlay).performClick();
		// When Help is opened from the settings, Play only closes it, so the next screen is the
		// settings themselves.
		assertEquals("opened from settings, Play just closes", settings, host.follow());

		click(settings, "pref_credits");
		Activity credits = host.follow();
		assertTrue(page(credits, R.id.webviewCredits).contains("<h2>Credits</h2>"));

		click(settings, "buy_full_version");
		host.follow();
		assertEquals(marketURL(settings), host.outside.get(host.outside.size() - 1).getDataString());

		click(settings, "pref_uninstall");
		host.follow();
		Intent details = host.outside.get(host.outside.size() - 1);
		assertEquals("package:" + settings.getPackageName(), details.getDataString());
		// The uninstall row opens the system app-details screen for this package through a
		// package: URI.
		assertEquals("com.android.settings.applications.InstalledAppDetails", details.getComponent().getClassName());
	}

	@Test
	public void addYourPicturesOpensTheGridOnlyWithStorageMounted() {
		Host host = new Host();
		PreferenceActivity settings = openSettings(host);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(settings, "addyourimages");
		// With storage removed, the click stays on the settings and shows the no-SD-card toast.
		assertEquals(settings, host.follow());
		assertEquals(settings.getString(R.string.prefs_addyourpictures_noSDCardMessage), ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(settings, "addyourimages");
		assertEquals(ImageGrid.class, host.follow().getClass());
	}

	@Test
	public void slidersStoreTheirPositionAsAnInt() {
		PreferenceActivity settings = openSettings(new Host());
		for (String key : new String[] { "nextimagetimeout", "shaking_sensitivity" }) {
			Preference slider = settings.findPreference(key);
			ViewGroup row = (ViewGroup) slider.getView(null, settings.getListView());
			// The SeekBar is taken as the third child of the row view, so this depends on the
			// row's layout.
			SeekBar bar = (SeekBar) row.getChildAt(2);
			bar.setProgress(4);
			// The progress is stored as an int at once. A default of 0 makes a missing value fail.
			assertEquals(key, 4, MainTest.prefs().getInt(key, 0));
		}
		assertNotNull(settings.findPreference("rememberedLockMode"));
	}
}
