/*
 * Carries every request the SDK makes to the platform server, for login, logs, popups, pay and
 * ads. Each public method only builds its fields with params and hands them to post, which does
 * the HTTP work on a pooled background thread. post then hops back to the main thread. There it
 * passes the decoded answer to the success consumer, or shows a Toast and runs the failure
 * runnable. Most success consumers hand the answer to a BaseChannel handler or a result callback,
 * which then decides what to show next.
 */
package com.brabevel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brabevel.sdk.base.ReportData;
import com.brabevel.sdk.utils.LogUtil;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.bean.XDataBean;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * The platform server's client. Each request is a JSON POST to "http://" + ServerConfig.host + "/"
 * + path carrying XDataBean's device fields and the call's own fields; the JSON answer is read into
 * UserDataBean, and a "code" other than 0 is a refusal with its "message". The network is used off
 * the main thread and every answer comes back on it.
 */
public class ApiClient implements PayClient, EventClient, ReportData {
    /**
     * A cached pool makes a thread for each request that finds no idle one, so requests run in
     * parallel and their answers can come back in any order. The pool is static, so it is shared
     * by every ApiClient.
     */
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool();
    private static final Gson gson = new Gson();

    /**
     * Used only as the context for the failure Toast.
     */
    private final Activity activity;

    public ApiClient(Activity activity) {
        this.activity = activity;
    }

