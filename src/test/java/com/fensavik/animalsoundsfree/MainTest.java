/*
 * Drives Main under Robolectric. openMain launches through Host with help and ads skipped. later
 * advances the main looper in steps of 10 ms so that posted timers fire in order. fling feeds a
 * three-event touch gesture. A MediaPlayer info provider records every data source so that tests
 * can compare what played with clip() of raw resources. Each preference change is followed by a
 * new openMain, so the new Main starts with that setting.
 */
package com.fensavik.animalsoundsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/** Every clip the player was given; a raw resource is known by its offset in the package. */
	private final List<DataSource> played = new ArrayList<DataSource>();

	@Before
	public void recordSounds() {
		// Raw resources share one package file descriptor, so each source is keyed by its offset.
		// clip() builds the same key, which makes recorded and expected sources compare equal.
		// Every clip reports a length of 500 ms.
		DataSource.setFileDescriptorTransform((fd, offset) -> "offset" + offset);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(500, 0);
		});
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Launches the app on a launch that shows neither help nor ads, so it lands on Main. */
	static Main openMain(Host host) {
		prefs().edit().putBoolean("showHelpPageOnStart", false).putInt("adsCounter", 1).commit();
		return (Main) host.launch();
	}

	/**
	 * Joins the two caption views with "|". "B|EAR" means the first-letter view shows B and the
	 * other shows EAR, and "|" means both are empty.
	 */
	static String caption(Activity main) {
		return ((TextView) main.findViewById(R.id.txtImageCaptionFirstLetter)).getText().toString() + "|"
				+ ((TextView) main.findViewById(R.id.txtImageCaption)).getText().toString();
	}

	/** Lets time pass in small steps, as a device's clock does. */
	static void later(long millis) {
		// The last step takes the remainder. For example, later(25) idles for 10, 10, then 5 ms.
		for (long passed = 0; passed < millis; passed += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, millis - passed)));
		}
	}

	static void fling(View view, float x1, float y1, float x2, float y2) {
		// A down, a move through the midpoint and an up, spaced 20 ms apart and starting at the
		// current uptime.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	private DataSource clip(int rawId) {
		// Builds the source the same way the player does, from the descriptor, the start offset
		// and the length. The transform then turns it into the same offset key.
		AssetFileDescriptor clip = RuntimeEnvironment.getApplication().getResources().openRawResourceFd(rawId);
		return DataSource.toDataSource(clip.getFileDescriptor(), clip.getStartOffset(), clip.getLength());
	}

	@Test
	public void showsTheFirstAnimalByCaptionAndATapShowsTheNextOnceTheLockIsOver() {
		Main main = openMain(new Host());
		assertEquals("B|EAR", caption(main));

		View layout = main.findViewById(R.id.MainLayout);
		layout.performClick();
		// A tap within 3 s is ignored. After later(3000) the next tap moves from bear to bird.
		assertEquals("tapped within 3 s", "B|EAR", caption(main));
		later(3000);
		layout.performClick();
		assertEquals("B|IRD", caption(main));

		// With the tap delay off, a fresh Main starts again on bear and an immediate tap moves to
		// bird.
		prefs().edit().putBoolean("delaybetweentaps", false).commit();
		main = openMain(new Host());
		main.findViewById(R.id.MainLayout).performClick();
		assertEquals("no lock", "B|IRD", caption(main));
	}

	@Test
	public void swipesGoForwardExceptLeftToRightWhichGoesBack() {
		Main main = openMain(new Host());
		View layout = main.findViewById(R.id.MainLayout);
		// A mostly horizontal right-to-left fling goes forward, and left to right goes back. From
		// the first entry, bear, going back wraps to the last, zebra. A vertical fling goes
		// forward in either direction.
		fling(layout, 300, 200, 100, 210);
		assertEquals("right to left", "B|IRD", caption(main));
		fling(layout, 100, 200, 300, 210);
		assertEquals("left to right", "B|EAR", caption(main));
		fling(layout, 100, 200, 300, 210);
		assertEquals("back from the first wraps to the last", "Z|EBRA", caption(main));
		fling(layout, 150, 100, 160, 300);
		assertEquals("up to down", "B|EAR", caption(main));
		fling(layout, 150, 300, 160, 100);
		assertEquals("down to up", "B|IRD", caption(main));
	}

	/**
	 * Robolectric's ViewAnimator shows the next child without its animations; this runs the
	 * outgoing animation to its end, as the device does when it draws the change.
	 */
	static void endOutAnimation(Activity main) {
		// The first call starts the animation at the current uptime. The second call, a full
		// duration later, reaches its end, where Animation notifies its listener.
		Animation out = ((ImageSwitcher) main.findViewById(R.id.ImageSwitcher)).getOutAnimation();
		Transformation frame = new Transformation();
		// The animation must be initialized with the view and parent sizes before
		// getTransformation can resolve its values.
		out.initialize(320, 470, 320, 470);
		out.getTransformation(SystemClock.uptimeMillis(), frame);
		out.getTransformation(SystemClock.uptimeMillis() + out.getDuration(), frame);
	}

	@Test
	public void playsTheNameThenTheSoundOnceThePictureHasChanged() {
		Main main = openMain(new Host());
		// Nothing is played until the outgoing animation has ended.
		assertEquals(List.of(), played);
		endOutAnimation(main);
		later(500);
		// Once the animation ends and 500 ms pass, the name clip plays and then the sound clip.
		assertEquals(List.of(clip(R.raw.bear_name), clip(R.raw.bear)), played);
	}

	@Test
	public void volumeKeysPassOnlyWhenNotLockedAndOtherKeysAreSwallowed() {
		Main main = openMain(new Host());
		// By default both volume up and BACK return true, so Main consumes them. With lockvolume
		// off, volume down returns false and passes on.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		prefs().edit().putBoolean("lockvolume", false).commit();
		Main unlocked = openMain(new Host());
		assertFalse(unlocked.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
	}

	@Test
	public void voiceOffPlaysTheSoundOnlySoundOffPlaysNothingAndTheButtonsPlayOneEach() {
		// With novoice, only the animal sound plays and the say-name button is invisible.
		prefs().edit().putBoolean("novoice", true).commit();
		Main main = openMain(new Host());
		endOutAnimation(main);
		assertEquals(List.of(clip(R.raw.bear)), played);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.btnSayName).getVisibility());

		played.clear();
		prefs().edit().putBoolean("novoice", false).commit();
		main = openMain(new Host());
		// Lets the startup name and sound run out before the list is cleared, so only the button's
		// clip is recorded.
		later(600);
		played.clear();
		main.findViewById(R.id.btnSayName).performClick();
		later(600);
		assertEquals("say name", List.of(clip(R.raw.bear_name)), played);
		played.clear();
		main.findViewById(R.id.btnRepeatSound).performClick();
		assertEquals("repeat sound", List.of(clip(R.raw.bear)), played);

		played.clear();
		// With soundonoff off, nothing plays, not even from the repeat button.
		prefs().edit().putBoolean("soundonoff", false).commit();
		main = openMain(new Host());
		endOutAnimation(main);
		main.findViewById(R.id.btnRepeatSound).performClick();
		assertEquals(List.of(), played);
	}

	@Test
	public void captionSplitsItsFirstLetterOffOrHidesWhenNamesAreOff() {
		Main main = openMain(new Host());
		TextView first = (TextView) main.findViewById(R.id.txtImageCaptionFirstLetter);
		assertEquals("B|EAR", caption(main));
		// For bear, the first letter is white and the rest is green.
		assertEquals(Color.WHITE, first.getCurrentTextColor());
		assertEquals(Color.GREEN, ((TextView) main.findViewById(R.id.txtImageCaption)).getCurrentTextColor());

		prefs().edit().putBoolean("showanimalnames", false).commit();
		// With names off, both caption views are empty.
		assertEquals("|", caption(openMain(new Host())));
	}

	@Test
	@Config(qualifiers = "ko")
	public void koreanCaptionIsShownWhole() {
		// Under the "ko" qualifier the whole caption goes into the second view and the
		// first-letter view is empty.
		assertEquals("|bear", caption(openMain(new Host())));
	}

	/** Lets time pass until the caption changes, for a minute at most; returns how long that took. */
	static long untilNextPicture(Activity main) {
		// The loop stops when the caption changes or when 60 s pass. A result of 60000 therefore
		// means no change happened.
		String shown = caption(main);
		long start = SystemClock.uptimeMillis();
		while (caption(main).equals(shown) && SystemClock.uptimeMillis() - start < 60000) {
			later(10);
		}
		return SystemClock.uptimeMillis() - start;
	}

	@Test
	public void slideshowWaitsItsTimeoutAndNeverLessThanFourSeconds() {
		prefs().edit().putInt("nextimagetimeout", 2).commit();
		Main main = openMain(new Host());
		// The first call lines up with the slideshow's cycle, so the second measures one full
		// period. A stored 2 gives at least 4000 ms and a stored 6 gives 6000 ms. The 100 ms
		// margin covers the 10 ms stepping.
		untilNextPicture(main);
		long period = untilNextPicture(main);
		assertTrue("2 s stored: " + period, period >= 4000 && period < 4100);

		prefs().edit().putInt("nextimagetimeout", 6).commit();
		main = openMain(new Host());
		untilNextPicture(main);
		period = untilNextPicture(main);
		assertTrue("6 s stored: " + period, period >= 6000 && period < 6100);

		prefs().edit().putBoolean("switch_image_auto", false).commit();
		main = openMain(new Host());
		// With automatic switching off, the caption stays the same for the full minute.
		assertEquals(60000, untilNextPicture(main));
	}

	@Test
	public void withEveryPictureHiddenThePictureGridOpens() {
		// Every entry is saved as hidden, and the launch then lands on ImageGrid and not on Main.
		ImageAdapter adapter = new ImageAdapter(RuntimeEnvironment.getApplication());
		for (ImageAdapter.MyImage image : adapter.imageList) {
			image.isHidden = true;
		}
		adapter.saveAdapterData();
		prefs().edit().putBoolean("showHelpPageOnStart", false).putInt("adsCounter", 1).commit();
		assertEquals(ImageGrid.class, new Host().launch().getClass());
	}

	static void tapQuiz(Activity main, int... pictures) {
		// Quiz pictures are numbered 1 to 6, and picture n taps ids[n - 1].
		int[] ids = { R.id.imgExitQuiz1, R.id.imgExitQuiz2, R.id.imgExitQuiz3, R.id.imgExitQuiz4, R.id.imgExitQuiz5, R.id.imgExitQuiz6 };
		for (int picture : pictures) {
			main.findViewById(ids[picture - 1]).performClick();
		}
	}

	@Test
	public void exitQuizAnsweredOneThreeFiveOpensTheSettings() {
		Host host = new Host();
		Main main = openMain(host);
		main.findViewById(R.id.btnExit).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.layExitQuiz).getVisibility());
		// The sequence 1, 3, 5 hides the quiz and opens Preferences.
		tapQuiz(main, 1, 3, 5);
		assertEquals(View.GONE, main.findViewById(R.id.layExitQuiz).getVisibility());
		assertEquals(Preferences.class, host.follow().getClass());
	}

	@Test
	public void exitQuizClosesOnAWrongAnswerOrWhenTimeRunsOut() {
		Host host = new Host();
		Main main = openMain(host);
		View quiz = main.findViewById(R.id.layExitQuiz);

		main.findViewById(R.id.btnExit).performClick();
		// A wrong second tap closes the quiz at once.
		tapQuiz(main, 1, 2, 3);
		assertEquals("wrong answer", View.GONE, quiz.getVisibility());

		main.findViewById(R.id.btnExit).performClick();
		// The quiz is still up after 5900 ms and gone by 6000 ms.
		later(5900);
		assertEquals(View.VISIBLE, quiz.getVisibility());
		later(100);
		assertEquals("6 s without a tap", View.GONE, quiz.getVisibility());

		main.findViewById(R.id.btnExit).performClick();
		// Two right taps followed by 2 s of waiting close the quiz, and the app stays on Main.
		tapQuiz(main, 1, 3);
		later(2000);
		assertEquals("2 s to answer", View.GONE, quiz.getVisibility());
		assertEquals(Main.class, host.follow().getClass());
	}
}
