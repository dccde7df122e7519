/*
 * Bridges the game's analytics hooks to the AppLog library and mirrors key events to the game's
 * own backend through ReportData. onApplicationInit decides from its third parameter whether the
 * bridge runs at all, and init stores the app id, name and reporter. AppLog starts in initSDK only
 * once init has accepted its parameters and the protocol is agreed, whichever of init or
 * agreementStatus comes last. Each backend report carries sdk and platform_id set to
 * SERIAL_NUMBER, plus app_name.
 */
package com.brabevel.other.sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.bytedance.hume.readapk.HumeSDK;
import com.brabevel.ProtocolStore;
import com.brabevel.sdk.base.MWStatistics;
import com.brabevel.sdk.base.ReportData;
import com.brabevel.sdk.utils.LogUtil;
import com.brabevel.yysdk.bean.DataBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JRTTSDK implements MWStatistics {
    private boolean isInit = false; //是否已完成init配置
    private boolean isInitSDK = false; //是否已初始化SDK
    /**
     * Gates init(). onApplicationInit sets it when two or fewer parameters are passed, or when the
     * third equals SERIAL_NUMBER.
     */
    private boolean isRun = false;
    private Activity activity;
    private Application application;
    /**
     * Sent as both sdk and platform_id in every backend report, and compared against the third
     * application parameter.
     */
    private final String SERIAL_NUMBER = "1";
    /**
     * Placeholder until init copies parameter[1]. appId below likewise takes parameter[0].
     */
    private String appName = "1";
    private String appId = "1";
    private ReportData reportData;
    /**
     * Records whether AppLog was last resumed rather than paused. initSDK sets it because it
     * issues the first onResume itself.
     */
    private boolean isOnResume = false;

    @Override
    public void onApplicationInit(Application application, String... parameter) {
        this.application = application;
        // Examples: ("a","b","1") enables the bridge and ("a","b","2") does not. ("a","b") or no
        // parameters always enable it.
        if (parameter.length > 2) {
            if (SERIAL_NUMBER.equals(parameter[2])) {
                isRun = true;
            }
        } else {
            isRun = true;
        }
        // The HumeSDK channel is stored on the shared DataBean whether or not the bridge runs.
        DataBean.getInstance().setToutiao_channel(HumeSDK.getChannel(application));
    }

    @Override
    public void agreementStatus(boolean agreed) {
        if (agreed) {
            // When init ran before the user agreed, this is where AppLog starts. Before init,
            // agreement alone does nothing.
            if (isInit) {
                initSDK();
            }
        }
    }

    @Override
    public void init(Activity activity, boolean isOpen, ReportData reportData, String... parameter) {
        this.activity = activity;
        // parameter[0] must be longer than one character, so an id of "1" or "" leaves the bridge
        // uninitialised. At least two parameters are read.
        if (isOpen && isRun && parameter[0].length() > 1) {
            appId = parameter[0];
            appName = parameter[1];
            this.reportData = reportData;
            isInit = true;
            // Otherwise startup waits for agreementStatus(true).
            if (ProtocolStore.isProtocolAgreed()) {
                initSDK();
            }
        }
    }

    public void initSDK() {
        // Both init and agreementStatus can reach this, and the guard keeps AppLog setup and the
        // activation report to one run.
        if (isInitSDK) {
            return;
        }
        isInitSDK = true;
        LogUtil.d("jr_init:appId=%s,appName=%s", appId, appName);
        InitConfig config = new InitConfig(appId, "头条");
        config.setUriConfig(0);
        config.setEnablePlay(true);
        config.setAutoStart(true);
        config.setAppName(appName);

        // application comes from onApplicationInit, which must have run first.
        AppLog.init(application.getApplicationContext(), config);
        Log.d("BRABEVEL_SDK", "jr_onResume");
        isOnResume = true;
        // The stored activity is resumed right away, so the session does not wait for the next
        // onResume.
        AppLog.onResume(activity);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sdk", SERIAL_NUMBER);
        hashMap.put("platform_id", SERIAL_NUMBER);
        hashMap.put("app_name", appName);
        reportData.report("log/sdk-active-log", hashMap);
    }

    @Override
    public void levelLog(int level) {

    }

    @Override
    public void registered(String channelUserID) {
        if (!isInit) {
            return;
        }
        LogUtil.d("jr_registered");
        // Only reached after init has accepted its parameters, even if AppLog itself has not
        // started yet.
        GameReportHelper.onEventRegister(channelUserID, true);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sdk", SERIAL_NUMBER);
        hashMap.put("platform_id", SERIAL_NUMBER);
        hashMap.put("app_name", appName);
        reportData.report("log/sdk-register-log", hashMap);
    }

    @Override
    public void creatingRole(String role) {
    }

    @Override
    public void pay(String orderID, String orderName, String price, boolean paid, int payType) {
        if (!isInit) {
            return;
        }
        LogUtil.d("jr_pay");
        // Reported as one unit of "goods" in yuan. The price string is passed through unchanged
        // and also becomes amount below.
        GameReportHelper.onEventPurchase("goods", orderID, orderName, 1, price, "¥", paid, payType);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sdk", SERIAL_NUMBER);
        hashMap.put("platform_id", SERIAL_NUMBER);
        hashMap.put("app_name", appName);
        hashMap.put("amount", price);
        hashMap.put("status", paid ? "1" : "0");
        reportData.report("log/sdk-pay-log", hashMap);
    }

    @Override
    public void exitGame() {
    }

    @Override
    public void action(String eventName, HashMap<String, Object> properties) {
        if (!isInit) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Each property is copied into the JSON object. If a put throws, the loop stops there
            // and the partial object is still sent.
            for (String k : properties.keySet()) {
                jsonObject.put(k, properties.get(k));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.onEventV3(eventName, jsonObject);
    }

    @Override
    public void onResume(Activity activity) {
        if (!isInit && isOnResume) {
            return;
        }
        isOnResume = true;
        Log.d("BRABEVEL_SDK", "jr_onResume");
        AppLog.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (!isInit && !isOnResume) {
            return;
        }
        isOnResume = false;
        Log.d("BRABEVEL_SDK", "jr_onPause");
        AppLog.onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Returns false for every name, so no optional method is advertised.
        return false;
    }
}
