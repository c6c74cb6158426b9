package com.mirafen.lib_base.utils;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    // How many times find occurs in src, counting from left to right without overlaps:
    // ("banana", "na") gives 2.
    public static int appearNumber(String src, String find) {
        int count = 0;
        int index = src.indexOf(find);
        while (index != -1) {
            count++;
            index = src.indexOf(find, index + find.length());
        }
        return count;
    }

    // The file's extension with its dot, "/sdcard/a.jpg" gives ".jpg"; "" when the file name
    // has no dot.
    public static String getPathSuffix(String path) {
        int dot = path.lastIndexOf('.');
        if (dot == -1 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot);
    }

    // A phone number with its middle four digits hidden: "13812345678" gives "138****5678".
    // Numbers shorter than 11 characters are returned as they are.
    public static String getPhoneSecret(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // The arrays one after the other in a single array.
    public static String[] concat(String[]... arrays) {
        List<String> all = new ArrayList<>();
        for (String[] array : arrays) {
            for (String s : array) {
                all.add(s);
            }
        }
        return all.toArray(new String[0]);
    }
}
