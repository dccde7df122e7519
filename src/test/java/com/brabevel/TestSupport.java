package com.brabevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevel.sdk.YYSDK;
import com.brabevel.yysdk.callback.LoginCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import platformserver.PlatformServer;

/**
 * The tests' base: each test starts the stand-in server, attaches the SDK as a game does and has an
 * activity. The static helpers, shared with the example run, wait for answers that come back on the
 * main looper and press the views of a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    protected final ChannelCore core = ChannelCore.getInstance();
    protected PlatformServer server;
    protected Activity activity;

    @Before
    public void attachSdk() throws Exception {
        resetSdk();
        server = startServer();
        Application app = RuntimeEnvironment.getApplication();
        YYSDK.getInstance().onAppAttachBaseContext(app, app);
        YYSDK.getInstance().onApplicationInit(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A new process reads the device data afresh.
        core.activity = activity;
        core.appId = "game-1";
        core.serverCode = "s001";
        DeviceInfo.getInstance().reset();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the channel as the game does and waits for the server's init answer. */
    protected void initChannel() {
        core.initChannel(activity, "game-1", "s001", "");
        await(() -> core.sdkReady);
    }

    /** Logs in as alice, password pw1, through the account dialog, as a player without a phone does. */
    protected void loginWithAccount(LoginCallBack callback) {
        core.login(activity, callback);
        await(() -> core.commonDialog != null && core.commonDialog.isShowing());
        core.setCommonDialogContent("alice", "pw1");
        click(core.commonDialog, "btn_common_login");
    }

    /** Starts the stand-in platform server on a free port and points ServerConfig.host at it. */
    public static PlatformServer startServer() throws Exception {
        PlatformServer server = new PlatformServer();
        ServerConfig.host = server.host();
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets answers under way arrive, where nothing is awaited. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the dialog's view of the given id name. */
    public static void click(Dialog dialog, String idName) {
        dialog.findViewById(id(idName)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static int id(String idName) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Clicks the first view under root that shows the text. */
    public static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Puts the SDK's process-wide state back as a new process has it. */
    public static void resetSdk() {
        ChannelCore core = ChannelCore.getInstance();
        if (core.heartbeatTimer != null) {
            core.heartbeatTimer.cancel();
        }
        core.heartbeatTimer = null;
        core.sdkReady = false;
        core.loginRequested = false;
        core.loggedIn = false;
        core.authFlowActive = false;
        core.payPending = false;
        core.loginView = null;
        core.commonDialog = null;
        core.popupConfig = null;
        core.levelThresholds.clear();
        core.payCallback = null;
        core.pendingPayCallback = null;
        core.setBusy(false);
        GameState.isIdCard = 0;
        GameState.uid = "";
    }
}
