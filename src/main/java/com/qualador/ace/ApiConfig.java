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
    public final String getErpApiUrl() {
        // The result is discarded; every getter returns a fixed URL whatever API_ENV holds.
        API_ENV.hashCode();
        return "https://erp-api.company.example";
    }

    /**
     * C2C
     */
    public final String getC2cApiUrl() {
        API_ENV.hashCode();
        // This and the website URL end with a slash; the other URLs do not.
        return "https://c2c-api.company.example/";
    }

    /**
     * 蒲公英
     */
    public final String getPgyerUrl() {
        return "https://www.pgyer.com";
    }

    public final String getPortalApiUrl() {
        API_ENV.hashCode();
        return "http://portal-api.company.example";
    }

    public final String getWebsiteUrl() {
        API_ENV.hashCode();
        return "https://www.company.example/";
    }

    /**
     * 微信小程序
     */
    public final String getWeixinApiUrl() {
        API_ENV.hashCode();
        return "http://weixin-miniapp-api.company.example";
    }
}
