/*
 * Wraps a File to give its name, absolute path, file URI and a short key derived from the path.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

public class FileItem {

    private final File file;

    public FileItem(File file) {
        this.file = file;
    }

    public String getFileName() {
        return file.getName();
    }

    public String getFilePath() {
        return file.getAbsolutePath();
    }

    public String getFileUri() {
        return Uri.fromFile(file).toString();
    }

    public String getPathKey() {
        // The key is the hex form of the path's hashCode, for example ffffffff for a hash of -1;
        // two paths can share a key.
        return Integer.toHexString(getFilePath().hashCode());
    }
}
