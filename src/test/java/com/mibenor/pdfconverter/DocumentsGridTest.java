/*
 * Tests the documents grid on the main screen, which lists the PDFs and images in the Documents
 * folder and skips other files such as .txt. For each PDF it keeps a thumbnail file in
 * CacheManager's store, keyed by FileItem's path key. A tap on a PDF copies it into the app's
 * files dir and then opens the viewer. The tests also cover a file deleted after listing, a copy
 * that fails, a delete that asks first, the info popup and the optional promotion cell.
 * startMain() must come after the fixtures are written.
 */
package com.mibenor.pdfconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mibenor.pdfconverter.activities.MainActivity;
import com.mibenor.pdfconverter.activities.PreviewGlideSupFilesActivity;
import com.mibenor.pdfconverter.showpdf.activities.PdfContentViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import unnamed.CacheManager;
import unnamed.FileInfoPopup;
import unnamed.FileItem;

public class DocumentsGridTest extends AppTest {

    private MainActivity main;
    private RecyclerView grid;

    private void startMain() {
        main = start(MainActivity.class, new Intent());
        // Both fields are replaced on each call, so they always refer to the latest started
        // screen.
        grid = main.documentsGrid.recyclerView;
    }

    private static void press(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void listsTheDocumentsWithTheirThumbnails() throws Exception {
        File pdf = pdf(documents, "a.pdf", 2);
        png(documents, "b.png");
        new File(documents, "c.txt").createNewFile();
        startMain();

        assertEquals(List.of("a.pdf", "b.png"), texts(grid, R.id.txtFileName));
        // The PDF's thumbnail is looked up by its path key and must exist on disk once the grid
        // has loaded.
        File thumbnail = CacheManager.getInstance().getStore().get(new FileItem(pdf).getPathKey());
        assertTrue(thumbnail.exists());
        // Position 1 is b.png, since the order is a.pdf then b.png; image cells load through
        // Glide, hence the polling in loaded().
        assertNotNull(loaded(cell(grid, 1).findViewById(R.id.imgDoc)));
    }

    @Test
    public void aTapCopiesTheDocumentAndOpensIt() throws Exception {
        File pdf = pdf(documents, "a.pdf", 1);
        png(documents, "b.png");
        startMain();

        cell(grid, 0).performClick();
        Intent opened = nextStarted();
        assertEquals(PdfContentViewActivity.class.getName(), opened.getComponent().getClassName());
        // The viewer gets the copy in the files dir, not the original in Documents.
        assertEquals(new File(app.getFilesDir(), "a.pdf"), opened.getSerializableExtra("file"));
        assertTrue(new File(app.getFilesDir(), "a.pdf").exists());
        // The original's URI, not the copy's, is saved under "currentSelectedFileUri" in the
        // "preferences" shared preferences.
        assertEquals(new FileItem(pdf).getFileUri(),
                app.getSharedPreferences("preferences", 0).getString("currentSelectedFileUri", null));
        // The progress dialog shown for the copy is dismissed by the time the viewer is launched.
        assertFalse(main.documentsGrid.progressDialog.isShowing());

        cell(grid, 1).performClick();
        // An image tap goes straight to the preview screen.
        assertEquals(PreviewGlideSupFilesActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aDocumentGoneSinceLoadingIsReportedAndRemoved() throws Exception {
        File pdf = pdf(documents, "a.pdf", 1);
        startMain();
        // Deleting after start leaves a cell whose file is gone, and the tap must notice this.
        pdf.delete();

        cell(grid, 0).performClick();
        assertEquals(app.getString(R.string.fileNoLongerExist), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Pressing the negative button is enough for the cell and its cache entry to be removed
        // and for nothing to be launched.
        press(DialogInterface.BUTTON_NEGATIVE);

        assertEquals(0, grid.getAdapter().getItemCount());
        assertNull(CacheManager.getInstance().getStore().get(new FileItem(pdf).getPathKey()));
        assertNull(nextStarted());
    }

    @Test
    public void aDocumentThatCannotBeCopiedIsUnableToProcess() throws Exception {
        pdf(documents, "a.pdf", 1);
        // A non-empty directory sits at files/a.pdf, the copy's target, so the copy cannot write
        // the file and the unableToProcessFile dialog appears instead of a launch.
        new File(app.getFilesDir(), "a.pdf/taken").mkdirs();
        startMain();

        cell(grid, 0).performClick();
        assertEquals(app.getString(R.string.unableToProcessFile), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(nextStarted());
    }

    @Test
    public void deleteAsksThenDeletesTheDocumentAndItsThumbnail() throws Exception {
        File pdf = pdf(documents, "a.pdf", 1);
        png(documents, "b.png");
        startMain();
        File thumbnail = CacheManager.getInstance().getStore().get(new FileItem(pdf).getPathKey());

        click(grid, 0, R.id.img_delete);
        // The negative answer cancels, and both cells stay.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, grid.getAdapter().getItemCount());

        click(grid, 0, R.id.img_delete);
        // The positive answer removes the document, its thumbnail file and cache entry, leaves
        // only b.png and shows the success toast.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(pdf.exists());
        assertFalse(thumbnail.exists());
        assertNull(CacheManager.getInstance().getStore().get(new FileItem(pdf).getPathKey()));
        assertEquals(List.of("b.png"), texts(grid, R.id.txtFileName));
        assertEquals(app.getString(R.string.file_delete_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoShowsTheFileWithoutDelete() throws Exception {
        pdf(documents, "a.pdf", 1);
        startMain();

        click(grid, 0, R.id.img_info);
        FileInfoPopup popup = popup(main);
        assertEquals("Name: a.pdf", ((TextView) popup.infoView.getChildAt(0)).getText().toString());
        // Row 3 holds the full path, which ends in the file name.
        assertTrue(((TextView) popup.infoView.getChildAt(3)).getText().toString().endsWith("/a.pdf"));
        // Four rows and no delete row, unlike the converted grids, where deleteThroughInfo clicks
        // the last row.
        assertEquals(4, popup.infoView.getChildCount());
    }

    @Test
    public void thePromoCellComesSecondAndShiftsTheDocuments() throws Exception {
        for (int i = 0; i < 5; i++) {
            pdf(documents, "doc" + i + ".pdf", 1);
        }
        // commit() stores the flag before startMain(); FeatureFlags.isEnabled reads it from these
        // "FeatureFlags" preferences, and it is false when absent.
        app.getSharedPreferences("FeatureFlags", 0).edit().putBoolean("isShowPromotionCell", true).commit();
        startMain();

        // Five documents plus one promotion cell give 6 items.
        assertEquals(6, grid.getAdapter().getItemCount());
        // The promotion cell's item view is itself a TextView.
        assertTrue(((TextView) cell(grid, 1)).getText().toString().startsWith(app.getString(R.string.promoTitle)));
        // With the promotion cell at 1, documents fill positions 0 and 2 to 5, so doc0 is at 0,
        // doc1 at 2 and doc4 at 5.
        assertEquals("doc4.pdf", ((TextView) cell(grid, 5).findViewById(R.id.txtFileName)).getText().toString());
        cell(grid, 1).performClick();
        assertNull(nextStarted());
        cell(grid, 3).performClick();
        // Position 3 maps to document index 2, one less because it comes after the promotion cell,
        // so doc2 is copied and opened.
        assertEquals(new File(app.getFilesDir(), "doc2.pdf"), nextStarted().getSerializableExtra("file"));
    }
}
