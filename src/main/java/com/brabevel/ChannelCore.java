/*
 * Connects a game to channel SDKs for login, payment, rewarded ads, level and role reporting, and
 * a periodic heartbeat, and forwards activity lifecycle events to YYSDK. One shared instance holds
 * the activity, callbacks, order fields and level thresholds, while the token, account list, uid
 * and ID-card flag live in the static ProtocolStore and GameState. initChannel must run first,
 * because it creates the ApiClient instances that most other methods call. Login tries RichAuth
 * one-tap phone authentication when a phone number is known and no account is saved, and every
 * failure there falls back to the phone dialogs. A successful login goes through saveUserData,
 * which also rebuilds the level thresholds that later drive the level popups.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.RichLogUtil;
import com.brabevel.sdk.YYSDK;
import com.brabevel.sdk.base.MWChannels;
import com.brabevel.sdk.plugins.YYChannels;
import com.brabevel.sdk.plugins.YYStatistics;
import com.brabevel.sdk.utils.LogUtil;
import com.brabevel.yysdk.bean.ADDataBean;
import com.brabevel.yysdk.bean.AccountDataBean;
import com.brabevel.yysdk.bean.LevelDataBean;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.ADCallBack;
import com.brabevel.yysdk.callback.ADDataCallBack;
import com.brabevel.yysdk.callback.ExitCallBack;
import com.brabevel.yysdk.callback.IGmTopupCallback;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.LoginDataCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.brabevel.yysdk.callback.ServerCanEnterCallBack;
import com.brabevel.yysdk.constant.FunctionType;
import com.brabevel.yysdk.utils.MappingDerUtil;
import com.brabevel.yysdk.utils.ThreadPoolUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One eagerly built singleton serves every caller, so anonymous callbacks can pass
 * ChannelCore.this or getInstance() as the listener and reach the same state.
 */
public class ChannelCore extends BaseChannel implements MWChannels {

    /** 支付客户端 */
    public PayClient payClient;

    /** 事件客户端 */
    public EventClient eventClient;

    /** 心跳定时器 */
    public Timer heartbeatTimer;

    /**
     * Read by startPreLogin. login() sets it to true before it calls startPreLogin.
     */
    public boolean loggedIn = false;

    // 心跳计数
    public int tickCount = 0;

    /** 单例 */
    public static final ChannelCore instance = new ChannelCore();

    /**
     * Returns the instance created when the class loads, so it is never null and is already
     * registered as a listener once initChannel has run.
     */
    public static ChannelCore getInstance() {
        return instance;
    }

    /** 延时上报 */
    private void onDelayedReport() {
        // Runs on the pool thread scheduled by scheduleDelayedReport, so reportClient must already
        // exist from initChannel.
        reportClient.send(GameState.LOGIN_EVENT);
    }

    /** 退出游戏 */
    @Override
    public void exitGame(final ExitCallBack callback) {
    	// A null callback goes straight to the confirm dialog and skips the before_exit popup,
    	// even when one is configured.
    	if(callback==null) {
    		exitWithConfirm(null);
    	}else {
	        // The confirm dialog opens only after the popup's runnable fires, so the exit callback
	        // waits for the popup to be dismissed.
	        if (popupConfig != null && popupConfig.getBefore_exit() != null) {
	            showPopup("before_exit", popupConfig.getBefore_exit(), new Runnable() {
                    public void run() {
                        exitWithCallback(callback);
                    }
                });
	        } else {
	            exitWithConfirm(callback);
	        }
    	}
    }

    /** 登录 */
    @Override
    public void login(Activity activity, LoginCallBack callBack) {
        // The activity and callback are stored before anything else because startPreLogin,
        // showOauthPage and onLoginSuccess read these fields rather than taking them as arguments.
        this.activity = activity;
        this.loginCallback = callBack;
        // The earlier login view is hidden before a new one replaces it.
        stopLoginFlow();
        // A new LoginView replaces the old one on each call. stopLoginFlow above has already
        // hidden the previous one.
        loginView = new LoginView(activity, activity);
        loggedIn = true;
        loginRequested = true;
        // When the SDK is not ready, only the flags are recorded here and no login UI is shown.
        // loginRequested stays true.
        if (!sdkReady) {
            return;
        }

        // The flag is cleared before the popup, so only the first login after activation can show
        // the after_activate popup. Later calls go straight to startPreLogin.
        if (needsActivate) {
	    needsActivate = false;
            if (popupConfig != null && popupConfig.getAfter_activate() != null) {
                showPopup("after_activate", popupConfig.getAfter_activate(), new Runnable() {
                        public void run() {
                            startPreLogin();
                        }
                    });
            } else {
                startPreLogin();
            }
        } else {
            startPreLogin();
        }
    }

    /** 支付 */
    @Override
    public void pay(String orderId, String amount, String goodsId, String goodsName,
                    String roleId, String roleName, String serverId, String serverName,
                    int payType, String extra, UserDataBean userData,
                    PayStatusCallBack callback) {
        // doPay and initPayChannel work from fields set earlier by payWithParams, not from these
        // arguments, so those fields must be filled before this is called.
        if (popupConfig != null && popupConfig.getBefore_pay() != null) {
            showPopup("before_pay", popupConfig.getBefore_pay(), new Runnable() {
                    public void run() {
                        doPay();
                    }
                });
        } else {
            doPay();
        }
    }

