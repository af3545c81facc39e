/*
 * Tests the two folder grids: the main screen's list of type folders under Converted, and the
 * layers screen, which lists the run subfolders of the folder given as "rootFolderPath". On the
 * main screen a flat folder such as PDF opens the files screen directly, while JPG opens the
 * layers screen. A tap on the layers screen opens the files screen with isFromLayers set. The
 * layers grid also keeps a share selection of at most one folder and deletes folders through the
 * info popup.
 */
package com.mibenor.pdfconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.mibenor.pdfconverter.activities.ConvertedLayersFoldersActivity;
import com.mibenor.pdfconverter.activities.MainActivity;
import com.mibenor.pdfconverter.showpdf.activities.ConvertedFilesWithinFolderActivity;
import com.mibenor.pdfconverter.showpdf.recycleviews.ShowRootFolderGridRecycler;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import unnamed.AdManager;

public class FoldersGridTest extends AppTest {

    private File jpg;

    @Before
    public void setUpFolders() {
        // Only the path is set here; layers() and the tests create the folders under it.
        jpg = new File(converted, "JPG");
    }

    private ShowRootFolderGridRecycler layers() {
        // Two run folders let the one-folder limit and deletion be checked against a second cell.
        new File(jpg, "run1").mkdirs();
        new File(jpg, "run2").mkdirs();
        Intent intent = new Intent().putExtra("rootFolderPath", jpg.getPath());
        return start(ConvertedLayersFoldersActivity.class, intent).grid;
    }

    private CheckBox box(ShowRootFolderGridRecycler grid, int position) {
        return cell(grid.recyclerView, position).findViewById(R.id.idChk);
    }

    @Test
    public void mainShowsEachFolderWithItsTypeThumbnail() {
        new File(converted, "PDF").mkdirs();
        MainActivity main = start(MainActivity.class, new Intent());

        ImageView thumbnail = cell(main.foldersGrid.recyclerView, 0).findViewById(R.id.idImgCellItem);
        // getCreatedFromResId gives the resource the drawable came from, and a PDF folder must
        // show cpdf.
        assertEquals(R.drawable.cpdf, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapsOpenTheFilesOrTheSubFolders() {
        new File(converted, "PDF").mkdirs();
        new File(jpg, "run1").mkdirs();
        MainActivity main = start(MainActivity.class, new Intent());

        // The folders are listed JPG then PDF, so position 1 is PDF and position 0 is JPG.
        cell(main.foldersGrid.recyclerView, 1).performClick();
        assertEquals(new File(converted, "PDF"), nextStarted().getSerializableExtra("file"));
        cell(main.foldersGrid.recyclerView, 0).performClick();
        Intent layersIntent = nextStarted();
        assertEquals(jpg.getPath(), layersIntent.getStringExtra("rootFolderPath"));

        ShowRootFolderGridRecycler layers = start(ConvertedLayersFoldersActivity.class, layersIntent).grid;
        cell(layers.recyclerView, 0).performClick();
        Intent files = nextStarted();
        assertEquals(ConvertedFilesWithinFolderActivity.class.getName(), files.getComponent().getClassName());
        assertEquals(new File(jpg, "run1"), files.getSerializableExtra("file"));
        assertTrue(files.getBooleanExtra("isFromLayers", false));
    }

    @Test
    public void oneFolderAtMostIsSelectedToShare() {
        ShowRootFolderGridRecycler grid = layers();
        int[] adsAsked = {0};
        // The grid's adManager is replaced with a subclass that counts each request and returns
        // false, so no ad is shown.
        grid.adManager = new AdManager() {
            @Override
            public boolean showInterstitialAd(Object ad) {
                adsAsked[0]++;
                return false;
            }
        };

        box(grid, 0).performClick();
        assertEquals(List.of(new File(jpg, "run1")), grid.getListShareFiles());
        assertEquals(app.getString(R.string.folderSelected, 1), ShadowToast.getTextOfLatestToast());
        box(grid, 1).performClick();
        // The second folder is refused with a dialog, its box is unchecked again and the selection
        // is unchanged.
        assertEquals(app.getString(R.string.onlyOneFolShared), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(box(grid, 1).isChecked());
        assertEquals(List.of(new File(jpg, "run1")), grid.getListShareFiles());
        box(grid, 0).performClick();
        assertTrue(grid.getListShareFiles().isEmpty());
        assertEquals(app.getString(R.string.unSelected), ShadowToast.getTextOfLatestToast());
        // Each of the three box clicks so far asked for an ad, the refused click included.
        assertEquals(3, adsAsked[0]);

        box(grid, 0).performClick();
        // clearSelection() empties the list, and after idle rebinds the cells the box shows
        // unchecked.
        grid.clearSelection();
        idle();
        assertTrue(grid.getListShareFiles().isEmpty());
        assertFalse(box(grid, 0).isChecked());
    }

    @Test
    public void infoDeletesTheFolderAndItsCell() {
        ShowRootFolderGridRecycler grid = layers();

        // The first cell, run1, is deleted, so only run2 is left.
        deleteThroughInfo(grid.recyclerView, grid.activity);

        assertFalse(new File(jpg, "run1").exists());
        assertEquals(List.of("run2"), texts(grid.recyclerView, R.id.txtName));
    }
}
