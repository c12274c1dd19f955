package com.fensavik.animalsoundsfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

/**
 * Shows the thumbnail of every entry, hidden ones too. A tap opens ImageEditor on that entry and
 * Add opens it for a new one.
 */
public class ImageGrid extends Activity {

	private GridView gridview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagegrid);

		gridview = (GridView) findViewById(R.id.gridview);
		// Positions are those of the full, unsorted list, which ImageEditor indexes.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(ImageGrid.this, ImageEditor.class);
				intent.putExtra("imagePosInAdapter", position);
				startActivity(intent);
			}
		});

		Button btnAddImage = (Button) findViewById(R.id.btnAddImage);
		btnAddImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(ImageGrid.this, ImageEditor.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again on every return, so what the editor saved shows.
		gridview.setAdapter(new ImageAdapter(this));
	}
}
