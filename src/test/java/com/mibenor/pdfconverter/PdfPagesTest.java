/*
 * Tests the PDF content screen on a three-page fixture. Its pages are rendered into
 * BitmapPreviewModel and shown as "Page n" cells. Check boxes add and remove pages in the model's
 * selected list, and a tap opens the pager at that page. The page count comes from
 * ShadowPdfRenderer, which counts the fixture's page objects.
 */
package com.mibenor.pdfconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mibenor.pdfconverter.activities.PrevPagerActivity;
import com.mibenor.pdfconverter.showpdf.activities.PdfContentViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.BitmapPreviewModel;
import unnamed.PageBitmap;

public class PdfPagesTest extends AppTest {

    /**
     * The model comes from getInstance(), so tests seed it and read it directly instead of going
     * through the screen.
     */
    private final BitmapPreviewModel model = BitmapPreviewModel.getInstance();

    private RecyclerView openPdf() throws Exception {
        Intent intent = new Intent().putExtra("file", pdf(documents, "three.pdf", 3));
        return start(PdfContentViewActivity.class, intent).grid.recyclerView;
    }

    private static CheckBox box(RecyclerView grid, int position) {
        return cell(grid, position).findViewById(R.id.idChk);
    }

    @Test
    public void eachPageIsRenderedIntoTheModelAndShown() throws Exception {
        // A selection left from before opening must be cleared when the PDF opens (see the empty
        // check below).
        model.getSelectedPages().add(new PageBitmap(1, null));
        RecyclerView grid = openPdf();

        assertEquals(List.of("Page 1", "Page 2", "Page 3"), texts(grid, R.id.txtFileExtensionName));
        assertEquals(3, model.getPages().size());
        assertTrue(model.getSelectedPages().isEmpty());
        assertNotNull(loaded(cell(grid, 2).findViewById(R.id.imgDoc)));
        // Page cells hide the info icon.
        assertEquals(View.GONE, cell(grid, 0).findViewById(R.id.img_info).getVisibility());
    }

    @Test
    public void tickingSelectsAPageInTheModel() throws Exception {
        RecyclerView grid = openPdf();

        box(grid, 1).performClick();
        idle();
        // The selected entry is the model's own page object at index 1.
        assertEquals(List.of(model.getPages().get(1)), model.getSelectedPages());
        assertEquals(app.getString(R.string.selected), ShadowToast.getTextOfLatestToast());
        box(grid, 1).performClick();
        assertTrue(model.getSelectedPages().isEmpty());
        assertEquals(app.getString(R.string.unSelected), ShadowToast.getTextOfLatestToast());

        // The selection is changed in the model directly; after notifyDataSetChanged and idle, the
        // boxes are rebound to match it.
        model.getSelectedPages().add(model.getPages().get(2));
        grid.getAdapter().notifyDataSetChanged();
        idle();
        assertTrue(box(grid, 2).isChecked());
        assertFalse(box(grid, 1).isChecked());
    }

    @Test
    public void aTapOpensThePagerAtThatPage() throws Exception {
        cell(openPdf(), 1).performClick();
        ViewPager pager = start(PrevPagerActivity.class, nextStarted()).pager;

        // Tapping cell 1 opens the pager on its second page, and the pager holds all three pages.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
    }
}
