package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The pages of the PDF last opened, and the ones selected, shared by the screens that show them. */
public class BitmapPreviewModel {

    /**
     * One per process, shared by the page grid and the pager.
     */
    private static final BitmapPreviewModel instance = new BitmapPreviewModel();
    private final List<PageBitmap> pages = new ArrayList<>();
    private final List<PageBitmap> selectedPages = new ArrayList<>();

    public static BitmapPreviewModel getInstance() {
        return instance;
    }

    public void setPages(List<PageBitmap> newPages) {
        pages.clear();
        pages.addAll(newPages);
        // The selection belongs to the previous pages, so it is cleared on every set.
        selectedPages.clear();
    }

    public List<PageBitmap> getPages() {
        // This is the live list, so holders see later setPages calls.
        return pages;
    }

    public List<PageBitmap> getSelectedPages() {
        return selectedPages;
    }
}
