package com.brabevel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.brabevel.sdk.YYSDK;
import com.brabevel.sdk.plugins.YYStatistics;
import com.brabevel.yysdk.activity.PayActivity;
import com.brabevel.yysdk.bean.AccountDataBean;
import com.brabevel.yysdk.bean.PopupConfigBean;
import com.brabevel.yysdk.bean.ThirdPartyStatisticsSDKDataBean;
import com.brabevel.yysdk.bean.ToponDataBean;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.ExitCallBack;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.brabevel.yysdk.utils.MappingDerUtil;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * The BrabeVel channel's state, its start, and the handlers of the platform server's answers that
 * ChannelCore acts on.
 */
public abstract class BaseChannel {

    public Activity activity;

    // 启动配置
    public PopupConfigBean popupConfig;
    /** The level thresholds of the level popups, as the server sends them. */
    public ArrayList<Integer> levelSource = new ArrayList<>();
    /** This login's thresholds not fired yet, ascending. */
    public ArrayList<Integer> levelThresholds = new ArrayList<>();
    /** 1: a role's first level report shows the red envelope. */
    public int levelPopupMode;
    public String envelopeContent;
    /** The ad protocol's HTML. */
    public String protocolText;
    public boolean rewardEnabled;
    /** 1: the pay of a channel plugin goes through this channel's own pay page. */
    public int payMode;
    /** The app's first start: the after_activate popup is due. */
    public boolean needsActivate;
    public boolean sdkReady;

    // 登录
    public boolean loginRequested;
    public boolean authFlowActive;
    public LoginView loginView;
    public LoginCallBack loginCallback;
    public String oauthToken;
    private boolean busy;

    // 游戏与订单
    public String appId = "";
    public String serverCode = "";
    public String cpOrderId;
    public String amount;
    public String goodsId;
    public String goodsName;
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
    public int payType;
    public String extra;
    public String orderId;
    public String payChannel;
    public UserDataBean payBean;
    public PayStatusCallBack payCallback;
    /** The callback that the running pay status request answers; null means the game's own. */
    public PayStatusCallBack pendingPayCallback;
    /** The pay page was opened, so the next resume asks whether the order was paid. */
    public boolean payPending;

    public ApiClient reportClient;
    public ApiClient sessionClient;
    public ApiClient loginClient;

    public PhoneDialog phoneDialog;
    public PayDialog payDialog;
    public CommonDialog commonDialog;
    public LoadingDialog.Builder loadingDialog;

    public abstract void login(Activity activity, LoginCallBack callBack);

    public abstract void startHeartbeatTimer();

    public abstract void scheduleDelayedReport();

    public abstract void saveUserData(UserDataBean data);

    public abstract void onLoginSuccess();

    public void initChannel(Activity activity, String appId, String serverCode, String extra) {
        this.activity = activity;
        this.appId = appId;
        this.serverCode = serverCode;
    }

    /** Hook run before the pay page is asked for. */
    public void initPayChannel() {
    }

    public int dialogTheme() {
        return MappingDerUtil.getResource(activity, "style", "common_dialog");
    }

    /** Applies the server's init answer; a login asked for before it goes on now. */
    public void onInitAnswer(UserDataBean bean) {
        popupConfig = bean.getPopup_config();
        levelSource = new ArrayList<>();
        if (bean.getPopup_level_config() != null) {
            for (String level : bean.getPopup_level_config()) {
                levelSource.add(Integer.valueOf(level.trim()));
            }
        }
        levelPopupMode = bean.getIs_red();
        envelopeContent = bean.getWelfare_url();
        protocolText = bean.getAd_privacy();
        rewardEnabled = bean.getIs_topon() == 1;
        payMode = bean.getBrabevel_p();
        needsActivate = ProtocolStore.isFirstStart();
        if (bean.getIs_update() == 1) {
            new UpdateDownloadDialog(activity, dialogTheme()).displayUpdate(bean.getUpdate_message(), bean.getUpdate_url());
        }
        ThirdPartyStatisticsSDKDataBean report = bean.getReport();
        if (report != null) {
            YYSDK.getInstance().init(activity, true, reportClient, report.getApp_id(), report.getApp_name());
        }
        ToponDataBean topon = bean.getTopon_config();
        if (topon != null) {
            YYSDK.getInstance().initAD(activity, false, reportClient, topon.getApp_id(), topon.getApp_key(),
                    topon.getPlacement_id());
        }
        startHeartbeatTimer();
        sdkReady = true;
        if (loginRequested) {
            login(activity, loginCallback);
        }
    }