    /** 获取屏幕方向 */
    public int getOrientation() {
        // Returns a Configuration.ORIENTATION_* constant taken from the stored activity, so login
        // or notifyCreate must have set it.
        return activity.getResources().getConfiguration().orientation;
    }

    /** 等级更新处理 */
    public void onLevelUpdate(String roleId, String roleName,
                              String serverId, String serverName,
                              int level, String extra) {
        // The role id is stored before reporting so later calls, such as initPayChannel, see the
        // latest role.
        this.roleId = roleId;
        reportClient.logLevel(ProtocolStore.getToken(), roleId, roleName,
                              serverId, serverName, level, extra);
        // The role is marked before the dialog is shown, so a second update for the same role
        // skips the heartbeat and the red envelope. This applies only when levelPopupMode is 1.
        if (levelPopupMode == 1 && !ProtocolStore.isLevelRecorded(roleId)) {
            ProtocolStore.markLevelRecorded(roleId);
            sendHeartbeat();
            new RedEnvelopeDialog(activity,
            		MappingDerUtil.getResource(activity, "style", "common_dialog")).showEnvelope(envelopeContent);
        }
        // Only the lowest remaining threshold is checked, and at most one is removed per call,
        // always with level text index 0. For example, with thresholds [10, 20, 30] and level 25,
        // 10 is dropped and get(0) is shown, and the next update at 25 drops 20 and shows get(0)
        // again.
        if (levelThresholds.size() > 0 && level >= levelThresholds.get(0)) {
            ArrayList<String> params = new ArrayList<String>();
            params.add(popupConfig.getLevel().get(0));
            params.add(String.valueOf(level));
            levelThresholds.remove(0);
            showPopup("level", params, null);
        }
    }

    /** 记录等级事件 */
    public final void logLevelEvent(String roleId, String roleName,
                               String serverId, String serverName,
                               int level, String extra) {
        // Builds one level record stamped with the current token and the device time, and appends
        // it through LogWriter to the level log file in the activity's context.
        LevelDataBean levelData = new LevelDataBean(roleId, roleName,
                serverId, serverName, level);
        levelData.setToken(ProtocolStore.getToken());
        levelData.setTime(DeviceInfo.getInstance().getTime());

        LogRecord<LevelDataBean> record =
                new LogRecord<LevelDataBean>();
        record.setData(levelData);
        LogWriter.write(activity, "BRABEVEL_Level_LOG.log", record);
    }

    /**
     * Differs from onLevelUpdate in that it feeds YYStatistics and the local level log, and fires
     * a popup only for an exact threshold match.
     */
    public void onLevelReached(String roleId, String roleName,
                               String serverId, String serverName,
                               int level, String extra) {
        this.roleId = roleId;
        YYStatistics.getInstance().levelLog(level);
        logLevelEvent(roleId, roleName, serverId, serverName, level,
                      extra);

        // Only an exact match fires, and only when the level is at most the largest remaining
        // threshold, which is last because the list is sorted. The level text is taken at the
        // threshold's place in the sorted levelSource, fired thresholds included. For example,
        // with thresholds [10, 20, 30] and level 20, popupConfig.getLevel().get(1) is shown and 20
        // is dropped; level 30 then shows get(2). Level 25 shows nothing.
        if (levelThresholds.size() > 0
                && level <= levelThresholds.get(levelThresholds.size() - 1)) {
            // The loop returns right after removing from the list, so the iterator is never
            // advanced past a structural change and no ConcurrentModificationException can occur.
            Iterator<Integer> iter =
                    levelThresholds.iterator();
            while (iter.hasNext()) {
                Integer threshold = iter.next();
                if (level == threshold) {
                    ArrayList<String> params = new ArrayList<String>();
                    params.add(popupConfig.getLevel().get(levelSource.indexOf(threshold)));
                    params.add(String.valueOf(level));
                    // threshold is an Integer, so this calls remove(Object) and drops the matching
                    // value, not the element at that index.
                    levelThresholds.remove(threshold);
                    showPopup("level", params, null);
                    return;
                }
            }
        }
    }

    /** 角色创建处理 */
    public void onRoleCreated(String roleId, String roleName,
                              String serverId, String serverName,
                              int level, String extra) {
        // Uses the same local level log as level events, so role creation appears in that file
        // too.
        this.roleId = roleId;
        YYStatistics.getInstance().creatingRole(roleName);
        logLevelEvent(roleId, roleName, serverId, serverName, level,
                      extra);
        // Sends a heartbeat with argument 0, whereas sendHeartbeat and the timer pass 1.
        reportClient.heartbeat(0);
    }

