/*
 * Checks the public facades end to end through real files and streams. It covers bean export and
 * import round trips, the default map export layout, I/O failures surfacing as
 * UncheckedIOException, and template filling from an equivalent bean and map. The Example types
 * and Example.orderLocations supply the data, and the text helper reads cells back as displayed
 * strings by A1 reference.
 */
package com.belnevio.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.belnevio.excel.Example.Line;
import com.belnevio.excel.Example.Order;
import com.belnevio.excel.Example.Person;
import com.belnevio.excel.common.ExcelProperties;
import com.belnevio.excel.in.ExcelImporter;
import com.belnevio.excel.out.ExcelExporter;
import com.belnevio.excel.out.listener.TplExportListener;
import com.belnevio.excel.out.tpl.ExcelTplExporter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellReference;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelFacadeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void beansExportedWithNameRowComeBackEqual() {
        // Cy's null birthday must come back as null after passing through a blank cell.
        List<Person> people = Arrays.asList(new Person("Ann", 31, new Date(1000000000000L), true),
                new Person("Bob", 45, new Date(1500000000000L), false), new Person("Cy", 7, null, true));
        File file = new File(folder.getRoot(), "people.xlsx");
        ExcelExporter exporter = new ExcelExporter();
        exporter.setProperties(new ExcelProperties());
        exporter.getProperties().setShowNameRow(true);
        exporter.export(people, file);

        // Person has no equals, so the lists are compared through toString.
        assertEquals(people.toString(), new ExcelImporter().convert(file, Person.class).toString());
    }

    @Test
    public void mapsExportedWithDefaultsHaveHeadersOnFirstRow() throws Exception {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", "Ann");
        row.put("score", 9.5);
        File file = new File(folder.getRoot(), "maps.xlsx");
        ExcelExporter exporter = new ExcelExporter();
        // No properties are set, so the exporter's defaults apply; the second export to the same
        // file must replace the first, leaving two data rows.
        exporter.exportMapList(Arrays.asList(row, row, row), file);
        exporter.exportMapList(Arrays.asList(row, row), file);

        Sheet sheet = WorkbookFactory.create(file).getSheetAt(0);
        // LinkedHashMap keeps name before score, so score is column 1 of header row 0.
        assertEquals("score", sheet.getRow(0).getCell(1).getStringCellValue());
        assertEquals(9.5, sheet.getRow(1).getCell(1).getNumericCellValue(), 0);
        ExcelImporter importer = new ExcelImporter();
        importer.setExcelProperties(new ExcelProperties());
        // Data starts right below the header row, at row 1.
        importer.getExcelProperties().setFirstDataRowIndex(1);
        assertEquals(Arrays.asList(row, row), importer.convertToMap(file));
    }

    @Test
    public void failedReadsAndWritesReachTheCaller() {
        // One empty map is enough; only the failure matters.
        List<Map<String, Object>> rows = Arrays.asList(new LinkedHashMap<>());
        // The parent folder does not exist, so neither an output file nor a template at that path
        // can be opened.
        String missing = new File(folder.getRoot(), "missing/none.xlsx").getPath();
        ExcelExporter exporter = new ExcelExporter();
        assertThrows(UncheckedIOException.class, () -> exporter.exportMapList(rows, missing));
        assertThrows(UncheckedIOException.class, () -> exporter.export(Arrays.asList(new Line("Pen", 1)), new File(missing)));
        // With a workbook supplied, the write reaches the stream below, which throws on its first
        // byte.
        exporter.setWorkbook(new HSSFWorkbook());
        assertThrows(UncheckedIOException.class, () -> exporter.exportMapList(rows, new OutputStream() {
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        }));
        ExcelTplExporter tplExporter = new ExcelTplExporter();
        // A template path that cannot be read must fail the same way for a bean and for a map.
        assertThrows(UncheckedIOException.class, () -> tplExporter.export(missing, new Line("Pen", 1), new ByteArrayOutputStream()));
        assertThrows(UncheckedIOException.class, () -> tplExporter.exportMap(missing, rows.get(0), new ByteArrayOutputStream()));
    }

    @Test
    public void templateIsFilledFromBeanAndMapBetweenListenerCalls() throws Exception {
        Order order = new Order("A-1", "Acme", Arrays.asList(new Line("Pen", 10), new Line("Ink", 2),
                new Line("Paper", 5)), 42.5);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("number", "A-1");
        map.put("customer", "Acme");
        List<Map<String, Object>> lines = new ArrayList<>();
        for (String[] line : new String[][] {{"Pen", "10"}, {"Ink", "2"}, {"Paper", "5"}}) {
            Map<String, Object> lineMap = new LinkedHashMap<>();
            lineMap.put("item", line[0]);
            // Quantities are integers, as in the bean, so both sources write numbers.
            lineMap.put("qty", Integer.valueOf(line[1]));
            lines.add(lineMap);
        }
        map.put("lines", lines);
        map.put("total", 42.5);

        // Records B1 as each listener call sees it, showing when the callbacks run relative to
        // filling.
        List<String> seen = new ArrayList<>();
        ExcelTplExporter exporter = new ExcelTplExporter();
        exporter.setProperties(new ExcelProperties());
        exporter.getProperties().setNameLocationMap(Example.orderLocations());
        exporter.setListener(new TplExportListener() {
            public void beforeExport(Workbook workbook, Object bean, ExcelProperties properties) {
                seen.add("beforeExport " + text(workbook.getSheetAt(0), "B1"));
            }

            public void beforeWrite(Workbook workbook, Object bean, ExcelProperties properties) {
                seen.add("beforeWrite " + text(workbook.getSheetAt(0), "B1"));
            }
        });
        ByteArrayOutputStream fromBean = new ByteArrayOutputStream();
        // Each export consumes its template stream, so a fresh one is opened per call.
        exporter.export(getClass().getResourceAsStream("/order-template.xlsx"), order, fromBean);
        ByteArrayOutputStream fromMap = new ByteArrayOutputStream();
        exporter.exportMap(getClass().getResourceAsStream("/order-template.xlsx"), map, fromMap);

        // B1 is empty at beforeExport and filled at beforeWrite, so beforeExport runs before the
        // template is filled and beforeWrite runs after it.
        assertEquals(Arrays.asList("beforeExport ", "beforeWrite A-1", "beforeExport ", "beforeWrite A-1"), seen);
        for (ByteArrayOutputStream out : Arrays.asList(fromBean, fromMap)) {
            Sheet sheet = WorkbookFactory.create(new ByteArrayInputStream(out.toByteArray())).getSheetAt(0);
            // Lines fill rows 5 to 7 and the Total row moves from 6 to 8; DataFormatter shows the
            // whole number 10.0 as 10.
            assertEquals(Arrays.asList("A-1", "Acme", "Pen", "10", "Ink", "2", "Paper", "5", "Total", "42.5"),
                    Arrays.asList(text(sheet, "B1"), text(sheet, "B2"), text(sheet, "A5"), text(sheet, "B5"),
                            text(sheet, "A6"), text(sheet, "B6"), text(sheet, "A7"), text(sheet, "B7"),
                            text(sheet, "A8"), text(sheet, "B8")));
        }
    }

    private static String text(Sheet sheet, String location) {
        CellReference reference = new CellReference(location);
        Row row = sheet.getRow(reference.getRow());
        // A missing row gives a null cell, which DataFormatter formats as an empty string; that is
        // the empty B1 seen at beforeExport.
        return new DataFormatter().formatCellValue(row == null ? null : row.getCell(reference.getCol()));
    }
}
