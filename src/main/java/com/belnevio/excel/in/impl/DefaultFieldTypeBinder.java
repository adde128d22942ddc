/*
 * Adapts a cell value to a field's type. A value already of the field's type, after the type name
 * is mapped through getWrapperTypeName, passes unchanged. A Double is narrowed or turned into
 * text, and anything else becomes null.
 */
package com.belnevio.excel.in.impl;

import com.belnevio.excel.common.Constants;
import com.belnevio.excel.in.FieldTypeBinder;

public class DefaultFieldTypeBinder implements FieldTypeBinder {
	@Override
	public Object convertFieldType(Object value, Class<?> requiredType) {
		Object obj=null;
		// 空单元格没有值，直接返回null
		if (value == null) {
			return obj;
		}
		String typeName = requiredType.getTypeName();
		String wrapperTypeName = getWrapperTypeName(typeName);
		String valueTypeName=value.getClass().getTypeName();
		if (wrapperTypeName.equals(valueTypeName)){
			obj=value;
		}else if(value instanceof Double){
			// Narrowing truncates toward zero, so 3.7 gives 3 for an Integer field. A String field
			// gets Double's text, so 5.0 gives "5.0".
			Number number=(Number) value;
			switch (wrapperTypeName){
				case "java.lang.Integer":
					obj=number.intValue();
					break;
				case "java.lang.Float":
					obj=number.floatValue();
					break;
				case "java.lang.Long":
					obj=number.longValue();
					break;
				case "java.lang.Short":
					obj=number.shortValue();
					break;
				case "java.lang.Byte":
					obj=number.byteValue();
					break;
				case "java.lang.String":
					obj=number.toString();
					break;
				default:
					obj=null;
					break;
			}
		}
		return obj;
	}

	private String getWrapperTypeName(String typeName){
		int index=Constants.BASIC_TYPE_LIST.indexOf(typeName);
		String wrapperTypeName;
		// A name at position 8 or later in BASIC_TYPE_LIST maps to the entry eight places earlier.
		// A name not in the list (indexOf -1) stays as it is.
		if(index>=8){
			wrapperTypeName=Constants.BASIC_TYPE_LIST.get(index-8);
		}else {
			wrapperTypeName=typeName;
		}
		return wrapperTypeName;
	}
}
