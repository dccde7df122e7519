// Stand-in for the statistics SDK (com.bytedance.applog), written from its callers. Nothing is
// sent: each call is appended to EVENTS and written to the Android log, as
// "init:<appId>:<channel>:<appName>", "onResume", "onPause" or "event:<name>:<params JSON>".
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppLog {
    /** Every recorded call, oldest first; tests may read and clear it. */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void init(Context context, InitConfig config) {
        record("init:" + config.appId + ":" + config.channel + ":" + config.appName);
    }

    public static void onResume(Context context) {
        record("onResume");
    }

    public static void onPause(Context context) {
        record("onPause");
    }

    public static void onEventV3(String event, JSONObject params) {
        record("event:" + event + ":" + (params == null ? "{}" : params.toString()));
    }

    private static void record(String entry) {
        EVENTS.add(entry);
        Log.d("AppLog", entry);
    }
}
