/*
 * Drives the exporters and importer with the nested bean types below, which keep all data in
 * private fields without getters, so values are read by field name. orderLocations ties Order's
 * field names to template cells and is shared with the facade test, so changing either changes
 * what that test expects.
 */
package com.belnevio.excel;

import com.belnevio.excel.common.DefaultExcelReader;
import com.belnevio.excel.common.ExcelProperties;
import com.belnevio.excel.in.ExcelImporter;
import com.belnevio.excel.out.ExcelExporter;
import com.belnevio.excel.out.tpl.ExcelTplExporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;

/**
 * 示例：将几个bean导出到target/下的文件，再导入为bean并打印；然后用src/test/resources下的模板填充一个订单并打印其单元格
 */
public class Example {
    /**
     * Field names become column names on export; toString is what the facade test compares after
     * the round trip.
     */
    public static class Person {
        private int age;
        private String name;
        private Date birthday;
        private boolean active;

        public Person() {
        }

        public Person(String name, int age, Date birthday, boolean active) {
            this.name = name;
            this.age = age;
            this.birthday = birthday;
            this.active = active;
        }

        @Override
        public String toString() {
            return name + ", " + age + ", " + birthday + ", " + active;
        }
    }

    /**
     * Each Line fills one template row; item and qty match the keys of the nested location map.
     */
    public static class Line {
        private String item;
        private int qty;

        public Line(String item, int qty) {
            this.item = item;
            this.qty = qty;
        }
    }

    public static class Order {
        private String number;
        private String customer;
        private List<Line> lines;
        private double total;

        public Order(String number, String customer, List<Line> lines, double total) {
            this.number = number;
            this.customer = customer;
            this.lines = lines;
            this.total = total;
        }
    }

    /**
     * order-template.xlsx的填充位置：订单行从第5行起，合计带动态行标记，随订单行下移
     */
    public static Map<String, Object> orderLocations() {
        Map<String, Object> lineLocations = new LinkedHashMap<>();
        // Both sub-locations sit on row 5, the row the template exporter shifts from when there
        // are several lines.
        lineLocations.put("item", "A5");
        lineLocations.put("qty", "B5");
        Map<String, Object> locations = new LinkedHashMap<>();
        locations.put("number", "B1");
        // Written in lower case; the facade test still expects the customer in B2.
        locations.put("customer", "b2");
        locations.put("lines", lineLocations);
        // The plus sign marks a row that moves with inserted lines: with three lines two rows are
        // inserted, and the facade test expects the total in B8.
        locations.put("total", "B+6");
        return locations;
    }

    public static void main(String[] args) throws IOException {
        // The exporter does not create missing parent folders; the facade test expects such a
        // write to fail.
        new File("target").mkdirs();
        // Dates are whole days after the epoch: 9000 and 4000 days.
        List<Person> people = Arrays.asList(new Person("Ann", 31, new Date(86400000L * 9000), true),
                new Person("Bob", 45, new Date(86400000L * 4000), false));
        File peopleFile = new File("target/example-people.xlsx");
        ExcelExporter exporter = new ExcelExporter();
        ExcelProperties properties = new ExcelProperties();
        // Turns on the separate row of field names, written at the configured name row index.
        properties.setShowNameRow(true);
        exporter.setProperties(properties);
        exporter.export(people, peopleFile);
        System.out.println("Imported from " + peopleFile + ":");
        for (Person person : new ExcelImporter().convert(peopleFile, Person.class)) {
            System.out.println("  " + person);
        }

        Order order = new Order("A-1001", "Acme", Arrays.asList(new Line("Pen", 10), new Line("Ink", 2),
                new Line("Paper", 5)), 42.5);
        ExcelTplExporter tplExporter = new ExcelTplExporter();
        ExcelProperties tplProperties = new ExcelProperties();
        tplProperties.setNameLocationMap(orderLocations());
        tplExporter.setProperties(tplProperties);
        File orderFile = new File("target/example-order.xlsx");
        // getResourceAsStream gives null if the template is not on the classpath; both streams
        // close when the block ends.
        try (InputStream is = Example.class.getResourceAsStream("/order-template.xlsx");
             OutputStream os = new FileOutputStream(orderFile)) {
            tplExporter.export(is, order, os);
        }
        System.out.println("Filled " + orderFile + ":");
        DataFormatter formatter = new DataFormatter();
        // Iterating a sheet and a row visits only rows and cells that exist, so blank gaps are
        // skipped in the printout.
        for (Row row : new DefaultExcelReader().read(orderFile).getSheetAt(0)) {
            // Adds one to the zero-based row index to match the row numbers Excel shows.
            StringBuilder line = new StringBuilder("  row " + (row.getRowNum() + 1) + ":");
            for (Cell cell : row) {
                line.append(" ").append(formatter.formatCellValue(cell)).append(" |");
            }
            System.out.println(line);
        }
    }
}
