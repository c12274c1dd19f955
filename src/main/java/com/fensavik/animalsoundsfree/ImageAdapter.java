/*
 * Backs a grid of picture cells with a list of MyImage entries: built-in entries named by strings
 * starting with "R.drawable", plus user images copied into app storage as scaled JPEG files. The
 * main constructor adds the built-ins first and then merges the saved state over them, so that
 * call order matters. add and replace cache a chosen image and its thumbnail through cacheImage,
 * and remove deletes an entry together with its files. saveAdapterData writes the whole list to a
 * private file and then deletes any file in the app folders that no entry still points to.
 */
package com.fensavik.animalsoundsfree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Random;

public class ImageAdapter extends BaseAdapter {
	
	//private variables
	private Context mContext;
	/**
	 * Two save formats exist. readAdapterData reads FILENAME_OLD whenever it can be opened.
	 * saveAdapterData always writes FILENAME and then deletes FILENAME_OLD, so after one
	 * successful save the newer file is the one that gets read.
	 */
	private static final String FILENAME_OLD = "imageadapterdataV2";
	private static final String FILENAME = "imageadapterdataV3";
	private static final String TAG = "animalsounds";
	/**
	 * Filled from the display by the main constructor. getView derives its cell size from these
	 * values, and cacheImage derives its decode targets from them.
	 */
	private int screenWidth = 0;
	private int screenHeight = 0;
	private static final boolean debug = false; //keep false
	
	// default caption colors
	public final static int DEFAULT_COLOR_CAPTION = Color.WHITE;
	public final static int DEFAULT_COLOR_CAPTION_FIRST_LETTER = Color.GREEN;
	
	/**
	 * List order is grid order. A position passed to getView, replace or remove indexes this list
	 * directly, and sortImageList reorders it.
	 */
	protected ArrayList<MyImage> imageList;
	
	/* MyImages Class */
	public final class MyImage {
		/**
		 * Holds one grid entry. The fields without an underscore are the current values, which are
		 * shown and saved. The underscore fields keep the built-in defaults; only the long
		 * constructor fills them, and only when imagePath starts with "R.drawable", so for user
		 * images they stay null or 0.
		 */
		public boolean isHidden = false;
		public int captionColorFirstLetter = DEFAULT_COLOR_CAPTION_FIRST_LETTER;
		public int captionColor = DEFAULT_COLOR_CAPTION;
		public String caption;
		public String imagePath;
		public String thumbnailPath;
		public String soundFXPath;
		public String soundVoicePath;
		
		//keep original settings of system images
		public String caption_;
		public String imagePath_;
		public String thumbnailPath_;
		public String soundFXPath_;
		public String soundVoicePath_;
		public int captionColor_;
		public int captionColorFirstLetter_;
		
		/**
		 * Used for freshly cached images. The caption and sounds stay null, the colors keep their
		 * defaults and no originals are stored, so resetImage leaves such an entry unchanged.
		 */
		public MyImage(String imagePath, String thumbnailPath) {
			this.imagePath = imagePath;
			this.thumbnailPath = thumbnailPath;
		}
		
		public MyImage(String imagePath, String thumbnailPath, String caption, int captionColor, int captionColorFirstLetter, String soundFXPath, String soundVoicePath, boolean isHidden) {
			this.imagePath = imagePath;
			this.thumbnailPath = thumbnailPath;
			this.caption = caption;
			this.captionColor = captionColor;
			this.captionColorFirstLetter = captionColorFirstLetter;
			this.soundFXPath = soundFXPath;
			this.soundVoicePath = soundVoicePath;
			this.isHidden = isHidden;
			// Only built-in entries record a copy of their starting values. readAdapterData later
			// finds a built-in by comparing against this imagePath_.
			if (imagePath.startsWith("R.drawable")) {
				this.imagePath_ = imagePath;
				this.thumbnailPath_ = thumbnailPath;
				this.caption_ = caption;
				this.captionColor_ = captionColor;
				this.captionColorFirstLetter_ = captionColorFirstLetter;
				this.soundFXPath_ = soundFXPath;
				this.soundVoicePath_ = soundVoicePath;
			}
		}
		
		public void setSound(String soundVoicePath, String soundFXPath) {
			this.soundVoicePath = soundVoicePath;
			this.soundFXPath = soundFXPath;
		}
		
