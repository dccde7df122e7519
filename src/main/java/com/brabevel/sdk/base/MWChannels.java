package com.brabevel.sdk.base;

import android.app.Activity;

import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.ExitCallBack;
import com.brabevel.yysdk.callback.IGmTopupCallback;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.brabevel.yysdk.callback.ServerCanEnterCallBack;
import com.brabevel.yysdk.constant.FunctionType;

/**
 * A channel: the BrabeVel channel itself or a channel plugin. Every call defaults to a no-op, but
 * sdkChannelNumber answers "" and serverCanEnter lets the role in, so an implementation overrides
 * only what it uses.
 */
public interface MWChannels extends MWPlugin {
    default void login(Activity activity, LoginCallBack callBack) {}

    default void switchAccountLogin() {}

    default void exitGame(ExitCallBack callback) {}

    default void pay(String orderId, String amount, String goodsId, String goodsName,
                     String roleId, String roleName, String serverId, String serverName,
                     int payType, String extra, UserDataBean userData, PayStatusCallBack callback) {}

    /** The channel's number; "111" pays with the game's own order id. */
    default String sdkChannelNumber() {
        return "";
    }

    default void serverCanEnter(String server, String roleName, ServerCanEnterCallBack callback) {
        callback.canEnterListen(true);
    }

    default void openGMStore(FunctionType functionType, Activity activity, IGmTopupCallback callback) {}
}
