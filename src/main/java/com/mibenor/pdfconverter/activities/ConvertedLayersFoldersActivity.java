/*
 * Lists the sub-directories of the folder named by the rootFolderPath extra in a full-screen grid.
 * The isListFolders extra (false by default) and a fixed from-layers flag are handed to the grid
 * before it is built.
 */
package com.mibenor.pdfconverter.activities;

import android.content.Intent;
import android.os.Bundle;

import com.mibenor.pdfconverter.showpdf.recycleviews.ShowRootFolderGridRecycler;
import com.mibenor.pdfconverter.widget.AppRecycler;

import java.io.File;

import unnamed.RecyclerPresenter;

/** The sub-folders of a type folder (one per conversion). */
public class ConvertedLayersFoldersActivity extends BaseActivity {

    public ShowRootFolderGridRecycler grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        grid = new ShowRootFolderGridRecycler(this);
        grid.setIsFromLayers(true);
        grid.setListFolderOnItemClick(intent.getBooleanExtra("isListFolders", false));
        grid.setAdapter(AppRecycler.LayoutType.GRID);
        // The rootFolderPath extra must be present because new File rejects a null path; an
        // unreadable folder yields an empty grid.
        grid.setItems(RecyclerPresenter.listFiles(new File(intent.getStringExtra("rootFolderPath")), File::isDirectory));
        setContentView(grid.recyclerView);
    }
}
