package com.qualador.ace;

import kotlin.jvm.internal.Intrinsics;
import com.qualador.ace.util.JsonListParser;
import com.qualador.ace.util.PreferenceDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import l.a0.i_2;
import l.t.h_2;
import l.x.d.g_2;
import l.x.d.l_2;
import l.x.d.t;

/**
 * Preference-backed user, session and location values, each under a fixed key. Get the shared
 * instance through Companion.getInstance().
 */
public final class UserPrefs {
    private static UserPrefs instance;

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
     * Order is fixed: every accessor reads its entry by position, e.g. tel at 19 and openid at 20,
     * so inserting an entry shifts all later ones. Indices 10, 11, 13 and 14 have no accessor
     * here.
     */
    static final i_2[] $$delegatedProperties;

    public static final UserPrefs.Companion Companion;

    static {
        // Must hold 21 entries; the highest index used below is 20.
        i_2[] properties = new i_2[21];
        l_2 property = new l_2(t.a(UserPrefs.class), "loginStatus", "getLoginStatus()Z");
        t.a(property);
        properties[0] = property;
        property = new l_2(t.a(UserPrefs.class), "putStatus", "getPutStatus()Ljava/lang/String;");
        t.a(property);
        properties[1] = property;
        property = new l_2(t.a(UserPrefs.class), "token", "getToken()Ljava/lang/String;");
        t.a(property);
        properties[2] = property;
        property = new l_2(t.a(UserPrefs.class), "userCode", "getUserCode()Ljava/lang/String;");
        t.a(property);
        properties[3] = property;
        property = new l_2(t.a(UserPrefs.class), "lat", "getLat()Ljava/lang/String;");
        t.a(property);
        properties[4] = property;
        property = new l_2(t.a(UserPrefs.class), "lng", "getLng()Ljava/lang/String;");
        t.a(property);
        properties[5] = property;
        property = new l_2(t.a(UserPrefs.class), "countDown", "getCountDown()J");
        t.a(property);
        properties[6] = property;
        property = new l_2(t.a(UserPrefs.class), "location", "getLocation()Ljava/lang/String;");
        t.a(property);
        properties[7] = property;
        property = new l_2(t.a(UserPrefs.class), "cityCode", "getCityCode()Ljava/lang/String;");
        t.a(property);
        properties[8] = property;
        property = new l_2(t.a(UserPrefs.class), "JPushKey", "getJPushKey()Ljava/lang/String;");
        t.a(property);
        properties[9] = property;
        property = new l_2(t.a(UserPrefs.class), "version", "getVersion()I");
        t.a(property);
        properties[10] = property;
        property = new l_2(t.a(UserPrefs.class), "newVersionAppHintTime", "getNewVersionAppHintTime()J");
        t.a(property);
        properties[11] = property;
        property = new l_2(t.a(UserPrefs.class), "userName", "getUserName()Ljava/lang/String;");
        t.a(property);
        properties[12] = property;
        property = new l_2(t.a(UserPrefs.class), "announcement", "getAnnouncement()Ljava/lang/String;");
        t.a(property);
        properties[13] = property;
        property = new l_2(t.a(UserPrefs.class), "homeNotificGuide", "getHomeNotificGuide()Z");
        t.a(property);
        properties[14] = property;
        property = new l_2(t.a(UserPrefs.class), "areaCode", "getAreaCode()Ljava/lang/String;");
        t.a(property);
        properties[15] = property;
        property = new l_2(t.a(UserPrefs.class), "countryCode", "getCountryCode()Ljava/lang/String;");
        t.a(property);
        properties[16] = property;
        property = new l_2(t.a(UserPrefs.class), "userHead", "getUserHead()Ljava/lang/String;");
        t.a(property);
        properties[17] = property;
        property = new l_2(t.a(UserPrefs.class), "userType", "getUserType()Ljava/lang/String;");
        t.a(property);
        properties[18] = property;
        property = new l_2(t.a(UserPrefs.class), "tel", "getTel()Ljava/lang/String;");
        t.a(property);
        properties[19] = property;
        property = new l_2(t.a(UserPrefs.class), "openid", "getOpenid()Ljava/lang/String;");
        t.a(property);
        properties[20] = property;
        $$delegatedProperties = properties;
        Companion = new UserPrefs.Companion((g_2) null);
    }

    /**
     * Returns null until Companion.getInstance() has run once, and takes no lock.
     */
    public static final UserPrefs getInstance() {
        return instance;
    }

    /**
     * Replaces the shared instance outside the Companion lock; setting null makes the next
     * Companion.getInstance() create a fresh one.
     */
    public static final void setInstance(UserPrefs prefs) {
        instance = prefs;
    }

    public final String getTel2() {
        return (String)this.tel$delegate.getValue(this, $$delegatedProperties[19]);
    }

    public final void setTel(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.tel$delegate.setValue(this, $$delegatedProperties[19], value);
    }

    public final String getOpenid2() {
        return (String)this.openid$delegate.getValue(this, $$delegatedProperties[20]);
    }

    public final void setOpenid(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.openid$delegate.setValue(this, $$delegatedProperties[20], value);
    }

    public final String getAreaCode2() {
        return (String)this.areaCode$delegate.getValue(this, $$delegatedProperties[15]);
    }

    public final void setAreaCode(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.areaCode$delegate.setValue(this, $$delegatedProperties[15], value);
    }

    public final String getCountryCode2() {
        return (String)this.countryCode$delegate.getValue(this, $$delegatedProperties[16]);
    }

    public final void setCountryCode(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.countryCode$delegate.setValue(this, $$delegatedProperties[16], value);
    }

    public final void setUnusedList(List<String> value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
    }

    public final String getUserHead2() {
        return (String)this.userHead$delegate.getValue(this, $$delegatedProperties[17]);
    }

