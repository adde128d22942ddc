/*
 * Exports a list of beans or maps to spreadsheet output. Each export first fills in default
 * collaborators through init, lets the ExcelConverter write the rows into the workbook, then hands
 * the workbook to the ExcelWriter. The File and path variants open a FileOutputStream that
 * try-with-resources closes, and they rethrow IO failures as UncheckedIOException. The
 * OutputStream variants leave closing the stream to the caller. Fields keep their values between
 * calls, so one instance carries its converter, writer, properties and any set workbook into every
 * later export.
 */
package com.belnevio.excel.out;

import com.belnevio.excel.common.ExcelProperties;
import com.belnevio.excel.out.impl.ExcelConverterImpl;
import com.belnevio.excel.out.impl.ExcelWriterImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * excel导出器，给客户使用的接口工具
 * 这个接口中提供了将Java对象直接导出为Excel的文件
 * ExcelExporter是门面模式，其中暴露了两个成员接口，ExcelConverter在将Java对象写入
 * Excel工作簿对象，ExcelWriter负责将Excel工作簿对象持久化为文件、文件流等形式。在
 * 使用的时候，可以根据需要指定其中的一个或多个对象的实现。
 * <p>
 * 如果不指定任何对象，则ExcelConverter对象将使用默认的实现类ExcelConverterImpl，
 * ExcelWriter对象将使用默认的实现ExcelWriterImpl，Excel导出的版本为XSSF(xlsx格式)。
 */
public class ExcelExporter {
    private Workbook workbook;
    /**
     * Holds the workbook init last created, so init can tell it apart, by identity, from one
     * passed to setWorkbook.
     */
    private Workbook defaultWorkbook;
    private ExcelConverter excelConverter;
    private ExcelWriter excelWriter;
    /**
     * 配置信息，传递给excelConverter使用
     */
    private ExcelProperties properties;

    /**
     * Runs at the start of every export; the default workbook is new each time, while one set
     * through setWorkbook is reused.
     */
    private void init(){
        if(workbook == null || workbook == defaultWorkbook){
            defaultWorkbook=new XSSFWorkbook();
            workbook=defaultWorkbook;
        }
        // Each collaborator is created only when null. A value set through a setter, or made by an
        // earlier export, is kept, and setting one back to null restores the default on the next
        // export.
        if(excelConverter ==null){
            excelConverter =new ExcelConverterImpl();
        }
        if(excelWriter ==null){
            excelWriter =new ExcelWriterImpl();
        }
        if(properties==null){
            properties=new ExcelProperties();
        }
    }

    /**
     * 将bean对象写入excel文件流中
     * @param beanList bean集合对象
     * @param os excel的文件流
     * @param <T> bean对象的泛型
     */
    public <T> void export(List<T> beanList, OutputStream os){
        init();
        excelConverter.export(workbook,beanList,properties);
        // The stream is not closed here; the caller owns it.
        excelWriter.write(workbook,os);
    }

    /**
     * 将bean对象写入excel文件
     * @param beanList bean集合对象
     * @param file excel文件
     * @param <T> bean对象的泛型
     */
    public <T> void export(List<T> beanList, File file){
        init();
        // Conversion runs before the file is opened. If the file cannot be created, the workbook
        // is already filled and the FileNotFoundException arrives wrapped as UncheckedIOException.
        excelConverter.export(workbook,beanList,properties);
        try (FileOutputStream fos=new FileOutputStream(file)){
            excelWriter.write(workbook,fos);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 将bean对象写入excel文件
     * @param beanList bean集合对象
     * @param pathFile excel文件的全路径
     * @param <T> bean对象的泛型
     */
    public <T> void export(List<T> beanList, String pathFile){
        init();
        excelConverter.export(workbook,beanList,properties);
        // Same as the File variant. The path goes through java.io.File, so a relative path
        // resolves against the working directory.
        try (FileOutputStream fos=new FileOutputStream(new File(pathFile))){
            excelWriter.write(workbook,fos);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 将map对象写入excel文件流中
     * @param mapList map对象集合
     * @param os excel文件流
     */
    public void exportMapList(List<Map<String,Object>> mapList, OutputStream os){
        init();
        excelConverter.exportMap(workbook,mapList,properties);
        excelWriter.write(workbook,os);
    }

    /**
     * 将map对象写入excel文件
     * @param mapList map对象集合
     * @param file excel文件
     */
    public void exportMapList(List<Map<String,Object>> mapList, File file){
        init();
        excelConverter.exportMap(workbook,mapList,properties);
        try (FileOutputStream fos=new FileOutputStream(file)){
            excelWriter.write(workbook,fos);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 将map对象写入excel文件
     * @param mapList map对象集合
     * @param pathFile excel文件的全路径
     */
    public void exportMapList(List<Map<String,Object>> mapList, String pathFile){
        init();
        excelConverter.exportMap(workbook,mapList,properties);
        try (FileOutputStream fos=new FileOutputStream(new File(pathFile))){
            excelWriter.write(workbook,fos);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void setExcelConverter(ExcelConverter excelConverter){
        this.excelConverter = excelConverter;
    }

    public void setExcelWriter(ExcelWriter excelWriter){
        this.excelWriter = excelWriter;
    }

    public void setWorkbook(Workbook workbook) {
        this.workbook = workbook;
    }

    public ExcelProperties getProperties() {
        // Null until the first export or setProperties, since init creates the default lazily.
        return properties;
    }

    public void setProperties(ExcelProperties properties) {
        this.properties = properties;
    }
}
