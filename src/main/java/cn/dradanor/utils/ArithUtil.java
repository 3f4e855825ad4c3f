package cn.dradanor.utils;

import java.math.BigDecimal;

/**
 * Division done in decimal rather than binary floating point, rounded half up, so shares such as
 * 1 of 3 come out as 0.33 instead of 0.33333334.
 */
public class ArithUtil {

    /**
     * Places kept when the caller gives none.
     */
    private static final int DEF_DIV_SCALE = 10;

    public static float div(float v1, float v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * v1 / v2 rounded half up to scale decimal places. A zero divisor throws ArithmeticException.
     */
    public static float div(float v1, float v2, int scale) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
