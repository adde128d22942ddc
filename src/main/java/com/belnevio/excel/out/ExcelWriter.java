package com.belnevio.excel.out;

import java.io.File;
import java.io.OutputStream;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * excel持久化接口，将excel工作簿写入到文件流、文件或者是文件中
 */
public interface ExcelWriter {
    /**
     * 写入文件流
     * @param workbook excel工作簿对象
     * @param os 文件流
     */
    void write(Workbook workbook, OutputStream os);

    /**
     * 写入文件
     * @param workbook excel工作簿对象
     * @param file 文件
     */
    void write(Workbook workbook, File file);

    /**
     * 写入文件
     * @param workbook excel工作簿对象
     * @param pathFile 文件的全路径
     */
    void write(Workbook workbook, String pathFile);

}
