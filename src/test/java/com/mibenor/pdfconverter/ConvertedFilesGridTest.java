/*
 * Tests the converted-files screen, which is started with a folder in the "file" extra and an
 * "isFromLayers" flag. It lists the folder's files with thumbnails, opens a PDF in the PDF viewer
 * and an image in the image preview, and deletes a file through the info popup. open() returns the
 * activity's grid recycler, whose recyclerView the AppTest cell helpers read.
 */
package com.mibenor.pdfconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;

import com.mibenor.pdfconverter.activities.PreviewGlideSupFilesActivity;
import com.mibenor.pdfconverter.showpdf.activities.ConvertedFilesWithinFolderActivity;
import com.mibenor.pdfconverter.showpdf.activities.PdfContentViewActivity;
import com.mibenor.pdfconverter.showpdf.recycleviews.ConvertedFilesGridRecycler;

import org.junit.Test;

import java.io.File;
import java.util.List;

public class ConvertedFilesGridTest extends AppTest {

    private static ConvertedFilesGridRecycler open(File folder, boolean isFromLayers) {
        // isFromLayers is true for a run folder under a type folder such as PNG/run1, and false
        // for the flat PDF folder.
        Intent intent = new Intent().putExtra("file", folder).putExtra("isFromLayers", isFromLayers);
        return start(ConvertedFilesWithinFolderActivity.class, intent).grid;
    }

    private static ImageView thumbnail(ConvertedFilesGridRecycler grid, int position) {
        return cell(grid.recyclerView, position).findViewById(R.id.imgDoc);
    }

    @Test
    public void listsEachFileWithItsThumbnail() throws Exception {
        File pdfFolder = new File(converted, "PDF");
        pdf(pdfFolder, "a.pdf", 2);
        pdf(pdfFolder, "b.pdf", 1);
        ConvertedFilesGridRecycler pdfs = open(pdfFolder, false);
        // png() returns the file, and its parent, the run1 folder, is what the screen opens.
        ConvertedFilesGridRecycler images = open(png(new File(converted, "PNG/run1"), "p1.png").getParentFile(), true);

        assertEquals(List.of("a.pdf", "b.pdf"), texts(pdfs.recyclerView, R.id.txtFileExtensionName));
        // Two listed PDFs leave two .png thumbnails in the cache dir; the count holds only if no
        // other .png was already there.
        assertEquals(2, app.getCacheDir().list((dir, name) -> name.endsWith(".png")).length);
        assertNotNull(loaded(thumbnail(pdfs, 1)));
        // A run folder under Converted/PNG gives the grid the type "PNG".
        assertEquals("PNG", images.fileType);
        assertNotNull(loaded(thumbnail(images, 0)));
    }

    @Test
    public void aTapOpensThePdfOrTheImage() throws Exception {
        File pdf = pdf(new File(converted, "PDF"), "a.pdf", 1);
        cell(open(pdf.getParentFile(), false).recyclerView, 0).performClick();
        Intent opened = nextStarted();
        assertEquals(PdfContentViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(pdf, opened.getSerializableExtra("file"));
        // The default is true, so the assert passes only if the extra is present and set to false.
        assertFalse(opened.getBooleanExtra("isComingFromFileConvertFrag", true));

        File image = png(new File(converted, "JPG/run1"), "p1.jpg");
        cell(open(image.getParentFile(), true).recyclerView, 0).performClick();
        opened = nextStarted();
        assertEquals(image, opened.getSerializableExtra("file"));
        // Starting the preview with the very intent that was launched shows that its "file" extra
        // alone is enough to load the image.
        assertNotNull(loaded(start(PreviewGlideSupFilesActivity.class, opened).imageView));
    }

    @Test
    public void infoDeletesTheFileAndItsCell() throws Exception {
        File folder = new File(converted, "PDF");
        File a = pdf(folder, "a.pdf", 1);
        pdf(folder, "b.pdf", 1);
        ConvertedFilesGridRecycler grid = open(folder, false);

        // The first cell is a.pdf, so a.pdf is removed and b.pdf is left.
        deleteThroughInfo(grid.recyclerView, grid.activity);

        assertFalse(a.exists());
        assertEquals(List.of("b.pdf"), texts(grid.recyclerView, R.id.txtFileExtensionName));
    }
}
