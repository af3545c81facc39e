/*
 * Renders every page on the main thread while the screen is created, pairing each bitmap with a
 * page number counted from 1. It then replaces the model's pages with them and hands the model's
 * list to the grid.
 */
package com.mibenor.pdfconverter.showpdf.activities;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.mibenor.pdfconverter.activities.BaseActivity;
import com.mibenor.pdfconverter.showpdf.recycleviews.BitmapPreviewGridRecycler;
import com.mibenor.pdfconverter.widget.AppRecycler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BitmapPreviewModel;
import unnamed.ErrorLogger;
import unnamed.PageBitmap;

/** A PDF's pages, rendered into the shared model and shown in a grid. */
public class PdfContentViewActivity extends BaseActivity {

    public BitmapPreviewGridRecycler grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<PageBitmap> pages = new ArrayList<>();
        try {
            // Integer.MAX_VALUE as the end means "up to the last page", since renderPages stops at
            // the page count.
            List<Bitmap> bitmaps = AppUtils.renderPages((File) getIntent().getSerializableExtra("file"), 0, Integer.MAX_VALUE);
            for (int i = 0; i < bitmaps.size(); i++) {
                pages.add(new PageBitmap(i + 1, bitmaps.get(i)));
            }
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
        BitmapPreviewModel model = BitmapPreviewModel.getInstance();
        // setPages also clears the selected pages, so a selection from an earlier PDF never
        // carries over.
        model.setPages(pages);
        grid = new BitmapPreviewGridRecycler(this, model);
        grid.setItems(model.getPages());
        grid.setAdapter(AppRecycler.LayoutType.GRID);
        setContentView(grid.recyclerView);
    }
}
