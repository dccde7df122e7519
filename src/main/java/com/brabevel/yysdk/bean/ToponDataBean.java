package com.brabevel.yysdk.bean;

/**
 * The ad plugin's parameters in the init answer.
 */
public class ToponDataBean {
    private String app_id;
    private String app_key;
    private String placement_id;

    public String getApp_id() {
        return app_id;
    }

    public String getApp_key() {
        return app_key;
    }

    public String getPlacement_id() {
        return placement_id;
    }
}
