package com.belnevio.excel.common;

import java.io.File;
import java.io.InputStream;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * Every read overload returns a POI Workbook built from the given source.
 */
public interface ExcelReader {
    /**
     * 该方法用于读取一个excel，并最终返回一个<code>poi</code>的<code>Workbook</code>对象
     * @param inputStream 输入流
     * @return <code>Workbook</code>对象
     */
    Workbook read(InputStream inputStream);

    /**
     * 该方法用于读取一个excel，并最终返回一个<code>poi</code>的<code>Workbook</code>对象
     * @param file 文件
     * @return <code>Workbook</code>对象
     */
    Workbook read(File file);

    /**
     * 该方法用于读取一个excel，并最终返回一个<code>poi</code>的<code>Workbook</code>对象
     * @param filePath 文件路径
     * @return <code>Workbook</code>对象
     */
    Workbook read(String filePath);
}
