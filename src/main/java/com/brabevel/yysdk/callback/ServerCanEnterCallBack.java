package com.brabevel.yysdk.callback;

/** Whether the player may enter the server. */
public interface ServerCanEnterCallBack {
    void canEnterListen(boolean canEnter);
}
