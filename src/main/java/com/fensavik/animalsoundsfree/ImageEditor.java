/*
 * Edits one entry of ImageAdapter's imageList: its picture, caption text and two caption colours,
 * hidden flag, and two sound paths, one for voice and one for a sound effect. The entry index
 * comes from the "imagePosInAdapter" intent extra. Without it the position is NEW_IMAGE and the
 * picture chooser opens at once. A picked picture is copied into app storage, and CacheImage adds
 * it to, or replaces it in, the adapter on a background thread. Caption, colours and the hidden
 * flag are held in fields and written back to the entry in onPause before saveAdapterData. Sound
 * paths are also written to the entry as soon as they change, and a soundStatus state plus the
 * enable/disable button methods drive the sound buttons.
 */
package com.fensavik.animalsoundsfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.UUID;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class ImageEditor extends Activity {

	private static final String TAG = "animalsounds";
	private static final boolean debug = false;
	
	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them to know which
	 * chooser returned.
	 */
	protected static final int SELECT_PICTURE = 1;
	protected static final int SELECT_VOICE = 2;
	protected static final int SELECT_SOUND = 3;
	/**
	 * Sentinel for curImagePos meaning the editor has no entry in imageList yet; code compares
	 * against it before indexing the list.
	 */
	protected static final int NEW_IMAGE = 99999;
	
	private ImageAdapter imageAdapter;
	ImageView imgPreview;
	EditText editCaption;
	Button btnResetImage;
	CheckBox chkHideImage;
	ProgressDialog myProgressDialog = null;
	/**
	 * Index into imageAdapter.imageList of the entry being edited; stays NEW_IMAGE until
	 * CacheImage's onPostExecute sets it after a successful add, and goes back to NEW_IMAGE after
	 * a delete.
	 */
	private int curImagePos = NEW_IMAGE;
	/**
	 * Working sound paths, null meaning none; a value starting with "R.raw" names a raw resource,
	 * anything else is a file path passed to MediaPlayer. A null path keeps the matching play and
	 * delete buttons disabled.
	 */
	private String soundPath = null;
	private String voicePath = null;
	/**
	 * Working caption and colours, copied from the entry by initImage and written back to it in
	 * onPause; the colour pickers and the caption TextWatcher change only these fields.
	 */
	private String caption = null;
	private int captionColor = Color.WHITE;
	private int captionColorFirstLetter = Color.GREEN;
	/**
	 * Guards the button handlers: record and play start only from IDLE, and stop only from the
	 * matching recording state or PLAYING.
	 */
	private SoundStatus soundStatus = SoundStatus.IDLE;
	
	ImageButton btnVoiceRecord; 
    ImageButton btnVoiceBrowse;
    ImageButton btnVoicePlay;
    ImageButton btnVoiceDelete;
    ImageButton btnSoundRecord;
    ImageButton btnSoundBrowse;
    ImageButton btnSoundPlay;
    ImageButton btnSoundDelete;
    
	private MediaRecorder mRecorder = null;
	/**
	 * Non-null from startPlaying until stopPlaying releases it.
	 */
	private MediaPlayer mPlayer = null;
	Handler handler;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.imageeditor);
        imgPreview = (ImageView) findViewById(R.id.imgPreview);
        editCaption = (EditText) findViewById(R.id.editCaption);
        chkHideImage = (CheckBox) findViewById(R.id.chkHideImage);
        btnResetImage = (Button) findViewById(R.id.btnResetImage);
        // Makes the hardware volume keys change the music stream, which is the stream MediaPlayer
        // uses by default.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        imageAdapter = new ImageAdapter(this);
        curImagePos = getIntent().getIntExtra("imagePosInAdapter", NEW_IMAGE);
        // Must run before initImage and before any enableSoundButtons call, because those
        // dereference the button fields found here.
        initSoundButtons();
        if(curImagePos == NEW_IMAGE) {
        	// The chooser result arrives later in onActivityResult, after onCreate has finished,
        	// so initImage below sees NEW_IMAGE and leaves the defaults.
        	uploadNewImage();
        }
        imgPreview.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				uploadNewImage();				
			}
		});
        initImage();
        
        Button btnChangeColorCaption = (Button) findViewById(R.id.btnChangeColorCaption);
        btnChangeColorCaption.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Picker opens on the current caption colour; onOk only updates the field, and
				// cancel leaves it unchanged. The entry gets the new colour in onPause.
				AmbilWarnaDialog dialog = new AmbilWarnaDialog(ImageEditor.this, captionColor, new OnAmbilWarnaListener() {
					
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						captionColor = color;
					}
					
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
					}
				});
				dialog.show();
			}
		});
        
        Button btnChangeColorFirstLetterCaption = (Button) findViewById(R.id.btnChangeColorFirstLetterCaption);
        btnChangeColorFirstLetterCaption.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AmbilWarnaDialog dialog = new AmbilWarnaDialog(ImageEditor.this, captionColorFirstLetter, new OnAmbilWarnaListener() {
					
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						captionColorFirstLetter = color;
					}
					
					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
					}
				});
				dialog.show();				
			}
		});
        final Button btnDeleteImage = (Button) findViewById(R.id.btnDeleteImage);
        btnDeleteImage.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ImageEditor.this);
				builder.setMessage(getString(R.string.imageeditor_deleteimagedialog))
				       .setCancelable(false)
				       .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   // With NEW_IMAGE there is no list entry, so confirming just closes
				        	   // the editor. After a removal the position is reset so that
				        	   // onPause, which runs as finish closes the activity, does not write
				        	   // the editor fields back through the removed index.
				        	   if (curImagePos != NEW_IMAGE)
				        	   {					        		
				        	   	imageAdapter.remove(curImagePos);
				        	   	curImagePos = NEW_IMAGE;
				        	   }
				        	   finish();
				           }
				       })
				       .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				                dialog.cancel();
				           }
				       }).show();				
			}
		});
        // deleting is disabled when the saved original image (imagePath_) is a drawable resource
        if(curImagePos != NEW_IMAGE && imageAdapter.imageList.get(curImagePos).imagePath_ != null 
        		&& imageAdapter.imageList.get(curImagePos).imagePath_.startsWith("R.drawable"))
    	{
        	btnDeleteImage.setEnabled(false);
    	}
        btnResetImage.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ImageEditor.this);
				builder.setMessage(getString(R.string.imageeditor_resetimagedialog))
				       .setCancelable(false)
				       .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        		// Runs only after the user confirms; the negative button and the
				        		// non-cancelable dialog leave the image untouched.
				        		resetimage();
				           }
				       })
				       .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				                dialog.cancel();
				           }
				       }).show();				
			}
		});
        editCaption.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Keeps the caption field equal to the EditText after every edit, including the
				// setText done by initImage.
				caption = editCaption.getText().toString();						
			}
		});     
    }

    /**
     * Shows the paid-feature toast and returns; soundStatus stays IDLE and mRecorder stays null.
     */
    protected void startRecording(SoundType soundType) 
	{
		Toast.makeText(this, getString(R.string.ads_paid_feature), Toast.LENGTH_LONG).show();
	}	
	
	/**
	 * State goes back to IDLE before the recorder is touched, so a failure inside the try is only
	 * logged and the buttons are still re-enabled. On success the recorded path of the given type
	 * is stored on the current entry. Called from the record buttons in a RECORDING state and from
	 * onPause.
	 */
	protected void stopRecording(SoundType soundType) {
		Toast.makeText(this, getString(R.string.imageeditor_RecordingStopped), Toast.LENGTH_SHORT).show();
		soundStatus = SoundStatus.IDLE;
		try {
			mRecorder.stop();
			mRecorder.release();
			mRecorder = null;
			if (soundType == SoundType.SOUND)
			{
				imageAdapter.imageList.get(curImagePos).soundFXPath = soundPath;
			}
			else
			{
				imageAdapter.imageList.get(curImagePos).soundVoicePath = voicePath;
			}
		} catch (Exception e) {
			Log.e(TAG, "error when tried to stop recording");
		}			
		enableSoundButtons();		
	}

	/**
	 * Only one recording or playback is active at a time; onPause checks each state to stop
	 * whatever is running.
	 */
	private enum SoundStatus {
		IDLE,
		RECORDING_SOUND,
		RECORDING_VOICE,
		PLAYING
	}
	/**
	 * Selects which path field, entry field, buttons and request code an operation uses.
	 */
	private enum SoundType {
		VOICE,
		SOUND
	}	
	/**
	 * Plays the voice or sound-effect clip for the current entry. All buttons are disabled and
	 * then only this type's play button is enabled, showing the pressed image, so a second tap
	 * reaches stopPlaying through the PLAYING branch. The completion listener calls stopPlaying,
	 * which restores the buttons when the clip ends.
	 */
	protected void startPlaying(final SoundType soundType)
	{
		disableSoundButtons();
		if (soundType == SoundType.SOUND)
		{
			btnSoundPlay.setImageResource(R.drawable.player_play_pressed);
			btnSoundPlay.setEnabled(true);
		}
		else
		{			
			btnVoicePlay.setImageResource(R.drawable.player_play_pressed);
			btnVoicePlay.setEnabled(true);
		}		
		soundStatus = SoundStatus.PLAYING;
		mPlayer = new MediaPlayer();
		mPlayer.setOnCompletionListener(new OnCompletionListener() {			
			@Override
			public void onCompletion(MediaPlayer mp) {
				stopPlaying(soundType);
			}
		});
		try {
			AssetFileDescriptor afd = null;
			String pathtosound;
			if(soundType == SoundType.VOICE) pathtosound = voicePath; 
			else pathtosound = soundPath;
			// A path like "R.raw.bark" becomes the resource name "bark", is looked up in this
			// package's raw resources, and is played from its file descriptor with start offset
			// and declared length.
			if(pathtosound.startsWith("R.raw"))
			{			
				afd = getResources().openRawResourceFd(getResources().getIdentifier(pathtosound.replace("R.raw.", ""), "raw", getPackageName()));		
				mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());				
			}
			else
			{
				mPlayer.setDataSource(pathtosound);			
			}
		   
		    // prepare is synchronous, so playback starts only after the source is ready; the
		    // descriptor is closed after start.
		    mPlayer.prepare();
		    mPlayer.start();
		    if(afd != null) afd.close();
		}
		catch (Exception e) {
			Log.e(TAG, "error during playing a sound" + e.getMessage());
			Toast.makeText(this, getString(R.string.imageeditor_CannotPlaySelectedSound), Toast.LENGTH_SHORT).show();
			if (soundType == SoundType.VOICE)
			{
				voicePath = null;
				imageAdapter.imageList.get(curImagePos).soundVoicePath = null;
				disableSoundButtons();
				enableSoundButtons();
			}
			else
			{
				soundPath = null;
				imageAdapter.imageList.get(curImagePos).soundFXPath = null;
				disableSoundButtons();
				enableSoundButtons();
			}
		}
	}
	
	/**
	 * Re-enables the buttons and returns to IDLE first, then releases the player; a release
	 * failure is only logged.
	 */
	protected void stopPlaying(SoundType soundType) {
		enableSoundButtons();
		soundStatus = SoundStatus.IDLE;
		try {
			mPlayer.release();
			mPlayer = null;
		} catch (Exception e) {
			Log.e(TAG, "error during stopping a sound playback" + e.getMessage());
		}
	}

    /**
     * Opens a chooser for any image type; the pick comes back as SELECT_PICTURE.
     */
    private void uploadNewImage() {
    	Intent intent = new Intent();
    	intent.setType("image/*");
    	intent.setAction(Intent.ACTION_GET_CONTENT);
    	startActivityForResult(Intent.createChooser(intent,getString(R.string.dlg_select_picture)),SELECT_PICTURE);
    }
    /**
     * The request code records which sound type the pick is for, so onActivityResult can fill the
     * voice or the sound-effect path.
     */
    private void browseSound(SoundType st) {
    	Intent intent = new Intent();
    	intent.setType("audio/*");
    	intent.setAction(Intent.ACTION_GET_CONTENT);
    	startActivityForResult(Intent.createChooser(intent,getString(R.string.dlg_select_sound)),st==SoundType.VOICE?SELECT_VOICE: SELECT_SOUND);
    }
    /**
     * Both branches copy the picked content stream into app-private storage in 2048-byte chunks
     * and continue with the copy's file path.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode,resultCode,data);
    	switch(requestCode)
    	{
		  	case SELECT_PICTURE:
		  		if(resultCode==RESULT_OK)
		  		{
		  			Uri photoUri = data.getData();
		  			// The image copy always uses the fixed name temp_image, so each pick
		  			// overwrites the previous one before CacheImage hands its path to the adapter.
		  			File tempFile = new File(getFilesDir().getAbsolutePath(), "temp_image");
	  				try {
	  					tempFile.createNewFile();
	  					InputStream is = getContentResolver().openInputStream(photoUri);
	  					FileOutputStream os = new FileOutputStream(tempFile);
	  					byte[] b = new byte[2048];
	  					int length;
	  					while((length = is.read(b)) != -1){
	  						os.write(b, 0, length);
	  					}
	  					is.close();
	  					os.close();
	  					photoUri = Uri.fromFile(tempFile);
	  				} catch (Exception e) { }
		  			  			
		  			if(photoUri != null) {
		  				String filePath = photoUri.getPath();
		  				// No thumbnail is produced here; add or replace receive null as the second
		  				// argument.
		  				String thumbnailPath = null;
		  				
		  				try{		  					
			  				// execute returns at once, so this catch only sees failures to start
			  				// the task; add or replace failures are reported by onPostExecute.
			  				new CacheImage().execute(new String[] {filePath, thumbnailPath});
	  				
		  				} catch (Exception e) {
		  					Toast.makeText(this, getString(R.string.imageeditor_CannotAddSelectedImage), Toast.LENGTH_SHORT).show();
		  				}
		  			}
		  		}
		  		break;
		  	case SELECT_SOUND:
		  	case SELECT_VOICE:
		  		if(resultCode==RESULT_OK)
		  		{
		  			Uri soundUri = data.getData();
		  			File fileDir;
		  			if (requestCode == SELECT_VOICE)
		  			{
		  				fileDir = new File(getFilesDir().getAbsolutePath()+"/voice");
						fileDir.mkdirs();
		  			}
		  			else
		  			{
		  				fileDir = new File(getFilesDir().getAbsolutePath()+"/sounds");
						fileDir.mkdirs();
		  			}
		  			// Each sound copy gets a unique name: a random UUID with its four dashes
		  			// removed, leaving 32 hex characters, under the voice or sounds directory.
		  			File tempFile = new File(fileDir, UUID.randomUUID().toString().replaceAll("-", ""));
	  				try {
	  					tempFile.createNewFile();
	  					InputStream is = getContentResolver().openInputStream(soundUri);
	  					FileOutputStream os = new FileOutputStream(tempFile);
	  					byte[] b = new byte[2048];
	  					int length;
	  					while((length = is.read(b)) != -1){
	  						os.write(b, 0, length);
	  					}
	  					is.close();
	  					os.close();
	  					soundUri = Uri.fromFile(tempFile);
	  				} catch (Exception e) { }	  			
		  			if(soundUri != null) {
		  				String filepath = soundUri.getPath();
						// The path is stored in the field and on the entry. The button refresh
						// then turns this type's play and delete on, and the clip plays at once as
						// a preview.
						if (requestCode == SELECT_VOICE)
						{
							voicePath = filepath;
							imageAdapter.imageList.get(curImagePos).soundVoicePath = filepath;
							disableSoundButtons();
							enableSoundButtons();
							startPlaying(SoundType.VOICE);
						}
						else
						{
							soundPath = filepath;
							imageAdapter.imageList.get(curImagePos).soundFXPath = filepath;
							disableSoundButtons();
							enableSoundButtons();
							startPlaying(SoundType.SOUND);
						}
		  			}
		  		}
		  		break;		  		
		  	default:
		  		break;
    	}
    }

    @Override
    protected void onPause() {
    	super.onPause();
    	if (soundStatus == SoundStatus.PLAYING)
		{
			stopPlaying(SoundType.SOUND);
		}
    	if (soundStatus == SoundStatus.RECORDING_SOUND)
    	{			
    		stopRecording(SoundType.SOUND);
    	}
    	if (soundStatus == SoundStatus.RECORDING_VOICE)
    	{			
    		stopRecording(SoundType.VOICE);
    	}				
    	if(curImagePos != NEW_IMAGE)
    	{
    		imageAdapter.imageList.get(curImagePos).caption = caption;
    		imageAdapter.imageList.get(curImagePos).captionColorFirstLetter = captionColorFirstLetter;
    		imageAdapter.imageList.get(curImagePos).captionColor = captionColor;
    		imageAdapter.imageList.get(curImagePos).soundFXPath = soundPath;
    		imageAdapter.imageList.get(curImagePos).soundVoicePath = voicePath;
    		imageAdapter.imageList.get(curImagePos).isHidden = chkHideImage.isChecked();
    	}
    	// Runs whether or not an entry is open, so a removal made through the delete dialog also
    	// reaches saveAdapterData.
    	imageAdapter.saveAdapterData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);        
    }
    
    /**
     * Starts with every sound button disabled; initImage or a successful add in CacheImage enables
     * them, so for a new image they stay off until the picture is stored. Each record and play
     * button toggles between start and stop according to soundStatus, the browse buttons only show
     * the paid-feature toast, and each delete button clears its path after confirmation.
     */
    private void initSoundButtons() 
    {    	
    	btnVoiceRecord = (ImageButton) findViewById(R.id.btnVoiceRecord);
    	btnVoiceBrowse = (ImageButton) findViewById(R.id.btnVoiceBrowse);
    	btnVoicePlay = (ImageButton) findViewById(R.id.btnVoicePlay);
    	btnVoiceDelete = (ImageButton) findViewById(R.id.btnVoiceDelete);
    	btnSoundRecord = (ImageButton) findViewById(R.id.btnSoundRecord);
    	btnSoundBrowse = (ImageButton) findViewById(R.id.btnSoundBrowse);
    	btnSoundPlay = (ImageButton) findViewById(R.id.btnSoundPlay);
    	btnSoundDelete = (ImageButton) findViewById(R.id.btnSoundDelete);
		disableSoundButtons();	
		btnVoiceRecord.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(soundStatus == SoundStatus.IDLE) {
					startRecording(SoundType.VOICE);
				}
				else if(soundStatus == SoundStatus.RECORDING_VOICE)
				{
					stopRecording(SoundType.VOICE);
				}				
			}
		});
		btnSoundRecord.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(soundStatus == SoundStatus.IDLE) {
					startRecording(SoundType.SOUND);
				}
				else if(soundStatus == SoundStatus.RECORDING_SOUND)
				{
					stopRecording(SoundType.SOUND);
				}				
			}
		});
		btnVoicePlay.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(soundStatus == SoundStatus.IDLE) {
					startPlaying(SoundType.VOICE);
				}
				else if(soundStatus == SoundStatus.PLAYING)
				{
					stopPlaying(SoundType.VOICE);
				}					
			}
		});
		btnSoundPlay.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(soundStatus == SoundStatus.IDLE) {
					startPlaying(SoundType.SOUND);
				}
				else if(soundStatus == SoundStatus.PLAYING)
				{
					stopPlaying(SoundType.SOUND);
				}				
			}
		});
		btnVoiceBrowse.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				Toast.makeText(ImageEditor.this, getString(R.string.ads_paid_feature), Toast.LENGTH_LONG).show();
			}
		});
		btnSoundBrowse.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				Toast.makeText(ImageEditor.this, getString(R.string.ads_paid_feature), Toast.LENGTH_LONG).show();				
			}
		});
		btnSoundDelete.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ImageEditor.this);
				builder.setMessage(getString(R.string.imageeditor_deletesounddialog))
				       .setCancelable(false)
				       .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   // Clears the path in the field and on the entry; the disable/enable
				        	   // pair turns the sound play and delete buttons off because the path
				        	   // is now null.
				        	   soundPath = null;
							   imageAdapter.imageList.get(curImagePos).soundFXPath = null;
							   disableSoundButtons();
							   enableSoundButtons();
				           }
				       })
				       .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				                dialog.cancel();
				           }
				       }).show();
			}
		});
		btnVoiceDelete.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ImageEditor.this);
				builder.setMessage(getString(R.string.imageeditor_deletesounddialog))
				       .setCancelable(false)
				       .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   voicePath = null;
							   imageAdapter.imageList.get(curImagePos).soundVoicePath = null;
							   disableSoundButtons();
							   enableSoundButtons();
				           }
				       })
				       .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				                dialog.cancel();
				           }
				       }).show();				
			}
		});
    }
    
    /**
     * Record and browse are enabled unconditionally, play and delete only for a non-null path. It
     * never disables anything, so callers run disableSoundButtons first when a path may have
     * become null.
     */
    private void enableSoundButtons() {
    	btnVoiceRecord.setImageResource(R.drawable.player_record_default);
    	btnVoiceRecord.setEnabled(true);
    	btnVoiceBrowse.setImageResource(R.drawable.player_browse_default);
    	btnVoiceBrowse.setEnabled(true);
		if(voicePath != null) {
			btnVoicePlay.setImageResource(R.drawable.player_play_default);
			btnVoicePlay.setEnabled(true);
			btnVoiceDelete.setImageResource(R.drawable.player_delete_default);
			btnVoiceDelete.setEnabled(true);
		}
		btnSoundRecord.setImageResource(R.drawable.player_record_default);
		btnSoundRecord.setEnabled(true);
	    	btnSoundBrowse.setImageResource(R.drawable.player_browse_default);
	    	btnSoundBrowse.setEnabled(true);
		if(soundPath != null) {
			btnSoundPlay.setImageResource(R.drawable.player_play_default);
			btnSoundPlay.setEnabled(true);
			btnSoundDelete.setImageResource(R.drawable.player_delete_default);
			btnSoundDelete.setEnabled(true);
		}
    }
    /**
     * Sets all eight sound buttons to their disabled image and state; used as the reset before
     * enableSoundButtons and while a clip plays.
     */
    private void disableSoundButtons()
    {
    	btnVoiceRecord.setImageResource(R.drawable.player_record_disabled);
    	btnVoiceRecord.setEnabled(false);
    	btnVoiceBrowse.setImageResource(R.drawable.player_browse_disabled);
    	btnVoiceBrowse.setEnabled(false);
		btnVoicePlay.setImageResource(R.drawable.player_play_disabled);
		btnVoicePlay.setEnabled(false);
		btnVoiceDelete.setImageResource(R.drawable.player_delete_disabled);
		btnVoiceDelete.setEnabled(false);
		btnSoundRecord.setImageResource(R.drawable.player_record_disabled);
		btnSoundRecord.setEnabled(false);
    	btnSoundBrowse.setImageResource(R.drawable.player_browse_disabled);
    	btnSoundBrowse.setEnabled(false);
    	btnSoundPlay.setImageResource(R.drawable.player_play_disabled);
    	btnSoundPlay.setEnabled(false);
    	btnSoundDelete.setImageResource(R.drawable.player_delete_disabled);
    	btnSoundDelete.setEnabled(false);
    }
    
    /**
     * Loads the entry at curImagePos into the view and fields; does nothing for NEW_IMAGE. An
     * imagePath like "R.drawable.cat" is resolved to a drawable id by name, and any other path is
     * decoded as a bitmap file.
     */
    private void initImage() {
    	if(curImagePos != NEW_IMAGE) {    		
    		String imagepath = imageAdapter.imageList.get(curImagePos).imagePath;
        	if(imagepath.startsWith("R.drawable"))
        	{
        		imgPreview.setImageResource(getResources().getIdentifier(imagepath.replace("R.drawable.", ""), "drawable", getPackageName()));
        	}
        	else
        	{
        		imgPreview.setImageBitmap(BitmapFactory.decodeFile(imagepath));
        	}
        	// btn reset will be enabled, if an original image exist
        	if(imageAdapter.imageList.get(curImagePos).imagePath_ != null 
        			&& imageAdapter.imageList.get(curImagePos).imagePath_.startsWith("R.drawable"))
        	{
        		btnResetImage.setEnabled(true);
        	}
        	else
        	{
        		btnResetImage.setEnabled(false);
        	}
			// Sound paths must be loaded before enableSoundButtons, which reads them to decide on
			// play and delete.
			voicePath = imageAdapter.imageList.get(curImagePos).soundVoicePath;
			soundPath = imageAdapter.imageList.get(curImagePos).soundFXPath;			
			chkHideImage.setChecked(imageAdapter.imageList.get(curImagePos).isHidden);
			enableSoundButtons();
			caption = imageAdapter.imageList.get(curImagePos).caption;
			// A null caption leaves the EditText as it is; setText fires the TextWatcher, which
			// copies the text back into caption.
			if(caption != null) editCaption.setText(caption);
			captionColor = imageAdapter.imageList.get(curImagePos).captionColor;
			captionColorFirstLetter = imageAdapter.imageList.get(curImagePos).captionColorFirstLetter;
    	}
    }
    /**
     * The entry resets itself, then initImage reloads every editor field from it, so caption and
     * colour changes made since the last onPause are replaced by the entry's stored values.
     */
    private void resetimage()
    {
    	imageAdapter.imageList.get(curImagePos).resetImage();
    	initImage();
    }

    /**
     * Runs the adapter's add or replace off the UI thread behind a progress dialog. Cancelling the
     * dialog calls cancel(true); the add or replace still ends, and onCancelled hands its result
     * to onPostExecute.
     */
    private class CacheImage extends AsyncTask<String, Void, Boolean> implements DialogInterface.OnCancelListener
	{
		/**
		 * Created in onPreExecute and dismissed in onPostExecute, including when onPostExecute is
		 * reached through onCancelled.
		 */
		private ProgressDialog dialog;
		@Override
		protected void onPreExecute ()
		{
			// Indeterminate and cancelable, with this task as the cancel listener, so backing out
			// of the dialog calls onCancel.
			dialog = ProgressDialog.show(ImageEditor.this, "", getString(R.string.imageeditor_LoadingDialogMessage), true, true, this);
		}
		@Override
		protected Boolean doInBackground(String... pParams)
		{
			// Reads curImagePos on the background thread to choose between add and replace;
			// pParams[0] is the image file path and pParams[1] the thumbnail path.
			return (curImagePos == NEW_IMAGE ? imageAdapter.add(pParams[0], pParams[1]) : imageAdapter.replace(pParams[0], pParams[1], curImagePos)); 
		}
	    
		/**
		 * On success after an add, the new entry is taken to be the last one in imageList, and its
		 * sound buttons are enabled. The preview then shows the entry's imagePath as the adapter
		 * stored it, not the temp file.
		 */
		protected void onPostExecute(Boolean result) {
	    	 dialog.dismiss();	    	 
	    	 if (result)
	    	 {
	    		 Toast.makeText(ImageEditor.this, getString(R.string.imageeditor_AddedConfirmation), Toast.LENGTH_SHORT).show();
		    	 if (curImagePos == NEW_IMAGE)
		    	 {
		    		 curImagePos = imageAdapter.imageList.size() - 1;
		    		 enableSoundButtons(); // for adding a new image we just enable only sound buttons; 
		    	 }
	    		 imgPreview.setImageURI(Uri.parse(new File(imageAdapter.imageList.get(curImagePos).imagePath).toString()));
	    	 }
	    	 else
	    	 {
	    		 Toast.makeText(ImageEditor.this, getString(R.string.imageeditor_CannotAddSelectedImage), Toast.LENGTH_SHORT).show();
	    	 }
	     }
	    
		@Override
		protected void onCancelled(Boolean result) {
			// null when the task was cancelled before it started
			if (result != null) onPostExecute(result);
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			cancel(true);
		}
	}
}
