/*
 * Shows a preference row with a title, a caption, a SeekBar and a trailing caption, and stores the
 * bar position as an int. The constructor reads android:defaultValue and android:max plus three
 * styleable attributes. onCreateView builds the row and loads the stored value, and each progress
 * change updates oldValue, the trailing text and the stored int before notifying change listeners.
 * onSetInitialValue picks the starting value from storage or from the default.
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

public class SensitivitySlider extends Preference implements SeekBar.OnSeekBarChangeListener{
	
	 /**
	  * Namespace URI used to read the android:defaultValue and android:max attributes by name.
	  */
	 private static final String androidns="http://schemas.android.com/apk/res/android";
	 /** Default position of thumb in scrollbar.*/
	 private int defaultInitialValue = 50;
	 private int maximum = 100;
	 /**
	  * Last known position, set by onSetInitialValue, onCreateView and every progress change, and
	  * cast to int when applied to the bar.
	  */
	 private float oldValue = 0;
	 private String captionBefore = "";
	 private String captionAfter = "";
	 private boolean showProgress = false;
	 /**
	  * Pixels per dp, used to size the slider at 100 dp; for example, a density of 2.0 gives 200
	  * px.
	  */
	 private float density;
	 private TextView monitorBox;
	 private LinearLayout layout;
	 
	
	public SensitivitySlider(Context context, AttributeSet attrs) { 
		super(context,attrs); 
		
		// When an attribute is absent the field's current value is kept, so the defaults stay 50
		// and 100.
		defaultInitialValue = attrs.getAttributeIntValue(androidns, "defaultValue", defaultInitialValue);
		maximum = attrs.getAttributeIntValue(androidns, "max", maximum);
		
		// Values are read by index 0, 1 and 2 as the before caption, the after caption and the
		// show-progress flag, so the styleable's attribute order must match. Missing captions
		// become empty strings so they never print as null.
		TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.SeekBarPreference);
		
		captionBefore = arr.getString(0);
		if (captionBefore==null) captionBefore="";
        
		captionAfter = arr.getString(1);
		if (captionAfter==null) captionAfter="";
		
		showProgress = arr.getBoolean(2, false);
		
        density = context.getResources().getDisplayMetrics().density;
         
        // The TypedArray is recycled only after all three reads.
        arr.recycle();
		
	}
	
	@Override 
	protected View onCreateView(ViewGroup parent) { 
		
		layout = new LinearLayout(getContext());
		LinearLayout.LayoutParams textPrefsParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textPrefsParam.gravity = Gravity.LEFT;
		// Weight 1 lets the title take the leftover width, pushing the captions and the
		// fixed-width slider to the right.
		textPrefsParam.weight  = 1;
		
		LinearLayout.LayoutParams sliderPrefsParam = new LinearLayout.LayoutParams((int)(100*density),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		sliderPrefsParam.gravity = Gravity.CENTER;
		
		LinearLayout.LayoutParams textCaptionParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textCaptionParam.gravity = Gravity.CENTER;
		
		
		// Padding values are raw pixels and are not scaled by density.
		layout.setPadding(15, 5, 10, 5); 
		layout.setOrientation(LinearLayout.HORIZONTAL);
		
		//Setup Title
		TextView titleView = new TextView(getContext());  
		titleView.setText(getTitle()); 
		titleView.setTextSize(18);
		titleView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		titleView.setGravity(Gravity.LEFT);
		titleView.setLayoutParams(textPrefsParam);
		
		//setup text caption on left side of the slider. 
		TextView txtCaptionBefore = new TextView(getContext()); 
		txtCaptionBefore.setTextSize(12); 
		txtCaptionBefore.setTypeface(android.graphics.Typeface.MONOSPACE, Typeface.ITALIC); 
		txtCaptionBefore.setLayoutParams(textCaptionParam);
		txtCaptionBefore.setPadding(2, 5, 0, 0);
		txtCaptionBefore.setText(captionBefore); 
		
		//setup Slider
		SeekBar bar = new SeekBar(getContext()); 
		bar.setMax(maximum);
		// With persistence off, oldValue keeps the value that onSetInitialValue set.
		if ( shouldPersist() )
			oldValue = getPersistedInt(defaultInitialValue);
		
		bar.setProgress((int)oldValue);
		bar.setLayoutParams(sliderPrefsParam);
		bar.setOnSeekBarChangeListener(this);
		
		// setup caption on the right side
		monitorBox = new TextView(getContext()); 
		monitorBox.setTextSize(12); 
		monitorBox.setTypeface(android.graphics.Typeface.MONOSPACE, Typeface.ITALIC); 
		monitorBox.setLayoutParams(textCaptionParam);
		monitorBox.setPadding(2, 5, 0, 0);
		if (showProgress)
		{
			// For example, progress 30 with captionAfter "%" shows "30 %"; without showProgress
			// only the caption appears, and it never changes.
			monitorBox.setText(bar.getProgress() + " " + captionAfter);
		}
		else
		{
			monitorBox.setText(captionAfter);
		}
		
		layout.addView(titleView); 
		layout.addView(txtCaptionBefore); 
		layout.addView(bar); 
		layout.addView(monitorBox); 
		// The row takes the android widget_frame ID.
		layout.setId(android.R.id.widget_frame); 
		
		return layout; 

		
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
		// Every change, whether made by the user or by code, is stored at once when persistence is
		// on and then passed to callChangeListener, whose result is not checked, so listeners hear
		// of the value after it is saved.
		seekBar.setProgress(progress);
		oldValue = progress;
		if (showProgress)
			monitorBox.setText(progress + " " + captionAfter);
		
		if (shouldPersist())
			persistInt(progress);
		
		callChangeListener(progress);
		
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	
	}
	
	@Override 
	protected void onSetInitialValue(boolean restore, Object defaultValue) { 
		super.onSetInitialValue(restore, defaultValue); 
		// On restore the stored int is used, or the XML default when persistence is off; otherwise
		// the supplied default is unboxed as an Integer.
		if (restore) 
			oldValue = shouldPersist() ? getPersistedInt(defaultInitialValue) : defaultInitialValue;
		else 
			oldValue = (Integer)defaultValue; 
	}
	
	
}
