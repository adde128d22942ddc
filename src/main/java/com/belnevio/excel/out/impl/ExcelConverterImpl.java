/*
 * Writes beans or maps into one worksheet of a POI workbook, either as a table with a column per
 * field or key, or by filling a template at configured cell locations. Table exports derive a
 * name-to-header map when none is configured and pass it to exportList, while template exports go
 * through tplExport. Both paths find the sheet with getSheet, reuse or create cells with getCell,
 * read values with getValue and write them with setCellValue.
 */
package com.belnevio.excel.out.impl;

import com.belnevio.excel.common.CellLocation;
import com.belnevio.excel.common.ExcelProperties;
import com.belnevio.excel.out.ExcelConverter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link ExcelConverter}的默认实现，写入<code>properties.getSheetIndex()</code>所指的工作表，没有时创建
 */
public class ExcelConverterImpl implements ExcelConverter {
    private static final Logger logger = LoggerFactory.getLogger(ExcelConverterImpl.class);

    @Override
    public void exportMap(Workbook workbook, List<Map<String, Object>> mapList, ExcelProperties properties) {
        // Without a configured header map, the first map's keys become both names and headers, in
        // that map's iteration order. Other maps are read by those keys, so a missing key gives a
        // blank cell and an extra key is not written. An empty list gives no columns.
        LinkedHashMap<String, String> nameHeaderMap = properties.getNameHeaderMap();
        if (nameHeaderMap == null) {
            nameHeaderMap = new LinkedHashMap<>();
            if (!mapList.isEmpty()) {
                for (String key : mapList.get(0).keySet()) {
                    nameHeaderMap.put(key, key);
                }
            }
        }
        exportList(workbook, mapList, nameHeaderMap, properties);
    }

