/*
 * Holds pricing data for a machine's service time as a tree of plain value objects. It contains a
 * promotion with its rules and time periods, a list of price rules each with structured start and
 * end times, and a list of tradable resources with prices and units. No method computes anything:
 * each getter returns the stored reference and each setter replaces it. Constructors and object or
 * String setters reject null through the Kotlin runtime check, while int fields take any value.
 * All nested types are non-static inner classes, so creating one needs an existing
 * MachineServiceTimeInfo instance.
 */
package com.qualador.ace.entiry;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MachineServiceTimeInfo {


    private RecyclablePricePromotionVO recyclablePricePromotionVO;
    /**
     * Lists are stored as given, not copied, so later changes the caller makes to a passed list
     * show through the getters, and the getters hand out that same list.
     */
    private List<RecyclablePriceRuleVOList> recyclablePriceRuleVOList;
    private List<Resources> resources;

    /**
     * Null checks cover only the three references; elements inside the lists are not checked and
     * may be null.
     */
    public MachineServiceTimeInfo(RecyclablePricePromotionVO recyclablePricePromotionVO, List<RecyclablePriceRuleVOList> recyclablePriceRuleVOList, List<Resources> resources) {
        Intrinsics.checkParameterIsNotNull(recyclablePricePromotionVO, "recyclablePricePromotionVO");
        Intrinsics.checkParameterIsNotNull(recyclablePriceRuleVOList, "recyclablePriceRuleVOList");
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        this.recyclablePricePromotionVO = recyclablePricePromotionVO;
        this.recyclablePriceRuleVOList = recyclablePriceRuleVOList;
        this.resources = resources;
    }

    public final RecyclablePricePromotionVO getRecyclablePricePromotionVO() {
        return recyclablePricePromotionVO;
    }

    public final void setRecyclablePricePromotionVO(RecyclablePricePromotionVO recyclablePricePromotionVO) {
        Intrinsics.checkParameterIsNotNull(recyclablePricePromotionVO, "<set-?>");
        this.recyclablePricePromotionVO = recyclablePricePromotionVO;
    }

    public final List<RecyclablePriceRuleVOList> getRecyclablePriceRuleVOList() {
        return recyclablePriceRuleVOList;
    }

    /**
     * Replaces the whole list reference; with no method to add one rule, callers either edit the
     * list itself or pass a new one.
     */
    public final void setRecyclablePriceRuleVOList(List<RecyclablePriceRuleVOList> recyclablePriceRuleVOList) {
        Intrinsics.checkParameterIsNotNull(recyclablePriceRuleVOList, "<set-?>");
        this.recyclablePriceRuleVOList = recyclablePriceRuleVOList;
    }

    public final List<Resources> getResources() {
        return resources;
    }

    public final void setResources(List<Resources> resources) {
        Intrinsics.checkParameterIsNotNull(resources, "<set-?>");
        this.resources = resources;
    }


    /**
     * Promotion block holding a code, default tips, start and end dates kept as raw strings, and a
     * list of Rules. Dates are not parsed or compared here, so nothing ensures startDate comes
     * before endDate.
     */
    public final class RecyclablePricePromotionVO {
        private String code;
        private List<String> defaultTips;
        private String endDate;
        private List<Rules> rules;
        private String startDate;

        /**
         * Parameters follow the field order, which is alphabetical, so endDate comes before
         * startDate; passing them in calendar order compiles, since both are Strings, and swaps
         * the two.
         */
        public RecyclablePricePromotionVO(String code, List<String> defaultTips, String endDate, List<Rules> rules, String startDate) {
            Intrinsics.checkParameterIsNotNull(code, "code");
            Intrinsics.checkParameterIsNotNull(defaultTips, "defaultTips");
            Intrinsics.checkParameterIsNotNull(endDate, "endDate");
            Intrinsics.checkParameterIsNotNull(rules, "rules");
            Intrinsics.checkParameterIsNotNull(startDate, "startDate");
            this.code = code;
            this.defaultTips = defaultTips;
            this.endDate = endDate;
            this.rules = rules;
            this.startDate = startDate;
        }

        public final String getCode() {
            return code;
        }

        public final void setCode(String code) {
            Intrinsics.checkParameterIsNotNull(code, "<set-?>");
            this.code = code;
        }

        public final List<String> getDefaultTips() {
            return defaultTips;
        }

        public final void setDefaultTips(List<String> defaultTips) {
            Intrinsics.checkParameterIsNotNull(defaultTips, "<set-?>");
            this.defaultTips = defaultTips;
        }

        public final String getEndDate() {
            return endDate;
        }

        public final void setEndDate(String endDate) {
            Intrinsics.checkParameterIsNotNull(endDate, "<set-?>");
            this.endDate = endDate;
        }

        public final List<Rules> getRules() {
            return rules;
        }

        public final void setRules(List<Rules> rules) {
            Intrinsics.checkParameterIsNotNull(rules, "<set-?>");
            this.rules = rules;
        }

        public final String getStartDate() {
            return startDate;
        }

        public final void setStartDate(String startDate) {
            Intrinsics.checkParameterIsNotNull(startDate, "<set-?>");
            this.startDate = startDate;
        }


    }

    /**
     * One promotion rule holding the time periods it applies to, an int points value and a tips
     * text. periods is stored as given and may be empty, and nothing checks that the periods in it
     * do not overlap.
     */
    public final class Rules {
        private List<Periods> periods;
        private int points;
        private String tips;

        /**
         * Because Rules is an inner class, outside code builds it as outer.new Rules(periods, 5,
         * "tips"), which links it to that MachineServiceTimeInfo instance.
         */
        public Rules(List<Periods> periods, int points, String tips) {
            Intrinsics.checkParameterIsNotNull(periods, "periods");
            Intrinsics.checkParameterIsNotNull(tips, "tips");
            this.periods = periods;
            this.points = points;
            this.tips = tips;
        }

        public final List<Periods> getPeriods() {
            return periods;
        }

        public final void setPeriods(List<Periods> periods) {
            Intrinsics.checkParameterIsNotNull(periods, "<set-?>");
            this.periods = periods;
        }

        public final int getPoints() {
            return points;
        }

        /**
         * No range check, so zero or negative points are stored as they come.
         */
        public final void setPoints(int points) {
            this.points = points;
        }

        public final String getTips() {
            return tips;
        }

        public final void setTips(String tips) {
            Intrinsics.checkParameterIsNotNull(tips, "<set-?>");
            this.tips = tips;
        }
    }

    /**
     * One time window held as two strings; their format is neither checked nor parsed here.
     */
    public final class Periods {
        private String endTime;
        private String startTime;

        /**
         * endTime comes first: new Periods("18:00", "08:00") gives a window from 08:00 to 18:00,
         * and swapping the arguments silently reverses it.
         */
        public Periods(String endTime, String startTime) {
            Intrinsics.checkParameterIsNotNull(endTime, "endTime");
            Intrinsics.checkParameterIsNotNull(startTime, "startTime");
            this.endTime = endTime;
            this.startTime = startTime;
        }

        public final String getEndTime() {
            return endTime;
        }

        public final void setEndTime(String endTime) {
            Intrinsics.checkParameterIsNotNull(endTime, "<set-?>");
            this.endTime = endTime;
        }

        public final String getStartTime() {
            return startTime;
        }

        public final void setStartTime(String startTime) {
            Intrinsics.checkParameterIsNotNull(startTime, "<set-?>");
            this.startTime = startTime;
        }
    }

    /**
     * One price rule with its dates as strings, its times as StartTime and EndTime objects, int
     * points and type values, and a remark. Only the five reference parameters are null-checked.
     */
    public final class RecyclablePriceRuleVOList {
        private String endDate;
        private EndTime endTime;
        private int points;
        private String remark;
        private String startDate;
        private StartTime startTime;
        private int type;

        /**
         * Parameters are in alphabetical order, which interleaves end and start: endDate, endTime,
         * points, remark, startDate, startTime, type. Swapping endTime and startTime fails to
         * compile because their types differ. Swapping the two date Strings compiles and silently
         * exchanges them.
         */
        public RecyclablePriceRuleVOList(String endDate, EndTime endTime, int points, String remark, String startDate, StartTime startTime, int type) {
            Intrinsics.checkParameterIsNotNull(endDate, "endDate");
            Intrinsics.checkParameterIsNotNull(endTime, "endTime");
            Intrinsics.checkParameterIsNotNull(remark, "remark");
            Intrinsics.checkParameterIsNotNull(startDate, "startDate");
            Intrinsics.checkParameterIsNotNull(startTime, "startTime");
            this.endDate = endDate;
            this.endTime = endTime;
            this.points = points;
            this.remark = remark;
            this.startDate = startDate;
            this.startTime = startTime;
            this.type = type;
        }

        public final String getEndDate() {
            return endDate;
        }

        public final void setEndDate(String endDate) {
            Intrinsics.checkParameterIsNotNull(endDate, "<set-?>");
            this.endDate = endDate;
        }

        public final EndTime getEndTime() {
            return endTime;
        }

        public final void setEndTime(EndTime endTime) {
            Intrinsics.checkParameterIsNotNull(endTime, "<set-?>");
            this.endTime = endTime;
        }

        public final int getPoints() {
            return points;
        }

        public final void setPoints(int points) {
            this.points = points;
        }

        public final String getRemark() {
            return remark;
        }

        public final void setRemark(String remark) {
            Intrinsics.checkParameterIsNotNull(remark, "<set-?>");
            this.remark = remark;
        }

        public final String getStartDate() {
            return startDate;
        }

        public final void setStartDate(String startDate) {
            Intrinsics.checkParameterIsNotNull(startDate, "<set-?>");
            this.startDate = startDate;
        }

        public final StartTime getStartTime() {
            return startTime;
        }

        public final void setStartTime(StartTime startTime) {
            Intrinsics.checkParameterIsNotNull(startTime, "<set-?>");
            this.startTime = startTime;
        }

        public final int getType() {
            return type;
        }

        /**
         * type is stored with no check, so any int, including zero or negative, is accepted.
         */
        public final void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Clock time split into hour, minute, second and nano ints, with no range checks, so a value
     * such as hour 25 is stored unchanged.
     */
    public final class StartTime {
        private int hour;
        private int minute;
        private int nano;
        private int second;

        /**
         * Argument order is hour, minute, nano, second, with nano before second. new StartTime(9,
         * 30, 0, 15) means 09:30:15 with nano 0, whereas reading the arguments as hour, minute,
         * second, nano would give 09:30:00.
         */
        public StartTime(int hour, int minute, int nano, int second) {
            this.hour = hour;
            this.minute = minute;
            this.nano = nano;
            this.second = second;
        }

        public final int getHour() {
            return hour;
        }

        public final void setHour(int hour) {
            this.hour = hour;
        }

        public final int getMinute() {
            return minute;
        }

        public final void setMinute(int minute) {
            this.minute = minute;
        }

        public final int getNano() {
            return nano;
        }

        public final void setNano(int nano) {
            this.nano = nano;
        }

        public final int getSecond() {
            return second;
        }

        public final void setSecond(int second) {
            this.second = second;
        }
    }

    //时间类型的内部封装类
    public final class EndTime {
        /**
         * Nothing ties an EndTime to its StartTime, so an end earlier than the start is kept as
         * given.
         */
        private int hour;
        private int minute;
        private int nano;
        private int second;

        /**
         * Same layout and argument order as StartTime, with nano third and second last: new
         * EndTime(17, 0, 0, 30) is 17:00:30. The two classes share no code, so a change to one
         * must be repeated in the other by hand.
         */
        public EndTime(int hour, int minute, int nano, int second) {
            this.hour = hour;
            this.minute = minute;
            this.nano = nano;
            this.second = second;
        }

        public final int getHour() {
            return hour;
        }

        public final void setHour(int hour) {
            this.hour = hour;
        }

        public final int getMinute() {
            return minute;
        }

        public final void setMinute(int minute) {
            this.minute = minute;
        }

        public final int getNano() {
            return nano;
        }

        public final void setNano(int nano) {
            this.nano = nano;
        }

        public final int getSecond() {
            return second;
        }

        public final void setSecond(int second) {
            this.second = second;
        }
    }

    //可交易产品属性
    public final class Resources {
        /**
         * One tradable item: a category, an image URL, a code and a name, an int price, and a unit
         * given both as an int code with a name and as an int property code with a name.
         */
        private String categoryName;
        private String imgUrl1;
        /**
         * price is a plain int with no unit or scale stated and no check, so zero or negative
         * values pass through.
         */
        private int price;
        private String resourceCode;
        private String resourceName;
        private int unitCode;
        private String unitName;
        private int unitPropertyCode;
        private String unitPropertyName;

        /**
         * Six String parameters are null-checked; the three ints (price, unitCode,
         * unitPropertyCode) are not. Because unitCode and unitPropertyCode are both ints, passing
         * them in swapped order still compiles.
         */
        public Resources(String categoryName, String imgUrl1, int price, String resourceCode, String resourceName, int unitCode, String unitName, int unitPropertyCode, String unitPropertyName) {
            Intrinsics.checkParameterIsNotNull(categoryName, "categoryName");
            Intrinsics.checkParameterIsNotNull(imgUrl1, "imgUrl1");
            Intrinsics.checkParameterIsNotNull(resourceCode, "resourceCode");
            Intrinsics.checkParameterIsNotNull(resourceName, "resourceName");
            Intrinsics.checkParameterIsNotNull(unitName, "unitName");
            Intrinsics.checkParameterIsNotNull(unitPropertyName, "unitPropertyName");
            this.categoryName = categoryName;
            this.imgUrl1 = imgUrl1;
            this.price = price;
            this.resourceCode = resourceCode;
            this.resourceName = resourceName;
            this.unitCode = unitCode;
            this.unitName = unitName;
            this.unitPropertyCode = unitPropertyCode;
            this.unitPropertyName = unitPropertyName;
        }

        public final String getCategoryName() {
            return categoryName;
        }

        public final void setCategoryName(String categoryName) {
            Intrinsics.checkParameterIsNotNull(categoryName, "<set-?>");
            this.categoryName = categoryName;
        }

        public final String getImgUrl1() {
            return imgUrl1;
        }

        public final void setImgUrl1(String imgUrl1) {
            Intrinsics.checkParameterIsNotNull(imgUrl1, "<set-?>");
            this.imgUrl1 = imgUrl1;
        }

        public final int getPrice() {
            return price;
        }

        public final void setPrice(int price) {
            this.price = price;
        }

        public final String getResourceCode() {
            return resourceCode;
        }

        public final void setResourceCode(String resourceCode) {
            Intrinsics.checkParameterIsNotNull(resourceCode, "<set-?>");
            this.resourceCode = resourceCode;
        }

        public final String getResourceName() {
            return resourceName;
        }

        public final void setResourceName(String resourceName) {
            Intrinsics.checkParameterIsNotNull(resourceName, "<set-?>");
            this.resourceName = resourceName;
        }

        public final int getUnitCode() {
            return unitCode;
        }

        public final void setUnitCode(int unitCode) {
            this.unitCode = unitCode;
        }

        public final String getUnitName() {
            return unitName;
        }

        public final void setUnitName(String unitName) {
            Intrinsics.checkParameterIsNotNull(unitName, "<set-?>");
            this.unitName = unitName;
        }

        public final int getUnitPropertyCode() {
            return unitPropertyCode;
        }

        public final void setUnitPropertyCode(int unitPropertyCode) {
            this.unitPropertyCode = unitPropertyCode;
        }

        public final String getUnitPropertyName() {
            return unitPropertyName;
        }

        public final void setUnitPropertyName(String unitPropertyName) {
            Intrinsics.checkParameterIsNotNull(unitPropertyName, "<set-?>");
            this.unitPropertyName = unitPropertyName;
        }
    }
}
