/*
 * Models pricing for one recycle category: a base price plus a list of peak prices, each applying
 * over a list of date ranges. The three levels nest as StationPriceInfo, then TimePeriodPeakPrice,
 * then TimePeriod. This is a plain mutable holder, not a Parcelable, and it does no calculation.
 * Strings and lists are null-checked in constructors and setters, while double prices accept any
 * value.
 */
package com.qualador.ace.entiry;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StationPriceInfo {

    private double basePrice;
    private String recycleCategoryCode;
    private String recycleCategoryName;
    /**
     * The list passed in is stored by reference. Later changes the caller makes to that list show
     * through the getter, and the reverse is also true.
     */
    private List<TimePeriodPeakPrice> timePeriodPeakPrices;

    /**
     * This is a non-static inner class, so creating one needs an enclosing StationPriceInfo
     * instance, as in info.new TimePeriod(start, end).
     */
    public final class TimePeriod {

        private String endDate;
        private String startDate;

        /**
         * Both dates are kept as raw strings. Nothing parses them or checks that startDate comes
         * before endDate.
         */
        public TimePeriod(String startDate, String endDate) {
            Intrinsics.checkParameterIsNotNull(startDate, "startDate");
            Intrinsics.checkParameterIsNotNull(endDate, "endDate");
            this.startDate = startDate;
            this.endDate = endDate;
        }

        public final String getEndDate() {
            return endDate;
        }

        public final String getStartDate() {
            return startDate;
        }

        public final void setEndDate(String str) {
            Intrinsics.checkParameterIsNotNull(str, "<set-?>");
            endDate = str;
        }

        public final void setStartDate(String str) {
            Intrinsics.checkParameterIsNotNull(str, "<set-?>");
            startDate = str;
        }
    }

    /**
     * Also a non-static inner class, so each instance is tied to the StationPriceInfo that created
     * it.
     */
    public final class TimePeriodPeakPrice {

        private double price;
        private String tips;
        private List<TimePeriod> timePeriods;

        /**
         * price needs no null check because it is a primitive double. A null tips or timePeriods
         * throws before any field is set.
         */
        public TimePeriodPeakPrice(double price, String tips, List<TimePeriod> timePeriods) {
            Intrinsics.checkParameterIsNotNull(tips, "tips");
            Intrinsics.checkParameterIsNotNull(timePeriods, "timePeriods");
            this.price = price;
            this.tips = tips;
            // The list reference is kept as given, not copied, so the caller and this object share
            // it.
            this.timePeriods = timePeriods;
        }

        public final double getPrice() {
            return price;
        }

        public final List<TimePeriod> getTimePeriods() {
            return timePeriods;
        }

        public final String getTips() {
            return tips;
        }

        /**
         * Accepts any double, including negative values or NaN, because nothing validates it.
         */
        public final void setPrice(double d) {
            price = d;
        }

        public final void setTimePeriods(List<TimePeriod> list) {
            Intrinsics.checkParameterIsNotNull(list, "<set-?>");
            timePeriods = list;
        }

        public final void setTips(String str) {
            Intrinsics.checkParameterIsNotNull(str, "<set-?>");
            tips = str;
        }
    }

    /**
     * basePrice is the third argument, after the two category strings. Only the strings and the
     * list are null-checked.
     */
    public StationPriceInfo(String recycleCategoryCode, String recycleCategoryName, double basePrice, List<TimePeriodPeakPrice> timePeriodPeakPrices) {
        Intrinsics.checkParameterIsNotNull(recycleCategoryCode, "recycleCategoryCode");
        Intrinsics.checkParameterIsNotNull(recycleCategoryName, "recycleCategoryName");
        Intrinsics.checkParameterIsNotNull(timePeriodPeakPrices, "timePeriodPeakPrices");
        this.recycleCategoryCode = recycleCategoryCode;
        this.recycleCategoryName = recycleCategoryName;
        this.basePrice = basePrice;
        this.timePeriodPeakPrices = timePeriodPeakPrices;
    }

    public final double getBasePrice() {
        return this.basePrice;
    }

    public final String getRecycleCategoryCode() {
        return this.recycleCategoryCode;
    }

    public final String getRecycleCategoryName() {
        return this.recycleCategoryName;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's data.
     */
    public final List<TimePeriodPeakPrice> getTimePeriodPeakPrices() {
        return this.timePeriodPeakPrices;
    }

    public final void setBasePrice(double d) {
        this.basePrice = d;
    }

    public final void setRecycleCategoryCode(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.recycleCategoryCode = str;
    }

    public final void setRecycleCategoryName(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.recycleCategoryName = str;
    }

    /**
     * Replaces the whole list reference. A null argument throws and keeps the old list.
     */
    public final void setTimePeriodPeakPrices(List<TimePeriodPeakPrice> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.timePeriodPeakPrices = list;
    }
}
