/*
 * getCachedFile first looks up the path key in the in-memory store. If the entry is missing or its
 * file has been deleted, it builds a new thumbnail: the first page of a PDF through AppUtils, or a
 * scaled copy of any other file as an image. Only thumbnails that were actually made are stored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mibenor.pdfconverter.common.AppClass;

import java.io.File;

import javax.inject.Inject;

/** Thumbnails of the documents, kept in the cache folder and indexed in the CacheManager store. */
public class FileCache {

    private static final int THUMBNAIL_WIDTH = 256;
    private final AppClass app;
    private final AppUtils appUtils;

    @Inject
    public FileCache(AppClass app, AppUtils appUtils) {
        this.app = app;
        this.appUtils = appUtils;
    }

    /** @return the document's thumbnail, made when it is not cached yet; null when it can't be made */
    public File getCachedFile(String path) {
        File file = new File(path);
        String key = new FileItem(file).getPathKey();
        File cached = CacheManager.getInstance().getStore().get(key);
        if (cached != null && cached.exists()) {
            return cached;
        }
        if (!file.exists()) {
            return null;
        }
        // The .pdf check ignores case, so report.PDF is rendered as a PDF.
        cached = path.toLowerCase().endsWith(".pdf") ? appUtils.getPageThumbnail(file, 0) : scaleImage(file, key);
        if (cached != null) {
            CacheManager.getInstance().getStore().put(key, cached);
        }
        return cached;
    }

    private File scaleImage(File image, String key) {
        try {
            // decodeFile returns null for a file it can't decode; the call on the null bitmap then
            // throws, and the catch below turns that into null.
            Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
            // Images 256 pixels wide or narrower are saved at their own size.
            if (bitmap.getWidth() > THUMBNAIL_WIDTH) {
                // Integer math keeps the aspect ratio: 1024 by 768 becomes 256 by 192, and max
                // keeps a very wide image at least one pixel high.
                int height = bitmap.getHeight() * THUMBNAIL_WIDTH / bitmap.getWidth();
                bitmap = Bitmap.createScaledBitmap(bitmap, THUMBNAIL_WIDTH, Math.max(1, height), true);
            }
            return AppUtils.savePng(bitmap, new File(app.getCacheDir(), key + ".png"));
        } catch (Exception e) {
            Logger.debug("FileCache", "no thumbnail of " + image, e);
            return null;
        }
    }
}
