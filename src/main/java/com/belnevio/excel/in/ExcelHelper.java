/*
 * Contract for reading a row's cells as strings, reached directly or by sheet and row index, and
 * for getting the name and comment rows from a row, sheet or workbook. The importer calls the
 * workbook forms before it builds its map converter.
 */
package com.belnevio.excel.in;

import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * {@code excel}包下的通用工具类，该接口的目的是查找一个<code>Workbook</code>、<code>Sheet</code>、<code>Row</code>中的属性和注释行<p>
 * <p>
 *
 */
public interface ExcelHelper {

    List<String> rowToList(Row row);

    List<String> rowToList(Sheet sheet, int rowIndex);

    List<String> rowToList(Workbook workbook, int sheetIndex, int rowIndex);

    List<String> getCommentList(Row row);

    List<String> getCommentList(Sheet sheet);

    List<String> getCommentList(Workbook workbook);

    List<String> getNameList(Row row);

    List<String> getNameList(Sheet sheet);

    List<String> getNameList(Workbook workbook);

}
