package com.qualador.ace.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts and weights for display. Text that is not a number comes back as it is.
 */
public final class FormatUtil {
    private FormatUtil() {
    }

    /**
     * Always two decimals, rounded half up: "12.5" gives "12.50", "3.456" gives "3.46".
     */
    public static String formatPriceFixed(String value) {
        BigDecimal number = parse(value);
        return number == null ? value : number.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * At most two decimals, without trailing zeros: "3.50" gives "3.5", "2.0" gives "2".
     */
    public static String formatPrice(String value) {
        BigDecimal number = parse(value);
        if (number == null) {
            return value;
        }
        BigDecimal rounded = number.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return (rounded.scale() < 0 ? rounded.setScale(0) : rounded).toPlainString();
    }

    public static String formatWeight(String value) {
        return formatPrice(value);
    }

    private static BigDecimal parse(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }
}
