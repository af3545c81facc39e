/*
 * Pairs a rendered page bitmap with its page number, which PdfContentViewActivity counts from 1.
 */
package unnamed;

import android.graphics.Bitmap;

public class PageBitmap {

    private final int pageNumber;
    private final Bitmap bitmap;

    public PageBitmap(int pageNumber, Bitmap bitmap) {
        this.pageNumber = pageNumber;
        this.bitmap = bitmap;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
