/*
 * Drives a spreadsheet import. Each public call fills any missing collaborator with a default and
 * reads the source into a Workbook. It then collects the comment and name rows through the helper
 * and turns the workbook into a list of maps with the map converter; bean calls also turn those
 * maps into objects with the bean converter. Collaborators set through setters are kept as given,
 * while those the importer made itself are recognised by identity and rebuilt from the current
 * properties, names and binder.
 */
package com.belnevio.excel.in;

import com.belnevio.excel.common.DefaultExcelReader;
import com.belnevio.excel.common.ExcelProperties;
import com.belnevio.excel.common.ExcelReader;
import com.belnevio.excel.in.impl.BeanConverterImpl;
import com.belnevio.excel.in.impl.DefaultExcelHelper;
import com.belnevio.excel.in.impl.DefaultFieldTypeBinder;
import com.belnevio.excel.in.impl.MapConverterImpl;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Excel导入的主入口，这个类主要通过调用{@link ExcelReader}, {@link BeanConverter}, {@link MapConverter},
 * {@link ExcelHelper}这四个工具类，最终实现读取一个Excel文件，并将整个Excel文件内的数据解析封装成一个{@code List<java-bean>}。<p>
 * 解析方法的调用过程可以分为四个阶段：<p>
 * <strong>File -> Workbook -> Map -> java-bean</strong>，<p>
 * 对应着{@link ExcelReader}, {@link MapConverter}, {@link BeanConverter}三个转换器。
 * 而{@link ExcelHelper}可根据需要在整个过程中协助处理Excel中信息
 *
 * <p>
 *
 */
public class ExcelImporter {

    private static final Logger logger = LoggerFactory.getLogger(ExcelImporter.class);

    /**
     * 一个Excel文件内的必要格式属性<br>
     * 包括所有导入导出所需的属性，在导出Excel文件中不重要的属性在导入中时会自动忽略
     */
    private ExcelProperties excelProperties;

    /* 下面为几个解析的必要转换器 */
    private ExcelReader excelReader;
    private ExcelHelper excelHelper;
    /**
     * Records which helper the importer built, so init can tell it apart by identity from one a
     * caller supplied; the other default fields work the same way.
     */
    private ExcelHelper defaultExcelHelper;
    private MapConverter mapConverter;
    private MapConverter defaultMapConverter;
    private BeanConverter beanConverter;
    private BeanConverter defaultBeanConverter;
    private FieldTypeBinder fieldTypeBinder;

    /**
     * Null until the first conversion; each conversion overwrites them.
     */
    private List<String> commentList;
    private List<String> nameList;

    /**
     * Runs at the start of every public conversion, so a collaborator set, or cleared to null,
     * between calls takes effect on the next one.
     */
    private void init() {
        if (excelProperties == null) {
            excelProperties = new ExcelProperties();
        }

        if (excelReader == null) {
            excelReader = new DefaultExcelReader();
        }

        if (excelHelper == null || excelHelper == defaultExcelHelper) {
            // The default helper is built anew each call, so it follows the current properties.
            defaultExcelHelper = new DefaultExcelHelper(excelProperties);
            excelHelper = defaultExcelHelper;
        }

        // Must come before the bean converter default below, which takes the binder in its
        // constructor.
        if (fieldTypeBinder == null) {
            fieldTypeBinder = new DefaultFieldTypeBinder();
        }

        if (mapConverter == null) {
           // Built without properties or names; because it equals the default field, each
           // conversion replaces it with one built from the properties and the name list just
           // read.
           defaultMapConverter = new MapConverterImpl();
           mapConverter = defaultMapConverter;
        }

        if (beanConverter == null) {
            // The default converters are rebuilt at each conversion, so they follow the current
            // properties, names and field type binder.
            defaultBeanConverter = new BeanConverterImpl(fieldTypeBinder);
            beanConverter = defaultBeanConverter;
        }
        logger.debug("转换器（converter）初始化完成：reader:{}, fieldTypeBinder:{}", excelReader, fieldTypeBinder);
    }

    public List<Map<String, Object>> convertToMap(File file) {
        init();
        return convertToMap(excelReader.read(file));
    }

