/*
 * Sets up the Robolectric UI tests that the other test classes extend, with helpers for fixtures,
 * starting screens and reading grid cells. Before each test the Rx io() and main-thread schedulers
 * are swapped for trampoline, so background work runs inline, and the shared public Documents
 * folder and the app's "Converted" folder are resolved. A test writes its fixture files first,
 * then starts a screen with start(), then clicks cells. Each click helper drains the main looper
 * through idle(), so posted work has finished before the test asserts.
 */
package com.mibenor.pdfconverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mibenor.pdfconverter.common.AppClass;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import unnamed.FileInfoPopup;

/**
 * The tall 400x1600dp screen lets more grid positions get laid out, which cell() needs because it
 * reads bound view holders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public abstract class AppTest {

    protected AppClass app;
    protected File documents;
    protected File converted;

    @Before
    public void setUpApp() {
        // Trampoline runs scheduled work immediately on the calling thread, so lists and copies
        // are complete when start() or a click returns; the handlers must be in place before any
        // activity subscribes.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        app = AppClass.getAppContext();
        documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // Only the path is built here; tests create the subfolders they need, and pdf() and png()
        // call mkdirs on their target folder.
        converted = new File(app.getExternalFilesDir(null), "Converted");
        documents.mkdirs();
    }

    /** A PDF of that many pages: just the page objects that a reader counts. */
    protected static File pdf(File folder, String name, int pages) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        // For pages = 2 the text is a "/Type /Pages" line, two "/Type /Page" lines and the end
        // marker; ShadowPdfRenderer's pattern skips "/Pages", so it counts 2.
        Files.writeString(file.toPath(), "%PDF-1.4\n<</Type /Pages>>\n" + "<</Type /Page>>\n".repeat(pages) + "%%EOF\n");
        return file;
    }

    protected static File png(File folder, String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        // An 8x8 black RGB image is always written as PNG data, whatever extension the name has;
        // ConvertedFilesGridTest's p1.jpg is PNG bytes too.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start, resume and visible; idle() then runs
        // what those steps posted to the main looper.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The image that Glide sets once its load in the background is done. */
    protected static Drawable loaded(ImageView view) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart (about five seconds), idling the looper each round
        // so Glide's posted result can land; it returns null if nothing arrived, which callers'
        // assertNotNull reports.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return view.getDrawable();
    }

    protected Intent nextStarted() {
        // Each call consumes one recorded launch, oldest first, and returns null when none is
        // left, so a test reads launches in the order they happened.
        return shadowOf(app).getNextStartedActivity();
    }

    protected static View cell(RecyclerView grid, int position) {
        // Throws NullPointerException if no view holder is bound at that position, for example one
        // that is off screen.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static FileInfoPopup popup(FragmentActivity activity) {
        // Returns null if the popup is not showing under the tag "FileInfo", and the callers would
        // then fail on first use.
        return (FileInfoPopup) activity.getSupportFragmentManager().findFragmentByTag("FileInfo");
    }

    /** Deletes the first cell's file through its info popup. */
    protected static void deleteThroughInfo(RecyclerView grid, FragmentActivity activity) {
        click(grid, 0, R.id.img_info);
        FileInfoPopup popup = popup(activity);
        // The last row of the info view is clicked as the delete action, so this helper only suits
        // grids whose popup ends with a delete row.
        popup.infoView.getChildAt(popup.infoView.getChildCount() - 1).performClick();
        idle();
    }

    protected static void click(RecyclerView grid, int position, int viewId) {
        cell(grid, position).findViewById(viewId).performClick();
        idle();
    }

    protected static List<String> texts(RecyclerView grid, int viewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Every adapter position must be bound, and the view must be a TextView, or the cast
            // or cell() fails.
            texts.add(((TextView) cell(grid, i).findViewById(viewId)).getText().toString());
        }
        return texts;
    }
}
