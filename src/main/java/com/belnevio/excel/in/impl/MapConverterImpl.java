/*
 * Reads the data rows of one sheet into maps from header name to typed cell value, with one
 * LinkedHashMap per row in nameList order. The row range comes from ExcelProperties through
 * getRowNum. Columns are matched to names purely by position, and getCellFormatValue turns each
 * cell into a Date, Double, String, Boolean or null.
 */
package com.belnevio.excel.in.impl;

import com.belnevio.excel.common.ExcelProperties;
import com.belnevio.excel.in.MapConverter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MapConverterImpl implements MapConverter {
	private static final Logger logger= LoggerFactory.getLogger(MapConverterImpl.class);
	private ExcelProperties excelProperties;
	/**
	 * Entry j names column j. Its size sets how many columns are read, so columns beyond it are
	 * ignored.
	 */
	private List<String> nameList;

	public MapConverterImpl() {

	}

	/**
	 * 构造函数
	 * @param excelProperties excel配置信息
	 * @param nameList 列表头信息
	 */
	public MapConverterImpl(ExcelProperties excelProperties, List<String> nameList) {
		this.excelProperties = excelProperties;
		this.nameList=nameList;
	}

	@Override
	public List<Map<String,Object>> convertToMapList(Sheet sheet){
		List<Map<String,Object>> list = new ArrayList<>();
		if(sheet!=null){
			int rowNum = getRowNum(sheet);
			for (int i = excelProperties.getFirstDataRowIndex(); i <rowNum; i++) {
				Map<String,Object> map = new LinkedHashMap<>();
				Row row = sheet.getRow(i);
				// Reading stops at the first missing row rather than skipping it, so rows after a
				// gap are not returned.
				if(row==null){
					break;
				}
				for (int j = 0; j < nameList.size(); j++) {
					Object cellData = getCellFormatValue(row.getCell(j));
					// A repeated header name keeps only the later column's value in this row's
					// map.
					map.put(nameList.get(j),cellData);
				}
				list.add(map);
			}
		}
		logger.debug("转换为mapList：{}",list);
		return list;
	}

	/**
	 * Returns an exclusive bound. Example: last row number 99 gives 100; with firstDataRowIndex 2
	 * and dataRowNum 10 the bound is 12, so rows 2 to 11 are read. Settings of zero or below, or
	 * ones reaching the sheet's end, leave 100. When both settings apply, dataRowNum wins, being
	 * checked last.
	 */
	private int getRowNum(Sheet sheet) {
		int firstDataRowIndex=excelProperties.getFirstDataRowIndex();
		int lastDataRowIndex=excelProperties.getLastDataRowIndex();
		int dataRowNum=excelProperties.getDataRowNum();
		// Counts from the last row number, so missing rows above the data lose no data row.
		int realRowNum = sheet.getLastRowNum()+1;
		int rowNum=realRowNum;
		if(lastDataRowIndex>0&&lastDataRowIndex<realRowNum){
			rowNum=lastDataRowIndex;
		}
		if(dataRowNum>0&&dataRowNum+firstDataRowIndex<realRowNum){
			rowNum=dataRowNum+firstDataRowIndex;
		}
		return rowNum;
	}

	/**
	 * 将Excel解析为mapList集合对象
	 * @param workbook excel对象
	 * @return mapList集合对象
	 */
	@Override
	public List<Map<String,Object>> convertToMapList(Workbook workbook) {
		Sheet sheet = workbook.getSheetAt(excelProperties.getSheetIndex());

		return convertToMapList(sheet);
	}

	/**
	 * 根据Cell类型设置数据
	 * @param cell excel的单元格
	 * @return 获得固定类型的值
	 */
	private Object getCellFormatValue(Cell cell) {
		Object cellValue = null;
		if (cell != null) {
			CellType cellType = cell.getCellTypeEnum();
			// A formula cell gives its cached result, whatever its type.
			if (cellType == CellType.FORMULA) {
				cellType = cell.getCachedFormulaResultTypeEnum();
			}
			switch(cellType) {
				case NUMERIC:
					// Date-formatted numeric cells become java.util.Date and other numbers Double.
					// Blank, error and other types log a warning and leave null.
					if (DateUtil.isCellDateFormatted(cell)) {
						cellValue = cell.getDateCellValue();
					} else {
						cellValue = cell.getNumericCellValue();
					}
					break;
				case STRING:
					cellValue = cell.getStringCellValue();
					break;
				case BOOLEAN:
					cellValue = cell.getBooleanCellValue();
					break;
				default:
					logger.warn("无法解析的单元格类型 {}",cellType);
			}
		}
		return cellValue;
	}

	public ExcelProperties getExcelProperties() {
		return excelProperties;
	}

	public void setExcelProperties(ExcelProperties excelProperties) {
		this.excelProperties = excelProperties;
	}

	public List<String> getNameList() {
		return nameList;
	}

	public void setNameList(List<String> nameList) {
		this.nameList = nameList;
	}
}
