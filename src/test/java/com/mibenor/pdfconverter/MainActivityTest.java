/*
 * Checks that starting the main screen fills both grids from disk: the documents grid with the PDF
 * and image in Documents, and the folders grid with the type folders under Converted.
 */
package com.mibenor.pdfconverter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.mibenor.pdfconverter.activities.MainActivity;

import org.junit.Test;

import java.io.File;
import java.util.List;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTheDocumentsAndTheConvertedFolders() throws Exception {
        pdf(documents, "report.pdf", 1);
        png(documents, "scan.png");
        new File(converted, "PDF").mkdirs();
        new File(converted, "JPG").mkdirs();

        MainActivity main = start(MainActivity.class, new Intent());

        assertEquals(List.of("report.pdf", "scan.png"), texts(main.documentsGrid.recyclerView, R.id.txtFileName));
        // The folders come out JPG then PDF, not in the order they were created.
        assertEquals(List.of("JPG", "PDF"), texts(main.foldersGrid.recyclerView, R.id.txtName));
    }
}
