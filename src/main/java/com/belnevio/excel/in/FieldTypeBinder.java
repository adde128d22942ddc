package com.belnevio.excel.in;

/**
 * 该工具类是用来是在解析java-bean的转换器{@link BeanConverter}，如果该{@link BeanConverter}在将所有的{@code Object}对象
 * 转为自定义java-bean类型的对象时，根据属性字段名称和需要转换所对应的Object对象，从而调用自定义的转换策略进行对象转换，而具体的转换逻辑由
 * 子类实现，<p>
 * 整个主要实现方法只有一个:<p>
 * 方法{@link #convertFieldType(Object, Class)}，<p>
 * 该方法负责对实现转换的方法的编写<p>
 *
 */
public interface FieldTypeBinder {
    /**
     * 该方法用来将可能输入值为多种类型中的一种，自动转为用户所需要的类型
     * @param paramType 用户需要的类型
     * @param value 可能类型为多种中的一种的参数
     * @return 转为用户需要类型的参数值
     */
    Object convertFieldType(Object value, Class<?> paramType);
}
