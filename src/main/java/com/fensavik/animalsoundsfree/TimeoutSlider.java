/*
 * A settings preference that draws its own horizontal row: title, leading caption, a SeekBar and a
 * trailing text box. The default and maximum come from android-namespace XML attributes, while the
 * captions and the show-progress flag come from the SeekBarPreference styleable. The value lives
 * in oldValue: onSetInitialValue sets it from the stored int or the default, onCreateView reads it
 * to place the slider, and onProgressChanged updates it, stores it and notifies change listeners.
 */
package com.fensavik.animalsoundsfree;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class TimeoutSlider extends Preference implements SeekBar.OnSeekBarChangeListener{

	/**
	 * Namespace used to read the standard android:defaultValue and android:max attributes.
	 */
	private static final String androidns="http://schemas.android.com/apk/res/android";

	private TextView monitorBox;
    private LinearLayout layout;
	
	private int defaultInitialValue = 50;

	private int maximum=100;
	/**
	 * Kept as a float though only ints are stored, so it is cast back when given to the SeekBar.
	 */
	private float oldValue = 0;

	private String captionBefore="";
	private String captionAfter = "";
	private boolean showProgress = false;
	private float density;

    public TimeoutSlider(Context context, AttributeSet attrs){
		super(context,attrs); 

		// read initial progress value from preference resource file
		defaultInitialValue = attrs.getAttributeIntValue(androidns, "defaultValue", defaultInitialValue); 
		// With no android:max attribute the range stays 0 to 100.
		maximum = attrs.getAttributeIntValue(androidns, "max", maximum); 
		
		// read initial caption value from preference resource file
		TypedArray a = getContext().obtainStyledAttributes(attrs,R.styleable.SeekBarPreference);
		// Indices 0, 1 and 2 follow the attribute order in R.styleable.SeekBarPreference;
		// getString gives null for an unset caption, so it is replaced by an empty string.
		captionBefore = a.getString(0);	// caption before
		captionBefore = (captionBefore==null) ? "" : captionBefore;
		captionAfter = a.getString(1);	// caption after
		captionAfter = (captionAfter==null) ? "" : captionAfter;
		showProgress = a.getBoolean(2, false);	// show progress

		// make sure that heights and spacings etc represent dpi and translate them to screen pixels 
		density = context.getResources().getDisplayMetrics().density;

		// Recycled only after the last read, since the TypedArray must not be used once recycled.
		a.recycle();
	}

	@Override 
	protected View onCreateView(ViewGroup parent){

        //LinearLayout
		layout = new LinearLayout(getContext());
		
		LinearLayout.LayoutParams textPrefsParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textPrefsParam.gravity = Gravity.LEFT;
		// Weight 1 gives the title all spare width, pushing the caption, slider and value box to
		// the right.
		textPrefsParam.weight = 1;
		
		LinearLayout.LayoutParams sliderPrefsParam = new LinearLayout.LayoutParams(
				(int)(100*density), LinearLayout.LayoutParams.WRAP_CONTENT);
		sliderPrefsParam.gravity = Gravity.CENTER;
		
		LinearLayout.LayoutParams textCaptionParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		textCaptionParam.gravity = Gravity.CENTER;
		
		// These paddings are raw pixels and are not scaled by density.
		layout.setPadding(15, 5, 10, 5);
		layout.setOrientation(LinearLayout.HORIZONTAL);
        
        TextView titleView = new TextView(getContext());
        titleView.setText(getTitle());
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD);
        titleView.setGravity(Gravity.LEFT);
        titleView.setLayoutParams(textPrefsParam);
		
		//TextView caption box
		TextView txtCaptionBefore = new TextView(getContext());
		txtCaptionBefore.setTextSize(12);
		txtCaptionBefore.setTypeface(Typeface.MONOSPACE,Typeface.ITALIC);
		txtCaptionBefore.setLayoutParams(textCaptionParam);
		txtCaptionBefore.setPadding(2, 5, 0, 0);
		txtCaptionBefore.setText(captionBefore);
		
		//SeekBar
		SeekBar seekBar = new SeekBar(getContext());
		seekBar.setMax(maximum);

		/*- On first run, set initial progress. Otherwise use stored value -*/
		if(shouldPersist())
			oldValue = this.getPersistedInt(defaultInitialValue);
		// When persistence is off, oldValue keeps what onSetInitialValue or the last slider change
		// set.
		seekBar.setProgress((int)oldValue);
		
		seekBar.setLayoutParams(sliderPrefsParam);
		seekBar.setOnSeekBarChangeListener(this);

		//TextView progress box
		monitorBox = new TextView(getContext());
		monitorBox.setTextSize(12);
		monitorBox.setTypeface(Typeface.MONOSPACE,Typeface.ITALIC);
		monitorBox.setLayoutParams(textCaptionParam);
		monitorBox.setPadding(2, 5, 0, 0);
		if(showProgress)
			monitorBox.setText(seekBar.getProgress() + " " + captionAfter);
		else
			monitorBox.setText(captionAfter);
		
		layout.addView(titleView);
		layout.addView(txtCaptionBefore);
		layout.addView(seekBar);
		layout.addView(monitorBox);
        layout.setId(android.R.id.widget_frame);
        
        return layout;
	}

	@Override
	public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
		seek.setProgress(value);
		oldValue = value;
		// monitorBox exists only after onCreateView has run; with showProgress off the box keeps
		// its caption alone.
		if(showProgress)
			monitorBox.setText(String.valueOf(value) + " " + captionAfter);
		if (shouldPersist())
            persistInt(value);
		// The value is already stored before listeners hear of it.
		callChangeListener(value);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override 
	protected void onSetInitialValue(boolean restore, Object defaultValue){
		super.onSetInitialValue(restore, defaultValue);
		if (restore) 
			oldValue = ((shouldPersist()) ? getPersistedInt(defaultInitialValue) : defaultInitialValue);
		else 
			oldValue = (Integer)defaultValue;
	}

}
