/*
 * Loads the file from the file extra with Glide into a full-screen ImageView; Glide ties the load
 * to this activity's lifecycle.
 */
package com.mibenor.pdfconverter.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** An image file, shown whole. */
public class PreviewGlideSupFilesActivity extends BaseActivity {

    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        Glide.with(this).load(getIntent().getSerializableExtra("file")).into(imageView);
        setContentView(imageView);
    }
}
