/*
 * Checks that DefaultExcelReader opens both workbook formats from a File, a stream and a path
 * string, each file holding one sheet with name in A1 as written by save.
 */
package com.belnevio.excel.common;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DefaultExcelReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File save(Workbook workbook, String name) throws Exception {
        workbook.createSheet().createRow(0).createCell(0).setCellValue("name");
        File file = new File(folder.getRoot(), name);
        try (OutputStream os = new FileOutputStream(file)) {
            workbook.write(os);
        }
        return file;
    }

    @Test
    public void readsXlsFromFileAndStream() throws Exception {
        File file = save(new HSSFWorkbook(), "people.xls");
        assertEquals("name", new DefaultExcelReader().read(file).getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
        try (InputStream is = new FileInputStream(file)) {
            // A stream with no file name still gives the legacy HSSF format.
            assertEquals(HSSFWorkbook.class, new DefaultExcelReader().read(is).getClass());
        }
    }

    @Test
    public void readsPathWithUpperCaseOrUnknownExtension() throws Exception {
        // An upper-case extension must still select the XSSF format.
        File file = save(new XSSFWorkbook(), "PEOPLE.XLSX");
        assertEquals(XSSFWorkbook.class, new DefaultExcelReader().read(file.getPath()).getClass());
        // With an unknown extension, the workbook type must still match the HSSF content of the
        // file.
        file = save(new HSSFWorkbook(), "people.dat");
        assertEquals(HSSFWorkbook.class, new DefaultExcelReader().read(file.getPath()).getClass());
    }
}
