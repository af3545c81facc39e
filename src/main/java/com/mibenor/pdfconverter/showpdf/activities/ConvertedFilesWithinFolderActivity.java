/*
 * Builds its grid inline and sets the grid's context, activity and file type from this screen
 * inside an instance initializer. The grid then lists only the folder's plain files, sorted by
 * name.
 */
package com.mibenor.pdfconverter.showpdf.activities;

import android.os.Bundle;

import com.mibenor.pdfconverter.activities.BaseActivity;
import com.mibenor.pdfconverter.common.AppClass;
import com.mibenor.pdfconverter.showpdf.recycleviews.ConvertedFilesGridRecycler;
import com.mibenor.pdfconverter.widget.AppRecycler;

import java.io.File;

import unnamed.RecyclerPresenter;

/** The files of one converted folder. */
public class ConvertedFilesWithinFolderActivity extends BaseActivity {

    public ConvertedFilesGridRecycler grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File folder = (File) getIntent().getSerializableExtra("file");
        // the type folder: the folder's own, or its parent's when it is one conversion's folder
        File typeFolder = getIntent().getBooleanExtra("isFromLayers", false) ? folder.getParentFile() : folder;
        grid = new ConvertedFilesGridRecycler() {
            {
                // Injection and the field assignments all happen in the initializer, before
                // setAdapter is called on the grid.
                AppClass.getAppComponent().inject(this);
                context = ConvertedFilesWithinFolderActivity.this;
                activity = ConvertedFilesWithinFolderActivity.this;
                // With isFromLayers, a folder Converted/pdf/run1 gives fileType pdf; without it,
                // the type is run1.
                fileType = typeFolder.getName();
            }
        };
        grid.setAdapter(AppRecycler.LayoutType.GRID);
        grid.setItems(RecyclerPresenter.listFiles(folder, File::isFile));
        setContentView(grid.recyclerView);
    }
}
