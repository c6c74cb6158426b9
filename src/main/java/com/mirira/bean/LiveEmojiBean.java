/*
 * One emoji entry: imgUrl for its image and sendStr for its text.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class LiveEmojiBean extends BaseBean {
    public String imgUrl;
    public String sendStr;
}
