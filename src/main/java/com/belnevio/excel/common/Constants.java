package com.belnevio.excel.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * {@code excel}包下的通用常量
 */
public class Constants {
    /**
     * 八种包装类型的名称，其后是同样顺序的八种基本类型的名称，下标为i的基本类型对应下标为i-8的包装类型
     */
    public static final List<String> BASIC_TYPE_LIST = Collections.unmodifiableList(Arrays.asList(
            "java.lang.Byte", "java.lang.Short", "java.lang.Integer", "java.lang.Long",
            "java.lang.Float", "java.lang.Double", "java.lang.Character", "java.lang.Boolean",
            "byte", "short", "int", "long",
            "float", "double", "char", "boolean"));
}
