package com.brabevel.yysdk.callback;

/** Receives the token of the player who logged in. */
public interface LoginCallBack {
    void login(String token);
}
