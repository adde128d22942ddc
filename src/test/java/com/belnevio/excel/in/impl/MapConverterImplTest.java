/*
 * Checks MapConverterImpl on one sheet with default properties, with the keys given by name in
 * column order.
 */
package com.belnevio.excel.in.impl;

import static org.junit.Assert.assertEquals;

import com.belnevio.excel.common.ExcelProperties;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class MapConverterImplTest {
	private final XSSFWorkbook workbook = new XSSFWorkbook();
	private final Sheet sheet = workbook.createSheet();

	private List<Map<String, Object>> convert(String... names) {
		return new MapConverterImpl(new ExcelProperties(), Arrays.asList(names)).convertToMapList(sheet);
	}

	@Test
	public void missingRowAboveDataLosesNoDataRow() {
		// Row 1 is missing and data is in rows 2 to 4; all three must be read.
		sheet.createRow(0).createCell(0).setCellValue("n");
		for (int i = 2; i <= 4; i++) {
			sheet.createRow(i).createCell(0).setCellValue(i);
		}
		assertEquals(3, convert("n").size());
	}

	@Test
	public void formulaCellGivesCachedResultOfAnyType() {
		Row row = sheet.createRow(2);
		row.createCell(0).setCellValue("hi");
		row.createCell(1).setCellFormula("A3&\"!\"");
		row.createCell(2).setCellFormula("1<2");
		row.createCell(3).setCellFormula("2*3");
		// Evaluating stores cached results, which the converter is expected to return as string,
		// boolean and double.
		workbook.getCreationHelper().createFormulaEvaluator().evaluateAll();
		// Column A is named a only to fill position 0.
		Map<String, Object> map = convert("a", "text", "bool", "number").get(0);
		assertEquals(Arrays.asList("hi!", true, 6.0), Arrays.asList(map.get("text"), map.get("bool"), map.get("number")));
	}
}
