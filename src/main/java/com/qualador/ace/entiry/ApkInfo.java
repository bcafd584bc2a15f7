/*
 * Carries one app update description: a download URL, version code and version name held as
 * strings, a force flag and a description text. The constructor and every String setter reject
 * null through the Kotlin runtime check, so each String field stays non-null once set, while the
 * boolean takes any value. Nothing here compares versions or downloads anything; the class only
 * carries values between callers.
 */
package com.qualador.ace.entiry;

import kotlin.jvm.internal.Intrinsics;

/**
 * 版本更新信息
 */
public final class ApkInfo {


    private String apkUrl;

    private String apkVersionCode;

    private String apkVersionName;

    private boolean force;

    private String desc;

    /**
     * All four null checks run before any field is assigned; force is a primitive and needs no
     * check.
     */
    public ApkInfo(String apkUrl, String apkVersionCode, String apkVersionName, boolean force, String desc) {
        Intrinsics.checkParameterIsNotNull(apkUrl, "apkUrl");
        Intrinsics.checkParameterIsNotNull(apkVersionCode, "apkVersionCode");
        Intrinsics.checkParameterIsNotNull(apkVersionName, "apkVersionName");
        Intrinsics.checkParameterIsNotNull(desc, "desc");
        this.apkUrl = apkUrl;
        this.apkVersionCode = apkVersionCode;
        this.apkVersionName = apkVersionName;
        this.force =force;
        this.desc =desc;
    }

    public final String getApkVersionName() {
        return apkVersionName;
    }

    /**
     * Each String setter passes the placeholder name "<set-?>" to its null check, so the error
     * message names no real parameter.
     */
    public final void setApkVersionName(String apkVersionName) {
        Intrinsics.checkParameterIsNotNull(apkVersionName, "<set-?>");
        this.apkVersionName = apkVersionName;
    }

    public final String getApkVersionCode() {
        return apkVersionCode;
    }

    public final void setApkVersionCode(String apkVersionCode) {
        Intrinsics.checkParameterIsNotNull(apkVersionCode, "<set-?>");
        this.apkVersionCode = apkVersionCode;
    }

    public final String getApkUrl() {
        return apkUrl;
    }

    public final void setApkUrl(String apkUrl) {
        Intrinsics.checkParameterIsNotNull(apkUrl, "<set-?>");
        this.apkUrl = apkUrl;
    }

    public final boolean getForce() {
        return force;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setForce(boolean force) {
        this.force =force;
    }

    public final void setDesc(String desc) {
        Intrinsics.checkParameterIsNotNull(desc, "<set-?>");
        this.desc = desc;
    }
}
