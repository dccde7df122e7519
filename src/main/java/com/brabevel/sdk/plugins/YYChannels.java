package com.brabevel.sdk.plugins;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brabevel.ChannelCore;
import com.brabevel.PluginRegistry;
import com.brabevel.sdk.base.MWChannels;
import com.brabevel.sdk.base.ReportData;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.IGmTopupCallback;
import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.brabevel.yysdk.callback.ServerCanEnterCallBack;
import com.brabevel.yysdk.constant.FunctionType;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes each MWChannels call on to every channel plugin loaded at runtime. Without a channel
 * plugin the game runs on the BrabeVel channel alone, which initChannel hands in.
 */
public class YYChannels implements MWChannels {
    private static final YYChannels instance = new YYChannels();

    public List<MWChannels> plugins = new ArrayList<>();

    /** The BrabeVel channel. */
    public ChannelCore channel;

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

    @Override
    public void attachBaseContext(Application application) {
        plugins = PluginRegistry.loadPlugins(MWChannels.class);
        for (MWChannels plugin : plugins) {
            plugin.attachBaseContext(application);
        }
    }

    @Override
    public void onApplicationInit(Application application, String... parameter) {
        for (MWChannels plugin : plugins) {
            plugin.onApplicationInit(application, parameter);
        }
    }

    @Override
    public void init(Activity activity, boolean isOpen, ReportData reportData, String... parameter) {
        for (MWChannels plugin : plugins) {
            plugin.init(activity, isOpen, reportData, parameter);
        }
    }

    @Override
    public void agreementStatus(boolean statu) {
        for (MWChannels plugin : plugins) {
            plugin.agreementStatus(statu);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (MWChannels plugin : plugins) {
            plugin.onCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void onStart(Activity activity) {
        for (MWChannels plugin : plugins) {
            plugin.onStart(activity);
        }
    }

    @Override
    public void onReStart(Activity activity) {
        for (MWChannels plugin : plugins) {
            plugin.onReStart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        for (MWChannels plugin : plugins) {
            plugin.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        for (MWChannels plugin : plugins) {
            plugin.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        for (MWChannels plugin : plugins) {
            plugin.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        for (MWChannels plugin : plugins) {
            plugin.onDestroy(activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (MWChannels plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (MWChannels plugin : plugins) {
            plugin.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (MWChannels plugin : plugins) {
            plugin.onNewIntent(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (MWChannels plugin : plugins) {
            plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (MWChannels plugin : plugins) {
            plugin.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        for (MWChannels plugin : plugins) {
            plugin.onSaveInstanceState(outState);
        }
    }
}
