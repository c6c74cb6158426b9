/*
 * Data shape of the latest-version reply: nested version details, an empty config block, and a
 * client-side dialog flag.
 */
package com.mirafen.lib_version_update.update.model;

import com.mirafen.lib_common_ui.base.BaseBean;

public class AppVersionInfoDTO extends BaseBean{
    public NewVersionInfoBean new_version_info;
    /**
     * Defaults to true, so the update dialog is allowed unless a caller clears it.
     */
    public boolean canShowUpdateDialog=true;
    public ConfigDataBean config_data;

    public static class NewVersionInfoBean {

        public int update_force;
        public int updated_ts;
        public String official_download_url;
        public String app_title;
        public String description;
        public String app_name;
        public int check_status;
        public String check_message;
        public String version;
        public String branch;

    }

    public static class ConfigDataBean {
    }

}
