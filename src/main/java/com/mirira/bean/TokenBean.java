/*
 * Holds a single token string, declared package-private rather than public.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class TokenBean extends BaseBean {

    String token;
}
