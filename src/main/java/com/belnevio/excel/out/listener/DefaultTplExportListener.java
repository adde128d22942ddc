/*
 * Listener used when none is set: it only logs a debug message at each export stage and never
 * touches the workbook, bean or properties.
 */
package com.belnevio.excel.out.listener;

import com.belnevio.excel.common.ExcelProperties;

import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultTplExportListener implements TplExportListener {
    private static final Logger logger = LoggerFactory.getLogger(DefaultTplExportListener.class);
    /**
     * Called after the template is read and before it is filled.
     */
    public void beforeExport(Workbook workbook, Object bean, ExcelProperties properties) {
        logger.debug("开始转换数据进行导出......");
    }

    /**
     * Called after filling, before the workbook is written.
     */
    public void beforeWrite(Workbook workbook, Object bean, ExcelProperties properties) {
        logger.debug("转换完毕，开始写入输出流......");
    }
}
