// Stand-in for RxPermissions2's Permission (com.github.tbruyelle:rxpermissions), which no registry serves.
package com.tbruyelle.rxpermissions2;

/**
 * The answer for one permission (or, from requestEachCombined, for several at once).
 */
public class Permission {

    public final String name;
    public final boolean granted;
    /**
     * Denied, and the system would still show the request again (not denied for good).
     */
    public final boolean shouldShowRequestPermissionRationale;

    Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
