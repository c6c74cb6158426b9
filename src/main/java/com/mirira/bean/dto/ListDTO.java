/*
 * Generic list wrapper: items of type T, a page count and a need_corrected_count.
 */
package com.mirira.bean.dto;

import java.util.List;

public class ListDTO<T> {
    public int total_page;
    public List<T> list;
    public int need_corrected_count;
}
