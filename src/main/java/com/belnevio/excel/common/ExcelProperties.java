/*
 * Mutable holder for the layout of an import or export sheet: which sheet to use, which rows hold
 * names, comments and data, the first column, the date pattern, the column width and two name
 * maps. It does no work of its own. The importer passes one instance to the helper and map
 * converter it builds, so changes made between calls reach them at the next conversion.
 */
package com.belnevio.excel.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * {@code excel}包下的通用工具类，该接口负责提供Excel导入或导出所需要的基本属性<p>
 * （包括Excel基本格式的描述属性，和解析或者生成excel所需的参数属性）
 * <p>
 *
 */
public class ExcelProperties {
    /**
     * 工作簿（{@link Sheet}）的序数，默认值为0
     */
    private int sheetIndex = 0;

    /**
     * 字段名称所在的行数，默认为0
     */
    private int nameRowIndex = 0;
    /**
     * 字段注释所在的行数，默认为1
     */
    private int commentRowIndex = 1;
    /**
     * 字段数据的首行所对的行数，默认为2
     */
    private int firstDataRowIndex = 2;
    /**
     * 字段数据的末行所对的行数，导入时表示不取到该行，导出时为结束标志所在的行数
     */
    private int lastDataRowIndex = -1;
    /**
     * 一个{@link Sheet}中需要取到的数据行数，有时候可能会希望处理循环五次，就可以只设置五，此时若占用行数>五行，则取前五行
     */
    private int dataRowNum = -1;

    /**
     * 开始采集数据的列所对的列数，默认为0
     */
    private int startColumnIndex = 0;

    /**
     * 标识是否需要显示变量名。如果当{@link #isShowNameRow()}==true，则导出时第一行显示的是变量名，第二行是注释（即是{@link #commentRowIndex}==1）；
     * 而当{@link #isShowNameRow()}==false，则第一行为注释，数据从第二行开始
     */
    private boolean showNameRow = false;

    /**
     * 日期型数据的格式，默认：m/d/yy h:mm:ss，也可以是类似于：yyyy-MM-dd HH:mm:ss
     */
    private String datePattern = "m/d/yy h:mm:ss";

    /**
     * 单元格列宽，默认：20
     */
    private int columnWidth = 20;

    /**
     * 标题行的字段名称及其向对应注释的对应关系
     */
    private LinkedHashMap<String, String> nameHeaderMap;

    /**
     * Keyed by String with Object values; like nameHeaderMap, it stays null until a setter assigns
     * it.
     */
    private Map<String, Object> nameLocationMap;

    /* 下面为setter & getter方法 */

    public int getSheetIndex() {
        return sheetIndex;
    }

    /**
     * Setters store values without range checks, so a negative or too large index is kept as
     * given.
     */
    public void setSheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    public int getNameRowIndex() {
        return nameRowIndex;
    }

    public void setNameRowIndex(int nameRowIndex) {
        this.nameRowIndex = nameRowIndex;
    }

    public int getCommentRowIndex() {
        return commentRowIndex;
    }

    public void setCommentRowIndex(int commentRowIndex) {
        this.commentRowIndex = commentRowIndex;
    }

    public int getFirstDataRowIndex() {
        return firstDataRowIndex;
    }

    public void setFirstDataRowIndex(int firstDataRowIndex) {
        this.firstDataRowIndex = firstDataRowIndex;
    }

    /**
     * The field starts at -1, as does dataRowNum, so readers see a negative value until a setter
     * runs.
     */
    public int getLastDataRowIndex() {
        return lastDataRowIndex;
    }

    public void setLastDataRowIndex(int lastDataRowIndex) {
        this.lastDataRowIndex = lastDataRowIndex;
    }

    public int getDataRowNum() {
        return dataRowNum;
    }

    public void setDataRowNum(int dataRowNum) {
        this.dataRowNum = dataRowNum;
    }

    public int getStartColumnIndex() {
        return startColumnIndex;
    }

    public void setStartColumnIndex(int startColumnIndex) {
        this.startColumnIndex = startColumnIndex;
    }

    public boolean isShowNameRow() {
        return showNameRow;
    }

    public void setShowNameRow(boolean showNameRow) {
        this.showNameRow = showNameRow;
    }

    public String getDatePattern() {
        return datePattern;
    }

    public void setDatePattern(String datePattern) {
        this.datePattern = datePattern;
    }

    /**
     * Returns the held map itself, not a copy, so changes made by the caller alter these
     * properties.
     */
    public LinkedHashMap<String, String> getNameHeaderMap() {
        return nameHeaderMap;
    }

    /**
     * Keeps the caller's map reference, so later edits to that map show through here.
     */
    public void setNameHeaderMap(LinkedHashMap<String, String> nameHeaderMap) {
        this.nameHeaderMap = nameHeaderMap;
    }

    public int getColumnWidth() {
        return columnWidth;
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public Map<String, Object> getNameLocationMap() {
        return nameLocationMap;
    }

    /**
     * As with the header map, the given reference is kept, not copied.
     */
    public void setNameLocationMap(Map<String, Object> nameLocationMap) {
        this.nameLocationMap = nameLocationMap;
    }


}
