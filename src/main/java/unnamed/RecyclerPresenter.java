package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class RecyclerPresenter {

    @Inject
    public RecyclerPresenter() {
    }

    /** The pdf, jpg, jpeg and png files directly in the public Documents folder, by name. */
    public List<FileItem> loadDocuments() {
        File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        List<FileItem> items = new ArrayList<>();
        // The whole name must end in .pdf, .jpg, .jpeg or .png in any case: "a.PDF" matches,
        // "a.pdf.txt" doesn't. Folders and sub-folders are left out.
        for (File file : listFiles(documents, f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(pdf|jpe?g|png)"))) {
            items.add(new FileItem(file));
        }
        return items;
    }

    /** The files of the folder that the filter accepts, by name; none when it can't be read. */
    public static List<File> listFiles(File folder, FileFilter filter) {
        File[] files = folder.listFiles(filter);
        // listFiles gives null for a missing or unreadable folder. The copy is mutable so it can
        // be sorted.
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        // Natural File order compares paths case-sensitively, so "Z.pdf" comes before "a.pdf".
        list.sort(null);
        return list;
    }
}
