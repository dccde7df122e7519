package com.brabevel;

import com.brabevel.yysdk.bean.UserDataBean;

/** The platform server's answers to login requests. */
public interface LoginResultCallback {
    /** A login by phone token or account succeeded. */
    default void onSuccess(UserDataBean data) {}

    /** A login with the saved token (ApiClient.login) succeeded. */
    default void onSuccessWithCallback(UserDataBean data) {}

    default void onFailure() {}
}
