/*
 * Holds a new token string together with an integer list, memory_tools_array.
 */
package com.mirira.bean.dto;

import com.mirafen.lib_common_ui.base.BaseBean;

import java.util.List;

/**
 * description: token刷新后 获取学习记录工具
 */
public class RefreshTokenDTO extends BaseBean {
    public String token;
    public List<Integer> memory_tools_array;
}