    /** Opens the pay page of the server's answer: a QR code, or a link in PayActivity. */
    public void onInitPay(UserDataBean bean) {
        orderId = bean.getOrder_id();
        payChannel = bean.getPayChannel();
        if (bean.getDisplay() == 1) {
            new QrCodePayDialog(activity, activity, dialogTheme()).displayQrCode(bean.getUrl());
        } else {
            activity.startActivity(new Intent(activity, PayActivity.class).putExtra("url", bean.getUrl()));
        }
    }

    /**
     * Tells whether the order was paid: the waiting callback always; the game's own once its order
     * is paid, or that it is not when no callback waited (requestPayOrder(null): a resume after the
     * pay page, or a verification of the order).
     */
    public void onPayReport(UserDataBean bean) {
        boolean paid = bean.getPay_status() == 1;
        tellPayStatus(pendingPayCallback, paid);
        if (payCallback == null || (!paid && pendingPayCallback != null)) {
            return;
        }
        PayStatusCallBack gameCallback = payCallback;
        if (paid) {
            payCallback = null;
            YYStatistics.getInstance().pay(payBean.getOrder_id(), payBean.getGoods_name(), payBean.getAmount(),
                    true, payType);
            if (popupConfig != null && popupConfig.getAfter_pay() != null) {
                showPopup("after_pay", popupConfig.getAfter_pay(), null);
            }
        }
        tellPayStatus(gameCallback, paid);
    }

    private static void tellPayStatus(PayStatusCallBack callback, boolean paid) {
        if (callback == null) {
            return;
        }
        if (paid) {
            callback.paySuccessful();
        } else {
            callback.payFailed();
        }
    }

    /** Asks the server for the popup of this moment; after runs when it closes, or at once if none opens. */
    public void showPopup(String type, ArrayList<String> params, final Runnable after) {
        reportClient.post("popup/show", ApiClient.params("type", type, "params", params),
                new Consumer<UserDataBean>() {
                    @Override
                    public void accept(UserDataBean bean) {
                        showPopupAnswer(bean, after);
                    }
                }, after);
    }

    public void showPopupAnswer(UserDataBean bean, final Runnable after) {
        if (bean.isIs_open()) {
            new PopupWebDialog(activity, activity, dialogTheme(), bean).displayPopup(new DialogCallback() {
                @Override
                public void onDismiss() {
                    if (after != null) {
                        after.run();
                    }
                }
            });
        } else if (after != null) {
            after.run();
        }
    }

    /** Asks before leaving; confirming tells the statistics plugins and the game, or ends the activity. */
    public void showExitDialog(String message, final ExitCallBack callback) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        YYStatistics.getInstance().exitGame();
                        if (callback != null) {
                            callback.exitGame();
                        } else {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    public void setViewVisible(boolean visible) {
        if (loginView == null) {
            return;
        }
        if (visible) {
            loginView.show();
        } else {
            loginView.hide();
        }
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** An account login succeeded: the player is logged in and the account saved. */
    public void onAccountLogin(UserDataBean data) {
        saveUserData(data);
        saveLoginState(data);
        onLoginSuccess();
        ProtocolStore.saveAccount(new AccountDataBean(data.getName(), "", data.getAccess_token()));
    }

    /** The player is logged in: the login event goes to the server a little later. */
    public void saveLoginState(UserDataBean data) {
        scheduleDelayedReport();
    }
}
