/*
 * Runs a full-screen, tap-driven slideshow of animal pictures that plays a spoken name and then an
 * animal sound for each picture. Preferences and the image list are reloaded in onStart, and each
 * onResume, background tap or swipe calls showNextImage. That method picks the next 1-based
 * imageNumber, swaps the picture and caption, and starts the sound once the outgoing animation
 * ends, all through the one shared MediaPlayer. A three-tap exit quiz guards the Preferences
 * screen. When HomeHelper reports the app as the home launcher, it also suspends the keyguard,
 * keeps the screen active, and on exit hands the home role back.
 */
package com.fensavik.animalsoundsfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Main extends Activity {

    private static final int REQUEST_CODE_PREFERENCES = 1;
    /**
     * Milliseconds after each image change during which background taps are ignored, used only
     * when the delay-between-taps preference is on.
     */
    private static final long DELAY_TAP_TIMEOUT = 3000;

    private static final String TAG = "animalsounds";
    private static final boolean debug = false;

    /**
     * imageNumber is 1-based and every list access subtracts one; 0 means nothing has been shown
     * yet, so the first DEFAULT advance lands on image 1. imageMaxNumber is the size of the list
     * built by initImages.
     */
    private int imageNumber = 0, imageMaxNumber = 0;

    /**
     * Selects which in/out animation pair showNextImage loads; in sequential order LEFTTORIGHT is
     * the only type that steps backwards.
     */
    private enum AnimationType {
        DEFAULT, LEFTTORIGHT, RIGHTTOLEFT, DOWNTOUP, UPTODOWN
    }

    private Random random = new Random();
    /**
     * One player serves both voice and effect; each play resets it before setting a new source,
     * and onDestroy releases it and nulls it.
     */
    private MediaPlayer mp = new MediaPlayer();

    private Handler mHandler = new Handler();
    /**
     * Runs only runnableDelayTap, which ends the tap lock, while mHandler runs the slideshow task.
     */
    private Handler mHandlerDelayTap = new Handler();
    /**
     * Set once in onCreate from HomeHelper; it gates the keyguard, the screen-off receiver and the
     * home-restoring exit branch.
     */
    boolean wasAppSetAsHome = false;

    // reports user activity so the screen does not stay off
    private Handler screenOFFHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // userActivity takes an uptimeMillis timestamp, so the message is stamped with the
            // time it is handled rather than when the broadcast arrived.
            long when = SystemClock.uptimeMillis();
            pm.userActivity(when, false);
        }
    };

    /******************************************************************************************************************/
    /* begin: imageSwitcher & auto-switching*/
    /******************************************************************************************************************/

    private ImageSwitcher imageSwitcher;
    ImageButton btnSayName;
    ImageButton btnRepeatSound;

    ImageView imgMain;

    /**
     * Reloaded on every showNextImage call so that each swipe direction gets its own pair.
     */
    private Animation out;
    private Animation in;

    /**
     * Each showNextImage call reposts this task when the slideshow is on, so the chain keeps
     * itself going until onPause or a tap removes it.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            showNextImage(AnimationType.DEFAULT);
        }
    };

    /**
     * True from an image change until runnableDelayTap clears it DELAY_TAP_TIMEOUT later; the
     * background click listener checks it.
     */
    private boolean delayTap = false;

    private Runnable runnableDelayTap = new Runnable() {
        public void run() {
            mHandlerDelayTap.removeCallbacks(runnableDelayTap);
            delayTap = false;
        }
    };

    /**
     * Rebuilt on every onStart so a changed order preference takes effect; the list is sorted only
     * for sequential mode and stays in adapter order otherwise.
     */
    private void initImages() {
        ImageAdapter adapter = new ImageAdapter(this, 0);
        if (!isRandomOrder) {
            adapter.sortImageList();
        }
        images = adapter.imageList;
        imageMaxNumber = adapter.imageList.size();
    }

    /**
     * Advances imageNumber, stops any sound, sets the transition, loads the picture, reschedules
     * the slideshow and tap lock, updates the two sound buttons and shows the caption, in that
     * order.
     */
    private void showNextImage(AnimationType anim) {

        // With an empty list the image grid screen opens and no index, sound or timer is touched.
        if (imageMaxNumber == 0) {
            Intent imageGridActivity = new Intent(getBaseContext(),
                    ImageGrid.class);
            startActivity(imageGridActivity);
        } else {
            // Forward steps wrap past the end and backward steps wrap below one; with 5 images, 5
            // goes forward to 1 and 1 goes back to 5.
            if (!isRandomOrder) {
                if (anim != AnimationType.LEFTTORIGHT) {
                    imageNumber++;
                    if (imageNumber > imageMaxNumber) {
                        imageNumber = 1;
                    }
                } else {
                    imageNumber--;
                    if (imageNumber == 0) {
                        imageNumber = imageMaxNumber;
                    }
                }
            } else {
                // protection to avoid sequencial repeating of images
                int newnumber = random.nextInt(imageMaxNumber) + 1;
                // At most two redraws when the draw equals the current image, so a repeat is less
                // likely but still possible; random.nextInt(n) + 1 gives 1..n, and with one image
                // the result is always 1.
                if (imageNumber == newnumber) {
                    newnumber = random.nextInt(imageMaxNumber) + 1;
                }
                if (imageNumber == newnumber) {
                    newnumber = random.nextInt(imageMaxNumber) + 1;
                }
                imageNumber = newnumber;
            }

            // Stopping also clears the completion listener, so a voice still playing for the old
            // image cannot chain into the old effect.
            stopSound();

            switch (anim) {
                case LEFTTORIGHT:
                    in = AnimationUtils.loadAnimation(Main.this,
                            R.anim.left_to_right_in);
                    out = AnimationUtils.loadAnimation(Main.this,
                            R.anim.left_to_right_out);
                    break;

                case RIGHTTOLEFT:
                    in = AnimationUtils.loadAnimation(Main.this,
                            R.anim.right_to_left_in);
                    out = AnimationUtils.loadAnimation(Main.this,
                            R.anim.right_to_left_out);
                    break;

                case DOWNTOUP:
                    in = AnimationUtils.loadAnimation(Main.this,
                            R.anim.down_to_up_in);
                    out = AnimationUtils.loadAnimation(Main.this,
                            R.anim.down_to_up_out);
                    break;

                case UPTODOWN:
                    in = AnimationUtils.loadAnimation(Main.this,
                            R.anim.up_to_down_in);
                    out = AnimationUtils.loadAnimation(Main.this,
                            R.anim.up_to_down_out);
                    break;
                default:
                    in = AnimationUtils.loadAnimation(Main.this,
                            R.anim.default_in);
                    out = AnimationUtils.loadAnimation(Main.this,
                            R.anim.default_out);
                    break;
            }

            // The sound for the new image begins only when the outgoing animation finishes, so it
            // plays after the transition rather than during it.
            out.setAnimationListener(new Animation.AnimationListener() {

                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    playSoundForImage();
                }
            });

            imageSwitcher.setInAnimation(in);
            imageSwitcher.setOutAnimation(out);

            // A path is either a "R.drawable.<name>" string resolved by resource name, or a
            // filesystem path decoded into a bitmap.
            String imagePath = images.get(imageNumber - 1).imagePath;

            if (imagePath.startsWith("R.drawable")) {

                int resId = getResources().getIdentifier(
                        imagePath.replace("R.drawable.", ""), "drawable",
                        getPackageName());

                imageSwitcher.setImageResource(resId);
            } else {

                Bitmap bm = null;

                // A 32 KB scratch buffer is used for decoding, and the purgeable and shareable
                // flags let older platforms drop and re-decode the pixel data under memory
                // pressure.
                BitmapFactory.Options bfOptions = new BitmapFactory.Options();
                bfOptions.inDither = false;
                bfOptions.inPurgeable = true;
                bfOptions.inInputShareable = true;
                bfOptions.inTempStorage = new byte[32 * 1024];

                FileInputStream fs = null;
                try {
                    // A missing file leaves fs null, so no decode is attempted and bm stays null.
                    fs = new FileInputStream(new File(imagePath));
                } catch (FileNotFoundException e) {
                }

                try {
                    if (fs != null) {
                        bm = BitmapFactory.decodeFileDescriptor(
                                fs.getFD(), null, bfOptions);
                    }
                } catch (IOException e) {
                } finally {
                    // The stream is closed in finally whether decoding succeeded or threw.
                    if (null != fs) {
                        try {
                            fs.close();
                        } catch (IOException e) {
                        }
                    }
                }

                imageSwitcher.setImageDrawable(new BitmapDrawable(bm));
            }

            System.gc();

            if (isSlideShowEnabled) {
                // Removing before posting keeps exactly one pending slideshow step, so a manual
                // change restarts the full timeout.
                mHandler.removeCallbacks(mUpdateTimeTask);
                mHandler.postDelayed(mUpdateTimeTask,
                        slideshowTimeout);
            }

            if (isDelayBetweenTaps) {
                delayTap = true;

                // Repeated changes keep pushing the end of the tap lock out to a fresh
                // DELAY_TAP_TIMEOUT.
                mHandlerDelayTap.removeCallbacks(runnableDelayTap);
                mHandlerDelayTap.postDelayed(runnableDelayTap,
                        DELAY_TAP_TIMEOUT);
            }

            // The say-name button appears only when the image has a voice clip and voice is on;
            // the repeat button only when it has an effect clip.
            if (images.get(imageNumber - 1).soundVoicePath != null && !isVoiceOff) {
                btnSayName.setVisibility(View.VISIBLE);
            } else {
                btnSayName.setVisibility(View.INVISIBLE);
            }

            if (images.get(imageNumber - 1).soundFXPath == null) {
                btnRepeatSound.setVisibility(View.INVISIBLE);
            } else {
                btnRepeatSound.setVisibility(View.VISIBLE);
            }

            showImageCaption();
        }
    }

    /**
     * Two-letter language code from the device locale decides the layout: Korean shows the whole
     * caption in one view, and other languages split it into an upper-cased first letter and an
     * upper-cased rest, each with its own colour. For example "cat" shows "C" and "AT".
     */
    protected void showImageCaption() {

        String caption = images
                .get(imageNumber - 1).caption;

        String language = this.getResources().getConfiguration().locale
                .getLanguage().substring(0, 2).toLowerCase();

        // A null or empty caption, or the names preference off, clears both views so no text from
        // the previous image remains.
        if (caption == null || caption.length() <= 0 || !isShowAnimalNames) {
            txtImageCaption.setText("");
            txtImageCaptionFirstLetter.setText("");
        } else {
            if (language.equals("ko")) {
                if (caption.length() > 0) {
                    Animation anim = AnimationUtils.loadAnimation(this, R.anim.caption);
                    txtImageCaption.setText(caption);
                    txtImageCaption.setTextColor(images
                            .get(imageNumber - 1).captionColor);
                    txtImageCaption.startAnimation(anim);
                } else {
                    txtImageCaption.setText("");
                }
            } else {
                Animation animb = AnimationUtils.loadAnimation(this, R.anim.captionfirstletter);
                txtImageCaptionFirstLetter.setText(caption.substring(0, 1).toUpperCase());
                txtImageCaptionFirstLetter.setTextColor(images
                        .get(imageNumber - 1).captionColorFirstLetter);
                txtImageCaptionFirstLetter.startAnimation(animb);

                // A one-letter caption shows only the first-letter view and blanks the main one.
                if (caption.length() > 1) {
                    Animation anim = AnimationUtils.loadAnimation(this, R.anim.caption);
                    txtImageCaption.setText(caption.substring(1).toUpperCase());
                    txtImageCaption.setTextColor(images
                            .get(imageNumber - 1).captionColor);
                    txtImageCaption.startAnimation(anim);
                } else {
                    txtImageCaption.setText("");
                }
            }
        }
    }

    /******************************************************************************************************************/
    /* end: imageSwitcher & auto-switching*/
    /******************************************************************************************************************/

    /******************************************************************************************************************/
    /* begin: shacker */
    /******************************************************************************************************************/

    private ShakeListener shaker;

    /**
     * An accelerometer is required. An existing listener is resumed with the current sensitivity,
     * or dropped when rattle or sound is off; a new one is created only when both are on.
     */
    private void initShaker() {

        SensorManager mSensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (mSensorMgr != null) {
            Sensor sensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                if (shaker != null) {


                    if (isRattleEnabled && isSoundEnabled) {
                        shaker.setSensitivity(sensetivityPreference);
                        shaker.resume();
                    } else {
                        shaker = null;
                    }
                } else {

                    if (isRattleEnabled && isSoundEnabled) {
                        shaker = new ShakeListener(this, sensetivityPreference);

                        shaker.setOnShakeListener(new ShakeListener.OnShakeListener() {
                            public void onShake() {
                            }
                        });

                        shaker.setOnShakeStartListener(new ShakeListener.OnShakeStartListener() {
                            public void onShakeStart() {
                            }
                        });

                        shaker.setOnShakeEndListener(new ShakeListener.OnShakeEndListener() {
                            public void onShakeEnd() {
                            }
                        });
                    }

                }
            }
        }
    }

    /******************************************************************************************************************/
    /* end: shacker */
    /******************************************************************************************************************/

    /******************************************************************************************************************/
    /* begin: sound-related routines or methods*/
    /******************************************************************************************************************/

    private synchronized void playSoundForImage() {
        // Plays the voice first and chains the effect after it, unless voice is off, in which case
        // it plays the effect alone.
        if (isSoundEnabled) {
            if (isVoiceOff) {
                playAnimalSound();
            } else {
                sayAnimalName(true);
            }
        }
    }

    private void stopSound() {
        if (mp != null && mp.isPlaying()) {
            // The listener is cleared before stopping so a voice that was set to chain into the
            // effect cannot start it later.
            mp.setOnCompletionListener(null);
            mp.stop();
        }
    }

    /**
     * Resets the shared player, takes the current image's effect clip either from a "R.raw.<name>"
     * resource through its descriptor, offset and length, or from a path, then prepares
     * synchronously and starts. Any exception is swallowed, so a clip that cannot be loaded leaves
     * silence.
     */
    protected void playAnimalSound() {
        if (isSoundEnabled) {

            AssetFileDescriptor afd = null;
            try {
                mp.reset();
                String pathtosound = images
                        .get(imageNumber - 1).soundFXPath;
                if (pathtosound.startsWith("R.raw")) {
                    afd = this.getResources().openRawResourceFd(
                            this.getResources().getIdentifier(
                                    pathtosound.replace("R.raw.", ""), "raw",
                                    this.getPackageName()));
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                            afd.getDeclaredLength());
                } else {
                    mp.setDataSource(pathtosound);
                }

                mp.prepare();
                // Clears any chain left by a previous voice so the effect ends without triggering
                // anything.
                mp.setOnCompletionListener(null);

                mp.start();
                if (afd != null) {
                    // The resource descriptor is closed only after start, once the player has been
                    // given the data source.
                    afd.close();
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * When the image has no voice clip it falls back to the effect. When playAnimalSoundOnComplete
     * is true, the effect follows the voice through the completion listener; the say-name button
     * passes false so only the name is spoken.
     */
    protected void sayAnimalName(boolean playAnimalSoundOnComplete) {
        if (!isSoundEnabled || isVoiceOff) {
            return;
        }

        String pathtosound = images
                .get(imageNumber - 1).soundVoicePath;

        if (pathtosound == null) {
            playAnimalSound();
        } else {
            AssetFileDescriptor afd = null;
            try {
                mp.reset();
                if (pathtosound.startsWith("R.raw")) {
                    afd = this.getResources().openRawResourceFd(
                            this.getResources().getIdentifier(
                                    pathtosound.replace("R.raw.", ""), "raw",
                                    this.getPackageName()));
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                            afd.getDeclaredLength());
                } else {
                    mp.setDataSource(pathtosound);
                }

                mp.prepare();
                if (playAnimalSoundOnComplete) {
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            playAnimalSound();
                        }
                    });
                } else {
                    mp.setOnCompletionListener(null);
                }
                mp.start();
                if (afd != null) {
                    afd.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /******************************************************************************************************************/
    /* end: sound-related routines or methods*/
    /******************************************************************************************************************/

    private void getPreferences() {
        // Reads every setting from default shared preferences; onStart calls it, so changes made
        // in Preferences apply when this screen returns.
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getBaseContext());
        isSoundEnabled = prefs.getBoolean("soundonoff", true);
        isShowAnimalNames = prefs.getBoolean("showanimalnames", true);
        isDelayBetweenTaps = prefs.getBoolean("delaybetweentaps", true);

        isRattleEnabled = false;
        // The stored slider value is inverted; the default 3 becomes 2.
        sensetivityPreference = 5 - prefs.getInt("shaking_sensitivity", 3);
        isRandomOrder = prefs.getBoolean("switch_image_random", false);
        isSlideShowEnabled = prefs.getBoolean("switch_image_auto", true);
        // Stored in seconds and converted to milliseconds with a floor of 4000; the default 9
        // gives 9000, and a stored 2 gives 2000, which is raised to 4000.
        slideshowTimeout = prefs.getInt("nextimagetimeout", 9) * 1000;

        if (slideshowTimeout < 4000) {
            slideshowTimeout = 4000;
        }

        isVolumeLocked = prefs.getBoolean("lockvolume", true);
        isVoiceOff = prefs.getBoolean("novoice", false);
    }

    /**
     * Settings cached by getPreferences and read throughout the slideshow, sound and key handling.
     */
    private boolean isSoundEnabled;
    private boolean isShowAnimalNames;
    private boolean isDelayBetweenTaps;
    private boolean isRattleEnabled;
    private boolean isVolumeLocked;
    private boolean isVoiceOff;
    private boolean isRandomOrder;
    private int slideshowTimeout;
    private int sensetivityPreference;
    private boolean isSlideShowEnabled;
    private ArrayList<ImageAdapter.MyImage> images;
    private AdView adView;

    /**
     * Preferences and the image list are loaded here, before onResume shows an image, so the first
     * showNextImage sees the current settings and list.
     */
    @Override
    public void onStart() {
        initAll();
        super.onStart();
    }

    private void initAll() {
        getPreferences();

        initImages();
    }

    @Override
    public void onResume() {
        initShaker();
        showNextImage(AnimationType.DEFAULT);

        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }

        mHandler.removeCallbacks(mUpdateTimeTask);
        exitQuizTimerHandler.removeCallbacks(exitQuizTimerTask);

        if (shaker != null) {
            shaker.pause();
        }

        super.onPause();
    }

    /**
     * The same "ExitNow" extra handled in onCreate, for when an existing instance receives the
     * intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean exitFromApp = intent.getBooleanExtra("ExitNow", false);
        if (exitFromApp) {
            exitFromApplication();
        }
    }

    /**
     * Releases the player and nulls it so stopSound's null check holds; the screen and keyguard
     * release is attempted here as well as in the exit path.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }

        // Also when destroyed without the exit path, e.g. by a configuration change.
        releaseScreenAndKeyguard();

        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
        }

        imageSwitcher = null;

        System.gc();
    }

    KeyguardManager keyguardManager;
    KeyguardManager.KeyguardLock keyguardLock;
    private BroadcastReceiver mReceiver;

    /**
     * Runs only in home mode, and the lock is kept so releaseScreenAndKeyguard can re-enable it;
     * any failure leaves the keyguard as it was.
     */
    private void disableKeyguard() {
        if (wasAppSetAsHome) {
            try {
                keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                keyguardLock = keyguardManager.newKeyguardLock("animalsounds");
                keyguardLock.disableKeyguard();
            } catch (Exception e) {
            }
        }
    }

    /**
     * In home mode each screen-off broadcast sends a message to screenOFFHandler 2000 ms later,
     * which reports user activity.
     */
    private void interceptScreenOff() {
        if (wasAppSetAsHome) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {

                    screenOFFHandler.sendEmptyMessageDelayed(0, 2000);
                }

            };

            // register receiver that handles screen off
            final IntentFilter filter = new IntentFilter(
                    Intent.ACTION_SCREEN_OFF);
            registerReceiver(mReceiver, filter);
        }
    }

    /**
     * Runs from both the exit path and onDestroy; errors, such as unregistering a receiver a
     * second time, are caught and ignored.
     */
    private void releaseScreenAndKeyguard() {
        if (wasAppSetAsHome) {
            try {
                if (mReceiver != null) {
                    unregisterReceiver(mReceiver);
                }
            } catch (Exception e) {
            }

            if (keyguardLock != null) {
                try {
                    keyguardLock.reenableKeyguard();
                } catch (Exception e) {
                }
            }
        }
    }

    private void exitFromApplication() {
        releaseScreenAndKeyguard();
        returnUserHomeApplication();
    }

    /**
     * Three cases. On API levels DONUT and ECLAIR_MR1, the HomeScreen component is disabled and
     * the saved launcher is re-registered as the preferred home before the stored names are
     * removed. In home mode on other versions, HomeScreen is disabled and home is launched, either
     * directly or after a reminder dialog. Otherwise the task just moves back and finishes.
     */
    private void returnUserHomeApplication() {
        PackageManager pm = getPackageManager();

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.DONUT
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.ECLAIR_MR1) {
            ComponentName cn = new ComponentName(this.getPackageName(),
                    HomeScreen.class.getName());
            pm.setComponentEnabledSetting(cn,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);

            pm.clearPackagePreferredActivities(this.getPackageName());

            Intent homeintent = new Intent(Intent.ACTION_MAIN);
            homeintent.addCategory(Intent.CATEGORY_HOME);
            homeintent.addCategory(Intent.CATEGORY_DEFAULT);
            List<ResolveInfo> appList = pm.queryIntentActivities(homeintent,
                    PackageManager.MATCH_DEFAULT_ONLY);

            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(getBaseContext());
            String userHomePackage = prefs.getString("userHomePackage", "");
            String userHomeActivityClass = prefs.getString(
                    "userHomeActivityClass", "");

            // The saved launcher is made preferred against every activity that answers the home
            // intent, unless the saved package is this app itself.
            if (!userHomePackage.equals(this.getPackageName())) {
                ArrayList<ComponentName> appComponentsList = new ArrayList<ComponentName>();
                for (ResolveInfo el : appList) {
                    appComponentsList.add(new ComponentName(
                            el.activityInfo.packageName, el.activityInfo.name));
                }

                ComponentName components[] = new ComponentName[appComponentsList
                        .size()];
                components = appComponentsList.toArray(components);
                ComponentName usrActivity = new ComponentName(userHomePackage,
                        userHomeActivityClass);

                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_MAIN);
                filter.addCategory(Intent.CATEGORY_HOME);
                filter.addCategory(Intent.CATEGORY_DEFAULT);

                pm.addPreferredActivity(filter,
                        IntentFilter.MATCH_CATEGORY_EMPTY, components,
                        usrActivity);

            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("userHomePackage");
            editor.remove("userHomeActivityClass");
            // The saved launcher names are removed whether or not they were re-registered.
            editor.commit();

            moveTaskToBack(true);
            this.finish();
        } else if (wasAppSetAsHome) {
            ComponentName cn = new ComponentName(this.getPackageName(),
                    HomeScreen.class.getName());
            pm.setComponentEnabledSetting(cn,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);

            try {
                HomeHelper homehelper = new HomeHelper(this);

                // When HomeHelper already reports a current home package, the home intent is
                // launched at once; otherwise the user is reminded to pick a launcher first.
                if (homehelper.getCurrentHomePackage().length() != 0
                        && homehelper.getCurrentHomePackage() != null) {
                    Intent showOptions = new Intent(Intent.ACTION_MAIN);
                    showOptions.addCategory(Intent.CATEGORY_HOME);
                    this.startActivity(showOptions);
                    this.finish();
                } else {
                    boolean lastHomeApp;
                    SharedPreferences prefs = PreferenceManager
                            .getDefaultSharedPreferences(getBaseContext());
                    String currentHomeLauncherName = prefs.getString("userHomeApp",
                            "");
                    if (currentHomeLauncherName.length() > 0) {
                        lastHomeApp = true;
                    } else {
                        lastHomeApp = false;
                    }

                    String message = getString(R.string.dialogHomeLauncherReminderOnExit);

                    if (lastHomeApp) {
                        // The last launcher's name from "userHomeApp" is appended in quotes, such
                        // as reminder + " \"X\".", or a bare period is added when none is stored.
                        message = message + " " + "\""
                                + currentHomeLauncherName + "\"" + ".";
                    } else {
                        message = message + ".";
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false)
                            .setMessage(message)
                            .setPositiveButton(getString(R.string.dialog_OK),
                                    new DialogInterface.OnClickListener() {
                                        // Home is launched only after the user confirms, and the
                                        // dialog cannot be cancelled, so the activity finishes
                                        // only through this button.
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            dialog.dismiss();
                                            Intent showOptions = new Intent(
                                                    Intent.ACTION_MAIN);
                                            showOptions
                                                    .addCategory(Intent.CATEGORY_HOME);
                                            Main.this.startActivity(showOptions);
                                            Main.this.finish();
                                        }
                                    });

                    AlertDialog alert = builder.create();
                    alert.show();
                }

            } catch (Exception ex) {
            }

        } else {
            moveTaskToBack(true);
            this.finish();
        }
    }

    /**
     * Returning false for the volume keys when the volume is unlocked lets the platform change the
     * media stream chosen by setVolumeControlStream.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // consumes all keys; volume buttons only while the volume is locked
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return isVolumeLocked;
        }
        return true;
    }

    private Handler exitQuizTimerHandler = new Handler();

    ImageView imgBtnExit;

    ImageView imgExitQuiz1;
    ImageView imgExitQuiz2;
    ImageView imgExitQuiz3;
    ImageView imgExitQuiz4;
    ImageView imgExitQuiz5;
    ImageView imgExitQuiz6;

    View.OnClickListener onExitQuizButtonsListener;

    RelativeLayout layExitQuiz;

    /**
     * The quiz is passed by tapping images 1, 3 and 5 in that order; 6000 ms are allowed before
     * the first tap and 2000 ms after it.
     */
    private static final String EXIT_QUIZ_ANSWER = "135";
    private static final int EXIT_QUIZ_TIME_NO_ACTIVITY = 6000;
    private static final int EXIT_QUIZ_TIME_TO_ANSWER = 2000;

    /**
     * Digits of the tapped quiz images, cleared each time the quiz opens.
     */
    StringBuffer quizAnswer = new StringBuffer();

    /**
     * A launch carrying "ExitNow" goes straight to the exit path without building any UI.
     * Otherwise it sets up the layout and banner, the home-mode check, buttons and captions, the
     * exit quiz, the keyguard and screen-off handling, and background tap and swipe input.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean exitFromApp = getIntent().getBooleanExtra("ExitNow", false);
        if (exitFromApp) {
            exitFromApplication();
        } else {
            setContentView(R.layout.main);

            adView = (AdView) findViewById(R.id.adView);
            // Request for Ads
            AdRequest adRequest = new AdRequest.Builder()
                    // Add a test device to show Test Ads
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("TEST_DEVICE_ID")
                    .build();

            // Load ads into Banner Views
            adView.loadAd(adRequest);

            // A HomeHelper failure is treated as not running as home, so no keyguard or screen-off
            // handling is set up.
            try {
                HomeHelper homehelper = new HomeHelper(this);
                wasAppSetAsHome = homehelper.isItSetAsHome();
            } catch (Exception ex) {
                wasAppSetAsHome = false;
            }

            imageSwitcher = (ImageSwitcher) findViewById(R.id.ImageSwitcher);
            imageSwitcher.setFactory(new MyImageSwitcherFactory());

            btnSayName = (ImageButton) findViewById(R.id.btnSayName);
            btnSayName.setOnClickListener(new ImageButton.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stopping first clears any chain, so the button speaks only the name.
                    stopSound();
                    sayAnimalName(false);

                }
            });

            btnRepeatSound = (ImageButton) findViewById(R.id.btnRepeatSound);
            btnRepeatSound.setOnClickListener(new ImageButton.OnClickListener() {
                @Override
                public void onClick(View v) {

                    stopSound();
                    playAnimalSound();

                }
            });

            txtImageCaption = (TextView) findViewById(R.id.txtImageCaption);
            txtImageCaptionFirstLetter = (TextView) findViewById(R.id.txtImageCaptionFirstLetter);

            // init exit quiz
            initExitQuiz();

            disableKeyguard();
            interceptScreenOff();

            View v = findViewById(R.id.MainLayout);
            v.setBackgroundColor(Color.WHITE);

            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // While the tap lock is on, taps are ignored. Otherwise the pending slideshow
                    // step is dropped and showNextImage posts a fresh one.
                    if (!delayTap) {
                        mHandler.removeCallbacks(mUpdateTimeTask);
                        showNextImage(AnimationType.DEFAULT);
                    }
                }
            });

            // Flings on the background are classified by MyGestureDetector into the four swipe
            // directions.
            gestureDetector = new GestureDetector(new MyGestureDetector());
            gestureListener = new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            };
            v.setOnTouchListener(gestureListener);

            // Volume keys adjust the media stream that MediaPlayer plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }

    }

    TextView txtImageCaption, txtImageCaptionFirstLetter;

    /******************************************************************************************************************/
    /* begin: exit quiz
    /******************************************************************************************************************/

    private void initExitQuiz() {
        // The exit button is drawn at alpha 110 of 255. Opening the quiz arms the 6000 ms
        // inactivity timeout and clears any earlier answer.
        layExitQuiz = (RelativeLayout) findViewById(R.id.layExitQuiz);
        imgBtnExit = (ImageView) findViewById(R.id.btnExit);
        imgBtnExit.setAlpha(110);

        imgBtnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitQuizTimerHandler.removeCallbacks(exitQuizTimerTask);
                exitQuizTimerHandler.postDelayed(exitQuizTimerTask,
                        EXIT_QUIZ_TIME_NO_ACTIVITY);
                quizAnswer.setLength(0);
                layExitQuiz.setVisibility(View.VISIBLE);
            }
        });

        onExitQuizButtonsListener = new View.OnClickListener() {
            public void onClick(View v) {
                // The first tap replaces the 6000 ms opening timeout with the shorter 2000 ms
                // answer window.
                if (quizAnswer.length() == 0) {
                    exitQuizTimerHandler.removeCallbacks(exitQuizTimerTask);
                    exitQuizTimerHandler.postDelayed(exitQuizTimerTask,
                            EXIT_QUIZ_TIME_TO_ANSWER);
                }
                ((ImageView) v).setAlpha(50);
                switch (v.getId()) {
                    case R.id.imgExitQuiz1:
                        quizAnswer.append("1");
                        break;
                    case R.id.imgExitQuiz2:
                        quizAnswer.append("2");
                        break;
                    case R.id.imgExitQuiz3:
                        quizAnswer.append("3");
                        break;
                    case R.id.imgExitQuiz4:
                        quizAnswer.append("4");
                        break;
                    case R.id.imgExitQuiz5:
                        quizAnswer.append("5");
                        break;
                    case R.id.imgExitQuiz6:
                        quizAnswer.append("6");
                        break;
                }

                // After three taps the answer is checked at once and the timeout dropped. Taps 1,
                // 3, 5 give "135" and open Preferences; taps 1, 5, 3 give "153" and only close the
                // quiz.
                if (quizAnswer.length() == EXIT_QUIZ_ANSWER.length()) {
                    exitQuizTimerHandler.removeCallbacks(exitQuizTimerTask);
                    checkExitQuizAnswer();
                }
            }
        };

        imgExitQuiz1 = (ImageView) findViewById(R.id.imgExitQuiz1);
        imgExitQuiz2 = (ImageView) findViewById(R.id.imgExitQuiz2);
        imgExitQuiz3 = (ImageView) findViewById(R.id.imgExitQuiz3);
        imgExitQuiz4 = (ImageView) findViewById(R.id.imgExitQuiz4);
        imgExitQuiz5 = (ImageView) findViewById(R.id.imgExitQuiz5);
        imgExitQuiz6 = (ImageView) findViewById(R.id.imgExitQuiz6);

        imgExitQuiz1.setOnClickListener(onExitQuizButtonsListener);
        imgExitQuiz2.setOnClickListener(onExitQuizButtonsListener);
        imgExitQuiz3.setOnClickListener(onExitQuizButtonsListener);
        imgExitQuiz4.setOnClickListener(onExitQuizButtonsListener);
        imgExitQuiz5.setOnClickListener(onExitQuizButtonsListener);
        imgExitQuiz6.setOnClickListener(onExitQuizButtonsListener);

    }

    /**
     * On timeout the answer is checked as it stands; fewer than three digits can never match, so
     * the quiz just closes.
     */
    private Runnable exitQuizTimerTask = new Runnable() {
        public void run() {
            checkExitQuizAnswer();
        }
    };

    /**
     * Always hides the quiz and resets the image alphas; only an exact match opens Preferences,
     * whose changes are read again in onStart on return.
     */
    private void checkExitQuizAnswer() {
        boolean isExitQuizAnswered = quizAnswer.toString().equals(
                EXIT_QUIZ_ANSWER);
        layExitQuiz.setVisibility(View.GONE);
        imgExitQuiz1.setAlpha(255);
        imgExitQuiz2.setAlpha(255);
        imgExitQuiz3.setAlpha(255);
        imgExitQuiz4.setAlpha(255);
        imgExitQuiz5.setAlpha(255);
        imgExitQuiz6.setAlpha(255);

        if (isExitQuizAnswered) {
            Intent i = new Intent(this, Preferences.class);
            startActivityForResult(i, REQUEST_CODE_PREFERENCES);
        }
    }

    /******************************************************************************************************************/
    /* end: exit quiz
    /******************************************************************************************************************/

    /******************************************************************************************************************/
    /* begin: Gesture Detection routines*/
    /******************************************************************************************************************/

    private static final int SWIPE_MIN_DISTANCE = 120;
    /**
     * Distances are in pixels and the velocity in pixels per second; a swipe must travel more than
     * 120, drift less than 250 on the other axis and move faster than 200.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;

    /**
     * Horizontal tests run first, so a fling meeting both axes counts as horizontal. For example,
     * x from 400 to 200 (200 > 120) at velocity 500 with 30 px vertical drift is right-to-left and
     * moves forward; 200 to 400 moves back.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // Any exception while classifying is swallowed, and the fling is always reported as
            // handled.
            try {
                // right to left swipe
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY
                        && Math.abs(e1.getY() - e2.getY()) < SWIPE_MAX_OFF_PATH) {

                    showNextImage(AnimationType.RIGHTTOLEFT);

                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY
                        && Math.abs(e1.getY() - e2.getY()) < SWIPE_MAX_OFF_PATH) {

                    showNextImage(AnimationType.LEFTTORIGHT);

                } else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY
                        && Math.abs(e1.getX() - e2.getX()) < SWIPE_MAX_OFF_PATH) {
                    // A downward swipe (y increasing) uses UPTODOWN; an upward one uses DOWNTOUP;
                    // both step forward.
                    showNextImage(AnimationType.UPTODOWN);

                } else if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY
                        && Math.abs(e1.getX() - e2.getX()) < SWIPE_MAX_OFF_PATH) {
                    showNextImage(AnimationType.DOWNTOUP);

                }
            } catch (Exception e) {
                // nothing
            }
            return true;
        }
    }

    /******************************************************************************************************************/
    /* end: Gesture Detection routines */
    /******************************************************************************************************************/

    private class MyImageSwitcherFactory implements ViewSwitcher.ViewFactory {
        /**
         * ImageSwitcher asks the factory for the two views it alternates between; each fills its
         * parent and is centre-cropped, so pictures cover the screen and may be trimmed at the
         * edges.
         */
        public View makeView() {
            ImageView imageView = new ImageView(Main.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            imageView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));

            return imageView;
        }
    }

}
