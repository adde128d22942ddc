/*
 * Abstract base that redeclares both listener methods as abstract, so a subclass still has to
 * implement each one.
 */
package com.belnevio.excel.out.listener;

import com.belnevio.excel.common.ExcelProperties;

import org.apache.poi.ss.usermodel.Workbook;

public abstract class TplExportListenerAdapter implements TplExportListener {
    abstract public void beforeExport(Workbook workbook, Object bean, ExcelProperties properties);
    abstract public void beforeWrite(Workbook workbook, Object bean, ExcelProperties properties);
}
