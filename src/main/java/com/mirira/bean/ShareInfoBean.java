/*
 * Wraps the share link, image link, title and description used when sharing content.
 */
package com.mirira.bean;

import com.mirafen.lib_common_ui.base.BaseBean;

public class ShareInfoBean extends BaseBean {

    public ShareBean share_info;

    public static class ShareBean {

        public String url;
        public String img_url;
        public String title;
        public String description;
    }
}
