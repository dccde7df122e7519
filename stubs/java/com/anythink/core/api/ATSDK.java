// Stand-in for the rewarded-video ad SDK's entry point (com.anythink.core.api), written from its
// callers. No ad network is contacted: the settings are only kept in these public fields.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ATSDK {
    public static boolean networkLogDebug;
    public static String appId;
    public static String appKey;
    public static String channel;
    public static Map<String, Object> customMap;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {
        Log.d("ATSDK", "integration check: stand-in SDK, no ad networks");
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void initCustomMap(Map<String, Object> map) {
        customMap = map;
    }

    public static void setChannel(String channel) {
        ATSDK.channel = channel;
    }
}
