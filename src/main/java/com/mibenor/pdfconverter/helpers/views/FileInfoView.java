/*
 * Builds a vertical stack of text lines about a file and, when showDelete is set, a delete button.
 * setFileInfo appends the views, so calling it twice shows everything twice. The delete button
 * removes the file (for a folder, everything inside it), then tells the listener and dismisses the
 * popup holding the view. popup must therefore be set first, as FileInfoPopup.newInstance does.
 */
package com.mibenor.pdfconverter.helpers.views;

import android.app.Activity;
import android.content.Context;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibenor.pdfconverter.R;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import unnamed.FileInfoListener;
import unnamed.FileInfoPopup;

/** A file's name, size, date modified and path, with a button that deletes it. */
public class FileInfoView extends LinearLayout {

    public FileInfoPopup popup;
    private boolean showDelete;

    public FileInfoView(Context context, boolean showDelete) {
        super(context);
        this.showDelete = showDelete;
        setOrientation(VERTICAL);
        // Padding is in raw pixels, not dp.
        setPadding(32, 32, 32, 32);
    }

    /**
     * Takes effect only for a later setFileInfo call; a button already added stays.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setFileInfo(Activity activity, File file, boolean showPath, FileInfoListener listener) {
        addLine(activity, R.string.infoName, file.getName());
        addLine(activity, R.string.infoSize, Formatter.formatFileSize(activity, file.length()));
        addLine(activity, R.string.infoModified, DateFormat.getDateTimeInstance().format(new Date(file.lastModified())));
        if (showPath) {
            addLine(activity, R.string.infoPath, file.getAbsolutePath());
        }
        if (showDelete) {
            Button delete = new Button(activity);
            delete.setText(R.string.delete);
            // Deletion happens before the listener removes the cell and before the popup closes.
            delete.setOnClickListener(view -> {
                deleteAll(file);
                listener.onFileDeleted();
                popup.dismiss();
            });
            addView(delete);
        }
    }

    private void addLine(Activity activity, int label, String value) {
        TextView line = new TextView(activity);
        line.setText(activity.getString(label) + ": " + value);
        addView(line);
    }

    private static void deleteAll(File file) {
        // listFiles returns null for a plain file or an unreadable folder, which ends the
        // recursion. Children go first because File.delete removes only empty folders.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
