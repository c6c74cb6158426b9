/*
 * Holds a fixed JSON sample shaped like an update-check reply, with ecode 0, an empty emsg and
 * data.currentVersion 2.
 */
package com.mirafen.lib_version_update.app;

public class MockData {
    public final static String UPDATE_DATA ="{\n" +
            "  \"ecode\": 0,\n" +
            "  \"emsg\": \"\",\n" +
            "  \"data\": {\n" +
            "    \"currentVersion\": 2\n" +
            "  }\n" +
            "}";
}
