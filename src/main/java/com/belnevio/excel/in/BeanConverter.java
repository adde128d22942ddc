package com.belnevio.excel.in;

import java.util.List;
import java.util.Map;

/**
 * 对excel文件的解析作用是将excel中的数据以键值对的形式存放入{@code Map<String, Object>}中，<p>
 * 然后转为java对象，并将java对象所有的类型转为用户自定义的对象类型，而该接口重点在于将{@code List<Map<String, Object>>}
 * 中的数据全部转为用户自定义的对象类型<p>
 * 其中关键实现就是用户自定义了自己对于对象属性类型的保存，通过{@link FieldTypeBinder}接口来存放<p>
 *
 */
public interface BeanConverter {

    /**
     * 该方法用于将{@code List<Map<String, Object>>}
     * 中的数据全部转为用户自定义的对象类型对象
     * @param tClass 用户自定义对象类
     * @param mapList 存放所有行的字段变量名和数据值之间的关系
     * @param <T> 用户自定义对象类
     * @return 转换后的对象列表
     */
    <T> List<T> convertToBeanList(Class<T> tClass, List<Map<String, Object>> mapList);
}