    public List<Map<String, Object>> convertToMap(InputStream inputStream) {
        init();
        return convertToMap(excelReader.read(inputStream));
    }

    public List<Map<String, Object>> convertToMap(String filePath) {
        init();
        return convertToMap(excelReader.read(filePath));
    }

    public <T> List<T> convert(File file, Class<T> tClass) {
        init();
        return convert(excelReader.read(file), tClass);
    }

    public <T> List<T> convert(InputStream inputStream, Class<T> tClass) {
        init();
        return convert(excelReader.read(inputStream), tClass);
    }

    public <T> List<T> convert(String filePath, Class<T> tClass) {
        init();
        return convert(excelReader.read(filePath), tClass);
    }

    /**
     * Names must be read before the converter is rebuilt, because its constructor takes nameList;
     * the comment list is only kept for getCommentList.
     */
    private List<Map<String, Object>> convertToMap(Workbook workbook) {
        //初始化注释行、属性行的数据输入
        commentList = excelHelper.getCommentList(workbook);
        nameList = excelHelper.getNameList(workbook);

        //根据excel文件格式配置参数及解析的行内容，构造出Map转换器
        if (mapConverter == defaultMapConverter) {
            // A converter supplied through setMapConverter fails this identity test and is used
            // unchanged, without the names just read.
            defaultMapConverter = new MapConverterImpl(excelProperties, nameList);
            mapConverter = defaultMapConverter;
        }

        //转换为Map形式
        return mapConverter.convertToMapList(workbook);
    }

    private <T> List<T> convert(Workbook workbook, Class<T> tClass) {
        //初始化注释行、属性行的数据输入
        commentList = excelHelper.getCommentList(workbook);
        nameList = excelHelper.getNameList(workbook);

        //根据excel文件格式配置参数及解析的行内容，构造出Map转换器
        if (mapConverter == defaultMapConverter) {
            defaultMapConverter = new MapConverterImpl(excelProperties, nameList);
            mapConverter = defaultMapConverter;
        }

        //先转换为Map形式
        List<Map<String, Object>> mapList = mapConverter.convertToMapList(workbook);

        //然后通过自定义的字段类型绑定器进行二次转换
        if (beanConverter == defaultBeanConverter) {
            // E.g. after setFieldTypeBinder, the default bean converter is rebuilt here with the
            // new binder, while a custom one keeps its own.
            defaultBeanConverter = new BeanConverterImpl(fieldTypeBinder);
            beanConverter = defaultBeanConverter;
        }

        //返回最终结果
        return beanConverter.convertToBeanList(tClass, mapList);
    }

    public ExcelProperties getExcelProperties() {
        return excelProperties;
    }

    /**
     * A new properties object reaches the default helper and map converter at the next call, since
     * both are rebuilt from this field; a custom helper keeps whatever it was given.
     */
    public void setExcelProperties(ExcelProperties excelProperties) {
        this.excelProperties = excelProperties;
    }

    public ExcelReader getExcelReader() {
        return excelReader;
    }

    public void setExcelReader(ExcelReader excelReader) {
        this.excelReader = excelReader;
    }

    public ExcelHelper getExcelHelper() {
        return excelHelper;
    }

    public void setExcelHelper(ExcelHelper excelHelper) {
        this.excelHelper = excelHelper;
    }

    public MapConverter getMapConverter() {
        return mapConverter;
    }

    /**
     * Passing null brings back the default at the next call, through init.
     */
    public void setMapConverter(MapConverter mapConverter) {
        this.mapConverter = mapConverter;
    }

    public BeanConverter getBeanConverter() {
        return beanConverter;
    }

    public void setBeanConverter(BeanConverter beanConverter) {
        this.beanConverter = beanConverter;
    }

    public FieldTypeBinder getFieldTypeBinder() {
        return fieldTypeBinder;
    }

    public void setFieldTypeBinder(FieldTypeBinder fieldTypeBinder) {
        this.fieldTypeBinder = fieldTypeBinder;
    }

    public List<String> getCommentList() {
        return commentList;
    }

    public List<String> getNameList() {
        return nameList;
    }
}
