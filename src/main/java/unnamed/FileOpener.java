/*
 * Chooses the screen for a file by its extension and starts it through Navigator. The file itself
 * goes in the Serializable file extra that both screens read.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.mibenor.pdfconverter.activities.PreviewGlideSupFilesActivity;
import com.mibenor.pdfconverter.showpdf.activities.PdfContentViewActivity;

import java.io.File;

import javax.inject.Inject;

public class FileOpener {

    private final Navigator navigator;

    @Inject
    public FileOpener(Navigator navigator) {
        this.navigator = navigator;
    }

    /** A PDF opens in the page grid, an image in the image preview. */
    public void openFile(Activity activity, File file) {
        Bundle extras = new Bundle();
        extras.putSerializable("file", file);
        // Case is ignored, so scan.PDF counts as a PDF; every other name goes to the image
        // preview.
        boolean isPdf = file.getName().toLowerCase().endsWith(".pdf");
        navigator.openActivity(activity, isPdf ? PdfContentViewActivity.class : PreviewGlideSupFilesActivity.class, extras);
    }
}
