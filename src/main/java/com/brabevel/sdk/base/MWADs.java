package com.brabevel.sdk.base;

import com.brabevel.yysdk.bean.ADDataBean;
import com.brabevel.yysdk.callback.ADCallBack;
import com.brabevel.yysdk.callback.ADDataCallBack;

/**
 * An ad plugin. Every call defaults to a no-op, so a plugin overrides only what it uses.
 */
public interface MWADs extends MWPlugin {
    default void setADCallBack(ADCallBack adCallBack) {}

    default void protocolAssignment(ADDataBean adDataBean, ADCallBack adCallBack, ADDataCallBack adDataCallBack) {}

    default void showRewardVideoAd(ADDataBean adDataBean, ADCallBack adCallBack, ADDataCallBack adDataCallBack) {}

    default void shareUrl(String title, String text, String link, String thumb) {}

    default void exitGame() {}
}
