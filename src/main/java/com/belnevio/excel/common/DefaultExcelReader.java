/*
 * Turns an Excel source given as a stream, a File or a path string into an Apache POI Workbook.
 * The File form opens and closes its own stream and hands it to the stream form. The path form
 * picks the HSSF or XSSF class by extension and otherwise falls back to the stream form. Checked
 * I/O and format errors come out as unchecked exceptions, so callers need no checked handling.
 */
package com.belnevio.excel.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@code excel}包下的通用工具类，该接口的目的是读取一个excel，并最终返回一个<code>Workbook</code>的对象<p>
 * 提供了基于文件流({@link InputStream})、文件({@link File})、文件路径({@link String})的读取方法。<p>
 * 在底层实现是使用了Apache-poi
 * <p>
 */
public class DefaultExcelReader implements ExcelReader {
    private static final Logger logger = LoggerFactory.getLogger(DefaultExcelReader.class);

    /**
     * 根据文件输入流读取生成一个<code>poi</code>的<code>Workbook</code>对象
     * @param inputStream 文件流
     * @return <code>Workbook</code>对象
     */
    @Override
    public Workbook read(InputStream inputStream) {
        Workbook workbook = null;
        // The stream is not closed here; the caller that opened it owns it.
        try {
            // WorkbookFactory tells xlsx from xls by the stream's first bytes.
            workbook = WorkbookFactory.create(inputStream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InvalidFormatException e) {
            throw new IllegalArgumentException(e);
        }
        return workbook;
    }

    /**
     * 根据文件读取生成一个<code>poi</code>的<code>Workbook</code>对象
     * @param file 文件
     * @return <code>Workbook</code>对象
     */
    @Override
    public Workbook read(File file) {
        Workbook workbook = null;
        // Try-with-resources closes the file stream once the workbook is built or reading fails;
        // the debug log runs only on success.
        try (FileInputStream fis = new FileInputStream(file)) {
            workbook = read(fis);
        } catch (IOException e) {
            throw new UncheckedIOException("读取文件失败：" + file, e);
        }
        logger.debug("读取文件“{}”完毕", file.getAbsoluteFile());
        return workbook;
    }

    /**
     * 根据文件路径读取生成一个<code>poi</code>的<code>Workbook</code>对象
     * @param filePath 文件路径
     * @return <code>Workbook</code>对象
     */
    @Override
    public Workbook read(String filePath) {
        // A null or empty path returns null, so callers get null rather than an exception.
        if (filePath == null || filePath.equals("")) {
            return null;
        }
        Workbook workbook = null;
        //没有扩展名或扩展名未知时按文件内容判断格式
        int dotIndex = filePath.lastIndexOf(".");
        // Keeps the leading dot, so "a.xlsx" yields ".xlsx"; the match ignores case.
        String extStr = dotIndex < 0 ? "" : filePath.substring(dotIndex).toLowerCase();
        try (InputStream is = new FileInputStream(filePath)) {
            // E.g. "Report.XLSX" gives ".xlsx" and an XSSFWorkbook, while "data.bin" falls through
            // to detection by content.
            if (".xls".equals(extStr)) {
                workbook = new HSSFWorkbook(is);
            } else if (".xlsx".equals(extStr)) {
                workbook = new XSSFWorkbook(is);
            } else {
                workbook = read(is);
            }
        } catch (IOException e) {
            // A missing file raises FileNotFoundException from the stream constructor, which lands
            // here too.
            throw new UncheckedIOException("读取文件失败：" + filePath, e);
        }
        logger.debug("读取文件“{}”完毕", filePath);
        return workbook;
    }

}
