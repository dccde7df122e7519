package com.brabevel.yysdk.callback;

import com.brabevel.yysdk.bean.UserDataBean;

/** Receives the server's whole login answer. */
public interface LoginDataCallBack {
    void userBeanReturn(UserDataBean userDataBean);
}
