/*
 * Pairs a content_id with a node_id.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class PivotBean extends BaseBean {

    public int content_id;
    public int node_id;
}