    public final void setUserHead(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.userHead$delegate.setValue(this, $$delegatedProperties[17], value);
    }

    public final String getUserType2() {
        return (String)this.userType$delegate.getValue(this, $$delegatedProperties[18]);
    }

    public final void setUserType(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.userType$delegate.setValue(this, $$delegatedProperties[18], value);
    }

    public final String getCityCode2() {
        return (String)this.cityCode$delegate.getValue(this, $$delegatedProperties[8]);
    }

    public final void setCityCode(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.cityCode$delegate.setValue(this, $$delegatedProperties[8], value);
    }

    public final void setCountDown(long value) {
        this.countDown$delegate.setValue(this, $$delegatedProperties[6], Long.valueOf(value));
    }

    public final String getJPushKey2() {
        return (String)this.jpushKey$delegate.getValue(this, $$delegatedProperties[9]);
    }

    public final void setJPushKey(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.jpushKey$delegate.setValue(this, $$delegatedProperties[9], value);
    }

    public final String getLat2() {
        return (String)this.lat$delegate.getValue(this, $$delegatedProperties[4]);
    }

    public final void setLat(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.lat$delegate.setValue(this, $$delegatedProperties[4], value);
    }

    public final String getLng2() {
        return (String)this.lng$delegate.getValue(this, $$delegatedProperties[5]);
    }

    public final void setLng(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.lng$delegate.setValue(this, $$delegatedProperties[5], value);
    }

    public final String getLocation2() {
        return (String)this.location$delegate.getValue(this, $$delegatedProperties[7]);
    }

    public final void setLocation(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.location$delegate.setValue(this, $$delegatedProperties[7], value);
    }

    /**
     * Unboxing throws if the stored value comes back null.
     */
    public final boolean getLoginStatus2() {
        return ((Boolean)this.loginStatus$delegate.getValue(this, $$delegatedProperties[0])).booleanValue();
    }

    public final void setLoginStatus(boolean value) {
        this.loginStatus$delegate.setValue(this, $$delegatedProperties[0], Boolean.valueOf(value));
    }

    public final void setPutStatus(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.putStatus$delegate.setValue(this, $$delegatedProperties[1], value);
    }

    public final String getToken2() {
        return (String)this.token$delegate.getValue(this, $$delegatedProperties[2]);
    }

    public final void setToken(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.token$delegate.setValue(this, $$delegatedProperties[2], value);
    }

    public final String getUserCode2() {
        return (String)this.userCode$delegate.getValue(this, $$delegatedProperties[3]);
    }

    public final void setUserCode(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.userCode$delegate.setValue(this, $$delegatedProperties[3], value);
    }

    public final String getUserName2() {
        return (String)this.userName$delegate.getValue(this, $$delegatedProperties[12]);
    }

    public final void setUserName(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.userName$delegate.setValue(this, $$delegatedProperties[12], value);
    }

    /**
     * Logout reset: only these five values change. User name, head, type, location, city and area
     * codes keep their stored values.
     */
    public final void clearSession() {
        this.setLoginStatus(false);
        this.setToken("");
        this.setUserCode("");
        this.setTel("");
        this.setOpenid("");
    }

    /**
     * The key strings are what is persisted; renaming one makes existing installs read the default
     * instead.
     */
    private UserPrefs() {
        Boolean defaultFalse = false;
        this.loginStatus$delegate = new PreferenceDelegate<>("is_login", defaultFalse);
        this.putStatus$delegate = new PreferenceDelegate<>("put_status", "1");
        this.token$delegate = new PreferenceDelegate<>("token", "");
        this.userCode$delegate = new PreferenceDelegate<>("user_code", "");
        // Coordinates are stored as text, so before any location is saved a caller parsing them
        // gets 0.0.
        this.lat$delegate = new PreferenceDelegate<>("lat", "0.0");
        this.lng$delegate = new PreferenceDelegate<>("lng", "0.0");
        Long defaultZero = 0L;
        this.countDown$delegate = new PreferenceDelegate<>("COUNT", defaultZero);
        this.location$delegate = new PreferenceDelegate<>(PreferenceDelegate.Companion.getLocationKey(), "\u4e0a\u6d77");
        this.cityCode$delegate = new PreferenceDelegate<>(PreferenceDelegate.Companion.getCityCodeKey(), "3101");
        // Defaults to the same "3101" as cityCode and areaCode.
        this.jpushKey$delegate = new PreferenceDelegate<>(PreferenceDelegate.Companion.getJPushPrefKey(), "3101");
        new PreferenceDelegate<>(PreferenceDelegate.Companion.getVersionKey(), 0);
        new PreferenceDelegate<>(PreferenceDelegate.Companion.getHintTimeKey(), defaultZero);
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
        h_2.b((Collection) JsonListParser.INSTANCE.parse(PreferenceDelegate.Companion.getString("MachineStationAnnouncement", "")));
    }

    /**
     * Ignores its argument; every call creates a separate instance, not the shared one.
     */
    public UserPrefs(g_2 marker) {
        this();
    }

    public static final class Companion {

        /**
         * Creates on first use only; callers must hold the Companion lock, which getInstance()
         * does.
         */
        private final UserPrefs createInstance() {
            if (UserPrefs.getInstance() == null) {
                UserPrefs.setInstance(new UserPrefs((g_2) null));
            }

            return UserPrefs.getInstance();
        }

        /**
         * Locks on the Companion object, so concurrent first calls create only one instance.
         */
        public final UserPrefs getInstance() {
            synchronized (this) {
                UserPrefs prefs = this.createInstance();
                // Null here means setInstance(null) ran outside the lock between creation and this
                // read; the method then throws rather than return null.
                if (prefs == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                return prefs;
            }
        }

        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }
}
