package com.fensavik.animalsoundsfree;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

/**
 * Listens to the accelerometer from construction on, since the constructor calls resume(). onShake
 * fires for each reading that jumps past the threshold, onShakeStart fires once when a burst
 * qualifies, and onShakeEnd fires when the burst stops.
 */
public class ShakeListener implements SensorEventListener {

	/**
	 * These thresholds are static, so setSensitivity on any instance changes them for every
	 * instance.
	 */
	private static float ACCELERATION_THRESHOLD = 4.0f; 	// if |lastAcceleration| and |currentAcceleration| differ 
															// by more than this amount of acceleration, then we know the 
															// phone is being shaken
	private static int MIN_INTERVAL_SHAKING = 500; 			// the timer monitors the time since the 
															// current shaking sequence started.
															// If greater than this amount of time (in ms),
															// then the phone is considered to have stopped being shaken
	private static int MIN_NUMBER_OF_SHAKES = 4;		 	// minimum number of shakes we have in a
															// sequence which is long enough to qualify as
															// an actual shake.


	private static final boolean debug = false;
	private static final String TAG = "animalsounds";
	
	/**
	 * Both readings start at gravity, so a phone at rest, whose magnitude is about 9.81, shows no
	 * jump on its first reading.
	 */
	private float lastAcceleration = SensorManager.GRAVITY_EARTH;		// stores last reading
	private float currentAcceleration = SensorManager.GRAVITY_EARTH;	// stores most recent reading
	private long sequenceStartedOn = 0;									// stores the timestamp of the first reading
																		// of the current sequence of shaking
	private int shakingCountInSequence = 0;								// stores number of ACCELERATION-THRESHOLD
																		// events that occured and are part of this
																		// current sequence
	public boolean isItShakingNow = false;								// true if between MIN_INTERVAL_SHAKING ago and now
                                      // we have had >= MIN_NUMBER_OF_SHAKES ACCELERATION_THRESHOLD events
	private Handler mHandlerShakerTimer = new Handler();
	private OnShakeListener mShakeListener;
	private OnShakeStartListener mShakeStartListener;
	private OnShakeEndListener mShakeEndListener;
	private Context mContext;
	private SensorManager mSensorMgr;

