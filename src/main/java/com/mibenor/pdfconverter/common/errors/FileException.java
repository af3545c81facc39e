/*
 * An IOException with a message, thrown when a file has vanished.
 */
package com.mibenor.pdfconverter.common.errors;

import java.io.IOException;

public class FileException extends IOException {

    public FileException(String message) {
        super(message);
    }
}
