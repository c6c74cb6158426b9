/*
 * Serializable envelope pairing an AppVersionInfoDTO payload with a status code and message.
 */
package com.mirafen.lib_version_update.update.model;

import java.io.Serializable;

public class UpdateModel implements Serializable{
    private static final long serialVersionUID = -5161684897150460361L;
    public AppVersionInfoDTO data;
    public int status;
    public String message;
}
