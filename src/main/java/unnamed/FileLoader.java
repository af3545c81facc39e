/*
 * Copies a document into the app's private files folder inside a Single, so the copy runs when,
 * and on whichever scheduler, the subscriber chooses.
 */
package unnamed;

import com.mibenor.pdfconverter.common.AppClass;
import com.mibenor.pdfconverter.common.errors.FileException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.inject.Inject;

import io.reactivex.Single;

public class FileLoader {

    private final AppClass app;

    @Inject
    public FileLoader(AppClass app) {
        this.app = app;
    }

    /** Copies the document into the app's internal files; a FileException when it is gone. */
    public Single<File> loadFile(FileItem item) {
        return Single.fromCallable(() -> {
            File source = new File(item.getFilePath());
            if (!source.exists()) {
                throw new FileException("File no longer exists: " + source);
            }
            File copy = new File(app.getFilesDir(), source.getName());
            // Only the name is kept, so files with the same name from different folders overwrite
            // each other's copy.
            Files.copy(source.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy;
        });
    }
}
