package com.belnevio.excel.in;

import static org.junit.Assert.assertEquals;

import com.belnevio.excel.common.ExcelProperties;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class ExcelImporterTest {
    @Test
    public void defaultHelperFollowsPropertiesSetBetweenCalls() throws Exception {
        XSSFWorkbook workbook = new XSSFWorkbook();
        Sheet sheet = workbook.createSheet();
        sheet.createRow(0).createCell(0).setCellValue("first");
        sheet.createRow(1).createCell(0).setCellValue("second");
        sheet.createRow(2).createCell(0).setCellValue("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        workbook.write(bytes);

        ExcelImporter importer = new ExcelImporter();
        assertEquals("data", importer.convertToMap(new ByteArrayInputStream(bytes.toByteArray())).get(0).get("first"));
        ExcelProperties properties = new ExcelProperties();
        properties.setNameRowIndex(1);
        importer.setExcelProperties(properties);
        assertEquals("data", importer.convertToMap(new ByteArrayInputStream(bytes.toByteArray())).get(0).get("second"));
    }
}
