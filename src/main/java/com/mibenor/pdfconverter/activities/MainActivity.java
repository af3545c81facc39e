/*
 * Builds the start screen from two grids stacked vertically, each taking half the height through
 * equal weights: the found documents above, and the sub-folders of the Converted folder in the
 * app's external files folder below. The folder grid is filled once. The document grid is filled
 * at start and again whenever a ReloadEvent with the message reloadGridFiles is posted on the
 * default EventBus. The activity registers in onCreate and unregisters in onDestroy, so events
 * reach it only during that span.
 */
package com.mibenor.pdfconverter.activities;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.mibenor.pdfconverter.showpdf.recycleviews.ShowRootFolderGridRecycler;
import com.mibenor.pdfconverter.storagechanges.MatchingFilesAppDocGridRecycler;
import com.mibenor.pdfconverter.widget.AppRecycler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

import unnamed.RecyclerPresenter;
import unnamed.ReloadEvent;

/** The start: the documents found, and under them the folders of the converted root. */
public class MainActivity extends BaseActivity {

    public MatchingFilesAppDocGridRecycler documentsGrid;
    public ShowRootFolderGridRecycler foldersGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        documentsGrid = new MatchingFilesAppDocGridRecycler(this);
        foldersGrid = new ShowRootFolderGridRecycler(this);
        foldersGrid.setListFolderOnItemClick(true);
        foldersGrid.setAdapter(AppRecycler.LayoutType.GRID);
        foldersGrid.setItems(RecyclerPresenter.listFiles(new File(getExternalFilesDir(null), "Converted"), File::isDirectory));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(documentsGrid.recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(foldersGrid.recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        EventBus.getDefault().register(this);
        loadDocuments();
    }

    /**
     * With EventBus's default POSTING thread mode, this runs on whichever thread posted the event.
     */
    @Subscribe
    public void onReloadEvent(ReloadEvent event) {
        // Other messages are ignored.
        if ("reloadGridFiles".equals(event.message)) {
            loadDocuments();
        }
    }

    private void loadDocuments() {
        documentsGrid.setItems(documentsGrid.recyclerPresenter.loadDocuments());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