		public void resetImage() {
			// Restores the values captured at construction and unhides the entry. readAdapterData
			// overwrites the current fields but never the underscore ones, so this returns a
			// customised built-in to its starting state.
			if (this.imagePath_ != null && this.imagePath_.startsWith("R.drawable")) {
				this.imagePath = imagePath_;
				this.thumbnailPath = thumbnailPath_;
				this.caption = caption_;
				this.captionColor = captionColor_;
				this.captionColorFirstLetter = captionColorFirstLetter_;
				this.soundFXPath = soundFXPath_;
				this.soundVoicePath = soundVoicePath_;
				this.isHidden = false;
			}
		}
	}

	/* Constructors */
	public ImageAdapter(Context c) {
		mContext = c;
		imageList = new ArrayList<MyImage>();
		// Built-ins must be added before readAdapterData, which merges saved records into them by
		// imagePath_. In the reverse order the list would still be empty during the merge, so
		// saved built-in records would be appended and then duplicated by initInternalImages.
		initInternalImages(); //put internal image (first initialization)
		readAdapterData(); //Add user items		
		
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		
		// in case of some errors
		if (screenWidth == 0 || screenHeight == 0) {
			// With this fallback, cell and decode sizes are never derived from 0. At 600 by 800 a
			// grid cell is 64 by 99 pixels.
			screenWidth = 600;
			screenHeight = 800;
		}

	}
	
	public ImageAdapter(Context c, int status)
	{
		mContext = c;
		imageList = new ArrayList<MyImage>();
		
		// Builds the same merged list as the main constructor, then drops the hidden entries, so
		// positions here differ from those of a full adapter. screenWidth and screenHeight are not
		// set in this constructor and stay 0.
		initInternalImages(); //put internal image (first initialization)
		readAdapterData(); //Add user items
		Iterator<MyImage> iter = imageList.iterator();
		while(iter.hasNext()) {
			// Removing through the iterator avoids the ConcurrentModificationException that
			// imageList.remove inside this loop would raise.
			if (iter.next().isHidden) iter.remove();
		}
	}

