package com.brabevel.yysdk.callback;

import com.brabevel.yysdk.bean.ADDataBean;

/** The ad plugin's order data for the channel. */
public interface ADDataCallBack {
    default void adOrder(String order, String channel) {}

    default void networkPlacementId(String networkPlacementId, String requestId, ADDataBean adDataBean) {}

    default void sdkNotify(String networkPlacementId, String requestId) {}
}
