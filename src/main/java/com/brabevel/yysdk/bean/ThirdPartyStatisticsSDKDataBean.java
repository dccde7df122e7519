package com.brabevel.yysdk.bean;

/**
 * The statistics plugin's parameters in the init answer.
 */
public class ThirdPartyStatisticsSDKDataBean {
    private String app_id;
    private String app_name;

    public String getApp_id() {
        return app_id;
    }

    public String getApp_name() {
        return app_name;
    }
}
