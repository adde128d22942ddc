/*
 * Abstract base for ExcelReader that restates all three read overloads as abstract, so every
 * subclass must supply each one.
 */
package com.belnevio.excel.common;

import java.io.File;
import java.io.InputStream;

import org.apache.poi.ss.usermodel.Workbook;

public abstract class ExcelReaderAdaptor implements ExcelReader {
    @Override
    public abstract Workbook read(InputStream inputStream);

    @Override
    public abstract Workbook read(File file);

    @Override
    public abstract Workbook read(String filePath);
}
