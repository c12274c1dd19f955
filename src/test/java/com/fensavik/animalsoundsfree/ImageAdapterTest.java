/*
 * Checks how ImageAdapter saves and reads its entry list. Each test builds an adapter from the
 * application context, changes its public imageList directly, calls saveAdapterData, and then
 * builds a fresh adapter to see what comes back from the files. Each test starts with only the 40
 * built-in entries, which is why adding one entry always gives 41 and the added one always sits at
 * index 40. The V2 test writes the old format by hand, so its write order must match the reader.
 */
package com.fensavik.animalsoundsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import java.io.DataOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved entries: the V3 file, the old V2 file, the files they point to, the sort. */
@RunWith(RobolectricTestRunner.class)
public class ImageAdapterTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Linear search by imagePath that returns the first match. It returns null when nothing
	 * matches, so a test can assert that an entry is absent, as the V2 test does for
	 * "/pictures/v3".
	 */
	private ImageAdapter.MyImage find(ImageAdapter adapter, String imagePath) {
		for (ImageAdapter.MyImage image : adapter.imageList) {
			if (image.imagePath.equals(imagePath)) {
				return image;
			}
		}
		return null;
	}

	@Test
	public void savedEntriesReadBackWithBuiltInsMergedInTheirSlot() {
		ImageAdapter adapter = new ImageAdapter(context);
		// The slot is found before anything changes. The later get(bearSlot) on the reread adapter
		// then proves that a saved built-in comes back at its own index and is not appended.
		int bearSlot = adapter.imageList.indexOf(find(adapter, "R.drawable.bear"));
		find(adapter, "R.drawable.bear").caption = "Teddy";
		find(adapter, "R.drawable.cat").isHidden = true;
		// The constructor arguments run image, thumbnail, caption, caption colour, first-letter
		// colour, sound, voice, hidden. The null sound checks that a null survives the round trip.
		adapter.imageList.add(adapter.new MyImage("/pictures/ant", "/pictures/ant_thumb", "ant", Color.RED, Color.BLUE, null, "/voice/ant", false));
		assertTrue(adapter.saveAdapterData());

		ImageAdapter read = new ImageAdapter(context);
		assertEquals(41, read.imageList.size());
		assertEquals("Teddy", read.imageList.get(bearSlot).caption);
		assertEquals("R.drawable.bear", read.imageList.get(bearSlot).imagePath_);
		assertTrue(find(read, "R.drawable.cat").isHidden);
		ImageAdapter.MyImage ant = read.imageList.get(40);
		assertEquals("ant", ant.caption);
		assertEquals(Color.RED, ant.captionColor);
		assertEquals(Color.BLUE, ant.captionColorFirstLetter);
		assertEquals(null, ant.soundFXPath);
		assertEquals("/voice/ant", ant.soundVoicePath);

		// Of the 41 saved entries only cat is hidden, so the constructor that takes 0 leaves out
		// one and yields 40.
		assertEquals("the player leaves hidden ones out", 40, new ImageAdapter(context, 0).imageList.size());
		// resetImage brings back the built-in caption "bear", undoing the saved "Teddy".
		find(read, "R.drawable.bear").resetImage();
		assertEquals("bear", find(read, "R.drawable.bear").caption);
	}

	@Test
	public void theOldFileIsReadInsteadOfTheNewOneUntilASaveReplacesIt() throws Exception {
		// A V3 file is saved first with an entry that the V2 file lacks. Which of the two entries
		// is found after the reread shows which file was read.
		ImageAdapter first = new ImageAdapter(context);
		first.imageList.add(first.new MyImage("/pictures/v3", null, "v3", Color.RED, Color.RED, null, null, false));
		first.saveAdapterData();
		DataOutputStream old = new DataOutputStream(context.openFileOutput("imageadapterdataV2", Context.MODE_PRIVATE));
		// The record is five UTF strings, then the caption as UTF and two colour ints. The asserts
		// below read the second string as the thumbnail, the third as the picture and the fifth as
		// the sound.
		for (String field : new String[] { "ignored", "/pictures/v2_thumb", "/pictures/v2", "none", "/sounds/v2" }) {
			old.writeUTF(field);
		}
		old.writeUTF("v2");
		old.writeInt(Color.YELLOW);
		old.writeInt(Color.CYAN);
		old.close();

		// Both files exist here, yet the read gives the 40 built-ins plus the v2 entry, and the
		// V3-only entry is missing.
		ImageAdapter read = new ImageAdapter(context);
		assertEquals(41, read.imageList.size());
		assertEquals("v2", find(read, "/pictures/v2").caption);
		assertEquals("/sounds/v2", find(read, "/pictures/v2").soundFXPath);
		assertEquals(null, find(read, "/pictures/v3"));

		// This save writes V3 and removes the V2 file, so the next read comes from V3 and still
		// holds the v2 entry.
		read.saveAdapterData();
		assertFalse(new File(context.getFilesDir(), "imageadapterdataV2").exists());
		ImageAdapter again = new ImageAdapter(context);
		assertEquals(41, again.imageList.size());
		assertEquals("v2", find(again, "/pictures/v2").caption);
	}

	@Test
	public void aSaveDeletesOnlyTheFilesThatNoEntryUses() throws Exception {
		// One used and one unused file go in each of the four folders the adapter manages. Index i
		// stands for images, thumbniles, voice and sounds in that order.
		File[] used = new File[4];
		File[] unused = new File[4];
		String[] folders = { "images", "thumbniles", "voice", "sounds" };
		for (int i = 0; i < 4; i++) {
			File dir = new File(context.getFilesDir(), folders[i]);
			dir.mkdirs();
			used[i] = new File(dir, "used");
			unused[i] = new File(dir, "unused");
			used[i].createNewFile();
			unused[i].createNewFile();
		}
		ImageAdapter adapter = new ImageAdapter(context);
		// The sound slot gets used[3] (sounds) and the voice slot gets used[2] (voice), so each
		// folder's used file is named by exactly one entry field.
		adapter.imageList.add(adapter.new MyImage(used[0].getAbsolutePath(), used[1].getAbsolutePath(), "mine", Color.RED, Color.RED,
				used[3].getAbsolutePath(), used[2].getAbsolutePath(), false));
		// After the save, a file in these folders survives only if some entry names it.
		adapter.saveAdapterData();
		for (int i = 0; i < 4; i++) {
			assertTrue(folders[i], used[i].exists());
			assertFalse(folders[i], unused[i].exists());
		}
	}

	@Test
	public void sortPutsMissingCaptionsFirstAndIgnoresCase() {
		ImageAdapter adapter = new ImageAdapter(context);
		// "BEE" can only land between "bear" and "bird" if case is ignored, because a plain
		// compare puts uppercase before lowercase. The null caption must sort ahead of all the
		// others.
		adapter.imageList.add(adapter.new MyImage("/pictures/b", null, "BEE", Color.RED, Color.RED, null, null, false));
		adapter.imageList.add(adapter.new MyImage("/pictures/none", null, null, Color.RED, Color.RED, null, null, false));
		adapter.sortImageList();
		assertEquals(null, adapter.imageList.get(0).caption);
		assertEquals("bear", adapter.imageList.get(1).caption);
		assertEquals("BEE", adapter.imageList.get(2).caption);
		assertEquals("bird", adapter.imageList.get(3).caption);
	}
}
