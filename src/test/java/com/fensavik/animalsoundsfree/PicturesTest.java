/*
 * Exercises the picture grid and the picture editor end to end under Robolectric with native
 * graphics. Setup mounts external storage, runs AsyncTask work on the calling thread at once, and
 * reports every media source as 500 ms long. Helpers open the grid from the settings, tap an
 * entry, answer the editor's chooser with a generated PNG, and finish an activity so the one below
 * comes back. Results are checked by reading a fresh ImageAdapter from the saved data.
 */
package com.fensavik.animalsoundsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The picture grid and the picture editor, reached from the settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesTest {
	private Host host;

	@Before
	public void device() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		host = new Host();
	}

	private Activity openGrid() {
		// Opens the settings, clicks the "addyourimages" entry, and follows to the screen it
		// starts.
		ScreensTest.click(ScreensTest.openSettings(host), "addyourimages");
		return host.follow();
	}

	private static GridView grid(Activity imageGrid) {
		return (GridView) imageGrid.findViewById(R.id.gridview);
	}

	/** Taps the grid's entry at position and returns the editor it opens. */
	private Activity openEditor(Activity imageGrid, int position) {
		// The click passes a null view. The position becomes the editor's "imagePosInAdapter"
		// extra.
		grid(imageGrid).performItemClick(null, position, position);
		return host.follow();
	}

	/** Answers the editor's picture chooser with a picture of the given colour. */
	private void pick(Activity editor, int color) throws Exception {
		// follow lets the editor's chooser intent reach Host. Host keeps it in outside because it
		// does not resolve to an activity of this app.
		host.follow();
		Intent chooser = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		// A 400 by 300 bitmap filled with the colour is written as PNG to the cache. Its file Uri
		// is delivered as the chooser's RESULT_OK, and the idle lets the editor handle it.
		Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		File file = new File(editor.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(file);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Adds a picture through the grid's Add button and the editor; returns the saved entry. */
	private ImageAdapter.MyImage addPicture(Activity imageGrid) throws Exception {
		imageGrid.findViewById(R.id.btnAddImage).performClick();
		Activity editor = host.follow();
		pick(editor, Color.MAGENTA);
		// The entry is read back after the editor has finished. It sits at index 40, after the 40
		// built-ins.
		back(editor);
		return new ImageAdapter(host.app).imageList.get(40);
	}

	private static void answer(int button) {
		// Clicks a button on the most recent dialog, then idles so that work posted by the click
		// runs before the test reads anything.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void back(Activity activity) {
		// After finish, Host drops the finished activity and restarts the one below. ImageGrid
		// rebuilds its adapter in onResume, which is why the grid then shows saved changes.
		activity.finish();
		host.follow();
	}

	@Test
	public void gridShowsEveryEntryAndOpensTheEditorOnTheTappedOne() {
		ImageAdapter saved = new ImageAdapter(host.app);
		// Entry 0 is saved as hidden, to check that the grid still counts all 40 entries.
		saved.imageList.get(0).isHidden = true;
		saved.saveAdapterData();
		Activity imageGrid = openGrid();
		assertEquals(ImageGrid.class, imageGrid.getClass());
		assertEquals("hidden ones too", 40, grid(imageGrid).getAdapter().getCount());

		// Position 5 holds bear. Being a built-in, it shows a disabled delete button.
		Activity editor = openEditor(imageGrid, 5);
		assertEquals(5, editor.getIntent().getIntExtra("imagePosInAdapter", -1));
		assertEquals("bear", ((EditText) editor.findViewById(R.id.editCaption)).getText().toString());
		assertFalse("a built-in can't be deleted", editor.findViewById(R.id.btnDeleteImage).isEnabled());
	}

	@Test
	public void aPickedPictureBecomesASavedEntryThatThePlayerShows() throws Exception {
		Activity imageGrid = openGrid();
		imageGrid.findViewById(R.id.btnAddImage).performClick();
		Activity editor = host.follow();
		// The Add button starts the editor with no position extra, which is the new-entry case.
		assertFalse(editor.getIntent().hasExtra("imagePosInAdapter"));
		pick(editor, Color.MAGENTA);
		// Picking a picture is confirmed with a toast.
		assertEquals(editor.getString(R.string.imageeditor_AddedConfirmation), ShadowToast.getTextOfLatestToast());
		((EditText) editor.findViewById(R.id.editCaption)).setText("ant");
		back(editor);
		assertEquals("the grid shows it on return", 41, grid(imageGrid).getAdapter().getCount());

		ImageAdapter.MyImage ant = new ImageAdapter(host.app).imageList.get(40);
		assertEquals("ant", ant.caption);
		assertTrue(new File(ant.imagePath).exists());
		assertTrue(new File(ant.thumbnailPath).exists());

		back(imageGrid);
		// After leaving the grid, the settings screen is on top, and Play opens Main on bear.
		// Going back from bear wraps to the last entry, which is now the added ant.
		host.top().findViewById(R.id.prefButtonPlay).performClick();
		Activity main = host.follow();
		assertEquals("the player goes on to its next picture", "B|EAR", MainTest.caption(main));
		MainTest.fling(main.findViewById(R.id.MainLayout), 100, 200, 300, 210);
		assertEquals("A|NT", MainTest.caption(main));
	}

	@Test
	public void aReplacedPictureLeavesNoOldFilesAfterTheSave() throws Exception {
		Activity imageGrid = openGrid();
		ImageAdapter.MyImage first = addPicture(imageGrid);

		// The added entry sits at position 40. Tapping the preview asks for a picture again, and
		// after the save the new thumbnail path differs while both old files are gone.
		Activity editor = openEditor(imageGrid, 40);
		editor.findViewById(R.id.imgPreview).performClick();
		pick(editor, Color.CYAN);
		back(editor);
		ImageAdapter.MyImage second = new ImageAdapter(host.app).imageList.get(40);

		assertNotEquals(first.thumbnailPath, second.thumbnailPath);
		assertTrue(new File(second.imagePath).exists());
		assertTrue(new File(second.thumbnailPath).exists());
		assertFalse(new File(first.imagePath).exists());
		assertFalse(new File(first.thumbnailPath).exists());
	}

	@Test
	public void editorChangesColoursHidesAndResetsABuiltIn() {
		Activity imageGrid = openGrid();
		Activity editor = openEditor(imageGrid, 5);
		((EditText) editor.findViewById(R.id.editCaption)).setText("teddy");
		editor.findViewById(R.id.btnChangeColorCaption).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The colour dialog's bars are taken in view order. Bar 0 at 240 with the other two at 100
		// is saved as Color.BLUE.
		SeekBar hue = findBar(dialog, 0);
		hue.setProgress(240);
		findBar(dialog, 1).setProgress(100);
		findBar(dialog, 2).setProgress(100);
		answer(DialogInterface.BUTTON_POSITIVE);
		editor.findViewById(R.id.btnChangeColorFirstLetterCaption).performClick();
		// The first-letter dialog is changed and then cancelled, so the saved colour stays white.
		findBar((AlertDialog) ShadowAlertDialog.getLatestDialog(), 0).setProgress(0);
		answer(DialogInterface.BUTTON_NEGATIVE);
		((CheckBox) editor.findViewById(R.id.chkHideImage)).setChecked(true);
		back(editor);

		ImageAdapter.MyImage bear = new ImageAdapter(host.app).imageList.get(5);
		assertEquals("teddy", bear.caption);
		assertEquals(Color.BLUE, bear.captionColor);
		assertEquals("cancel keeps the colour", Color.WHITE, bear.captionColorFirstLetter);
		assertTrue(bear.isHidden);

		editor = openEditor(imageGrid, 5);
		editor.findViewById(R.id.btnResetImage).performClick();
		// Confirming the reset puts back the caption "bear" and unticks hide in the open editor.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("bear", ((EditText) editor.findViewById(R.id.editCaption)).getText().toString());
		assertFalse(((CheckBox) editor.findViewById(R.id.chkHideImage)).isChecked());
	}

	@Test
	public void editorDeletesAUserEntryWithItsFiles() throws Exception {
		Activity imageGrid = openGrid();
		ImageAdapter.MyImage added = addPicture(imageGrid);

		Activity editor = openEditor(imageGrid, 40);
		assertTrue(editor.findViewById(R.id.btnDeleteImage).isEnabled());
		// Delete is enabled for a user entry. Once confirmed, it removes the entry and both of its
		// files, so the list is back to 40.
		editor.findViewById(R.id.btnDeleteImage).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		host.follow();
		assertEquals(40, new ImageAdapter(host.app).imageList.size());
		assertFalse(new File(added.imagePath).exists());
		assertFalse(new File(added.thumbnailPath).exists());
	}

	@Test
	public void editorPlaysAndDeletesTheVoiceWhileRecordAndBrowseArePaid() {
		Activity imageGrid = openGrid();
		Activity editor = openEditor(imageGrid, 5);
		ImageButton play = (ImageButton) editor.findViewById(R.id.btnVoicePlay);
		assertTrue(play.isEnabled());
		// While playing, the button shows the pressed drawable and the sound's play button is
		// disabled. A second click shows the default drawable again.
		play.performClick();
		assertEquals(R.drawable.player_play_pressed, shadowOf(play.getDrawable()).getCreatedFromResId());
		assertFalse(editor.findViewById(R.id.btnSoundPlay).isEnabled());
		play.performClick();
		assertEquals(R.drawable.player_play_default, shadowOf(play.getDrawable()).getCreatedFromResId());

		// Deleting the voice disables its play button but leaves the sound playable. Each record
		// and browse button only shows the paid-feature toast. After the save the voice is null
		// and the sound stays "R.raw.bear".
		editor.findViewById(R.id.btnVoiceDelete).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(play.isEnabled());
		assertTrue("the sound stays", editor.findViewById(R.id.btnSoundPlay).isEnabled());

		for (int button : new int[] { R.id.btnVoiceRecord, R.id.btnVoiceBrowse, R.id.btnSoundRecord, R.id.btnSoundBrowse }) {
			ShadowToast.reset();
			editor.findViewById(button).performClick();
			assertEquals(editor.getString(R.string.ads_paid_feature), ShadowToast.getTextOfLatestToast());
		}
		back(editor);
		ImageAdapter.MyImage bear = new ImageAdapter(host.app).imageList.get(5);
		assertEquals(null, bear.soundVoicePath);
		assertEquals("R.raw.bear", bear.soundFXPath);
	}

	private static SeekBar findBar(AlertDialog dialog, int index) {
		// Counts seek bars in a pre-order walk of the dialog's decor view and returns the one at
		// index. It fails with an AssertionError if there are fewer bars than that.
		int seen = 0;
		for (View v : allViews(dialog.getWindow().getDecorView())) {
			if (v instanceof SeekBar && seen++ == index) {
				return (SeekBar) v;
			}
		}
		throw new AssertionError("no bar " + index);
	}

	/**
	 * Recursive pre-order walk that lists a view before its children, in child order, so findBar
	 * sees the bars in layout order.
	 */
	private static List<View> allViews(View root) {
		List<View> all = new ArrayList<View>();
		all.add(root);
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				all.addAll(allViews(group.getChildAt(i)));
			}
		}
		return all;
	}
}
