/*
 * Keeps the user's stored settings as typed getters and setters, each backed by a
 * PreferenceDelegate built with its own key and default value. The static block fills a table of
 * 21 Kotlin property references, then creates the Companion, then the single instance; every
 * accessor hands its table slot to the delegate's getValue or setValue. Callers reach the object
 * through instance, getInstance() or get(), and only get() rebuilds it, under the Companion's
 * lock, after setInstance(null) has cleared it. clearSession resets the login-related fields.
 */
package com.qualador.ace;

import kotlin.jvm.internal.Intrinsics;
import com.qualador.ace.util.JsonListParser;
import com.qualador.ace.util.PreferenceDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UserPrefs {
    /**
     * Created with the class, so it is never null; Kotlin callers read it as UserPrefs.instance.
     */
    public static UserPrefs instance;

    /**
     * Each delegate serves one getter and setter pair, and the slot that pair passes in must hold
     * the matching name: tel uses slot 19, whose reference is named "tel", and openid uses slot
     * 20.
     */
    private final PreferenceDelegate loginStatus$delegate;
    private final PreferenceDelegate putStatus$delegate;
    private final PreferenceDelegate token$delegate;
    private final PreferenceDelegate userCode$delegate;
    private final PreferenceDelegate lat$delegate;
    private final PreferenceDelegate lng$delegate;
    private final PreferenceDelegate countDown$delegate;
    private final PreferenceDelegate location$delegate;
    private final PreferenceDelegate cityCode$delegate;
    private final PreferenceDelegate jpushKey$delegate;
    private final PreferenceDelegate userName$delegate;
    private final PreferenceDelegate areaCode$delegate;
    private final PreferenceDelegate countryCode$delegate;
    private final PreferenceDelegate userHead$delegate;
    private final PreferenceDelegate userType$delegate;
    private final PreferenceDelegate tel$delegate;
    private final PreferenceDelegate openid$delegate;

    /**
     * Slots are fixed by the order the static block fills them, 0 to 20; accessors read them by
     * literal index, so inserting or moving an entry shifts every later slot and hands delegates
     * the wrong property.
     */
    static final KProperty[] $$delegatedProperties;

    public static final UserPrefs.Companion Companion;

    static {
        KProperty[] properties = new KProperty[21];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "loginStatus", "getLoginStatus()Z");
        Reflection.mutableProperty1(property);
        properties[0] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "putStatus", "getPutStatus()Ljava/lang/String;");
        Reflection.mutableProperty1(property);
        properties[1] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "token", "getToken()Ljava/lang/String;");
        Reflection.mutableProperty1(property);
        properties[2] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "userCode", "getUserCode()Ljava/lang/String;");
        Reflection.mutableProperty1(property);
        properties[3] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "lat", "getLat()Ljava/lang/String;");
        Reflection.mutableProperty1(property);
        properties[4] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "lng", "getLng()Ljava/lang/String;");
        Reflection.mutableProperty1(property);
        properties[5] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "countDown", "getCountDown()J");
        Reflection.mutableProperty1(property);
        properties[6] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "location", "getLocation()Ljava/lang/String;");
        Reflection.mutableProperty1(property);
        properties[7] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "cityCode", "getCityCode()Ljava/lang/String;");
        Reflection.mutableProperty1(property);
        properties[8] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "JPushKey", "getJPushKey()Ljava/lang/String;");
        Reflection.mutableProperty1(property);
        properties[9] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "version", "getVersion()I");
        Reflection.mutableProperty1(property);
        properties[10] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "newVersionAppHintTime", "getNewVersionAppHintTime()J");
        Reflection.mutableProperty1(property);
        properties[11] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "userName", "getUserName()Ljava/lang/String;");
        Reflection.mutableProperty1(property);
        properties[12] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "announcement", "getAnnouncement()Ljava/lang/String;");
        Reflection.mutableProperty1(property);
        properties[13] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "homeNotificGuide", "getHomeNotificGuide()Z");
        Reflection.mutableProperty1(property);
        properties[14] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "areaCode", "getAreaCode()Ljava/lang/String;");
        Reflection.mutableProperty1(property);
        properties[15] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "countryCode", "getCountryCode()Ljava/lang/String;");
        Reflection.mutableProperty1(property);
        properties[16] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "userHead", "getUserHead()Ljava/lang/String;");
        Reflection.mutableProperty1(property);
        properties[17] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "userType", "getUserType()Ljava/lang/String;");
        Reflection.mutableProperty1(property);
        properties[18] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "tel", "getTel()Ljava/lang/String;");
        Reflection.mutableProperty1(property);
        properties[19] = property;
        property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UserPrefs.class), "openid", "getOpenid()Ljava/lang/String;");
        Reflection.mutableProperty1(property);
        properties[20] = property;
        $$delegatedProperties = properties;
        Companion = new UserPrefs.Companion((DefaultConstructorMarker) null);
        // Built last, after the table and Companion exist, so any accessor called on this instance
        // always finds a filled table.
        instance = new UserPrefs((DefaultConstructorMarker) null);
    }

    /**
     * Returns the field as it stands, so this is null after setInstance(null); use get() to have
     * it rebuilt.
     */
    public static final UserPrefs getInstance() {
        return instance;
    }

    /**
     * Goes through Companion.getInstance, which locks the Companion and builds a new UserPrefs if
     * the field is null, so the result is not null.
     */
    public static final UserPrefs get() {
        return Companion.getInstance();
    }

    /**
     * Accepts null; the next get() then creates a fresh UserPrefs with new delegates, while
     * getInstance() returns null until that happens.
     */
    public static final void setInstance(UserPrefs prefs) {
        instance = prefs;
    }

    public final String getTel() {
        // The delegate returns Object, so the cast relies on tel having been set up with a String
        // default ("" in the constructor).
        return (String)this.tel$delegate.getValue(this, $$delegatedProperties[19]);
    }

    public final void setTel(String value) {
        // Kotlin's non-null check throws before anything is written, so clear a field with ""
        // rather than null, as clearSession does.
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.tel$delegate.setValue(this, $$delegatedProperties[19], value);
    }

    public final String getOpenid() {
        return (String)this.openid$delegate.getValue(this, $$delegatedProperties[20]);
    }

    public final void setOpenid(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.openid$delegate.setValue(this, $$delegatedProperties[20], value);
    }

    public final String getAreaCode() {
        // Reads slot 15; with nothing stored yet the delegate's default for "area_code" is "3101".
        return (String)this.areaCode$delegate.getValue(this, $$delegatedProperties[15]);
    }

    public final void setAreaCode(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.areaCode$delegate.setValue(this, $$delegatedProperties[15], value);
    }

    public final String getCountryCode() {
        return (String)this.countryCode$delegate.getValue(this, $$delegatedProperties[16]);
    }

    public final void setCountryCode(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.countryCode$delegate.setValue(this, $$delegatedProperties[16], value);
    }

    public final void setUnusedList(List<String> value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
    }

    public final String getUserHead() {
        return (String)this.userHead$delegate.getValue(this, $$delegatedProperties[17]);
    }

    public final void setUserHead(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.userHead$delegate.setValue(this, $$delegatedProperties[17], value);
    }

    public final String getUserType() {
        return (String)this.userType$delegate.getValue(this, $$delegatedProperties[18]);
    }

    public final void setUserType(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.userType$delegate.setValue(this, $$delegatedProperties[18], value);
    }

    public final String getCityCode() {
        return (String)this.cityCode$delegate.getValue(this, $$delegatedProperties[8]);
    }

    public final void setCityCode(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.cityCode$delegate.setValue(this, $$delegatedProperties[8], value);
    }

    public final void setCountDown(long value) {
        // The long is boxed to Long to match the Long default 0 given to the "COUNT" delegate; a
        // primitive value never reaches the delegate.
        this.countDown$delegate.setValue(this, $$delegatedProperties[6], Long.valueOf(value));
    }

    public final String getJPushKey() {
        return (String)this.jpushKey$delegate.getValue(this, $$delegatedProperties[9]);
    }

    public final void setJPushKey(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.jpushKey$delegate.setValue(this, $$delegatedProperties[9], value);
    }

    public final String getLat() {
        // Latitude is kept as text, not a number; with nothing stored it is "0.0", as is
        // longitude.
        return (String)this.lat$delegate.getValue(this, $$delegatedProperties[4]);
    }

    public final void setLat(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.lat$delegate.setValue(this, $$delegatedProperties[4], value);
    }

    public final String getLng() {
        return (String)this.lng$delegate.getValue(this, $$delegatedProperties[5]);
    }

    public final void setLng(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.lng$delegate.setValue(this, $$delegatedProperties[5], value);
    }

    public final String getLocation() {
        return (String)this.location$delegate.getValue(this, $$delegatedProperties[7]);
    }

    public final void setLocation(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.location$delegate.setValue(this, $$delegatedProperties[7], value);
    }

    public final boolean getLoginStatus() {
        // Unboxes the Boolean from the "is_login" delegate, whose default is false, so a fresh
        // install reads as logged out.
        return ((Boolean)this.loginStatus$delegate.getValue(this, $$delegatedProperties[0])).booleanValue();
    }

    public final void setLoginStatus(boolean value) {
        this.loginStatus$delegate.setValue(this, $$delegatedProperties[0], Boolean.valueOf(value));
    }

    public final String getPutStatus() {
        return (String)this.putStatus$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public final void setPutStatus(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.putStatus$delegate.setValue(this, $$delegatedProperties[1], value);
    }

    public final String getToken() {
        // Slot 2 under key "token"; empty string by default and again after clearSession.
        return (String)this.token$delegate.getValue(this, $$delegatedProperties[2]);
    }

    public final void setToken(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.token$delegate.setValue(this, $$delegatedProperties[2], value);
    }

    public final String getUserCode() {
        return (String)this.userCode$delegate.getValue(this, $$delegatedProperties[3]);
    }

    public final void setUserCode(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.userCode$delegate.setValue(this, $$delegatedProperties[3], value);
    }

    public final String getUserName() {
        return (String)this.userName$delegate.getValue(this, $$delegatedProperties[12]);
    }

    public final void setUserName(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.userName$delegate.setValue(this, $$delegatedProperties[12], value);
    }

    /**
     * Sets the login flag to false, then empties token, user code, phone and openid; userName,
     * location, city, area and country codes keep their stored values. Example: a user with token
     * "abc" and city "3101" ends with token "" and city still "3101".
     */
    public final void clearSession() {
        this.setLoginStatus(false);
        this.setToken("");
        this.setUserCode("");
        this.setTel("");
        this.setOpenid("");
    }

    /**
     * Each default also fixes the stored type: Boolean for is_login, Long for COUNT, Integer 0 for
     * the app-version key, String for the rest, e.g. put_status "1" and lat or lng "0.0".
     */
    private UserPrefs() {
        Boolean defaultFalse = false;
        this.loginStatus$delegate = new PreferenceDelegate<>("is_login", defaultFalse);
        this.putStatus$delegate = new PreferenceDelegate<>("put_status", "1");
        this.token$delegate = new PreferenceDelegate<>("token", "");
        this.userCode$delegate = new PreferenceDelegate<>("user_code", "");
        this.lat$delegate = new PreferenceDelegate<>("lat", "0.0");
        this.lng$delegate = new PreferenceDelegate<>("lng", "0.0");
        Long defaultZero = 0L;
        this.countDown$delegate = new PreferenceDelegate<>("COUNT", defaultZero);
        // Location, city code and push key take their keys from PreferenceDelegate.Companion
        // rather than literals; city code and push key both default to "3101".
        this.location$delegate = new PreferenceDelegate<>(PreferenceDelegate.Companion.getLocationClientKey(), "\u4e0a\u6d77");
        this.cityCode$delegate = new PreferenceDelegate<>(PreferenceDelegate.Companion.getCityCodeKey(), "3101");
        this.jpushKey$delegate = new PreferenceDelegate<>(PreferenceDelegate.Companion.getPushKey(), "3101");
        new PreferenceDelegate<>(PreferenceDelegate.Companion.getAppVersionKey(), 0);
        new PreferenceDelegate<>(PreferenceDelegate.Companion.getAppVersionHintTimeKey(), defaultZero);
        this.userName$delegate = new PreferenceDelegate<>("user_name", "");
        new PreferenceDelegate<>("announcement", "");
        new PreferenceDelegate<>("notification_hint", defaultFalse);
        this.areaCode$delegate = new PreferenceDelegate<>("area_code", "3101");
        this.countryCode$delegate = new PreferenceDelegate<>("country_code", "");
        this.userHead$delegate = new PreferenceDelegate<>("user_head", "");
        this.userType$delegate = new PreferenceDelegate<>("user_type", "");
        new ArrayList<>();
        this.tel$delegate = new PreferenceDelegate<>("tel", "");
        this.openid$delegate = new PreferenceDelegate<>("user_openid", "");
        // Runs on each construction, the static block's included, so an exception from reading or
        // parsing this stored value escapes from creating UserPrefs.
        CollectionsKt.toMutableList((Collection) JsonListParser.INSTANCE.parse(PreferenceDelegate.Companion.get("MachineStationAnnouncement", "")));
    }

    /**
     * Kotlin's marker constructor: the marker is ignored and the private constructor runs, so the
     * static block and Companion can build instances.
     */
    public UserPrefs(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Companion {

        /**
         * Creates the instance again only after setInstance(null); callers must hold the
         * Companion lock, which getInstance() does.
         */
        private final UserPrefs createInstance() {
            if (UserPrefs.getInstance() == null) {
                UserPrefs.setInstance(new UserPrefs((DefaultConstructorMarker) null));
            }

            return UserPrefs.getInstance();
        }

        /**
         * Locking the Companion means two threads calling get() after setInstance(null) build only
         * one UserPrefs; a null result throws Kotlin's NPE instead of being returned.
         */
        public final UserPrefs getInstance() {
            synchronized (this) {
                UserPrefs prefs = this.createInstance();
                if (prefs == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                return prefs;
            }
        }

        private Companion() {
        }

        /**
         * Marker constructor used by the static block; it only forwards to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
