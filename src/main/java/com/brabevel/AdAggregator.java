/*
 * Forwards every MWADs call to a list of adapters loaded by PluginRegistry, so callers hold one
 * object instead of each plugin. attachBaseContext must run first, because it fills the adapters
 * list with whatever PluginRegistry.loadPlugins returns. Every other method checks that the list
 * is neither null nor empty before looping over it. Most calls go to each adapter in list order,
 * while isSupportMethod asks only the first adapter. protocolAssignment and showRewardVideoAd are
 * the only methods that report an error through adCallBack when no adapter is loaded.
 */
package com.brabevel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brabevel.sdk.base.MWADs;
import com.brabevel.sdk.base.ReportData;
import com.brabevel.yysdk.bean.ADDataBean;
import com.brabevel.yysdk.callback.ADCallBack;
import com.brabevel.yysdk.callback.ADDataCallBack;

import java.util.ArrayList;
import java.util.List;

public class AdAggregator implements MWADs {

    /**
     * Created eagerly. getInstance returns this same object, so the adapters list is shared by
     * every caller of the class.
     */
    public final static AdAggregator instance = new AdAggregator();

    /**
     * Starts empty, so forwarding calls made before attachBaseContext do nothing. The field is
     * public and is swapped for a new list on each attachBaseContext.
     */
    public List<MWADs> adapters = new ArrayList<>();

    public static AdAggregator getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Application application) {
        // Clears the old list before replacing it, so anyone still holding the old reference sees
        // it empty. The null check covers an earlier loadPlugins result of null.
        if (adapters != null) {
            adapters.clear();
        }
        // Each loaded adapter then gets attachBaseContext, in the order loadPlugins returned them.
        adapters = PluginRegistry.loadPlugins(MWADs.class);
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.attachBaseContext(application);
            }
        }
    }

    @Override
    public void init(Activity activity, boolean isOpen, ReportData report, String... extras) {
        // With no adapters this does nothing. extras is handed on to each adapter as the same
        // varargs array.
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.init(activity, isOpen, report, extras);
            }
        }
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        if (adapters != null && !adapters.isEmpty()) {
            // 只以第一个实现的结果为准
            return adapters.get(0).isSupportMethod(methodName);
        }
        // No adapters means no method name is reported as supported.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onApplicationInit(Application application, String... extras) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.onApplicationInit(application, extras);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.onDestroy(activity);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.onNewIntent(intent);
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.onPause(activity);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.onRestoreInstanceState(savedInstanceState);
            }
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.onResume(activity);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.onSaveInstanceState(outState);
            }
        }
    }

    /**
     * Each adapter receives the same dataBean and both callbacks.
     */
    @Override
    public void protocolAssignment(ADDataBean dataBean, ADCallBack adCallBack, ADDataCallBack adDataCallBack) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.protocolAssignment(dataBean, adCallBack, adDataCallBack);
            }
        } else {
            // When nothing is loaded, the request fails at once through adCallBack.onError, so
            // adCallBack must be non-null here.
            adCallBack.onError("暂无广告");
        }
    }

    @Override
    public void setADCallBack(ADCallBack adCallBack) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.setADCallBack(adCallBack);
            }
        }
    }

    @Override
    public void shareUrl(String title, String text, String link, String thumb) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.shareUrl(title, text, link, thumb);
            }
        }
    }

    /**
     * Same fan-out as protocolAssignment: each adapter gets the request, and an empty list reports
     * an error through adCallBack.
     */
    @Override
    public void showRewardVideoAd(ADDataBean dataBean, ADCallBack adCallBack, ADDataCallBack adDataCallBack) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.showRewardVideoAd(dataBean, adCallBack, adDataCallBack);
            }
        } else {
            adCallBack.onError("暂无广告");
        }
    }

    /**
     * Passes the user's agreement flag on to every loaded adapter.
     */
    @Override
    public void agreementStatus(boolean agreed) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.agreementStatus(agreed);
            }
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.onCreate(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onStart(Activity activity) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.onStart(activity);
            }
        }
    }

    @Override
    public void onReStart(Activity activity) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.onReStart(activity);
            }
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (adapters != null && !adapters.isEmpty()) {
            for (MWADs adapter : adapters) {
                adapter.onStop(activity);
            }
        }
    }
}
