/*
 * Serves rewarded video ads through the ATSDK rewarded-video API and forwards playback events to
 * the caller's ADCallBack and order data to ADDataCallBack. init passes the first two parameters
 * to ATSDK.init, builds the ad object for the third, attaches the listener and starts a preload.
 * Every load then goes through loadRewardVideoAd, which waits for an order. The listener releases
 * the order on failure or close, and schedules the next load after a close.
 */
package com.brabevel.other.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.brabevel.ChannelCore;
import com.brabevel.GameState;
import com.brabevel.sdk.base.MWADs;
import com.brabevel.sdk.base.ReportData;
import com.brabevel.yysdk.bean.ADDataBean;
import com.brabevel.yysdk.callback.ADCallBack;
import com.brabevel.yysdk.callback.ADDataCallBack;
import com.brabevel.yysdk.utils.ThreadPoolUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rewarded-video provider. Each load first obtains an order from ChannelCore, and isAutoLoad
 * decides whether a finished load is shown at once or kept until showRewardVideoAd().
 */
public class TopOnSDK implements MWADs {
    private final String TAG = "BRABEVEL_TOPON";
    private Activity activity;
    private Application application;
    private ADCallBack adCallBack = null;
    /**
     * Empty default so the load and close callbacks can call it before protocolAssignment or a
     * show call supplies a real one.
     */
    private ADDataCallBack adDataCallBack = new ADDataCallBack() {
    };
    private ATRewardVideoAd mRewardVideoAd;
    /**
     * Order of the ad now loading or showing. It goes to networkPlacementId before show and to
     * sdkNotify on close.
     */
    private String order;
    /**
     * Set when an order is attached to a load, cleared when that ad fails or closes. An order that
     * arrives meanwhile is not used, so the ad and its callbacks keep one order.
     */
    private boolean orderInUse = false;
    private ADDataBean adDataBean;
    /**
     * true: a finished load is only cached. false: the load listener shows it and flips this back
     * to true.
     */
    private boolean isAutoLoad = true;

    @Override
    public void onApplicationInit(Application application, String... parameter) {
        this.application = application;
    }


    @Override
    public void init(Activity activity, boolean isOpen, ReportData reportData, String... parameter) {
        this.activity = activity;
        // With isOpen, the first preload is shown as soon as it loads instead of being cached.
        if (isOpen)
            isAutoLoad = false;
        ATSDK.setNetworkLogDebug(true);
        ATSDK.integrationChecking(application);
        // Needs at least three parameters. The first two start ATSDK and the third is the rewarded
        // placement.
        ATSDK.init(application, parameter[0], parameter[1]);

        mRewardVideoAd = new ATRewardVideoAd(activity, parameter[2]);
        // The listener is attached before the first load so no load callback is missed.
        mRewardVideoAd.setAdListener(getAdListener());
        loadRewardVideoAd();
    }

    @Override
    public void setADCallBack(ADCallBack adCallBack) {
        this.adCallBack = adCallBack;
    }


    private void loadRewardVideoAd() {
        // The order arrives asynchronously. Unless another order's ad is still loading or showing,
        // it becomes this.order, which the show and close callbacks report, and it is attached to
        // the load as user_custom_data {"order_id": order}.
        ChannelCore.getInstance().requestAdOrder(new ADDataCallBack() {
            @Override
            public void adOrder(String order, String channel) {
                if (orderInUse) {
                    return;
                }
                orderInUse = true;
                TopOnSDK.this.order = order;
                // user_id and channel are set SDK-wide through initCustomMap and setChannel, while
                // localExtra applies only to this ad object.
                HashMap<String, Object> customMap = new HashMap<>();
                customMap.put("user_id", GameState.uid);
                customMap.put("channel", channel);
                ATSDK.initCustomMap(customMap);
                ATSDK.setChannel(channel);
                HashMap<String, Object> localExtra = new HashMap<>();
                localExtra.put("user_id", GameState.uid);
                JSONObject orderObj = new JSONObject();
                try {
                    orderObj.put("order_id", order);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Example: order "A1" yields user_custom_data {"order_id":"A1"}. If the put
                // throws, "{}" is sent instead.
                localExtra.put("user_custom_data", orderObj.toString());
                mRewardVideoAd.setLocalExtra(localExtra);
                mRewardVideoAd.load();
            }
        });
    }

    @Override
    public void protocolAssignment(ADDataBean adDataBean, ADCallBack adCallBack, ADDataCallBack adDataCallBack) {
        // Only stores callbacks and ad data for later listener events. It neither loads nor shows.
        this.adCallBack = adCallBack;
        this.adDataCallBack = adDataCallBack;
        this.adDataBean = adDataBean;
    }

    @Override
    public void showRewardVideoAd(ADDataBean adDataBean, ADCallBack adCallBack, ADDataCallBack adDataCallBack) {
        this.adCallBack = adCallBack;
        this.adDataCallBack = adDataCallBack;
        this.adDataBean = adDataBean;
        Log.e(TAG, "show");
        // A ready ad reports its order and is shown at once. Otherwise isAutoLoad is cleared so
        // the load listener shows the ad when it arrives.
        if (mRewardVideoAd.isAdReady()) {
            adDataCallBack.networkPlacementId("", order, adDataBean);
            mRewardVideoAd.show(activity);
        } else {
            isAutoLoad = false;
            loadRewardVideoAd();
        }
    }


    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void exitGame() {

    }

    private ATRewardVideoListener getAdListener() {
        return new ATRewardVideoListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
                // Shows only a load that was requested for immediate display. Resetting the flag
                // makes later loads cache again.
                if (!isAutoLoad) {
                    isAutoLoad = true;
                    adDataCallBack.networkPlacementId("", order, adDataBean);
                    mRewardVideoAd.show(activity);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // Releasing the order lets the next requestAdOrder reply start a load.
                orderInUse = false;
                // adCallBack stays null until setADCallBack or a show call, and a preload started
                // in init() can fail, or with isOpen play, before either.
                if (adCallBack != null)
                    adCallBack.onError(adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.e(TAG, "ad onRewardedVideoAdPlayStart:" + entity);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                // Completion is forwarded on play end. onReward below only logs.
                if (adCallBack != null)
                    adCallBack.onVideoComplete();
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                // The order is released here too, so a later load can attach a new one.
                orderInUse = false;
                if (adCallBack != null)
                    adCallBack.onError(adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdClosed");
                // sdkNotify gets the serving network's placement id and the order this ad was
                // loaded with, before that order is released.
                adDataCallBack.sdkNotify(entity.getNetworkPlacementId(), order);
                orderInUse = false;
                if (adCallBack != null)
                    adCallBack.onAdClose();
                // Loads the next ad after 2 s. isAutoLoad is true at this point, so that ad is
                // cached, not shown.
                ThreadPoolUtil.schedule(new Runnable() {
                    @Override
                    public void run() {
                        loadRewardVideoAd();
                    }
                }, 2);

            }


            @Override
            public void onReward(ATAdInfo entity) {
                Log.e(TAG, "ad onReward:" + entity);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                if (adCallBack != null)
                    adCallBack.onAdVideoBarClick();
            }

        };
    }

    /**
     * Reads the application label through its package info. Returns "" if the package name is not
     * found.
     */
    private String obtainAppName() {
        String appName = "";
        PackageManager packageManager = application.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(application.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = application.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appName;
    }
}
