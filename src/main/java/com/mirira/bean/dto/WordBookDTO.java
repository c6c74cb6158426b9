/*
 * Wraps a list of WordBookBean entries.
 */
package com.mirira.bean.dto;

import com.mirira.bean.WordBookBean;

import java.util.List;

public class WordBookDTO {

    public List<WordBookBean> list;

}
