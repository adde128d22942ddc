/*
 * Builds objects of a given class from maps of field name to value by reflection. Each map yields
 * one new instance, each key is looked up as a field declared on that class, and its value goes
 * through the FieldTypeBinder before being set. The binder therefore decides how a cell value fits
 * a field type.
 */
package com.belnevio.excel.in.impl;

import com.belnevio.excel.in.BeanConverter;
import com.belnevio.excel.in.FieldTypeBinder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BeanConverterImpl implements BeanConverter {
	private static final Logger logger= LoggerFactory.getLogger(BeanConverterImpl.class);
	private FieldTypeBinder fieldTypeBinder;

	public BeanConverterImpl() {
		
	}

	/**
	 * @param fieldTypeBinder 指定字段类型绑定器
	 */
	public BeanConverterImpl(FieldTypeBinder fieldTypeBinder) {
		if(fieldTypeBinder==null){
			// A null binder falls back to DefaultFieldTypeBinder here.
			this.fieldTypeBinder=new DefaultFieldTypeBinder();
		}else {
			this.fieldTypeBinder = fieldTypeBinder;
		}
	}

	/**
	 * @param tClass bean对象的class信息
	 * @param mapList 数据集合
	 * @param <T> bean对象的泛型
	 * @return bean对象集合
	 */
	@Override
	public<T> List<T> convertToBeanList(Class<T> tClass, List<Map<String,Object>> mapList) {
		List<T> beanList=new ArrayList<>();
		for (Map<String,Object> map: mapList) {
			T entity;
			try {
				// Needs an accessible no-argument constructor. If creation fails, the catch below
				// swallows it and this map adds no element, so the result can be shorter than
				// mapList.
				entity = tClass.newInstance();
				map.forEach((k,v)->{
					Class<?> type=null;
					try {
						// getDeclaredField sees only fields declared on tClass itself, not
						// inherited ones. A key without such a field is logged, and the remaining
						// keys are still applied.
						Field field = tClass.getDeclaredField(k);
						field.setAccessible(true);
						type = field.getType();
						Object value=fieldTypeBinder.convertFieldType(v,type);
						field.set(entity,value);

					} catch (NoSuchFieldException | IllegalAccessException e1) {
						logger.warn("{}对象中没有字段{}",tClass.getTypeName(),k);
						e1.printStackTrace();
					} catch (IllegalArgumentException e1){
						logger.warn("数据类型不匹配：要求的类型为{}，而发现的值为{}",
								type!=null?type.getName():null, v);
					}
				});
				beanList.add(entity);
			} catch (IllegalAccessException | InstantiationException e) {
				e.printStackTrace();
			}
		}
		logger.debug("转换为beanList：{}",beanList);
		
		return beanList;
	}

	public FieldTypeBinder getFieldTypeBinder() {
		return fieldTypeBinder;
	}

	public void setFieldTypeBinder(FieldTypeBinder fieldTypeBinder) {
		this.fieldTypeBinder = fieldTypeBinder;
	}
}
