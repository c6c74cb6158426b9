/*
 * Wraps a list of MakeLevelBean entries in its list field.
 */
package com.mirira.bean.dto;

import com.mirira.bean.MakeLevelBean;

import java.util.List;

/**
 * description: 闯关
 */
public class MakeLevelDTO {
    public List<MakeLevelBean> list;
}
