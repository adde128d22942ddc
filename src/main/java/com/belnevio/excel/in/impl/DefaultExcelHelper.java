/*
 * Reads one spreadsheet row as a list of display strings, one per column starting at index 0. The
 * Sheet and Workbook overloads locate the row and fall through to the Row version. The comment-row
 * and name-row methods differ only in which row index they take from ExcelProperties, so their
 * Sheet and Workbook overloads need an instance built with properties.
 */
package com.belnevio.excel.in.impl;

import com.belnevio.excel.common.ExcelProperties;
import com.belnevio.excel.in.ExcelHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class DefaultExcelHelper implements ExcelHelper {
	private ExcelProperties excelProperties;

	public DefaultExcelHelper() {
		
	}

	public DefaultExcelHelper(ExcelProperties excelProperties) {
		this.excelProperties = excelProperties;
	}

	@Override
	public List<String> rowToList(Row row){
		List<String> list=new ArrayList<>();
		// getLastCellNum is one past the last cell index, or -1 for a row with no cells, so such a
		// row gives an empty list, as a null row does.
		if(row!=null){
			// Runs up to the row's last cell, so a gap between filled cells gives "".
			int columnNum=row.getLastCellNum();
			for (int i =0; i < columnNum; i++) {
				Cell cell = row.getCell(i);
				String content=getStringValue(cell);
				// i always equals the current size here, so this appends at the end.
				list.add(i,content);
			}
		}
		return list;
	}

	/**
	 * Numbers render as doubles, so 5 becomes "5.0"; formula cells yield the formula text, not the
	 * result; missing, blank and error cells become "".
	 */
	private String getStringValue(Cell cell){
		if(cell==null){
			return "";
		}
		CellType cellType = cell.getCellTypeEnum();
		String value;
		switch (cellType) {
			case STRING:
				value = cell.getStringCellValue();
				break;
			case NUMERIC:
				value = Double.toString(cell.getNumericCellValue());
				break;
			case BOOLEAN:
				value = Boolean.toString(cell.getBooleanCellValue());
				break;
			case FORMULA:
				value = cell.getCellFormula();
				break;
			default:
				value = "";
		}
		return value;
	}

	@Override
	public List<String> rowToList(Sheet sheet,int rowIndex){
		Row row = sheet.getRow(rowIndex);
		return rowToList(row);
	}

	@Override
	public List<String> rowToList(Workbook workbook,int sheetIndex,int rowIndex){
		Sheet sheet = workbook.getSheetAt(sheetIndex);
		return rowToList(sheet,rowIndex);
	}

	@Override
	public List<String> getCommentList(Row row){
		return rowToList(row);
	}

	@Override
	public List<String> getCommentList(Sheet sheet){

		// The sheet's row at the configured comment index is read; a row that does not exist comes
		// back null from getRow and so yields an empty list.
		return rowToList(sheet,excelProperties.getCommentRowIndex());
	}

	@Override
	public List<String> getCommentList(Workbook workbook){

		// Both the sheet index and the row index come from the same properties object.
		return rowToList(workbook,excelProperties.getSheetIndex(),excelProperties.getCommentRowIndex());
	}

	@Override
	public List<String> getNameList(Row row){
		return rowToList(row);
	}

	@Override
	public List<String> getNameList(Sheet sheet){

		return rowToList(sheet,excelProperties.getNameRowIndex());
	}

	@Override
	public List<String> getNameList(Workbook workbook){

		return rowToList(workbook,excelProperties.getSheetIndex(),excelProperties.getNameRowIndex());
	}
}
