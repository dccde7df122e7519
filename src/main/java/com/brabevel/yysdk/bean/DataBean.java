package com.brabevel.yysdk.bean;

/**
 * Data the plugins find out for every request, such as the Toutiao channel.
 */
public class DataBean {
    private static final DataBean instance = new DataBean();

    private String toutiao_channel = "";

    public static DataBean getInstance() {
        return instance;
    }

    public String getToutiao_channel() {
        return toutiao_channel;
    }

    public void setToutiao_channel(String toutiao_channel) {
        this.toutiao_channel = toutiao_channel;
    }
}
