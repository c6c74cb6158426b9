/*
 * Pairs a class id and name with a book id and name.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class ClassAndBookModel extends BaseBean {

    public int classId;

    public int bookId;

    public String className;

    public String bookName;
}
