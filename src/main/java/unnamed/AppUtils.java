/*
 * Groups toast, drawable lookup and PDF rendering helpers around the injected Application.
 * renderPages opens the PDF read-only with Android's PdfRenderer and draws pages onto white ARGB
 * bitmaps. getPageThumbnail renders a single page through renderPages and writes a PNG to the
 * cache folder, named after the file's path key, so later calls reuse that file.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import com.mibenor.pdfconverter.common.AppClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AppUtils {

    private final AppClass app;

    @Inject
    public AppUtils(AppClass app) {
        this.app = app;
    }

    public void showToast(int messageId) {
        Toast.makeText(app, messageId, Toast.LENGTH_SHORT).show();
    }

    public void showToastMessage(String message) {
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
    }

    /** @return the id of the drawable of that name, or 0 when there is none */
    public int getDrawableIdByName(String name) {
        return app.getResources().getIdentifier(name, "drawable", app.getPackageName());
    }

    /** @return the page rendered once into a PNG in the cache folder, or null when it can't be made */
    public File getPageThumbnail(File pdf, int pageIndex) {
        // For path key 1a2b and page 0 the name is 1a2b_0.png, so each page of a PDF gets its own
        // file.
        File thumbnail = new File(app.getCacheDir(), new FileItem(pdf).getPathKey() + "_" + pageIndex + ".png");
        // An existing thumbnail is returned even if the PDF has changed since it was made.
        if (thumbnail.exists()) {
            return thumbnail;
        }
        try {
            List<Bitmap> pages = renderPages(pdf, pageIndex, pageIndex + 1);
            // An index at or past the page count renders nothing, which gives null.
            return pages.isEmpty() ? null : savePng(pages.get(0), thumbnail);
        } catch (Exception e) {
            Logger.debug("AppUtils", "no thumbnail of " + pdf, e);
            return null;
        }
    }

    /** Renders the pages from index {@code from} up to (not including) {@code to} or the last page. */
    public static List<Bitmap> renderPages(File pdf, int from, int to) throws IOException {
        List<Bitmap> bitmaps = new ArrayList<>();
        // Both resources close on return or on error, the renderer before the descriptor.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            // The end is clamped to the page count, so to may be Integer.MAX_VALUE; a negative
            // from makes openPage throw.
            for (int i = from; i < Math.min(to, renderer.getPageCount()); i++) {
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next one opens.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // The page size is in points, so the bitmap has one pixel per point: an A4
                    // page gives 595 by 842.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    // A new bitmap is transparent; filling it white keeps pages without a
                    // background from showing through.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    bitmaps.add(bitmap);
                }
            }
        }
        return bitmaps;
    }

    public static File savePng(Bitmap bitmap, File file) throws IOException {
        // The stream is closed before the file is returned, even when compress throws.
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
