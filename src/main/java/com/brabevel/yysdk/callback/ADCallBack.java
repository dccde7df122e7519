package com.brabevel.yysdk.callback;

/** How a rewarded video went, for the game. */
public interface ADCallBack {
    default void onError(String message) {}

    default void onVideoComplete() {}

    default void onAdClose() {}

    default void onAdVideoBarClick() {}
}
