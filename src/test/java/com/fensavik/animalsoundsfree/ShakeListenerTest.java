/*
 * Sends accelerometer events to ShakeListener through Robolectric's sensor-manager shadow and
 * records its callbacks in heard: 'j' per jump, then "<start>" and "<end>". One test checks that
 * Main registers no sensor listener. The other checks the jump threshold, a start after four
 * jumps, an end after a quiet spell, and silence once paused.
 */
package com.fensavik.animalsoundsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Shake detection: Main leaves it off, and its own rules when it runs. */
@RunWith(RobolectricTestRunner.class)
public class ShakeListenerTest {
	private final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private final StringBuilder heard = new StringBuilder();

	private void shake(float magnitude) {
		// Each event puts the magnitude on the z axis only, with x and y at zero.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 0, 0, magnitude }).build());
	}

	@Test
	public void mainNeverListensToTheAccelerometer() {
		shadowOf(sensors).addSensor(accelerometer);
		MainTest.openMain(new Host());
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test
	public void fourJumpsWithinHalfASecondStartAShakeAndAQuietSpellEndsIt() {
		shadowOf(sensors).addSensor(accelerometer);
		ShakeListener shaker = new ShakeListener(RuntimeEnvironment.getApplication(), 2);
		shaker.setOnShakeListener(() -> heard.append('j'));
		shaker.setOnShakeStartListener(() -> heard.append("<start>"));
		shaker.setOnShakeEndListener(() -> heard.append("<end>"));

		shake(12);
		assertEquals("a jump of 2.2 is under the threshold of 4", "", heard.toString());
		// The values alternate between 15 and 9. Each of the four counts as a jump, and the start
		// callback follows the fourth.
		for (float magnitude : new float[] { 15, 9, 15, 9 }) {
			shake(magnitude);
		}
		assertEquals("jjjj<start>", heard.toString());
		// Advancing the clock by 1000 ms lets the quiet spell pass, which fires the end callback.
		MainTest.later(1000);
		assertEquals("jjjj<start><end>", heard.toString());

		shaker.pause();
		// Even a strong event is ignored once the listener is paused.
		shake(20);
		assertEquals("paused", "jjjj<start><end>", heard.toString());
	}
}
