package com.qualador.ace.util;

/**
 * Status codes as the subscription reason, and amounts as the server takes them.
 */
public final class DataUtils {
    private DataUtils() {
    }

    /**
     * The reason a subscription is sent with is the status the machine had then, as the number the
     * server stores: "05" gives "5". A missing or non-numeric code gives "0".
     */
    public static String getMachineStatus(String statusCode) {
        try {
            return String.valueOf(Integer.parseInt(statusCode.trim()));
        } catch (NullPointerException | NumberFormatException e) {
            return "0";
        }
    }

    /**
     * Points use the same codes as machines.
     */
    public static String getPointStatus(String statusCode) {
        return getMachineStatus(statusCode);
    }

    public static String getPointStatue(String statusCode) {
        return getPointStatus(statusCode);
    }

    /**
     * Two decimals: "2500.0" gives "2500.00".
     */
    public static String doubleTwoData(String value) {
        return FormatUtil.formatPriceFixed(value);
    }

    public static String formatPriceFixed(String value) {
        return FormatUtil.formatPriceFixed(value);
    }

    /**
     * The typed amount as a decimal number: "12" gives "12.0", "12.5" stays "12.5".
     */
    public static String doubleData(String value) {
        return String.valueOf(Double.parseDouble(value));
    }
}
