/*
 * A small working colour picker written for this project in place of the outside library of the
 * same name, which no registry here serves: hue, saturation and brightness bars with a preview;
 * OK hands the chosen colour to the listener, Cancel tells it so.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog {

	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	private final AlertDialog dialog;
	private final float[] hsv = new float[3];
	private final LinearLayout preview;

	public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener) {
		Color.colorToHSV(color, hsv);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		preview = new LinearLayout(context);
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
		// Hue in degrees (0 to 360), saturation and brightness in hundredths.
		int[] max = { 360, 100, 100 };
		for (int i = 0; i < 3; i++) {
			final int part = i;
			SeekBar bar = new SeekBar(context);
			bar.setMax(max[i]);
			bar.setProgress(Math.round(i == 0 ? hsv[0] : hsv[i] * 100));
			bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					hsv[part] = part == 0 ? progress : progress / 100f;
					preview.setBackgroundColor(getColor());
				}

				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
			layout.addView(bar);
		}
		preview.setBackgroundColor(getColor());

		dialog = new AlertDialog.Builder(context)
				.setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onOk(AmbilWarnaDialog.this, getColor());
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface d) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				})
				.create();
	}

	private int getColor() {
		return Color.HSVToColor(hsv);
	}

	public void show() {
		dialog.show();
	}
}
