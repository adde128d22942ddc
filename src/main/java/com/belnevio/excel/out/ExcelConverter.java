package com.belnevio.excel.out;

import com.belnevio.excel.common.ExcelProperties;

import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * 这个接口在Excel导出时，将Java对象写入Excel工作簿对象
 */
public interface ExcelConverter {
    /**
     * 将mapList集合对象写入excel对象
     * @param workbook excel对象
     * @param mapList mapList集合对象
     * @param properties excel配置对象
     */
    void exportMap(Workbook workbook, List<Map<String,Object>> mapList, ExcelProperties properties);

    /**
     * 将bean对象集合写入excel对象
     * @param workbook excel对象
     * @param beanList bean对象
     * @param properties excel配置信息
     */
    <T> void export(Workbook workbook, List<T> beanList, ExcelProperties properties);

    /**
     * 根据导出模板将map对象写入excel对象
     * @param workbook excel对象
     * @param tplMap 模板对象
     * @param properties excel配置对象
     */
    void tplExportMap(Workbook workbook, Map<String,Object> tplMap, ExcelProperties properties);

    /**
     * 根据导出模板将bean对象写入excel对象
     * @param workbook excel对象
     * @param bean bean对象
     * @param properties excel配置信息
     */
    <T> void tplExport(Workbook workbook, T bean, ExcelProperties properties);
}