    /*
         * Constructor
     */
	public ShakeListener(Context context,int sensitivityLevel) {
		mContext = context;

		// The sensitivity is set before resume() registers for events, so the first reading
		// already uses the chosen thresholds.
		setSensitivity(sensitivityLevel);
		// Throws UnsupportedOperationException when there is no sensor service or no
		// accelerometer.
		resume();
	}


	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
	}

	public void setOnShakeStartListener(OnShakeStartListener listener) {
		mShakeStartListener = listener;
	}

	public void setOnShakeEndListener(OnShakeEndListener listener) {
		mShakeEndListener = listener;
	}


    /*
     * set various trigger parameters according to sensitivity level
     *
     * level 1 is most sensitive, level 5 is least sensitive
     */
    public void setSensitivity(int level) {

        switch (level) {

            case 1:
                ACCELERATION_THRESHOLD = 4.0f;
                MIN_INTERVAL_SHAKING = 400;
                MIN_NUMBER_OF_SHAKES = 3;
                break;

            case 2:
                ACCELERATION_THRESHOLD = 4.0f;
                MIN_INTERVAL_SHAKING = 500;
                MIN_NUMBER_OF_SHAKES = 4;
                break;

            case 3:
                ACCELERATION_THRESHOLD = 5.0f;
                MIN_INTERVAL_SHAKING = 600;
                MIN_NUMBER_OF_SHAKES = 4;
                break;

            case 4:
                ACCELERATION_THRESHOLD = 6.0f;
                MIN_INTERVAL_SHAKING = 750;
                MIN_NUMBER_OF_SHAKES = 5;
                break;

            case 5:
                ACCELERATION_THRESHOLD = 6.0f;
                MIN_INTERVAL_SHAKING = 800;
                MIN_NUMBER_OF_SHAKES = 7;
                break;


            default:
                ACCELERATION_THRESHOLD = 4.0f;
                MIN_INTERVAL_SHAKING = 500;
                MIN_NUMBER_OF_SHAKES = 4;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

		// Only accelerometer events are handled; any other sensor type is ignored.
		int type = sensorEvent.sensor.getType();


		if (type == Sensor.TYPE_ACCELEROMETER) {
			double x = sensorEvent.values[0];
			double y = sensorEvent.values[1];
			double z = sensorEvent.values[2];

            /* A standard formula to calculate the force
             * SquareRoot(x^2+y^2+z^2)
             */
			currentAcceleration = (float) Math.sqrt(Math.pow(x, 2)
					+ Math.pow(y, 2)
					+ Math.pow(z, 2));

			// This is wall-clock time in ms, which is the unit of MIN_INTERVAL_SHAKING.
			long now = System.currentTimeMillis();

            /*
             * Check if we are shaking:
             * if current reading differs from last by more than ACCELERATION_THRESHOLD
             */
            if (Math.abs(currentAcceleration - lastAcceleration) > ACCELERATION_THRESHOLD) {

				// Called without a null check, so the shake, start and end listeners all have to
				// be set before the first strong reading arrives.
				mShakeListener.onShake();

                // since we are registered for shaking, we increment the count
                ++shakingCountInSequence;

                // if this is 		1) the first reading EVER or
                //                  2) the first reading in this sequence

                if (sequenceStartedOn == 0) //
                    sequenceStartedOn = now;

                /*
                 * if time since sequenceStartedOn [0,MIN_INTERVAL_SHAKING]:
                 *      1) if  shakingCountInSequence >= MIN_NUMBER_OF_SHAKES
                 *                  then this is a shake.
                 *                  set a new start time of the sequence
                 *                  set shakingCount = 0
                 *                  if this is the first time, fire shake start listener
                 *                  and start the monitor timer
                 *      2) else keep counting shakes in this sequence
                 *
                 * if time since sequenceStartedOn > [MIN_INTERVAL_SHAKING, infinity]:
                 *      RESET sequenceStartedOn
                 *      RESET shakingCountInSequence count
                 *      if shaking: STOP the monitor timer procedure
                 *                  and RUN the shake end listener procedure
                 */

                if (now - sequenceStartedOn <= MIN_INTERVAL_SHAKING &&      // time since sequenceStartedOn is [0,MIN_INTERVAL_SHAKING]
                        shakingCountInSequence >= MIN_NUMBER_OF_SHAKES) {   // and this is a valid shake

                    // A qualifying burst opens a fresh window and count, so a shake that goes on
                    // keeps re-qualifying. For example, at level 2 that takes another 4 jumps
                    // within 500 ms.
                    sequenceStartedOn = now;
                    shakingCountInSequence = 0;

                    // this if block runs only on the FIRST event of a long sequence of shakes
                    // otherwise the OnshakeStart listener will be fired multiple times
                    if (!isItShakingNow) {
                        startMonitoringShakingSequence();
                    }

                } else if ((now - sequenceStartedOn >= MIN_INTERVAL_SHAKING)) {

                    // The window has expired. The count, including this reading, is dropped, and a
                    // start time of 0 marks that no sequence is open.
                    shakingCountInSequence = 0;
                    sequenceStartedOn = 0;

                    if (isItShakingNow) {
                        stopShakingSequence();
                    }
                }

				// lastAcceleration moves only on a jump, so each jump is measured against the last
				// jump, not the previous sample. With last at 9.8, readings of 12 and 13 are
				// ignored and 14.0 triggers at threshold 4.
				lastAcceleration = currentAcceleration;
            }
        } // end it is the sensor is accelerometer
    } // end onSensor changed



    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        public void onShake();
    }

    public interface OnShakeStartListener {
        public void onShakeStart();
    }

    public interface OnShakeEndListener {
        public void onShakeEnd();
    }


    /*
    * Run this when we notice a new shaking event.
    * Schedules the monitor timer on the handler
    * */
    private void startMonitoringShakingSequence() {
        isItShakingNow = true;  								// on
        // Any pending tick is removed first, so only one timer is ever queued.
        mHandlerShakerTimer.removeCallbacks(mUpdateShakingTimeTask);
        mHandlerShakerTimer.postDelayed(mUpdateShakingTimeTask, MIN_INTERVAL_SHAKING);
        mShakeStartListener.onShakeStart();
    }


    /*
     * Run this when shaking sequence is over.
     * Cancels the monitor timer
     * */
    public void stopShakingSequence() {

        // This is public so pause() can use it. onShakeEnd fires only when a shake was in
        // progress.
        shakingCountInSequence = 0;
        sequenceStartedOn = 0;

        if (isItShakingNow) {
            mShakeEndListener.onShakeEnd();
        }

        isItShakingNow = false;
        mHandlerShakerTimer.removeCallbacks(mUpdateShakingTimeTask);
    }


    public void resume() {
		mSensorMgr = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
		if (mSensorMgr == null) {
			throw new UnsupportedOperationException("Sensors not supported");
		}
		// A false result means no accelerometer could be registered.
		boolean supported = mSensorMgr.registerListener(this, mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		if (!supported) {
			mSensorMgr.unregisterListener(this);
			throw new UnsupportedOperationException("Accelerometer not supported");
		}
	}

	/*
	 * Shut down the listener and all callbacks
	 */
	public void pause() {
		if (mSensorMgr != null) {
			mSensorMgr.unregisterListener(this);
			// Clearing the manager makes a second pause() do nothing. resume() registers again.
			mSensorMgr = null;

            stopShakingSequence();
		}
	}
	
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		builder.append("<");
		// The first value is the size of the last jump between magnitudes.
		builder.append(Math.abs(lastAcceleration - currentAcceleration));
		builder.append("   isItShakingNow = "); builder.append(isItShakingNow);
		builder.append("   shakingCountInSequence="); builder.append(shakingCountInSequence);
		builder.append(">");
		
		return builder.toString();
	}

// the timer runnable that monitors an ongoing shaking sequence
    private Runnable mUpdateShakingTimeTask = new Runnable() {
        // This runs every MIN_INTERVAL_SHAKING while shaking. A start time of 0 gives a very large
        // elapsed time, so a quiet interval with too few jumps ends the shake. In the else branch
        // a sequence opened within the last interval; it is cleared and checked again one interval
        // later.
        public void run() {
            long currentMilliseconds = System.currentTimeMillis();

            // check if we should end the sequence
            long timeThisSequenceHasBeenRunning = currentMilliseconds - sequenceStartedOn;
            if (timeThisSequenceHasBeenRunning >= MIN_INTERVAL_SHAKING &&
                    shakingCountInSequence < MIN_NUMBER_OF_SHAKES) {

                stopShakingSequence();
            } else {

                sequenceStartedOn = 0;
                shakingCountInSequence = 0;
                mHandlerShakerTimer.postDelayed(mUpdateShakingTimeTask, MIN_INTERVAL_SHAKING);
            }
        }
    };
}
