package com.mirafen.lib_common_ui.utils;

import java.math.BigDecimal;

public class MathUtils {

    /**
     * a - b worked out in decimal, so 99.9 - 20.1 gives 79.8 and not 79.80000000000001.
     */
    public static double subDouble(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }
}