    /** 查询订单支付状态 */
    public void verifyPayOrder(String responseData, final String orderId) {
        // Stored in the field because requestPayOrder reads orderId from the instance, both when
        // it builds payBean and when its delayed task runs.
        this.orderId = orderId;

        payClient.queryOrder(appId, serverCode, responseData, orderId,
                new PayResultCallback() {
                    @Override
                    public void onPayStatus(UserDataBean bean) {
                        // Only pay_status 1 continues to the pay report. Any other status ends the
                        // flow with no callback.
                        if (bean.getPay_status() == 1) {
                            requestPayOrder(null);
                        }
                    }
                });
    }

    /** 检查区服是否可进入 */
    public void checkServerCanEnter(String server, String roleName, final ServerCanEnterCallBack callback) {
        // The BrabeVel SDK always allows entry. Other channels decide through the plugin.
        if (!YYChannels.getInstance().isBrabeVelSDK()) {
            YYChannels.getInstance().serverCanEnter(server, roleName, callback);
        } else {
            // The callback must not be null, because it is called directly on this path.
            callback.canEnterListen(true);
        }
    }

    /** 打开GM商店 */
    public void openGmStore(FunctionType functionType, Activity activity, IGmTopupCallback callback) {
        // With the BrabeVel SDK this does nothing.
        if (!YYChannels.getInstance().isBrabeVelSDK()) {
            YYChannels.getInstance().openGMStore(functionType, activity, callback);
        }
    }

    /** 请求广告订单 */
    public void requestAdOrder(final ADDataCallBack callback) {
        // The order is requested with the current token. The callback receives only the order id
        // and channel from the server's bean.
        payClient.requestAdOrder(ProtocolStore.getToken(), new PayResultCallback() {

            @Override
            public void onAdOrder(UserDataBean bean) {
                callback.adOrder(bean.getOrder_id(), bean.getChannel());
            }
        });
    }

