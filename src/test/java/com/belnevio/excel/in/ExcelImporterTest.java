/*
 * Checks that ExcelImporter uses properties and converters set on it after construction. Each
 * workbook is written to bytes once, and every call reads a new stream over them, since reading
 * consumes the stream.
 */
package com.belnevio.excel.in;

import static org.junit.Assert.assertEquals;

import com.belnevio.excel.common.ExcelProperties;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class ExcelImporterTest {
    @Test
    public void defaultHelperFollowsPropertiesSetBetweenCalls() throws Exception {
        XSSFWorkbook workbook = new XSSFWorkbook();
        Sheet sheet = workbook.createSheet();
        sheet.createRow(0).createCell(0).setCellValue("first");
        sheet.createRow(1).createCell(0).setCellValue("second");
        // Rows 0 and 1 can both serve as the name row; row 2 is the only data row in either case.
        sheet.createRow(2).createCell(0).setCellValue("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        workbook.write(bytes);

        ExcelImporter importer = new ExcelImporter();
        // By default row 0 gives the keys, so the data row is read under first.
        assertEquals("data", importer.convertToMap(new ByteArrayInputStream(bytes.toByteArray())).get(0).get("first"));
        ExcelProperties properties = new ExcelProperties();
        properties.setNameRowIndex(1);
        // Set after the first call; the next call must read keys from row 1.
        importer.setExcelProperties(properties);
        assertEquals("data", importer.convertToMap(new ByteArrayInputStream(bytes.toByteArray())).get(0).get("second"));
    }

    @Test
    public void convertersSetBySetterAreUsed() throws Exception {
        XSSFWorkbook workbook = new XSSFWorkbook();
        // One empty sheet, so any rows returned can come only from the replaced converters.
        workbook.createSheet();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        workbook.write(bytes);
        List<Map<String, Object>> rows = Collections.singletonList(Collections.singletonMap("name", "set"));

        ExcelImporter importer = new ExcelImporter();
        importer.setMapConverter(new MapConverter() {
            public List<Map<String, Object>> convertToMapList(Sheet sheet) {
                return rows;
            }

            public List<Map<String, Object>> convertToMapList(Workbook workbook) {
                return rows;
            }
        });
        assertEquals(rows, importer.convertToMap(new ByteArrayInputStream(bytes.toByteArray())));
        importer.setBeanConverter(new BeanConverter() {
            public <T> List<T> convertToBeanList(Class<T> tClass, List<Map<String, Object>> mapList) {
                // Returns the name value as the bean, so the result shows this converter, not the
                // default, built the list.
                return Collections.singletonList(tClass.cast(mapList.get(0).get("name")));
            }
        });
        assertEquals(Collections.singletonList("set"), importer.convert(new ByteArrayInputStream(bytes.toByteArray()), String.class));
    }
}
