/*
 * Saves a POI workbook to a stream, a file or a path string; the path overload wraps the string in
 * a File, and the file overload opens a stream and delegates to the stream overload.
 */
package com.belnevio.excel.out.impl;

import com.belnevio.excel.out.ExcelWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * Write failures reach the caller as an UncheckedIOException.
 */
public class ExcelWriterImpl implements ExcelWriter {
    public void write(Workbook workbook, OutputStream outputStream) {
        try {
            workbook.write(outputStream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void write(Workbook workbook, File file) {
        // The file stream is closed once the write ends or fails; the workbook itself is left
        // open.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            write(workbook, outputStream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void write(Workbook workbook, String filePath) {
        write(workbook,new File(filePath));
    }
}
