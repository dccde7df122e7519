/*
 * Plays the example game from start to exit under Robolectric, pressing what a player would press.
 * A server is started whose recorded requests the awaits and prints count. Most steps follow the
 * same pattern: call a game method, wait for the server request or the dialog it leads to, close
 * the popup that opens, and print the number of fields in the last request on one path. closePopup
 * keeps a running count of popups in a static field, so the order of its calls must match the
 * order in which the server is asked for popups. The run ends by checking the full list of results
 * in order.
 */
package com.brabevel.example;

import static com.brabevel.TestSupport.await;
import static com.brabevel.TestSupport.click;
import static com.brabevel.TestSupport.clickText;
import static com.brabevel.TestSupport.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.brabevel.ChannelCore;
import com.brabevel.TestSupport;
import com.brabevel.yysdk.activity.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import platformserver.PlatformServer;

/**
 * Runs the example game under Robolectric against the stand-in platform server, pressing what a
 * player would press, and prints what each step returned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGameApp.class)
public class ExampleGameRun {

    @Test
    public void playsTheGame() throws Exception {
        TestSupport.resetSdk();
        PlatformServer server = TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The permission and the line number are set before the activity is built, so they are
        // already in place when the phone login step looks them up.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("13800138000");

        // setup() drives the activity through create, start and resume, so initChannel and the
        // SDK's init request happen here.
        ActivityController<ExampleGameActivity> controller =
                Robolectric.buildActivity(ExampleGameActivity.class).setup();
        ExampleGameActivity game = controller.get();
        // sdkReady turns true only at the end of the init answer's handling, so the thresholds
        // printed next are the ones that answer carried.
        await(() -> ChannelCore.getInstance().sdkReady);
        print("start", "sdkReady, level thresholds " + ChannelCore.getInstance().levelSource, server, "sdk/init");

        game.login();
        closePopup(server);                      // after_activate, on the first start
        // The click is retried until the latest dialog exists and holds a view with this text.
        // That matters because the dialog opens only after the popup above has been closed.
        await(() -> latestDialog() != null && clickText(latestDialog().getWindow().getDecorView(), "本机号码一键登录"));
        // The login callback adds the first entry to results, so any entry at all means the login
        // is done.
        await(() -> !game.results.isEmpty());
        closePopup(server);                      // after_login
        print("login", game.results.get(0), server, "user/login-by-token");

        game.pay();
        closePopup(server);                      // before_pay
        // Robolectric records started activities instead of launching them, so the pay page's
        // intent is taken and built by hand.
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent payPage = shadowOf(game).getNextStartedActivity();
        Robolectric.buildActivity(PayActivity.class, payPage).setup();
        // The order is marked paid before the resume, because the resume that follows a pay page
        // is what asks pay/report, and that answer has to say it was paid.
        server.markPaid(ChannelCore.getInstance().orderId);
        controller.pause().resume();             // back from the pay page
        // A size of 2 means the pay callback has added its line after the login line.
        await(() -> game.results.size() == 2);
        print("pay", game.results.get(1) + " (" + payPage.getStringExtra("url") + ")", server, "pay/report");
        // The after_pay popup opens only once the order is reported paid.
        closePopup(server);                      // after_pay

        game.showRewardedVideo();
        // The first call is answered by a dialog with an agree button and adds nothing to results.
        // After agreeing, the second call plays the video, and that call brings results to exactly
        // 4.
        click(latestDialog(), "btn_protocol_agree");
        game.showRewardedVideo();
        await(() -> game.results.size() == 4 && server.requests("ad/notify").size() == 1);
        print("rewarded video", game.results.subList(2, 4).toString(), server, "ad/notify");

        game.reportRole(1);
        game.reportRole(10);
        // The dialog is taken right after the level reports, before the level popup opens over it,
        // so this one is the red envelope.
        Dialog envelope = latestDialog();
        // Five popups in all: after_activate, after_login, before_pay and after_pay make four, and
        // the level-10 popup is the fifth.
        await(() -> server.requests("popup/show").size() == 5);
        closePopup(server);                      // level 10
        click(envelope, "iv_yy_red_envelope");
        await(() -> server.requests("envelope/claim").size() == 1);
        print("role and level", "red envelope claimed", server, "log/level");

        game.exit();
        closePopup(server);                      // before_exit
        // The exit confirmation is a platform AlertDialog, so it is found through
        // ShadowAlertDialog and not through latestDialog.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Pressing the positive button runs the game's ExitCallBack, which adds the fifth line and
        // finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> game.results.size() == 5);
        print("exit", game.results.get(4), server, "popup/show");

        // The first entry depends on the token the SDK kept, so it is built from oauthToken
        // instead of being written out.
        assertEquals(Arrays.asList("login: token " + ChannelCore.getInstance().oauthToken, "pay: paid", "ad: video complete", "ad: closed",
                "exit: confirmed"), game.results);
        server.stop();
    }

    /** Waits for the next popup answer and closes the popup it opened. */
    private static int popups = 0;

    /**
     * Each call raises the count by one and waits until the server has had at least that many
     * popup/show requests and the latest dialog is showing with a close button. For example, the
     * third call waits for three requests. That is why calls must follow the order in which popups
     * are asked for.
     */
    private static void closePopup(PlatformServer server) {
        popups++;
        await(() -> server.requests("popup/show").size() >= popups && latestDialog() != null
                && latestDialog().isShowing() && latestDialog().findViewById(TestSupport.id("iv_popup_close")) != null);
        click(latestDialog(), "iv_popup_close");
    }

    /**
     * Counts the keys of the body of the last request to path. If path has no request yet, the
     * index becomes -1 and get throws, so print only runs after its request has been awaited.
     */
    private static void print(String step, String result, PlatformServer server, String path) {
        System.out.println("[example] " + step + ": " + result + "; server received " + path + " "
                + server.requests(path).get(server.requests(path).size() - 1).body.keySet().size() + " fields");
    }
}