	/* ImageAdapter methods */
	public int getCount() {
		return imageList.size();
	}
	
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the MyImage; the entry itself is read from
		// imageList.
		return position;
	}
	
	public long getItemId(int position) {
		return position;
	}

	//This is where the view containing the grid of images is drawn
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// A recycled view already has its size, scale type and padding, so only its picture is set
		// below.
		if (convertView == null) { // if it's not recycled, initialize some attributes
			imageView = new ImageView(mContext);
			//cell size derived from the screen size
			imageView.setLayoutParams(new AbsListView.LayoutParams(screenWidth / 128 * 16, screenHeight / 72 * 9));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(10, 10, 10, 10);
		} else {
			imageView = (ImageView) convertView;
		}
		String thumbnailPath = imageList.get(position).thumbnailPath;
		
		try {
			if (thumbnailPath != null) {
				if (thumbnailPath.startsWith("R.drawable")) {
					// A built-in thumbnail such as "R.drawable.thumb_cat" is stripped to
					// "thumb_cat" and looked up by name among this package's drawables. Any other
					// string is treated as a file path written by cacheImage.
					imageView.setImageResource(mContext.getResources().getIdentifier(thumbnailPath.replace("R.drawable.", ""), "drawable", mContext.getPackageName()));
				}
				else {
					imageView.setImageBitmap(BitmapFactory.decodeFile(thumbnailPath));
				}
			} else {
				// A null thumbnail path, or any exception while loading, shows the default
				// thumbnail.
				imageView.setImageResource(R.drawable.defaultthumbnile);
			}
		} catch (Exception ex) {
			imageView.setImageResource(R.drawable.defaultthumbnile);
		}
		return imageView;
	}

	
	/* Own methods */
	public boolean add(String imagePath, String thumbnailPath) {
		// Appends at the end of the list and adds nothing when caching fails. This method does not
		// call notifyDataSetChanged or saveAdapterData itself.
		MyImage newimage = cacheImage(imagePath,thumbnailPath);
		if (newimage != null) {
			imageList.add(newimage);
			return true;
		}
		return false;
	}
	
	public boolean replace(String imagePath, String thumbnailPath, int position) {
		MyImage newimage = cacheImage(imagePath,thumbnailPath);
		if (newimage != null) {
			// Only the two paths are swapped; the caption, colors, sounds and underscore defaults
			// stay as they were. The earlier image and thumbnail files remain on disk until
			// deleteUnusedFiles, run by saveAdapterData, finds them unreferenced. position is
			// checked only by get, after the new files are already written.
			imageList.get(position).imagePath = newimage.imagePath;
			imageList.get(position).thumbnailPath = newimage.thumbnailPath;
			return true;
		}
		return false;
	}
	
	//This caches a users chosen image(photo taken),giving certain sizes to the image and thumbnails
	//The image is saved to the app's "images" folder, the thumbnail to its "thumbniles" folder
	//displayed images will be the thumbnails
	private MyImage cacheImage(String imagePath, String thumbnailPath) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels. An
		// unreadable file leaves both at -1, so their product is 1 and no sample size is set.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);

		final int TARGET_HEIGHT = screenHeight;
		final int TARGET_WIDTH = screenWidth;

		// The image is scaled by whichever dimension lies farther from the screen size. An image
		// with fewer pixels than the screen skips the block below and is decoded at full size.
		Boolean scaleByHeight = Math.abs(options.outHeight - TARGET_HEIGHT) >= Math.abs(options.outWidth - TARGET_WIDTH);

		if (options.outHeight * options.outWidth >= TARGET_HEIGHT * TARGET_WIDTH) {
			// Both operands are ints, so the ratio is truncated before it is rounded down to a
			// power of two. Example: a 3000 by 4000 image on a 600 by 800 screen scales by height.
			// 4000/800 is 5 and floor(log2 5) is 2, so inSampleSize is 4 and the decode is 750 by
			// 1000. A ratio of 1 or 0 yields 1 or 0, and BitmapFactory treats both as no
			// subsampling.
			double sampleSize = scaleByHeight ? options.outHeight / TARGET_HEIGHT : options.outWidth / TARGET_WIDTH;
			options.inSampleSize = (int) Math.pow(2d, Math.floor(Math.log(sampleSize) / Math.log(2d)));
		}
		options.inJustDecodeBounds = false;
		
		
		// scale image for thumbnile
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options optionsThumbnile = new BitmapFactory.Options();
		// A separate options object keeps the thumbnail sample size from overwriting the one set
		// for the full image.
		optionsThumbnile.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, optionsThumbnile);

		// These targets equal the grid cell size from getView: 99 tall by 64 wide on a 600 by 800
		// screen.
		final int TARGET_HEIGHT_THUMBNILE = screenHeight/72*9;
		final int TARGET_WIDTH_THUMBNILE = screenWidth/128*16;

		Boolean scaleByHeightThumbnile = Math.abs(optionsThumbnile.outHeight - TARGET_HEIGHT_THUMBNILE) >= Math.abs(optionsThumbnile.outWidth - TARGET_WIDTH_THUMBNILE);

		if (optionsThumbnile.outHeight * optionsThumbnile.outWidth >= TARGET_HEIGHT_THUMBNILE * TARGET_WIDTH_THUMBNILE) {
			// The same rounding applies here. The 3000 by 4000 image against 64 by 99 scales by
			// height: 4000/99 is 40, rounded down to 32, which gives a thumbnail of about 93 by
			// 125.
			double sampleSize = scaleByHeightThumbnile ? optionsThumbnile.outHeight / TARGET_HEIGHT_THUMBNILE : optionsThumbnile.outWidth / TARGET_WIDTH_THUMBNILE;
			optionsThumbnile.inSampleSize = (int) Math.pow(2d, Math.floor(Math.log(sampleSize) / Math.log(2d)));
		}
		optionsThumbnile.inJustDecodeBounds = false;
		// done scaling thumbnile image
		

		MyImage image;
		try {
			Random generator = new Random();
			File tempfile = new File(imagePath);
			
			String imagefilepath;
			String thumbnileimagefilepath;
			
			//Make directory /images
			//the new file name is the original name with '.' replaced by '_' plus a random number
			File dir = new File(mContext.getFilesDir().getAbsolutePath()+"/images");
			dir.mkdirs();
			// The name is the source file name with dots replaced, plus a random int that may be
			// negative: "IMG_1.jpg" could become "IMG_1_jpg-1234567". Each call draws a new
			// number, so the same image added twice gets two separate files.
			File file = new File(dir, tempfile.getName().replace('.', '_') + generator.nextInt());
			  
			
			//making the file
			OutputStream fOut = new FileOutputStream(file);
			// If the file cannot be decoded, decodeFile returns null and compress throws; the stream
			// is still closed, and the catch then returns null, so add and replace report false.
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
			try {
				// Both outputs are JPEG whatever the source format: quality 50 for the stored
				// image and 40 for the thumbnail. The files get no extension.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
			} finally {
				fOut.close();
			}
			// recycle releases the pixels of the full-size copy before the thumbnail is decoded
			// from the source again.
			bitmap.recycle();
			bitmap = null;
			System.gc();
			
			imagefilepath = file.getAbsolutePath();
			
			// Make directory /thumbniles
			new File(mContext.getFilesDir().getAbsolutePath()+"/thumbniles").mkdirs();
			File thumbnailFile = new File(mContext.getFilesDir().getAbsolutePath()+"/thumbniles", tempfile.getName().replace('.', '_') + generator.nextInt());
			
			OutputStream thumbnailOut = new FileOutputStream(thumbnailFile);
			// The thumbnail is decoded from the original path, not from the stored copy, using its
			// own sample size.
			bitmap = BitmapFactory.decodeFile(imagePath, optionsThumbnile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 40, thumbnailOut);
			bitmap.recycle();
			bitmap = null;
			System.gc();
			thumbnailOut.close();
			
			thumbnileimagefilepath = thumbnailFile.getAbsolutePath();
			
			// The returned entry carries only the two absolute paths; add or replace attach it to
			// the list.
			image = new MyImage(imagefilepath,thumbnileimagefilepath);

		} catch (Exception exception) {
			//if the image cannot be cached for any reason we just return null
			exception.printStackTrace();
			image = null;
		}
		return image;
	}
	
	public void remove(int position) {
		// Deletes the entry's image, thumbnail and both sound files, then drops the entry. For
		// built-in entries the paths are resource names such as "R.drawable.cat", not files, so
		// the deletes find nothing. A null image or thumbnail path makes new File throw, and the
		// surrounding catch swallows it.
		String imagePathToRemove = imageList.get(position).imagePath;
		try {
			File file = new File(imagePathToRemove);
			file.delete();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		String thumbnilePathToRemove = imageList.get(position).thumbnailPath;
		try {
			File file = new File(thumbnilePathToRemove);
			file.delete();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		String soundToRemove = imageList.get(position).soundVoicePath;
		
		if (soundToRemove != null) {
			try {
				File file = new File(soundToRemove);
				file.delete();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		soundToRemove = imageList.get(position).soundFXPath;
		if (soundToRemove != null) {
			try {
				File file = new File(soundToRemove);
				file.delete();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// A removed built-in comes back on the next construction, because initInternalImages adds
		// every built-in again before the saved records are merged.
		imageList.remove(position);
		notifyDataSetChanged();
	}
	
	/**
	 * Each call appends the full built-in set; the constructors call it once, on an empty list.
	 * The constructor arguments are caption color and then first-letter color, so most captions
	 * here are green with a white first letter. The sound arguments are the effect first and then
	 * the voice.
	 */
	public void initInternalImages() {
		//Internal Images
		imageList.add(new MyImage("R.drawable.crocodile","R.drawable.thumb_crocodile",mContext.getString(R.string.Crocodile),Color.GREEN,Color.WHITE, "R.raw.crocodile", "R.raw.crocodile_name", false));
		imageList.add(new MyImage("R.drawable.hedgehog","R.drawable.thumb_hedgehog",mContext.getString(R.string.Hedgehog),Color.GREEN,Color.WHITE, "R.raw.hedgehog", "R.raw.hedgehog_name", false));
		imageList.add(new MyImage("R.drawable.camel","R.drawable.thumb_camel",mContext.getString(R.string.Camel),Color.GREEN,Color.WHITE, "R.raw.camel", "R.raw.camel_name", false));
		imageList.add(new MyImage("R.drawable.elk","R.drawable.thumb_elk",mContext.getString(R.string.Elk),Color.GREEN,Color.WHITE, "R.raw.elk", "R.raw.elk_name", false));
		imageList.add(new MyImage("R.drawable.seal","R.drawable.thumb_seal",mContext.getString(R.string.Seal),Color.GREEN,Color.WHITE, "R.raw.seal", "R.raw.seal_name", false));
		imageList.add(new MyImage("R.drawable.bear","R.drawable.thumb_bear",mContext.getString(R.string.Bear),Color.GREEN,Color.WHITE, "R.raw.bear", "R.raw.bear_name", false));
		imageList.add(new MyImage("R.drawable.bird","R.drawable.thumb_bird",mContext.getString(R.string.Bird),Color.GREEN,Color.WHITE, "R.raw.bird", "R.raw.bird_name", false));
		imageList.add(new MyImage("R.drawable.cat","R.drawable.thumb_cat",mContext.getString(R.string.Cat),Color.GREEN,Color.BLUE, "R.raw.cat", "R.raw.cat_name", false));
		imageList.add(new MyImage("R.drawable.cow","R.drawable.thumb_cow",mContext.getString(R.string.Cow),Color.GREEN,Color.WHITE, "R.raw.cow", "R.raw.cow_name", false));
		imageList.add(new MyImage("R.drawable.dog","R.drawable.thumb_dog",mContext.getString(R.string.Dog),Color.GREEN,Color.WHITE, "R.raw.dog", "R.raw.dog_name", false ));
		imageList.add(new MyImage("R.drawable.donkey","R.drawable.thumb_donkey",mContext.getString(R.string.Donkey),Color.GREEN,Color.BLUE, "R.raw.donkey","R.raw.donkey_name", false));
		imageList.add(new MyImage("R.drawable.duck","R.drawable.thumb_duck",mContext.getString(R.string.Duck),Color.GREEN,Color.BLUE, "R.raw.duck", "R.raw.duck_name", false));
		imageList.add(new MyImage("R.drawable.eagle","R.drawable.thumb_eagle",mContext.getString(R.string.Eagle),Color.GREEN,Color.WHITE, "R.raw.eagle", "R.raw.eagle_name", false));
		imageList.add(new MyImage("R.drawable.elephant","R.drawable.thumb_elephant",mContext.getString(R.string.Elephant),Color.GREEN,Color.WHITE, "R.raw.elephant", "R.raw.elephant_name", false));
		imageList.add(new MyImage("R.drawable.frog","R.drawable.thumb_frog",mContext.getString(R.string.Frog),Color.GREEN,Color.WHITE, "R.raw.frog", "R.raw.frog_name", false));
		imageList.add(new MyImage("R.drawable.goat","R.drawable.thumb_goat",mContext.getString(R.string.Goat),Color.GREEN,Color.WHITE, "R.raw.goat", "R.raw.goat_name", false));
		imageList.add(new MyImage("R.drawable.horse","R.drawable.thumb_horse",mContext.getString(R.string.Horse),Color.GREEN,Color.WHITE, "R.raw.horse", "R.raw.horse_name", false));
		imageList.add(new MyImage("R.drawable.lion","R.drawable.thumb_lion",mContext.getString(R.string.Lion),Color.GREEN,Color.WHITE, "R.raw.lion", "R.raw.lion_name", false));
		imageList.add(new MyImage("R.drawable.monkey","R.drawable.thumb_monkey",mContext.getString(R.string.Monkey),Color.GREEN,Color.WHITE, "R.raw.monkey", "R.raw.monkey_name", false));
		imageList.add(new MyImage("R.drawable.mouse","R.drawable.thumb_mouse",mContext.getString(R.string.Mouse),Color.GREEN,Color.WHITE, "R.raw.mouse", "R.raw.mouse_name", false));
		imageList.add(new MyImage("R.drawable.owl","R.drawable.thumb_owl",mContext.getString(R.string.Owl),Color.GREEN,Color.WHITE, "R.raw.owl", "R.raw.owl_name", false));
		imageList.add(new MyImage("R.drawable.panda","R.drawable.thumb_panda",mContext.getString(R.string.Panda),Color.GREEN,Color.WHITE, "R.raw.panda", "R.raw.panda_name", false));
		imageList.add(new MyImage("R.drawable.parrot","R.drawable.thumb_parrot",mContext.getString(R.string.Parrot),Color.GREEN,Color.WHITE, "R.raw.parrot", "R.raw.parrot_name", false));
		imageList.add(new MyImage("R.drawable.peacock","R.drawable.thumb_peacock",mContext.getString(R.string.Peacock),Color.GREEN,Color.WHITE, "R.raw.peacock", "R.raw.peacock_name", false));
		imageList.add(new MyImage("R.drawable.pig","R.drawable.thumb_pig",mContext.getString(R.string.Pig),Color.GREEN,Color.WHITE, "R.raw.pig", "R.raw.pig_name", false));
		imageList.add(new MyImage("R.drawable.rooster","R.drawable.thumb_rooster",mContext.getString(R.string.Rooster),Color.GREEN,Color.WHITE, "R.raw.rooster", "R.raw.rooster_name", false));
		imageList.add(new MyImage("R.drawable.sheep","R.drawable.thumb_sheep",mContext.getString(R.string.Sheep),Color.GREEN,Color.WHITE, "R.raw.sheep", "R.raw.sheep_name", false));
		imageList.add(new MyImage("R.drawable.snake","R.drawable.thumb_snake",mContext.getString(R.string.Snake),Color.GREEN,Color.BLUE, "R.raw.snake", "R.raw.snake_name", false));
		imageList.add(new MyImage("R.drawable.squirrel","R.drawable.thumb_squirrel",mContext.getString(R.string.Squirrel),Color.GREEN,Color.WHITE, "R.raw.squirrel", "R.raw.squirrel_name", false));
		imageList.add(new MyImage("R.drawable.tiger","R.drawable.thumb_tiger",mContext.getString(R.string.Tiger),Color.GREEN,Color.WHITE, "R.raw.tiger", "R.raw.tiger_name", false));
		imageList.add(new MyImage("R.drawable.toucan","R.drawable.thumb_toucan",mContext.getString(R.string.Toucan),Color.GREEN,Color.WHITE, "R.raw.toucan", "R.raw.toucan_name", false));
		imageList.add(new MyImage("R.drawable.wolf","R.drawable.thumb_wolf",mContext.getString(R.string.Wolf),Color.GREEN,Color.WHITE, "R.raw.wolf", "R.raw.wolf_name", false));
		imageList.add(new MyImage("R.drawable.zebra","R.drawable.thumb_zebra",mContext.getString(R.string.Zebra),Color.GREEN,Color.WHITE, "R.raw.zebra", "R.raw.zebra_name", false));
		imageList.add(new MyImage("R.drawable.penguin","R.drawable.thumb_penguin",mContext.getString(R.string.Penguin),Color.GREEN,Color.BLUE, "R.raw.penguin", "R.raw.penguin_name", false));
		imageList.add(new MyImage("R.drawable.dolphin","R.drawable.thumb_dolphin",mContext.getString(R.string.Dolphin),Color.GREEN,Color.WHITE, "R.raw.dolphin", "R.raw.dolphin_name", false));
		imageList.add(new MyImage("R.drawable.turkey","R.drawable.thumb_turkey",mContext.getString(R.string.Turkey),Color.GREEN,Color.WHITE, "R.raw.turkey", "R.raw.turkey_name", false));
		imageList.add(new MyImage("R.drawable.kangaroo","R.drawable.thumb_kangaroo",mContext.getString(R.string.Kangaroo),Color.GREEN,Color.WHITE, "R.raw.kangaroo", "R.raw.kangaroo_name", false));
		imageList.add(new MyImage("R.drawable.fish","R.drawable.thumb_fish",mContext.getString(R.string.Fish),Color.GREEN,Color.WHITE, "R.raw.fish", "R.raw.fish_name", false));
		imageList.add(new MyImage("R.drawable.turtle","R.drawable.thumb_turtle",mContext.getString(R.string.Turtle),Color.RED,Color.RED, "R.raw.turtle", "R.raw.turtle_name", false));
		imageList.add(new MyImage("R.drawable.giraffe","R.drawable.thumb_giraffe",mContext.getString(R.string.Giraffe),Color.GREEN,Color.WHITE, "R.raw.giraffe", "R.raw.giraffe_name", false));
	}
	
	
	/**
	 * Reads records until end of file, so EOFException is the normal loop exit. A record cut short
	 * is dropped, because an entry is added only after all its fields are read. Strings equal to
	 * "none" stand for null, so a stored value that really is "none" also comes back as null.
	 */
	public void readAdapterData() { //read saved app state
		
		// first try to read the old format file FILENAME_OLD
		try {
			// When the old file opens, the newer file is not read at all. Any other exception,
			// including a missing file, falls through to reading FILENAME.
			DataInputStream dataIO = new DataInputStream(mContext.openFileInput(FILENAME_OLD));		
			try {
				while(true) {
					// Old record layout: a first string, then thumbnail, image path, voice,
					// effect, caption, caption color and first-letter color. The first string is
					// read only to advance the stream, and every entry loads as visible.
					String caption = dataIO.readUTF();
					String thumbnilepath = dataIO.readUTF();
					if (thumbnilepath.equals("none")) thumbnilepath = null;
					String cachedImagePath = dataIO.readUTF();
					String soundVoicePath = dataIO.readUTF();
					if (soundVoicePath.equals("none")) soundVoicePath = null; 
					String soundFXPath = dataIO.readUTF();
					if (soundFXPath.equals("none")) soundFXPath = null;
					String caption_ = dataIO.readUTF();
					if (caption_.equals("none")) caption_ = null;
					int captionColor = dataIO.readInt();
					int captionColorFirstLetter = dataIO.readInt();
					imageList.add(new MyImage(cachedImagePath, thumbnilepath, caption_, captionColor, captionColorFirstLetter, soundFXPath, soundVoicePath, false));
				}			
			} catch (EOFException d) {
				dataIO.close();
			}				
		}
		catch (Exception e) { //if file FILENAME_OLD do not exists
			try {
				DataInputStream dataIO = new DataInputStream(mContext.openFileInput(FILENAME));		
				try {
					while(true) {
						// Newer record layout, in the order saveAdapterData writes it: image path,
						// built-in original path, thumbnail, hidden flag, caption, first-letter
						// color, caption color, effect path, voice path.
						String imagepath = dataIO.readUTF();
						String imagepath_ = dataIO.readUTF();
						if (imagepath_.equals("none")) imagepath_ = null;
						String thumbnilepath = dataIO.readUTF();
						if (thumbnilepath.equals("none")) thumbnilepath = null;
						boolean isHidden = dataIO.readBoolean();
						String caption = dataIO.readUTF();
						if (caption.equals("none")) caption = null;
						int captionColorFirstLetter = dataIO.readInt();
						int captionColor = dataIO.readInt();
						String soundFXPath = dataIO.readUTF();
						if (soundFXPath.equals("none")) soundFXPath = null;
						String soundVoicePath = dataIO.readUTF();
						if (soundVoicePath.equals("none")) soundVoicePath = null;
						
						boolean isLoaded = false;
						// A record whose original path names a built-in overwrites that built-in's
						// current fields in place. The built-in keeps its grid position and its
						// underscore defaults. Every other record is appended in file order.
						for(int i = 0; i < imageList.size(); i++) {
							MyImage img = imageList.get(i);
							if (imagepath_ != null && img.imagePath_ != null && img.imagePath_.equals(imagepath_) && img.imagePath_.startsWith("R.drawable")) {//prevent user from deleting system images
								isLoaded = true;
								img.imagePath = imagepath;
								img.thumbnailPath = thumbnilepath;
								img.caption = caption;
								img.captionColor = captionColor;
								img.captionColorFirstLetter = captionColorFirstLetter;
								img.soundFXPath = soundFXPath;
								img.soundVoicePath = soundVoicePath;
								img.isHidden = isHidden;
							}
						}
						if(!isLoaded) imageList.add(new MyImage(imagepath, thumbnilepath, caption, captionColor, captionColorFirstLetter, soundFXPath, soundVoicePath, isHidden));
					}			
				} catch (EOFException d) {
					dataIO.close();
				}
				
			}
			catch (Exception e1) { //neither FILENAME nor FILENAME_OLD

				// no save file yet
				
			}
		}	
	}
	
	public boolean saveAdapterData() {
		try {
			// Rewrites FILENAME from scratch with one record per entry, hidden ones included;
			// private mode replaces any existing file of that name.
			DataOutputStream dataIO = new DataOutputStream(mContext.openFileOutput(FILENAME, Context.MODE_PRIVATE));
			Iterator<MyImage> iterator = imageList.iterator();
			while(iterator.hasNext()) { //write each object into the data file
				MyImage el = iterator.next();
				// imagePath is written without a null check, so every entry must have one. A null
				// makes writeUTF throw, and the method returns false.
				dataIO.writeUTF(el.imagePath);
				if (el.imagePath_ != null) {
					dataIO.writeUTF(el.imagePath_);
				}
				else {
					dataIO.writeUTF("none");
				}
				if (el.thumbnailPath != null) {
					dataIO.writeUTF(el.thumbnailPath);
				}
				else {
					dataIO.writeUTF("none");
				}
				dataIO.writeBoolean(el.isHidden);
				if (el.caption != null) {
					dataIO.writeUTF(el.caption);
				}
				else {
					dataIO.writeUTF("none");
				}
				dataIO.writeInt(el.captionColorFirstLetter);
				dataIO.writeInt(el.captionColor);
				
				if (el.soundFXPath != null) {
					dataIO.writeUTF(el.soundFXPath);
				}
				else {
					dataIO.writeUTF("none");
				}
				if (el.soundVoicePath != null) {
					dataIO.writeUTF(el.soundVoicePath);
				}
				else {
					dataIO.writeUTF("none");
				}
			
			}
			dataIO.close();
		}
		catch (Exception e) {
			// On any write failure the method returns here, before FILENAME_OLD is deleted or
			// unused files are removed. If FILENAME_OLD is still present, it is the one the next
			// load reads.
			return false;
		}
		try {
			mContext.deleteFile(FILENAME_OLD);
		}
		catch (Exception e) { //if no old file exists
			
		}
		// Cleanup runs only after a successful write, so a file is removed only once the saved
		// list no longer points to it.
		deleteUnusedFiles();
		return true;
	}
	
	public void deleteUnusedFiles() {
		// Scans four folders and keeps a file only if its absolute path equals the matching field
		// of some entry: images against imagePath, thumbniles against thumbnailPath, voice against
		// soundVoicePath, sounds against soundFXPath. On an adapter built with the filtering
		// constructor, hidden entries are absent from the list, so their files count as unused
		// there.
		File dir = new File(mContext.getFilesDir().getAbsolutePath()+"/images");
		// listFiles returns null when the folder does not exist, and that folder is then skipped.
		File[] files = dir.listFiles();

		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
	                boolean isFileUsed = false;
	                Iterator<MyImage> iterator = imageList.iterator();
					while(iterator.hasNext()) {
						MyImage el = iterator.next();
		    	        // This is an exact string match. cacheImage stores getAbsolutePath
		    	        // results, so its files match; a path stored in any other form would not,
		    	        // and the file would be deleted.
		    	        if (files[i].getAbsolutePath().equals(el.imagePath)) {
		    	            isFileUsed=true;
		    	        }
					}
	    	        if (!isFileUsed) {
						try {
 							files[i].delete();
						} catch (Exception e) {
							e.printStackTrace();
						}	    	        	
	    	        }
		        }
			}
		}
		
		
		dir = new File(mContext.getFilesDir().getAbsolutePath()+"/thumbniles");
		files = dir.listFiles();

		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
	                boolean isFileUsed = false;
	                Iterator<MyImage> iterator = imageList.iterator();
					while(iterator.hasNext()) {
						MyImage el = iterator.next();
		    	        if (files[i].getAbsolutePath().equals(el.thumbnailPath)) {
		    	            isFileUsed=true;
		    	        }
					}
	    	        if (!isFileUsed) {
						try {
 							files[i].delete();
						} catch (Exception e) {
							e.printStackTrace();
						}	    	        	
	    	        }
		        }
			}
		}

		dir = new File(mContext.getFilesDir().getAbsolutePath()+"/voice");
		files = dir.listFiles();

		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
	                boolean isFileUsed = false;
	                Iterator<MyImage> iterator = imageList.iterator();
					while(iterator.hasNext()) {
						MyImage el = iterator.next();
		    	        if (files[i].getAbsolutePath().equals(el.soundVoicePath)) {
		    	            isFileUsed=true;
		    	        }
					}
	    	        if (!isFileUsed) {
						try {
 							files[i].delete();
						} catch (Exception e) {
							e.printStackTrace();
						}	    	        	
	    	        }
		        }
			}
		}

		dir = new File(mContext.getFilesDir().getAbsolutePath()+"/sounds");
		files = dir.listFiles();

		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
	                boolean isFileUsed = false;
	                Iterator<MyImage> iterator = imageList.iterator();
					while(iterator.hasNext()) {
						MyImage el = iterator.next();
		    	        if (files[i].getAbsolutePath().equals(el.soundFXPath)) {
		    	            isFileUsed=true;
		    	        }
					}
	    	        if (!isFileUsed) {
						try {
 							files[i].delete();
						} catch (Exception e) {
							e.printStackTrace();
						}	    	        	
	    	        }
		        }
			}
		}
	}
	
	public void sortImageList() {
    	// Orders entries by caption, ignoring case; null captions compare as empty strings, so
    	// they come first. Collections.sort is stable, so equal captions keep their order. The
    	// method does not call notifyDataSetChanged, and any position held from before the sort
    	// now points to a different entry.
    	Collections.sort(imageList, new Comparator<MyImage>() {
    	    @Override
    	    public int compare(MyImage img1, MyImage img2)
    	    {
    	    	String caption1 = img1.caption == null ? "" : img1.caption;    	    	
    	    	String caption2 = img2.caption == null ? "" : img2.caption;
    	        return (caption1.compareToIgnoreCase(caption2));
    	    }   
    	});
    }

}
