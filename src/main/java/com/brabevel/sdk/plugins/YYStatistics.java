package com.brabevel.sdk.plugins;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brabevel.PluginRegistry;
import com.brabevel.sdk.base.MWStatistics;
import com.brabevel.sdk.base.ReportData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Passes each MWStatistics call on to every statistics plugin loaded at runtime, in list order.
 */
public class YYStatistics implements MWStatistics {
    private static final YYStatistics instance = new YYStatistics();

    public List<MWStatistics> plugins = new ArrayList<>();

    public static YYStatistics getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Application application) {
        plugins = PluginRegistry.loadPlugins(MWStatistics.class);
        for (MWStatistics plugin : plugins) {
            plugin.attachBaseContext(application);
        }
    }

    @Override
    public void onApplicationInit(Application application, String... parameter) {
        for (MWStatistics plugin : plugins) {
            plugin.onApplicationInit(application, parameter);
        }
    }

    @Override
    public void init(Activity activity, boolean isOpen, ReportData reportData, String... parameter) {
        for (MWStatistics plugin : plugins) {
            plugin.init(activity, isOpen, reportData, parameter);
        }
    }

    @Override
    public void agreementStatus(boolean statu) {
        for (MWStatistics plugin : plugins) {
            plugin.agreementStatus(statu);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (MWStatistics plugin : plugins) {
            plugin.onCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void onStart(Activity activity) {
        for (MWStatistics plugin : plugins) {
            plugin.onStart(activity);
        }
    }

    @Override
    public void onReStart(Activity activity) {
        for (MWStatistics plugin : plugins) {
            plugin.onReStart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        for (MWStatistics plugin : plugins) {
            plugin.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        for (MWStatistics plugin : plugins) {
            plugin.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        for (MWStatistics plugin : plugins) {
            plugin.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        for (MWStatistics plugin : plugins) {
            plugin.onDestroy(activity);
        }
    }

    @Override
    public void levelLog(int level) {
        for (MWStatistics plugin : plugins) {
            plugin.levelLog(level);
        }
    }

    @Override
    public void registered(String channelUserID) {
        for (MWStatistics plugin : plugins) {
            plugin.registered(channelUserID);
        }
    }

    @Override
    public void creatingRole(String role) {
        for (MWStatistics plugin : plugins) {
            plugin.creatingRole(role);
        }
    }

    @Override
    public void pay(String orderID, String orderName, String price, boolean paysStatu, int payType) {
        for (MWStatistics plugin : plugins) {
            plugin.pay(orderID, orderName, price, paysStatu, payType);
        }
    }

    @Override
    public void exitGame() {
        for (MWStatistics plugin : plugins) {
            plugin.exitGame();
        }
    }

    @Override
    public void action(String level, HashMap<String, Object> properties) {
        for (MWStatistics plugin : plugins) {
            plugin.action(level, properties);
        }
    }
}