    /**
     * There are three paths. With the protocol agreed and rewards enabled, a reward video plays.
     * With the protocol agreed but rewards off, only the view is made visible. Without agreement,
     * a protocol dialog runs first.
     */
    public void showAd(final ADDataBean adDataBean, final ADCallBack callBack) {
        if (ProtocolStore.isProtocolAgreed()) {
            if (rewardEnabled) {
                AdAggregator.getInstance().showRewardVideoAd(adDataBean, callBack, new ADDataCallBack() {

                    @Override
                    public void networkPlacementId(String networkPlacementId, String requestId,
                            ADDataBean adDataBean) {
                        // Creates the ad order on the server from the ad bean's fields and the
                        // logged-in uid, and passes requestId so sdkNotify can later refer to the
                        // same request.
                        payClient.createAdOrder(ProtocolStore.getToken(), networkPlacementId, GameState.uid,
                                adDataBean.getCp_order_id(), adDataBean.getGoods_id(), adDataBean.getGoods_name(),
                                adDataBean.getRole_id(), adDataBean.getRole_name(), adDataBean.getServer_id(),
                                adDataBean.getServer_name(), adDataBean.getLevel(), adDataBean.getExtendParams(), requestId, ChannelCore.this);
                    }

                    @Override
                    public void sdkNotify(String networkPlacementId, String requestId) {
                        // Reports the ad network's completion notice for the same placement and
                        // request ids that created the order.
                        payClient.notifyOrder(ProtocolStore.getToken(), networkPlacementId, requestId, ChannelCore.this);
                    }
                });
            } else {
                setViewVisible(true);
            }
        } else {
            // Dialogs must be built on the main thread, and showAd may be called from any thread,
            // so construction is posted to the UI thread.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ProtocolDialog dialog = new ProtocolDialog(activity, activity,
                            MappingDerUtil.getResource(activity, "style", "common_dialog"));
                    dialog.displayProtocol(protocolText, new DialogCallback() {

                        @Override
                        public void onDismiss() {
                            // Agreement is persisted before the ad starts, so every later showAd
                            // call takes the direct first branch.
                            ProtocolStore.setProtocolAgreed(true);
                            AdAggregator.getInstance().protocolAssignment(adDataBean, callBack, new ADDataCallBack() {

                                @Override
                                public void networkPlacementId(String networkPlacementId, String requestId,
                                        ADDataBean adDataBean) {
                                    payClient.createAdOrder(ProtocolStore.getToken(), networkPlacementId, GameState.uid,
                                            adDataBean.getCp_order_id(), adDataBean.getGoods_id(), adDataBean.getGoods_name(),
                                            adDataBean.getRole_id(), adDataBean.getRole_name(), adDataBean.getServer_id(),
                                            adDataBean.getServer_name(), adDataBean.getLevel(), adDataBean.getExtendParams(), requestId, ChannelCore.this);
                                }
                            });
                            // Makes the view visible through the static wrapper, as the
                            // rewards-off path does.
                            setLoginViewVisible(ChannelCore.this, true);
                        }

                        @Override
                        public void onDisagree() {
                            // Agreement stays unset, so the next showAd call shows the protocol
                            // dialog again.
                            Toast.makeText(activity, "无广告", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        }
    }

    /** 创建处理 */
    public void notifyCreate(Activity activity, Bundle savedInstanceState) {
        // The activity is stored here, and the later notify methods pass this same field to YYSDK.
        this.activity = activity;
        YYSDK.getInstance().onCreate(activity, savedInstanceState);
    }

    /** 重启处理 */
    public void notifyRestart() {
        // Like the other lifecycle forwards, this relies on notifyCreate or login having stored
        // the activity.
        YYSDK.getInstance().onReStart(activity);
    }

    /** 启动处理 */
    public void notifyStart() {
        YYSDK.getInstance().onStart(activity);
    }

    /** 暂停处理 */
    public void notifyPause() {
        YYSDK.getInstance().onPause(activity);
        // While a login flow is active, the login view is hidden on pause and shown again in
        // notifyResume. stopLoginFlow clears the flag and ends this pairing.
        if (authFlowActive) {
            loginView.hide();
        }
    }

    /** 恢复处理 */
    public void notifyResume() {
        YYSDK.getInstance().onResume(activity);
        // A pay marked pending is reported once on the next resume, and the flag is cleared so
        // later resumes do not repeat it.
        if (payPending) {
            requestPayOrder(null);
            payPending = false;
        }
        if (authFlowActive) {
            loginView.show();
        }
    }

    /** 停止处理 */
    public void notifyStop() {
        YYSDK.getInstance().onStop(activity);
    }

    /** 销毁处理 */
    public void notifyDestroy() {
        // YYSDK is told first, and then the timer is cancelled.
        YYSDK.getInstance().onDestroy(activity);
        // The heartbeat timer ends with the activity; the next initChannel starts it again.
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
    }

    @Override
    public void switchAccountLogin() {
        // Outside the BrabeVel SDK this does nothing. It needs loginView from an earlier login()
        // call.
        if (YYChannels.getInstance().isBrabeVelSDK()) {
            loginView.showSwitchAccount();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                  Intent data) {
    }

    /** 请求支付订单 */
    public void requestPayOrder(final PayStatusCallBack callback) {
        // Keeps the caller's callback, which is null on every call in this class, and builds
        // payBean from the order fields stored by payWithParams and verifyPayOrder.
        pendingPayCallback = callback;
        payBean = new UserDataBean();
        payBean.setOrder_id(orderId);
        payBean.setGoods_name(goodsName);
        payBean.setGoods_id(goodsId);
        payBean.setPayChannel(payChannel);
        payBean.setAmount(amount);

        // The report runs on the pool after a delay of 4 in ThreadPoolUtil's time unit, not on the
        // calling thread.
        ThreadPoolUtil.schedule(new Runnable() {
                @Override
                public void run() {
                    // orderId is read when the task runs, so a change to the field during the
                    // delay is what gets reported.
                    payClient.reportPay(ProtocolStore.getToken(), orderId, getInstance());
                }
            }, 4);
    }

    /** 初始化渠道 */
    @Override
    public void initChannel(Activity activity, String appId, String serverCode, String extra) {
        // The base class runs first so the activity and ids it stores are in place before the
        // clients and dialogs below use them.
        super.initChannel(activity, appId, serverCode, extra);

        // Registers this instance with the channel plugin so the plugin can call back into it.
        YYChannels.getInstance().addYyChannels(instance);

        // 初始化客户端
        payClient = new ApiClient(activity);
        // Each role gets its own ApiClient built on the same activity. Every method that reports,
        // pays or logs in depends on these being assigned here.
        reportClient = new ApiClient(activity);
        eventClient = new ApiClient(activity);
        sessionClient = new ApiClient(activity);
        loginClient = new ApiClient(activity);

        // 上报实例
        reportInstance();
        // The phone and pay dialogs share the common_dialog style, which is looked up by name at
        // runtime through MappingDerUtil.
        phoneDialog = new PhoneDialog(activity, activity,
        		MappingDerUtil.getResource(activity, "style", "common_dialog"));
        payDialog = new PayDialog(activity, activity,
        		MappingDerUtil.getResource(activity, "style", "common_dialog"));
        loadingDialog = new LoadingDialog.Builder(activity)
                .setMessage("加载中...")
                .setCancelable(false)
                .setOutsideCancelable(false)
                .setLayout(MappingDerUtil.getResource(activity, "layout", "round_dialog_layout"));
        // Runs last because it needs the activity, and RichAuth is initialised only when a phone
        // number is known.
        initRichAuth();
    }

    /** 上报实例 */
    public final void reportInstance() {
    	// sessionClient is created in initChannel, so this call must come after it there.
    	sessionClient.sendInstance(getInstance());
    }

    /** 延时上报 */
    public void scheduleDelayedReport() {
        // Defers the login event by 2 in ThreadPoolUtil's time unit and sends it from a pool
        // thread.
        ThreadPoolUtil.schedule(new Runnable() {
                public void run() {
                    onDelayedReport();
                }
            }, 2L);
    }

    /** 初始化支付渠道 */
    @Override
    public void initPayChannel() {
        // Reads the order fields stored by payWithParams and passes this as the listener for the
        // result.
        super.initPayChannel();
        payClient.initPay(ProtocolStore.getToken(), cpOrderId, amount,
                goodsId, goodsName, roleId, roleName, serverId, serverName,
                payType, extra, this);
    }

    /** 设置登录回调 */
    public void setLoginCallback(LoginCallBack callback) {
        // loginView is created in login(), so this must not run before the first login() call.
        loginView.bindCallback(callback);
    }

    /** 初始化服务 */
    public void initRichAuth() {
        // A phone number of 3 characters or fewer skips RichAuth setup. startPreLogin uses the
        // same test to choose between one-tap login and the dialogs.
        if (DeviceInfo.getInstance().getPhoneNumber().length() > 3) {
            RichAuth.getInstance().init(activity,
                    DeviceInfo.getInstance().getPhoneNumber());
        }
    }

    /** 隐藏登录视图 */
    public void stopLoginFlow() {
        // Clearing the flag stops notifyPause and notifyResume from toggling the view. The null
        // check covers calls made before any login() has created a view.
        authFlowActive = false;
        if (loginView != null) {
            loginView.hide();
        }
    }

    /** 重置手机号相关状态 */
    public void clearCachedPhone() {
        // With isIdCard reset to 0, doPay and onLoginSuccess take their reporting branches until
        // saveUserData stores a new value.
        GameState.mobile = "";
        GameState.isIdCard = 0;
    }

    /** 执行支付 */
    public final void doPay() {
            // Only an isIdCard of exactly 1 opens the pay channel. For example, 0 after
            // clearCachedPhone, or any other value, sends a "pay" event report instead.
            if (GameState.isIdCard != 1) {
                eventClient.report(ProtocolStore.getToken(), "pay", getInstance());
            } else {
                initPayChannel();
            }
    }

    /** 保存用户数据 */
    public void saveUserData(UserDataBean data) {
        // The login response is spread over three places: the oauth token on this instance, the
        // token and name in ProtocolStore, and uid, mobile and the ID-card flag in GameState.
        this.oauthToken = data.getOauth_token();
        ProtocolStore.setToken(data.getAccess_token());
        ProtocolStore.setUserName(data.getName());
        GameState.uid = data.getUid();
        GameState.mobile = data.getMobile();
        GameState.isIdCard = data.getIs_idcard();

        // A fresh copy of levelSource is taken on every login. Removing fired thresholds therefore
        // never changes levelSource, and each login starts with the full set again.
        // levelSource is sorted too, so a threshold's place in it picks its level text.
        Collections.sort(levelSource);
        levelThresholds =
                new ArrayList<Integer>(levelSource);
        Collections.sort(levelThresholds);
    }

    /** 启动心跳定时器 */
    public void startHeartbeatTimer() {
        // The first tick runs after 1 s and then every 60 s. Ticks fall at 1 s, 61 s, ..., so the
        // 10th tick, which also reports the session, arrives at 541 s. A timer started earlier is
        // cancelled first, so one timer sends the heartbeats.
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
        heartbeatTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The count carries over from earlier timers, so after a restart the session
                // report comes on the tick that makes the total a multiple of 10, not necessarily
                // the 10th tick of the new timer.
                tickCount++;
                if (tickCount % 10 == 0) {
                    reportSession();
                }
                sendHeartbeat();
            }
        };
        // java.util.Timer runs the task on its own background thread with a fixed delay, so
        // reportSession and sendHeartbeat run off the UI thread and late ticks shift all later
        // ones.
        heartbeatTimer.schedule(task, 1000, 60000);
    }

    /** 发送心跳 */
    public void sendHeartbeat() {
    	// Always sends a heartbeat with argument 1. onRoleCreated calls reportClient directly with
    	// 0 instead.
    	reportClient.heartbeat(1);
    }

    /** 提交会话 */
    public final void reportSession() {
        // Session reports are sent only for the BrabeVel SDK, and other channels skip them on
        // every tenth tick.
        if (YYChannels.getInstance().isBrabeVelSDK()) {
            sessionClient.sendSession(ProtocolStore.getToken(), this);
        }
    }

    /** 启动登录流程 */
    public final void startPreLogin() {
        // An open dialog marks the instance busy (see showCommonDialog and showPhoneDialog), and
        // while it does, a new login flow is ignored.
        if (isBusy()) {
            return;
        }
        // login() sets loggedIn before calling here, so on that path the login flow is stopped
        // and the cached phone state is cleared before a new flow starts.
        if (loggedIn) {
            stopLoginFlow();
            clearCachedPhone();
        }
        // One-tap login is tried only when the phone number is longer than 3 characters and no
        // account is saved. For example, after one successful one-tap login showOauthPage saves an
        // account, so later calls go to the phone dialog.
        if (DeviceInfo.getInstance().getPhoneNumber().length() > 3) {
            if (ProtocolStore.getAccounts().size() == 0) {
                // A failed pre-login falls back to the phone dialog, and a successful one opens
                // the one-tap authorization page.
                RichAuth.getInstance().preLogin(activity, new PreLoginCallback() {
                        @Override
                        public void onPreLoginFailure(String error) {
                            LogUtil.e("Phone error:%s", error);
                            retryPhoneDialog(ChannelCore.this);
                        }

                        @Override
                        public void onPreLoginSuccess() {
                            launchAuthPage(ChannelCore.this);
                        }
                    });
            } else {
                showPhoneDialog();
            }
        } else {
            showPhoneDialog();
        }
    }

    /** 显示一键登录授权页 */
    public final void showOauthPage() {
        // 构建认证界面
        UIConfigBuild.Builder builder = new UIConfigBuild.Builder();
        // The custom layout carries the back button, the carrier text and the other-login link,
        // which are wired in buildAuthView.
        View authView = buildAuthView(activity,
        		MappingDerUtil.getResource(activity, "layout", "oauth_root_view"));
        builder.setAuthContentView(authView);
        builder.setStatusBar(0, false);
        builder.setNumberColor(0xFF57A9FF);
        builder.setNumberSize(20, true);
        builder.setNumberOffsetX(0);
        builder.setNumFieldOffsetY(80);
        builder.setLoginBtnBg(MappingDerUtil.getResource(activity, "drawable", "selector_button_cucc"));
        builder.setLoginBtnText("本机号码一键登录");
        builder.setLoginBtnTextSize(15);
        builder.setLoginBtnTextBold(false);
        builder.setLoginBtnWidth(300);
        builder.setLoginBtnHight(30);
        builder.setLoginBtnTextColor(0xFF000000);
        builder.setLogBtnOffsetY_B(200);
        builder.setLogBtnOffsetY(380);
        builder.setLogBtnMarginLeft(40);
        builder.setLogBtnMarginRight(30);
        builder.setProtocolSelected(false);
        // Both agreement pages are built from ServerConfig.host, so they follow whichever server
        // is configured.
        builder.setProtocol("隐私政策", "http://" + ServerConfig.host + "/wap/agreement/yis.html");
        builder.setSecondProtocol("服务协议", "http://" + ServerConfig.host + "/wap/agreement/index.html");
        builder.setPrivacyContentText("阅读并同意$$运营商条款$$\" 、隐私政策、服务协议");
        builder.setPrivacyColor(0xFF0085D0, 0xFF666666);
        builder.setPrivacyOffsetY(30);
        builder.setPrivacyOffsetY_B(35);
        builder.setPrivacyMarginLeft(20);
        builder.setPrivacyMarginRight(30);
        builder.setPrivacyTextSize(12);
        builder.setClauseBaseColor(0xFF666666);
        builder.setClauseColor(0xFF0085D0);
        builder.setIsGravityCenter(false);
        builder.setCheckBoxLocation(1);
        builder.setCheckBoxImageWidth(15);
        builder.setCheckBoxImageheight(15);
        builder.setPrivacyNavBgColor(Color.GREEN);
        builder.setPrivacyNavTextColor(Color.BLUE);
        builder.setPrivacyNavTextSize(15);
        builder.setAuthPageWindowMode(false)
        .setAuthPageWindowWith(300)
        .setAuthPageWindowHight(300)
        .setAuthPageWindowOffsetX(0)
        .setAuthPageWindowOffsetY(0)
        .setAuthPageWindowThemeId(MappingDerUtil.getResource(activity, "style", "loginDialog"))
        .setAuthPageWindowBottom(0);
        builder.setAuthPageActIn("in_activity", "out_activity");
        builder.setAuthPageActOut("in_activity", "out_activity");
        // The SDK closes the authorization page itself once login completes.
        builder.setAutoClosAuthPage(true);
        UIConfigBuild configBuild = builder.build();

        // Each outcome other than a successful token exchange ends in retryPhoneDialog: back
        // press, choosing another login way, token failure and server failure. The phone dialog
        // therefore always remains as the fallback.
        RichAuth.getInstance().login(activity, new TokenCallback() {
                @Override
                public void onTokenSuccessResult(String result, String timestamp) {
                    // The one-tap token and timestamp are exchanged with the server for user data
                    // before anything is saved.
                    loginClient.loginByToken(result, timestamp, new LoginResultCallback() {

                    	@Override
                    	public void onSuccess(UserDataBean data) {
                            // The order matters. saveUserData must store the token and ID-card
                            // flag first, because onLoginSuccess reads GameState.isIdCard and
                            // ProtocolStore's token.
                            saveUserData(data);
                            saveLoginState(data);
                            onLoginSuccess();
                            // After this account is saved, startPreLogin no longer offers one-tap
                            // login, because the account list is no longer empty.
                            ProtocolStore.saveAccount(
                                    new AccountDataBean(data.getMobile(), "", data.getAccess_token()));
                            // getInstance() is this same singleton, so the popup comes from this
                            // instance's config and appears only when an after_login entry exists.
                            if (getInstance().popupConfig != null
                                    && getInstance().popupConfig.getAfter_login() != null) {
                                getInstance().showPopup("after_login", getInstance().popupConfig.getAfter_login(), null);
                            }
                        }

                        @Override
                        public void onFailure() {
                            Toast.makeText(activity,
                                    "获取手机号错误，切换其他登录方式", Toast.LENGTH_SHORT).show();
                            retryPhoneDialog(ChannelCore.this);
                        }
                    });
                }

                @Override
                public void onBackPressedListener() {
                    retryPhoneDialog(ChannelCore.this);
                }

                @Override
                public void onOtherLoginWayResult() {
                    retryPhoneDialog(ChannelCore.this);
                }

                @Override
                public void onTokenFailureResult(String error) {
                    LogUtil.e("TokenFailure:%s", error);
                    Toast.makeText(activity,
                            "获取手机号失败，跳转其他登录方式", Toast.LENGTH_SHORT).show();
                    retryPhoneDialog(ChannelCore.this);
                }
            }, configBuild);
    }

    /** 登录成功处理 */
    public void onLoginSuccess() {
            // Users whose isIdCard is not 1 get a "login" event report. Afterwards the login view
            // is shown and tied to the pause and resume handling.
            if (GameState.isIdCard != 1) {
                eventClient.report(ProtocolStore.getToken(), "login", this);
            }
            authFlowActive = true;
            loginView.setLoginCallBack(loginCallback);
            loginView.show();
            // Each click rebinds the stored loginCallback to the view through onLoginClicked.
            loginView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onLoginClicked(view);
                }
            });
            // The view is hidden only when the protocol is already agreed, and otherwise its
            // visibility is left unchanged.
            if (ProtocolStore.isProtocolAgreed()) {
                setViewVisible(false);
            }
    }

    /** 一键登录不可用时回退到弹窗登录 */
    public static void retryPhoneDialog(ChannelCore self) {
        // A static entry point lets anonymous callbacks fall back to the phone dialog by passing
        // ChannelCore.this.
        self.showPhoneDialog();
    }

    /** 打开一键登录授权页 */
    public static void launchAuthPage(ChannelCore self) {
        // A static entry point lets the pre-login callback open the one-tap page.
        self.showOauthPage();
    }

    /** 构建认证界面 */
    public final View buildAuthView(Context context, int layoutId) {
        // The root layout only supplies layout parameters for inflation. attachToRoot is false, so
        // the returned view has no parent and can be handed to the auth SDK.
        RelativeLayout rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        View authView = inflater.inflate(layoutId, rootLayout, false);

        // The view ids are resolved by name at runtime, so the layout must define them, and
        // findViewById returns null if one is missing.
        ImageView backBtn = authView.findViewById(
        		MappingDerUtil.getResource(activity, "id", "cmcc_ouath_navi_return"));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button only closes the authorization page. Which RichAuth callback
                // follows is up to the SDK.
                RichLogUtil.e("退出页面");
                RichAuth.getInstance().closeOauthPage();
            }
        });

        TextView stateText = authView.findViewById(
        		MappingDerUtil.getResource(activity, "id", "cmcc_ouath_state_text"));
        String operatorType = RichAuth.getInstance().getOperatorType(activity);
        // Operator types "1", "2" and "3" each get their own notice text, and any other value
        // leaves the text from the layout unchanged.
        switch (operatorType) {
            case "1":
                stateText.setText("手机认证服务由中国移动提供");
                break;
            case "2":
                stateText.setText("手机认证服务由中国联通提供");
                break;
            case "3":
                stateText.setText("手机认证服务由中国电信提供");
                break;
        }

        // 其他登录方式
        authView.findViewById(MappingDerUtil.getResource(activity, "id", "cmcc_ouath_other_way"))
                .setOnClickListener(new View.OnClickListener() {
                // The other-login link also just closes the authorization page.
                @Override
                public void onClick(View view) {
                    RichLogUtil.e("退出页面");
                    RichAuth.getInstance().closeOauthPage();
                }
            });

        return authView;
    }

    /** 登录视图点击处理 */
    private void onLoginClicked(View view) {
        // Rebinds the callback stored by login() or loginWithCallbacks.
        setLoginCallback(loginCallback);
    }

    /** 带回调登录 */
    public void loginWithCallbacks(String appId, String serverCode, String extra,
                                     final LoginCallBack callBack,
                                     final LoginDataCallBack dataCallback) {
        // The callback and ids are stored and the device info is reset before the request, so the
        // response is handled against fresh state.
        this.loginCallback = callBack;
        this.appId = appId;
        this.serverCode = serverCode;
        DeviceInfo.getInstance().reset();
        loginClient.login(appId, serverCode, extra,
                new LoginResultCallback() {
                    @Override
                    public void onSuccessWithCallback(UserDataBean data) {
                        // User data is saved first, then the optional data callback gets the full
                        // bean, and finally callBack receives the oauth token. callBack must not
                        // be null.
                        saveUserData(data);
                        if (dataCallback != null) {
                            dataCallback.userBeanReturn(data);
                        }
                        callBack.login(data.getOauth_token());
                    }
                });
    }

    /** 带参数支付 */
    public void payWithParams(String cpOrderId, String amount,
                              String goodsId, String goodsName,
                              String roleId, String roleName,
                              String serverId, String serverName,
                              int payType, String extra,
                              final PayStatusCallBack payCallback) {
        // Every order field is stored on the instance, because doPay, initPayChannel and
        // requestPayOrder read these fields rather than parameters.
        this.cpOrderId = cpOrderId;
        this.amount = amount;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.payType = payType;
        this.extra = extra;
        this.payCallback = payCallback;

        // Routing order matters. The BrabeVel SDK goes through pay() and its optional popup, payMode
        // 1 goes straight to initPayChannel, and only the remaining cases reach the channel SDK.
        if (YYChannels.getInstance().isBrabeVelSDK()) {
            pay(cpOrderId, amount, goodsId, goodsName, roleId, roleName,
                    serverId, serverName, payType, extra, new UserDataBean(),
                    payCallback);
            return;
        }
        if (payMode == 1) {
            initPayChannel();
            return;
        }
        // Channel "111" pays directly with the game's own order id. Every other channel first
        // creates a server order and then pays with the server's order id and product id.
        String channelNumber = YYChannels.getInstance().sdkChannelNumber();
        if ("111".equals(channelNumber)) {
            UserDataBean bean = new UserDataBean();
            bean.setOrder_id(cpOrderId);
            YYChannels.getInstance().pay(cpOrderId, amount, goodsId,
                    goodsName, roleId, roleName, serverId, serverName,
                    payType, extra, null,
                    wrapPayCallback(bean, payCallback));
        } else {
            payClient.createOrder(ProtocolStore.getToken(), cpOrderId,
                    amount, goodsId, goodsName, roleId, roleName,
                    serverId, serverName, payType, extra, appId,
                    serverCode, new PayResultCallback() {
                        @Override
                        public void onOrderCreated(UserDataBean bean) {
                            YYChannels.getInstance().pay(
                                    bean.getOrder_id(), amount,
                                    bean.getProductId(), goodsName,
                                    roleId, roleName, serverId,
                                    serverName, payType, extra, bean,
                                    wrapPayCallback(
                                            bean, payCallback));
                        }
                    });
        }

    }

    /** 包装支付回调 */
    public PayStatusCallBack wrapPayCallback(
            final UserDataBean bean, final PayStatusCallBack cb) {
        // Success, failure and close pass straight to the caller's callback. Verification data
        // goes to onVerificationData with the order bean bound, so the caller never sees it.
        return new PayStatusCallBack() {
            @Override
            public void paySuccessful() {
                cb.paySuccessful();
            }
            @Override
            public void payFailed() {
                cb.payFailed();
            }
            @Override
            public void closePay() {
                cb.closePay();
            }
            @Override
            public void verificationData(
                    int status, String raw) {
                onVerificationData(status, raw, bean);
            }
        };
    }

    /** 支付校验数据处理 */
    public void onVerificationData(int status, String responseData,
                                    UserDataBean userData) {
        // Status 0 trusts the bean's order id and reports the pay. Status 1 verifies with an id
        // taken from the response first. Any other status is ignored.
        if (status == 0) {
            orderId = userData.getOrder_id();
            requestPayOrder(null);
        } else if (status == 1) {
            String responseOrderId;
            try {
                JSONObject json = new JSONObject(responseData);
                // A missing key or unparseable JSON yields "1", which the length check below
                // replaces.
                if (json.has("orderId")) {
                    responseOrderId = json.getString("orderId");
                } else {
                    responseOrderId = "1";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                responseOrderId = "1";
            }
            // Ids shorter than 5 characters fall back to the bean's order id. For example,
            // {"orderId":"1234"} uses the bean's id, while "12345" is kept.
            if (responseOrderId.length() < 5) {
                responseOrderId = userData.getOrder_id();
            }
            verifyPayOrder(responseData, responseOrderId);
        }
    }

    private void exitWithCallback(ExitCallBack callback) {
    	// Both exit paths end in the same confirm dialog, so the callback behaves the same with or
    	// without the before_exit popup.
    	exitWithConfirm(callback);
	}

    public final void exitWithConfirm(final ExitCallBack exitCallback) {
        // The exit callback is handed to the dialog, which decides when to call it.
        showExitDialog("确认要退出游戏吗？", exitCallback);
    }

    // 显示通用弹窗
    public void showCommonDialog() {
        // The busy flag set below keeps startPreLogin and this method from opening another flow
        // while the dialog is up.
        if (isBusy()) {
            return;
        }
        setBusy(true);
        // A new dialog is built on each call, and commonDialog always points to the latest one.
        commonDialog = new CommonDialog(activity, activity,
        		MappingDerUtil.getResource(activity, "style", "common_dialog"));
        commonDialog.show();
    }

    /** 设置通用弹窗内容 */
    public void setCommonDialogContent(String first, String second) {
        // commonDialog exists only after showCommonDialog has run, so this must not be called
        // before it.
        commonDialog.setContent(first, second);
    }

    // 有令牌时显示确认弹窗，否则显示通用弹窗
    public final void showPhoneDialog() {
        String token = ProtocolStore.getToken();
        // A stored token longer than 5 characters means a previous login exists, so a confirm
        // dialog is shown instead of the common dialog.
        if (token.length() > 5) {
            setBusy(true);
            new ConfirmDialog(activity, activity,
            		MappingDerUtil.getResource(activity, "style", "common_dialog")).show();
        } else {
            showCommonDialog();
        }
    }

    /** 设置视图可见性 */
    public static void setLoginViewVisible(ChannelCore self, boolean visible) {
        // A static wrapper that lets anonymous callbacks change the view's visibility through the
        // instance.
        self.setViewVisible(visible);
    }

}
