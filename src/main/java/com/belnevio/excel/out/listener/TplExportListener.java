/*
 * Callbacks for the two stages of a template export: after the template is read, and after it is
 * filled but before it is written.
 */
package com.belnevio.excel.out.listener;

import com.belnevio.excel.common.ExcelProperties;

import org.apache.poi.ss.usermodel.Workbook;

public interface TplExportListener {
    void beforeExport(Workbook workbook, Object bean, ExcelProperties properties);

    void beforeWrite(Workbook workbook, Object bean, ExcelProperties properties);
}
