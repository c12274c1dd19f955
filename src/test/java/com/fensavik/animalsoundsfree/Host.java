package com.fensavik.animalsoundsfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The device's part under Robolectric: starts each activity that the app asks for, keeps them in
 * one back stack (CLEAR_TOP, singleTop, finish), and keeps the intents meant for other apps.
 */
class Host {
	final Application app = RuntimeEnvironment.getApplication();
	final List<Intent> outside = new ArrayList<Intent>();
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();

	/** Starts the manifest's MAIN/LAUNCHER activity and whatever it opens. */
	Activity launch() {
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		return follow();
	}

	/** Starts, in turn, each activity that the app has asked for; returns the one on top. */
	Activity follow() {
		for (int step = 0; step < 40; step++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next == null) {
				break;
			}
			start(next);
		}
		reveal();
		return top();
	}

	/** The user comes back to the app from another app's screen. */
	void comeBack() {
		stack.get(stack.size() - 1).pause().stop().restart().resume();
	}

	Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	void start(Intent intent) {
		ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
		if (resolved == null || !resolved.activityInfo.packageName.equals(app.getPackageName())) {
			outside.add(intent);
			return;
		}
		ActivityInfo info = resolved.activityInfo;
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			int at = indexOf(info.name);
			if (at >= 0) {
				boolean covered = stack.size() > at + 1;
				while (stack.size() > at + 1) {
					stack.remove(stack.size() - 1).pause().stop().destroy();
				}
				if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
					ActivityController<? extends Activity> existing = stack.get(at);
					if (covered) {
						existing.restart();
					}
					existing.newIntent(intent);
					if (covered) {
						existing.resume();
					}
					return;
				}
				stack.remove(at).pause().stop().destroy();
			}
		}
		if (!stack.isEmpty() && !top().isFinishing()) {
			stack.get(stack.size() - 1).pause().stop();
		}
		try {
			Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
			ActivityController<? extends Activity> started = Robolectric.buildActivity(type, intent).setup();
			stack.add(started);
			started(started.get());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Called for each activity that this host has started. */
	void started(Activity activity) {
	}

	/** Drops finished activities; where the top one finished, the one below comes back to the front. */
	private void reveal() {
		boolean topFinished = !stack.isEmpty() && top().isFinishing();
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).get().isFinishing()) {
				stack.remove(i).pause().stop().destroy();
			}
		}
		if (topFinished && !stack.isEmpty()) {
			stack.get(stack.size() - 1).restart().resume();
		}
	}

	private int indexOf(String className) {
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).get().getClass().getName().equals(className)) {
				return i;
			}
		}
		return -1;
	}
}