    /** A map of the given keys and values, in pairs. */
    public static HashMap<String, Object> params(Object... keysAndValues) {
        // Pairs are read as key then value, and a later duplicate key overwrites the earlier one:
        // params("type", 1, "params", list) gives {type=1, params=list}. An odd count throws
        // ArrayIndexOutOfBoundsException at i + 1, and a key that is not a String throws
        // ClassCastException.
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Sends the request; on the main thread, hands the answer to onSuccess, or shows why it failed
     * and runs onFailure. Either may be null.
     */
    public void post(final String path, final Map<String, ?> params,
                     final Consumer<UserDataBean> onSuccess, final Runnable onFailure) {
        NETWORK.execute(new Runnable() {
            @Override
            public void run() {
                UserDataBean answer = null;
                // The message shown when the request itself fails: connection, HTTP error or
                // parsing. A refusal from the server replaces it with the server's own message.
                String error = "网络异常，请稍后再试";
                try {
                    // The device fields come first and the call's fields are put over them, so a
                    // key present in both is sent with the call's value.
                    HashMap<String, Object> body = XDataBean.getInstance().getHashMap();
                    body.putAll(params);
                    HttpURLConnection connection = (HttpURLConnection)
                            new URL("http://" + ServerConfig.host + "/" + path).openConnection();
                    // Both timeouts are 10 seconds. A timeout throws, is caught below, and ends as
                    // a failure with the default message.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    // The body must be fully written before the response is read, because
                    // getInputStream is what sends the request and waits for the answer.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
                    }
                    // HttpURLConnection throws here for a 4xx or 5xx status, so an HTTP error also
                    // takes the catch path and answer stays null.
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        answer = gson.fromJson(reader, UserDataBean.class);
                    }
                    // Only code 0 counts as success. Any other code is turned into a failure, with
                    // the server's message shown in place of the default.
                    if (answer.getCode() != 0) {
                        error = answer.getMessage();
                        answer = null;
                    }
                } catch (Exception e) {
                    LogUtil.e("request %s failed: %s", path, e);
                }
                // Copied into finals so the main-thread runnable can capture them.
                final UserDataBean bean = answer;
                final String message = error;
                // Callbacks and the Toast always run on the main looper, so handlers may touch
                // views and dialogs directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bean != null) {
                            if (onSuccess != null) {
                                onSuccess.accept(bean);
                            }
                        } else {
                            // The Toast is shown on every failure, even when onFailure is null.
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            if (onFailure != null) {
                                onFailure.run();
                            }
                        }
                    }
                });
            }
        });
    }

    /** Reports this SDK instance's start; the answer is the channel's configuration. */
    public void sendInstance(final BaseChannel channel) {
        // Only success is handled. If init fails, only the Toast appears, onInitAnswer never runs
        // and sdkReady stays false.
        post("sdk/init", params("server_code", channel.serverCode), new Consumer<UserDataBean>() {
            @Override
            public void accept(UserDataBean bean) {
                channel.onInitAnswer(bean);
            }
        }, null);
    }

    public void sendSession(String token, BaseChannel channel) {
        // Sends only the device fields; the token and channel arguments are not put in the body.
        post("log/session", params(), null, null);
    }

    public void send(String event) {
        post("log/sdk-event-log", params("event", event), null, null);
    }

    public void heartbeat(int type) {
        // Nothing is done with the answer or a failure beyond post's own Toast.
        post("log/heartbeat", params("type", type), null, null);
    }

    public void logLevel(String token, String roleId, String roleName, String serverId,
                         String serverName, int level, String extra) {
        post("log/level", params("role_id", roleId, "role_name", roleName, "server_id", serverId,
                "server_name", serverName, "level", level, "extra", extra), null, null);
    }

    /** Logs in with the carrier's one-click token. */
    public void loginByToken(String token, String timestamp, LoginResultCallback callback) {
        // The token and its timestamp go as they are; the answer goes to callback.onSuccess
        // through postLogin.
        postLogin("user/login-by-token", params("token", token, "timestamp", timestamp), callback);
    }

    /** Logs in with an account and password; an account the server does not know is registered. */
    public void loginByAccount(String account, String password, LoginResultCallback callback) {
        postLogin("user/account-login", params("account", account, "password", password), callback);
    }

    /** A login by phone token or account: the answer goes to onSuccess. */
    private void postLogin(String path, Map<String, ?> params, final LoginResultCallback callback) {
        // Both account and token logins share this path: success goes to onSuccess, and any
        // failure goes to onFailure after the Toast.
        post(path, params, new Consumer<UserDataBean>() {
            @Override
            public void accept(UserDataBean bean) {
                callback.onSuccess(bean);
            }
        }, loginFailure(callback));
    }

    /** Tells the callback that the login failed. */
    private static Runnable loginFailure(final LoginResultCallback callback) {
        return new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
            }
        };
    }

    /** Logs in again with the saved token. */
    public void login(String appId, String serverCode, String extra, final LoginResultCallback callback) {
        // Unlike postLogin, success goes to onSuccessWithCallback, so the callback can tell a
        // login with the saved token apart from a fresh one.
        post("user/login", params("app_id", appId, "server_code", serverCode, "extra", extra),
                new Consumer<UserDataBean>() {
                    @Override
                    public void accept(UserDataBean bean) {
                        callback.onSuccessWithCallback(bean);
                    }
                }, loginFailure(callback));
    }

    @Override
    public void report(String token, String event, final BaseChannel channel) {
        // The answer is handled like a popup request with nothing to run afterwards, so an open
        // answer shows a popup and a closed one does nothing.
        post("event/report", params("event", event), new Consumer<UserDataBean>() {
            @Override
            public void accept(UserDataBean bean) {
                channel.showPopupAnswer(bean, null);
            }
        }, null);
    }

    @Override
    public void report(String path, HashMap<String, String> params) {
        // Sends the statistics plugins' reports to whatever path they name, ignoring the answer.
        post(path, params, null, null);
    }

    @Override
    public void initPay(String token, String cpOrderId, String amount, String goodsId, String goodsName,
                        String roleId, String roleName, String serverId, String serverName, int payType,
                        String extra, final BaseChannel channel) {
        // The answer carries the order id and the pay page; onInitPay keeps the order id and opens
        // either the QR dialog or PayActivity.
        post("pay/init", orderParams(cpOrderId, amount, goodsId, goodsName, roleId, roleName, serverId,
                serverName, payType, extra), new Consumer<UserDataBean>() {
                    @Override
                    public void accept(UserDataBean bean) {
                        channel.onInitPay(bean);
                    }
                }, null);
    }

    /** The game's order, as pay/init and pay/create-order both send it. */
    private static HashMap<String, Object> orderParams(String cpOrderId, String amount, String goodsId,
                                                       String goodsName, String roleId, String roleName,
                                                       String serverId, String serverName, int payType,
                                                       String extra) {
        // pay_type stays an int and every other field a String, and Gson writes them that way in
        // the JSON.
        return params("cp_order_id", cpOrderId, "amount", amount, "goods_id", goodsId,
                "goods_name", goodsName, "role_id", roleId, "role_name", roleName, "server_id", serverId,
                "server_name", serverName, "pay_type", payType, "extra", extra);
    }

    /** Asks whether the order was paid; a failed request counts as unpaid. */
    @Override
    public void reportPay(String token, String orderId, final BaseChannel channel) {
        // A failure is replaced by an empty UserDataBean, so onPayReport still runs and any
        // waiting callbacks are still told about the pay.
        post("pay/report", params("order_id", orderId), new Consumer<UserDataBean>() {
            @Override
            public void accept(UserDataBean bean) {
                channel.onPayReport(bean);
            }
        }, new Runnable() {
            @Override
            public void run() {
                channel.onPayReport(new UserDataBean());
            }
        });
    }

    @Override
    public void queryOrder(String appId, String serverCode, String responseData, String orderId,
                           final PayResultCallback callback) {
        // The answer goes straight to callback.onPayStatus; a failure shows only the Toast.
        post("pay/query", params("app_id", appId, "server_code", serverCode, "data", responseData,
                "order_id", orderId), new Consumer<UserDataBean>() {
                    @Override
                    public void accept(UserDataBean bean) {
                        callback.onPayStatus(bean);
                    }
                }, null);
    }

    @Override
    public void createOrder(String token, String cpOrderId, String amount, String goodsId, String goodsName,
                            String roleId, String roleName, String serverId, String serverName, int payType,
                            String extra, String appId, String serverCode, final PayResultCallback callback) {
        // Same order fields as pay/init, plus app_id and server_code.
        HashMap<String, Object> order = orderParams(cpOrderId, amount, goodsId, goodsName, roleId, roleName,
                serverId, serverName, payType, extra);
        order.put("app_id", appId);
        order.put("server_code", serverCode);
        post("pay/create-order", order, new Consumer<UserDataBean>() {
            @Override
            public void accept(UserDataBean bean) {
                callback.onOrderCreated(bean);
            }
        }, null);
    }

    @Override
    public void requestAdOrder(String token, final PayResultCallback callback) {
        post("ad/order", params(), new Consumer<UserDataBean>() {
            @Override
            public void accept(UserDataBean bean) {
                callback.onAdOrder(bean);
            }
        }, null);
    }

    @Override
    public void createAdOrder(String token, String networkPlacementId, String uid, String cpOrderId,
                              String goodsId, String goodsName, String roleId, String roleName,
                              String serverId, String serverName, String level, String extendParams,
                              String requestId, BaseChannel channel) {
        // The requestId is sent under the key order_id. No consumer is given, so the answer is
        // dropped.
        post("ad/create-order", params("placement_id", networkPlacementId, "uid", uid,
                "cp_order_id", cpOrderId, "goods_id", goodsId, "goods_name", goodsName, "role_id", roleId,
                "role_name", roleName, "server_id", serverId, "server_name", serverName, "level", level,
                "extend_params", extendParams, "order_id", requestId), null, null);
    }

    @Override
    public void notifyOrder(String token, String networkPlacementId, String requestId, BaseChannel channel) {
        // Sends the same order_id key as ad/create-order, so the server can match this notice to
        // that order.
        post("ad/notify", params("placement_id", networkPlacementId, "order_id", requestId), null, null);
    }
}
