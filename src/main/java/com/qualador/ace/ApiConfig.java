package com.qualador.ace;

/**
 * 统一的API地址管理，设置线上环境：prod
 */
public final class ApiConfig {

    /**
     * prod：生产环境
     */
    private static final String API_ENV = "prod";

    public static final ApiConfig INSTANCE = new ApiConfig();

    private ApiConfig() {
    }

    /**
     * ERP后台
     */
    public static String getErpApiUrl() {
        // The result is discarded; every getter returns the same URL whatever API_ENV holds.
        API_ENV.hashCode();
        return "https://erp-api.company.example";
    }

    /**
     * C2C
     */
    public static String getC2cApiUrl() {
        API_ENV.hashCode();
        // This and the website URL end with a slash; the other URLs do not.
        return System.getProperty("ace.api.c2c", "https://c2c-api.company.example/");
    }

    /**
     * 蒲公英
     */
    public static String getPgyerUrl() {
        return "https://www.pgyer.com";
    }

    public static String getPortalApiUrl() {
        API_ENV.hashCode();
        return System.getProperty("ace.api.portal", "https://portal-api.company.example");
    }

    public static String getWebBaseUrl() {
        API_ENV.hashCode();
        return "https://www.company.example/";
    }

    // Other names of the website URL that callers use (Kotlin reads the field as ApiConfig.webBaseUrl)
    public static final String webBaseUrl = getWebBaseUrl();

    public static String getBaseUrl() {
        return getWebBaseUrl();
    }

    /**
     * 微信小程序
     */
    public static String getWeixinApiUrl() {
        API_ENV.hashCode();
        return System.getProperty("ace.api.weixin", "https://weixin-miniapp-api.company.example");
    }

    /**
     * The news and apk update JSON files
     */
    public static String getStaticUrl() {
        return System.getProperty("ace.api.static", "https://static.example");
    }
}
