/*
 * Serializable holder of a single integer version number.
 */
package com.mirafen.lib_version_update.update.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable{
    private static final long serialVersionUID = -5392994583182441762L;
    public int currentVersion;

}
