// Stand-in for the statistics SDK's game event helper (com.bytedance.applog.game), written from
// its callers: builds the event's parameters and records it through AppLog.onEventV3, as
// "register" and "purchase" events.
package com.bytedance.applog.game;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) {
        try {
            AppLog.onEventV3("register", new JSONObject().put("method", method).put("success", success));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void onEventPurchase(String type, String name, String id, int num,
                                       String channel, String currency, boolean success, int amount) {
        try {
            AppLog.onEventV3("purchase", new JSONObject().put("type", type).put("name", name)
                    .put("id", id).put("num", num).put("channel", channel).put("currency", currency)
                    .put("success", success).put("amount", amount));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