    @Override
    public <T> void export(Workbook workbook, List<T> beanList, ExcelProperties properties) {
        LinkedHashMap<String, String> nameHeaderMap = properties.getNameHeaderMap();
        if (nameHeaderMap == null) {
            nameHeaderMap = new LinkedHashMap<>();
            if (!beanList.isEmpty()) {
                // Fields come from the first bean's runtime class only, in the order
                // getDeclaredFields returns, which the JDK does not guarantee; inherited fields
                // are left out.
                for (Field field : beanList.get(0).getClass().getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        nameHeaderMap.put(field.getName(), field.getName());
                    }
                }
            }
        }
        exportList(workbook, beanList, nameHeaderMap, properties);
    }

    @Override
    public void tplExportMap(Workbook workbook, Map<String, Object> tplMap, ExcelProperties properties) {
        tplExport(workbook, tplMap, properties);
    }

    /**
     * 按<code>properties.getNameLocationMap()</code>填充模板：值为位置时写入该单元格；值为子字段到位置的Map时写入bean或map的子字段，
     * 集合的第i项写在下方第i行，模板中集合首行以下的行下移，带动态行标记的位置随之下移
     */
    @Override
    public <T> void tplExport(Workbook workbook, T bean, ExcelProperties properties) {
        Sheet sheet = getSheet(workbook, properties);
        Map<Short, CellStyle> dateStyles = new HashMap<>();
        // Counts the rows inserted so far by earlier collection entries; every later location is
        // built with it so cells under an expanded list stay below it.
        int rowOffset = 0;
        for (Map.Entry<String, Object> entry : properties.getNameLocationMap().entrySet()) {
            Object value = getValue(bean, entry.getKey());
            if (!(entry.getValue() instanceof Map)) {
                CellLocation location = new CellLocation((String) entry.getValue(), rowOffset);
                setCellValue(getCell(sheet, location.getRowIndex(), location.getColumnIndex()), value, properties, dateStyles);
                continue;
            }
            Map<?, ?> subLocationMap = (Map<?, ?>) entry.getValue();
            // A non-collection value, null included, counts as one item: it fills the
            // sub-locations once without any shift, and a null item leaves those cells blank.
            Collection<?> items = value instanceof Collection ? (Collection<?>) value : Collections.singletonList(value);
            // Taken before rowOffset grows, so the first item lands on its own template row and
            // only entries after this one see the inserted rows.
            int itemRowOffset = rowOffset;
            // Rows are inserted only for two or more items, and the first sub-location's row
            // stands for the whole list. With the example order's three lines at A5, rows below
            // the fifth move down two, the lines fill rows 5 to 7, and the facade test expects the
            // total placed by B+6 in B8.
            if (items.size() > 1 && !subLocationMap.isEmpty()) {
                int firstRow = new CellLocation((String) subLocationMap.values().iterator().next(), rowOffset).getRowIndex();
                // When the list row is the sheet's last row, nothing lies below it to move.
                if (firstRow < sheet.getLastRowNum()) {
                    sheet.shiftRows(firstRow + 1, sheet.getLastRowNum(), items.size() - 1);
                }
                rowOffset += items.size() - 1;
            }
            int i = 0;
            for (Object item : items) {
                for (Map.Entry<?, ?> subEntry : subLocationMap.entrySet()) {
                    CellLocation location = new CellLocation((String) subEntry.getValue(), itemRowOffset);
                    Cell cell = getCell(sheet, location.getRowIndex() + i, location.getColumnIndex());
                    setCellValue(cell, getValue(item, (String) subEntry.getKey()), properties, dateStyles);
                }
                i++;
            }
        }
    }

    /**
     * Writes column by column from the start column: the name row if enabled, the header row, then
     * one row per element in list order. Without the name row, headers go to row 0 and data to row
     * 1 whatever row indexes are configured.
     */
    private void exportList(Workbook workbook, List<?> list, Map<String, String> nameHeaderMap, ExcelProperties properties) {
        Sheet sheet = getSheet(workbook, properties);
        Map<Short, CellStyle> dateStyles = new HashMap<>();
        boolean showNameRow = properties.isShowNameRow();
        int headerRowIndex = showNameRow ? properties.getCommentRowIndex() : 0;
        int dataRowIndex = showNameRow ? properties.getFirstDataRowIndex() : 1;
        int columnIndex = properties.getStartColumnIndex();
        for (Map.Entry<String, String> entry : nameHeaderMap.entrySet()) {
            // POI widths are in 1/256 of a character, so a configured width of 20 becomes 5120.
            sheet.setColumnWidth(columnIndex, properties.getColumnWidth() * 256);
            if (showNameRow) {
                setCellValue(getCell(sheet, properties.getNameRowIndex(), columnIndex), entry.getKey(), properties, dateStyles);
            }
            setCellValue(getCell(sheet, headerRowIndex, columnIndex), entry.getValue(), properties, dateStyles);
            for (int i = 0; i < list.size(); i++) {
                Object value = getValue(list.get(i), entry.getKey());
                setCellValue(getCell(sheet, dataRowIndex + i, columnIndex), value, properties, dateStyles);
            }
            columnIndex++;
        }
    }

    /**
     * Adds sheets until the index exists, so index 2 on an empty workbook creates three sheets and
     * returns the third; an existing sheet is reused with its content.
     */
    private Sheet getSheet(Workbook workbook, ExcelProperties properties) {
        while (workbook.getNumberOfSheets() <= properties.getSheetIndex()) {
            workbook.createSheet();
        }
        return workbook.getSheetAt(properties.getSheetIndex());
    }

    /**
     * Existing rows and cells are reused so template text and styles stay in place.
     */
    private Cell getCell(Sheet sheet, int rowIndex, int columnIndex) {
        Row row = sheet.getRow(rowIndex);
        if (row == null) {
            row = sheet.createRow(rowIndex);
        }
        Cell cell = row.getCell(columnIndex);
        return cell != null ? cell : row.createCell(columnIndex);
    }

    /**
     * 取map的键值，或者bean中同名字段（{@link Class#getDeclaredField(String)}）的值
     */
    private Object getValue(Object item, String name) {
        if (item == null) {
            return null;
        }
        if (item instanceof Map) {
            return ((Map<?, ?>) item).get(name);
        }
        try {
            // Only fields declared on the item's own class are found; an unknown or inherited name
            // is logged and read as null rather than stopping the export.
            Field field = item.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(item);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            logger.warn("{}对象中没有字段{}", item.getClass().getTypeName(), name);
            return null;
        }
    }

    /**
     * 数字、布尔值写为对应类型，日期按<code>datePattern</code>格式化，null为空单元格，其余写为文本
     */
    private void setCellValue(Cell cell, Object value, ExcelProperties properties, Map<Short, CellStyle> dateStyles) {
        if (value == null) {
            // Clears any template value left in a reused cell.
            cell.setCellType(CellType.BLANK);
        } else if (value instanceof Number) {
            cell.setCellValue(((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            cell.setCellValue((Boolean) value);
        } else if (value instanceof Date) {
            cell.setCellValue((Date) value);
            // The date style copies the cell's current style, keeping its font and borders, and is
            // cached by that style's index. Each distinct style then gets one date style per call
            // rather than a new style for every date cell; the cache lives for one call only.
            CellStyle style = cell.getCellStyle();
            CellStyle dateStyle = dateStyles.get(style.getIndex());
            if (dateStyle == null) {
                Workbook workbook = cell.getSheet().getWorkbook();
                dateStyle = workbook.createCellStyle();
                dateStyle.cloneStyleFrom(style);
                dateStyle.setDataFormat(workbook.createDataFormat().getFormat(properties.getDatePattern()));
                dateStyles.put(style.getIndex(), dateStyle);
            }
            cell.setCellStyle(dateStyle);
        } else {
            cell.setCellValue(value.toString());
        }
    }
}
