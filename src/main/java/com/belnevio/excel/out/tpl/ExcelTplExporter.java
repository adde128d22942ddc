/*
 * Fills an Excel template with data from a bean or a map and writes the result to a stream. The
 * path and File overloads open the template and delegate to the InputStream overloads. Those run
 * the pipeline in order: read the workbook, call beforeExport, convert, call beforeWrite, write.
 * Any collaborator that is still null is replaced with a default at the start of each export, so
 * setters can be called before or between exports.
 */
package com.belnevio.excel.out.tpl;

import com.belnevio.excel.common.DefaultExcelReader;
import com.belnevio.excel.common.ExcelProperties;
import com.belnevio.excel.common.ExcelReader;
import com.belnevio.excel.out.ExcelConverter;
import com.belnevio.excel.out.ExcelWriter;
import com.belnevio.excel.out.impl.ExcelConverterImpl;
import com.belnevio.excel.out.impl.ExcelWriterImpl;
import com.belnevio.excel.out.listener.DefaultTplExportListener;
import com.belnevio.excel.out.listener.TplExportListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;

public class ExcelTplExporter {
    private ExcelReader excelReader;
    private ExcelConverter excelConverter;
    private ExcelWriter excelWriter;
    private ExcelProperties properties;
    private TplExportListener listener;

    /**
     * Runs at the start of every InputStream export, so a setter given null falls back to the
     * default on the next export. excelReader has no setter here, so it is always the default
     * reader.
     */
    private void init(){
        if(excelReader==null){
            excelReader=new DefaultExcelReader();
        }
        if(excelConverter==null){
            excelConverter=new ExcelConverterImpl();
        }
        if(excelWriter==null) {
            excelWriter = new ExcelWriterImpl();
        }
        if(properties==null){
            properties=new ExcelProperties();
        }
        if(listener==null){
            listener=new DefaultTplExportListener();
        }
    }

    public <T> void export(String pathFile, T bean, OutputStream os){
        export(new File(pathFile),bean,os);
    }

    public <T> void export(File file,T bean, OutputStream os){
        // The input stream opened here is closed on return; a missing file throws.
        try (InputStream is = new FileInputStream(file)) {
            export(is,bean,os);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Order matters: beforeExport sees the unfilled template and beforeWrite the filled one, and
     * both share the properties instance passed to the converter.
     */
    public <T> void export(InputStream is, T bean, OutputStream os){
        init();
        Workbook workbook=excelReader.read(is);
        listener.beforeExport(workbook,bean,properties);
        excelConverter.tplExport(workbook,bean,properties);
        listener.beforeWrite(workbook,bean,properties);
        excelWriter.write(workbook,os);
    }

    public void exportMap(String pathFile, Map map, OutputStream os){
        exportMap(new File(pathFile),map,os);
    }

    public void exportMap(File file,Map map, OutputStream os){
        // Same as the bean overload.
        try (InputStream is = new FileInputStream(file)) {
            exportMap(is,map,os);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Same pipeline as the bean version; only the converter call, tplExportMap, differs.
     */
    public void exportMap(InputStream is, Map map, OutputStream os){
        init();
        Workbook workbook=excelReader.read(is);
        listener.beforeExport(workbook,map,properties);
        excelConverter.tplExportMap(workbook,map,properties);
        listener.beforeWrite(workbook,map,properties);
        excelWriter.write(workbook,os);
    }

    public void setExcelConverter(ExcelConverter excelConverter) {
        this.excelConverter = excelConverter;
    }

    public void setExcelWriter(ExcelWriter excelWriter) {
        this.excelWriter = excelWriter;
    }

    /**
     * Returns null until the first export or a setListener call, because the default is created
     * lazily in init.
     */
    public TplExportListener getListener() {
        return listener;
    }

    public void setListener(TplExportListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null until the first export or a setProperties call, because init creates the
     * default lazily.
     */
    public ExcelProperties getProperties() {
        return properties;
    }

    public void setProperties(ExcelProperties properties) {
        this.properties = properties;
    }
}
