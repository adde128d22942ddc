/*
 * Checks that rowToList keeps column positions: the missing middle cell becomes an empty string,
 * so list index i still means column i.
 */
package com.belnevio.excel.in.impl;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class DefaultExcelHelperTest {
	@Test
	public void rowWithEmptyCellGivesOneStringPerColumn() {
		Row row = new XSSFWorkbook().createSheet().createRow(0);
		row.createCell(0).setCellValue("a");
		row.createCell(2).setCellValue("c");
		assertEquals(Arrays.asList("a", "", "c"), new DefaultExcelHelper().rowToList(row));
	}
}
