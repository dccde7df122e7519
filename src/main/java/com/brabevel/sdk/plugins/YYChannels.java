package com.brabevel.sdk.plugins;

import android.app.Activity;

import com.brabevel.ChannelCore;
import com.brabevel.sdk.base.MWChannels;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.IGmTopupCallback;
import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.brabevel.yysdk.callback.ServerCanEnterCallBack;
import com.brabevel.yysdk.constant.FunctionType;

/**
 * Passes the lifecycle calls on to every channel plugin loaded at runtime, and pay, serverCanEnter,
 * openGMStore and sdkChannelNumber to the first one. Without a channel plugin the game runs on the
 * BrabeVel channel alone, which initChannel hands in.
 */
public class YYChannels extends PluginGroup<MWChannels> implements MWChannels {
    private static final YYChannels instance = new YYChannels();

    /** The BrabeVel channel. */
    public ChannelCore channel;

    private YYChannels() {
        super(MWChannels.class);
    }

    public static YYChannels getInstance() {
        return instance;
    }

    public void addYyChannels(ChannelCore channel) {
        this.channel = channel;
    }

    /** True while no channel plugin is loaded, so the BrabeVel channel does everything. */
    public boolean isBrabeVelSDK() {
        return plugins.isEmpty();
    }

    @Override
    public String sdkChannelNumber() {
        return isBrabeVelSDK() ? "" : plugins.get(0).sdkChannelNumber();
    }

    @Override
    public void pay(String orderId, String amount, String goodsId, String goodsName,
                    String roleId, String roleName, String serverId, String serverName,
                    int payType, String extra, UserDataBean userData, PayStatusCallBack callback) {
        plugins.get(0).pay(orderId, amount, goodsId, goodsName, roleId, roleName, serverId,
                serverName, payType, extra, userData, callback);
    }

    @Override
    public void serverCanEnter(String server, String roleName, ServerCanEnterCallBack callback) {
        plugins.get(0).serverCanEnter(server, roleName, callback);
    }

    @Override
    public void openGMStore(FunctionType functionType, Activity activity, IGmTopupCallback callback) {
        plugins.get(0).openGMStore(functionType, activity, callback);
    }
}
