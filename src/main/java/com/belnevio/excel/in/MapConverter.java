package com.belnevio.excel.in;

import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * 该映射转化器是整个Excel解析网的核心所在，包含了整个Excel如何记录到内存里的所有流程和逻辑<p>
 * 该接口主要是用来根据一个Excel文件的必要参数（{@link ExcelProperties}）读取该Excel文件中的{@link Sheet}工作簿，
 * 此时（尚未进行java-bean的类型转换）所有Excel文件里含有字段数据的行都以键值对的形式存储，<p>
 * 程序首先从excel文件的第一个（或指定）工作簿中取出{@link ExcelProperties}属性，
 * 以及变量名称行和注释行封装成{@link Cell}对象，（此过程可以根据需要在实现其子类实现，使{@link ExcelProperties}中设定的行列属性失效），<p>
 * 然后再取出后续的行实例，{@link Row}，将之封装成{@code Map<String, Object>}，其中String类型的要求对应关系为每一行中有内容的单元格的属性名称，
 * Object类型为该单元格的内容，该数组大小取决于该行中含有内容的单元格的数量，{@link #convertToMapList(Sheet)}方法即是负责将这一个
 * {@link Sheet}中的内容全部转为{@code List<Map<String, Object>>}类型。
 * <p>
 *
 */
public interface MapConverter {
    /**
     * Turns one sheet into a list of rows, each row a map from field name to cell value.
     */
    List<Map<String, Object>> convertToMapList(Sheet sheet);

    /**
     * Turns a workbook into a list of rows in the same form, for whichever sheet the
     * implementation picks.
     */
    List<Map<String, Object>> convertToMapList(Workbook workbook);
}
