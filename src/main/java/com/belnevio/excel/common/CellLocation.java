/*
 * Parses a cell reference such as "AB3" into zero-based column and row indexes once, in the
 * constructor, and keeps the original text for the getters. Letters before the digits build the
 * column in base 26. A '+' among them marks the row as dynamic, and then the constructor's row
 * offset is added to the row index.
 */
package com.belnevio.excel.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * {@code excel}包下的通用工具类，<code>location</code>为该工具类的必要属性，它表示一个Excel文件中的单元格的位置，如：“A1”<br>
 * 该工具类主要是用来将excel的location从<code>String</code>类型转换为对应的行索引（rowIndex）和列索引（columnIndex）。<br>
 * <strong>注意！！！该Excel的列属于字母标记，行属于数字标记，这与编程中的数组不一样，而且该行和列的序数是从<strong>1</strong>开始的，
 * 例如：location<code>A1</code>，它的行和列分别对应着数组或列表中的<strong>0，0</strong>。</p>
 *
 */
public class CellLocation {
    public static final char DYNAMIC_ROW_MARK = '+';

    private int columnIndex;
    private int rowIndex;
    private String location;

    //动态行标记的行偏移量
    private int rowOffset = 0;

    /**
     * 构造方法，<code>location</code>为该类的必要参数
     * @param location 单元格位置
     */
    public CellLocation(String location) {
        convert(location);
        this.location = location;
    }

    /**
     * 构造方法，<code>location</code>为该类的必要参数，<code>rowOffset</code>为带有动态行标记时加到行索引上的偏移量
     * @param location 单元格位置
     * @param rowOffset 行偏移量
     */
    public CellLocation(String location, int rowOffset) {
        // Must be set before convert runs, since convert reads it when the reference carries the
        // dynamic mark.
        this.rowOffset = rowOffset;
        convert(location);
        this.location = location;
    }

    /**
     * 将行列标记转换为索引
     * @param location 行列标记
     */
    private void convert(String location) {
        if (location == null) return;

        //是否是动态行标记
        boolean isDynamic = false;

        //字母数组
        char[] chars = location.toUpperCase().toCharArray();
        //存放字母的堆栈
        Stack<Integer> stack = new Stack<>();
        //一个字母一个字母的识别，直到识别出数字的行号
        int i = 0;
        for (; i < chars.length; i++) {
            if (chars[i] >= 'A' && chars[i] <= 'Z') {
                stack.push(chars[i] - 64);
            } else if (chars[i] == DYNAMIC_ROW_MARK) {
                isDynamic = true;
            } else {
                // Everything from here on is parsed as the row number, so an empty or non-numeric
                // rest throws NumberFormatException; e.g. "A" leaves "" to parse.
                break;
            }
        }

        //此时的index即为行号
        rowIndex = Integer.parseInt(location.substring(i)) - 1;

        //如果是动态行标记需要加上rowOffset偏移量
        if (isDynamic) {
            // E.g. "A+5" with offset 10: row 5 becomes index 4, plus 10 gives 14.
            rowIndex += rowOffset;
        }

        List<Integer> list = new ArrayList<>();
        //将数字从尾到头放入List中，方便根据26进制进行转换
        while (!stack.empty()) {
            list.add(stack.pop());
        }

        //根据26进制进行累加计算所得的值即为索引值
        for (int j = 0; j < list.size(); j++) {
            // E.g. "AB": the list is [2, 1], so 2*1 + 1*26 = 28, and the decrement below gives
            // index 27; the compound assignment narrows the double from Math.pow back to int.
            columnIndex += list.get(j) * Math.pow(26, j);
        }

        //索引从0开始，所以需要减一
        columnIndex --;

    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public String getLocation() {
        return location;
    }
}
