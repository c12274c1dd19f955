/*
 * Plays lock mode against a simulated device home screen that belongs to another package. Setup
 * registers that home's HOME filter and stores preferences that skip help and ads.
 * lockAndPressHome walks the full flow: a launch in lock mode, the conflict dialog, the other
 * app's settings, the home default switch, the return, and a HOME press. The tests then check
 * HomeScreen's enabled state, the keyguard lock, a SCREEN_OFF receiver and the intents that left
 * the app. An anonymous Host subclass records the simple name of each activity it starts.
 */
package com.fensavik.animalsoundsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowKeyguardManager;

/** Lock mode: the app as the HOME screen, a HOME press, and handing HOME back on exit. */
@RunWith(RobolectricTestRunner.class)
public class LockModeTest {
	/** The device's own home screen, another package. */
	static final ComponentName DEVICE_HOME = new ComponentName("com.example.launcher", "com.example.launcher.Home");

	/**
	 * Filled in start order by the Host override below. It is cleared just before the HOME press
	 * so that it holds only that chain.
	 */
	private final List<String> screens = new ArrayList<String>();
	private final Host host = new Host() {
		@Override
		void started(Activity activity) {
			screens.add(activity.getClass().getSimpleName());
		}
	};
	private final PackageManager pm = host.app.getPackageManager();
	private final ComponentName homeScreen = new ComponentName(host.app, HomeScreen.class);

	/**
	 * MAIN plus HOME and DEFAULT is the filter a launcher answers. It is used both to register the
	 * device home and to make HomeScreen the preferred home.
	 */
	static IntentFilter homeFilter() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_HOME);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		return filter;
	}

	@Before
	public void device() {
		shadowOf(pm).addActivityIfNotPresent(DEVICE_HOME);
		shadowOf(pm).addIntentFilterForActivity(DEVICE_HOME, homeFilter());
		// These values are the same ones MainTest.openMain stores, so a plain launch goes past
		// help and ads.
		MainTest.prefs().edit().putBoolean("showHelpPageOnStart", false).putInt("adsCounter", 1).commit();
	}

	private static AlertDialog dialog() {
		// Idles the main looper first so that a dialog shown by posted work exists before
		// getLatestDialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private Intent lastOutside() {
		return host.outside.get(host.outside.size() - 1);
	}

	/** From a launch in lock mode to Main running as the HOME app. */
	private Main lockAndPressHome() {
		// HomeScreen is enabled as soon as a launch happens in lock mode, before the user answers
		// anything.
		MainTest.prefs().edit().putString("rememberedLockMode", "lock").commit();
		host.launch();
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(homeScreen));
		AlertDialog conflict = dialog();
		assertEquals(host.app.getString(R.string.launcher_conflictdialog_text),
				((TextView) conflict.findViewById(android.R.id.message)).getText().toString());
		// The positive answer sends an intent out of the app whose data is "package:" plus the
		// device home's package, checked a few lines below.
		conflict.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.follow();
		assertEquals("package:" + DEVICE_HOME.getPackageName(), lastOutside().getDataString());

		// There the user clears the other home's default and picks this app, then comes back.
		pm.addPreferredActivity(homeFilter(), IntentFilter.MATCH_CATEGORY_EMPTY, new ComponentName[] { DEVICE_HOME, homeScreen }, homeScreen);
		// comeBack pauses, stops, restarts and resumes the top activity, as a return from another
		// app does. follow then lands on Main.
		host.comeBack();
		Main main = (Main) host.follow();

		// Cleared so that the assertion in the test sees only what this HOME press starts.
		screens.clear();
		// The HOME intent now resolves to HomeScreen because it is preferred. follow returns the
		// very Main instance from before, so the chain's end reaches the existing Main and does
		// not start a new one.
		host.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
		assertEquals(main, host.follow());
		return main;
	}

	@Test
	public void noLockIsTheDefaultAndOpensMainWithoutTouchingHome() {
		assertEquals(Main.class, host.launch().getClass());
		// With no stored mode, launching never writes HomeScreen's enabled state, so it stays
		// DEFAULT.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(homeScreen));
	}

	@Test
	public void askModeAsksAndRemembersTheAnswerOnlyWhenChecked() {
		MainTest.prefs().edit().putString("rememberedLockMode", "ask").commit();
		host.launch();
		// The negative answer with the checkbox unticked opens Main and leaves "ask" stored.
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(Main.class, host.follow().getClass());
		assertEquals("ask", MainTest.prefs().getString("rememberedLockMode", ""));

		Host again = new Host();
		again.launch();
		AlertDialog ask = dialog();
		((CheckBox) ask.findViewById(R.id.dialogHomeChooser_chkboxShowDialog)).setChecked(true);
		// With the checkbox ticked, the positive answer stores "lock" and enables HomeScreen right
		// away.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		again.follow();
		assertEquals("lock", MainTest.prefs().getString("rememberedLockMode", ""));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(homeScreen));
	}

	@Test
	public void lockModeMakesTheAppHomeAndAHomePressRunsTheChainBackToMain() {
		Main main = lockAndPressHome();
		// Each step is started by Host one after another: HomeScreen, eight ClearRecentActivity
		// steps, then Launcher. Main is missing from the list because it is reused, not started.
		assertEquals(List.of("HomeScreen", "ClearRecentActivity1", "ClearRecentActivity2", "ClearRecentActivity3",
				"ClearRecentActivity4", "ClearRecentActivity5", "ClearRecentActivity6", "ClearRecentActivity7",
				"ClearRecentActivity8", "Launcher"), screens);
		// Main's keyguard lock is disabled, and at least one registered receiver filters for
		// SCREEN_OFF.
		assertFalse("keyguard off", ((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(main.keyguardLock)).isEnabled());
		boolean screenOff = false;
		for (ShadowApplication.Wrapper receiver : shadowOf(host.app).getRegisteredReceivers()) {
			screenOff |= receiver.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF);
		}
		assertTrue(screenOff);
	}

	@Test
	public void exitFromTheSettingsInLockModeHandsHomeBack() {
		Main main = lockAndPressHome();
		// Exit from the settings finishes Main, disables HomeScreen, enables the keyguard again,
		// and sends a HOME intent out of the app.
		ScreensTest.openSettingsFrom(host, main).findViewById(R.id.prefButtonExit).performClick();
		host.follow();

		assertTrue(main.isFinishing());
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(homeScreen));
		assertTrue(((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(main.keyguardLock)).isEnabled());
		assertTrue(lastOutside().hasCategory(Intent.CATEGORY_HOME));
		// With HomeScreen disabled, the device home is the only HOME activity left, so the last
		// HOME intent resolves to it.
		assertEquals(DEVICE_HOME.getClassName(), pm.resolveActivity(lastOutside(), 0).activityInfo.name);
	}
}
