package com.brabevel;

import com.brabevel.yysdk.bean.UserDataBean;

/** The platform server's answers to pay requests; each caller overrides the one it waits for. */
public interface PayResultCallback {
    default void onPayStatus(UserDataBean bean) {}

    default void onAdOrder(UserDataBean bean) {}

    default void onOrderCreated(UserDataBean bean) {}
}
