/*
 * Drives payWithParams down each route. Without a plugin, it goes through the web pay page and is
 * confirmed on resume. With a channel plugin, "111" pays with the game's order id and "222" with a
 * server-created order. The route can be forced to the pay page, and an unverified player only
 * reports an event. Other tests cover the pay page's link handling and the QR dialog's polling and
 * timeout. Each route is judged by what the game's callback hears and by what the server received.
 */
package com.brabevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brabevel.sdk.base.MWChannels;
import com.brabevel.sdk.plugins.YYChannels;
import com.brabevel.yysdk.activity.PayActivity;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.bytedance.applog.AppLog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class PayTest extends TestSupport {
    /** A channel plugin: keeps what its pay was given. */
    public static class Plugin implements MWChannels {
        /**
         * Returned as the channel number; the tests use "111" and "222" to pick the two plugin
         * routes.
         */
        static String number;
        static String orderId;
        static String goodsId;
        static PayStatusCallBack callback;

        @Override
        public String sdkChannelNumber() {
            return number;
        }

        @Override
        public void pay(String orderId, String amount, String goodsId, String goodsName, String roleId,
                        String roleName, String serverId, String serverName, int payType, String extra,
                        UserDataBean userData, PayStatusCallBack callback) {
            Plugin.orderId = orderId;
            Plugin.goodsId = goodsId;
            Plugin.callback = callback;
        }
    }

    private final List<String> told = new ArrayList<>();
    private final PayStatusCallBack game = new PayStatusCallBack() {
        @Override
        public void paySuccessful() {
            told.add("paid");
        }

        @Override
        public void payFailed() {
            told.add("failed");
        }
    };

    @After
    public void unloadPlugin() throws Exception {
        // Registers no plugin after each test, so the next test starts without a channel plugin.
        loadPlugin(null);
    }

    private static void loadPlugin(String number) throws Exception {
        Plugin.number = number;
        Plugin.callback = null;
        // A null number registers an empty set; any other number registers this class alone, and
        // the cleared callback lets tests wait for the next pay.
        PluginRegistry.register(MWChannels.class, number == null ? Collections.<String>emptySet()
                : Collections.singleton(Plugin.class.getName()));
        // Follows the registration so that the channel group uses the plugin set just registered.
        YYChannels.getInstance().attachBaseContext(RuntimeEnvironment.getApplication());
    }

    private void login() {
        server.popup.addProperty("is_open", false);
        initChannel();
        loginWithAccount(token -> { });
        // Waits for the uid, which is set only once the login has gone through.
        await(() -> !GameState.uid.isEmpty());
    }

    private void pay() {
        // cp-1 is the game's order id, "6.00" the amount, g1 and Gem the goods, 1 the pay type and
        // "x" the extra data.
        core.payWithParams("cp-1", "6.00", "g1", "Gem", "r1", "Role", "s1", "S1", 1, "x", game);
    }

    private List<String> sent(String path, String key) {
        // Gives the value of one key from each request to a path, in the order they arrived.
        return server.requests(path).stream().map(r -> r.get(key)).collect(Collectors.toList());
    }

    private static ActivityController<PayActivity> openPage(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("url", url);
        // setup runs the page through create, start and resume with the url extra.
        return Robolectric.buildActivity(PayActivity.class, intent).setup();
    }

    private static ShadowWebView web(PayActivity page) {
        return shadowOf(page.webView);
    }

    @Test
    public void paysThroughThePayPageAndTellsTheGameOnResume() {
        login();
        // With no plugin, pay sends pay/init with the game's order id and starts the pay page for
        // the url it gets back; the order stays pending.
        pay();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("cp-1", server.requests("pay/init").get(0).get("cp_order_id"));
        PayActivity page = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("url"), web(page).getLastLoadedUrl());
        assertTrue(core.payPending);

        server.markPaid(core.orderId);
        AppLog.EVENTS.clear();
        // Resuming after the server marks the order paid clears the pending flag and queries the
        // order.
        core.notifyResume();
        assertFalse(core.payPending);
        // Statistics get the order as it stood when the report was asked for.
        core.goodsName = "Later";
        await(() -> !told.isEmpty());
        assertEquals(Collections.singletonList("paid"), told);
        assertEquals(Collections.singletonList(core.orderId), sent("pay/report", "order_id"));
        await(() -> sent("popup/show", "type").containsAll(Arrays.asList("before_pay", "after_pay"))
                && sent("log/sdk-pay-log", "status").contains("1"));
        // The purchase event carries the goods name as id and the amount "6.00" under the channel
        // key.
        assertTrue(AppLog.EVENTS.stream().anyMatch(e -> e.startsWith("event:purchase:")
                && e.contains("\"id\":\"Gem\"") && e.contains("\"channel\":\"6.00\"")));
    }

    @Test
    public void paysThroughAChannelPluginsVerification() throws Exception {
        // Channel "222" asks the server to create an order and then calls the plugin's pay with
        // it.
        loadPlugin("222");
        initChannel();
        pay();
        await(() -> Plugin.callback != null);
        assertEquals("cp-1", server.requests("pay/create-order").get(0).get("cp_order_id"));
        assertEquals("g1", Plugin.goodsId);
        server.markPaid("CH-20001");
        // Status 1 with raw JSON holding orderId makes the SDK query and report that id, CH-20001.
        Plugin.callback.verificationData(1, "{\"orderId\":\"CH-20001\"}");
        await(() -> !told.isEmpty());
        assertEquals(Collections.singletonList("paid"), told);
        assertEquals(Collections.singletonList("CH-20001"), sent("pay/query", "order_id"));
        assertEquals(Collections.singletonList("CH-20001"), sent("pay/report", "order_id"));
    }

    @Test
    public void channel111PaysWithTheGamesOrderIdAndAnUnpaidOrderFails() throws Exception {
        // Channel "111" skips pay/create-order and hands the plugin the game's own order id.
        loadPlugin("111");
        initChannel();
        pay();
        assertEquals("cp-1", Plugin.orderId);
        // Status 0 with empty data tells the game that the pay failed and still reports cp-1.
        Plugin.callback.verificationData(0, "");
        await(() -> !told.isEmpty());
        assertEquals(Collections.singletonList("failed"), told);
        assertEquals(Collections.singletonList("cp-1"), sent("pay/report", "order_id"));
        assertTrue(server.requests("pay/create-order").isEmpty());
    }

    @Test
    public void verificationFallsBackToTheWrappedOrderId() throws Exception {
        loadPlugin("222");
        initChannel();
        pay();
        await(() -> Plugin.callback != null);
        // Neither "ab12" from the JSON nor unparseable text is used; both queries fall back to the
        // order id the plugin was given.
        Plugin.callback.verificationData(1, "{\"orderId\":\"ab12\"}");
        Plugin.callback.verificationData(1, "not json");
        await(() -> server.requests("pay/query").size() == 2);
        assertEquals(Arrays.asList(Plugin.orderId, Plugin.orderId), sent("pay/query", "order_id"));
    }

    @Test
    public void payMode1OpensThePayPageWithoutThePlugin() throws Exception {
        // brabevel_p 1 in the init answer sends pay to the pay page even with plugin "222" loaded,
        // so neither the plugin nor create-order is used.
        server.init.addProperty("brabevel_p", 1);
        loadPlugin("222");
        initChannel();
        pay();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(Plugin.callback);
        assertTrue(server.requests("pay/create-order").isEmpty());
    }

    @Test
    public void unverifiedPlayerReportsAPayEventInsteadOfPaying() {
        // An unverified player only triggers a "pay" event report, and no pay/init is sent.
        server.isIdCard = 0;
        login();
        pay();
        await(() -> sent("event/report", "event").contains("pay"));
        assertTrue(server.requests("pay/init").isEmpty());
    }

    @Test
    public void payPageRoutesTheLinkKindsAndClosesOnReturn() {
        // An https tenpay link is loaded in the WebView with a Referer built from the configured
        // host.
        PayActivity tenpay = openPage("https://wx.tenpay.com/pay?p=1").get();
        assertEquals("https://wx.tenpay.com/pay?p=1", web(tenpay).getLastLoadedUrl());
        assertEquals("http://" + ServerConfig.host, web(tenpay).getLastAdditionalHttpHeaders().get("Referer"));

        // A weixin: link is handed to an app through ACTION_VIEW and not loaded in the WebView.
        PayActivity scheme = openPage("weixin://wap/pay?p=2").get();
        Intent view = shadowOf(scheme).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("weixin://wap/pay?p=2", view.getDataString());
        assertNull(web(scheme).getLastLoadedUrl());

        // Links followed inside the page take the same routes.
        assertTrue(web(scheme).getWebViewClient().shouldOverrideUrlLoading(scheme.webView, "https://a.test/b"));
        assertEquals("https://a.test/b", web(scheme).getLastLoadedUrl());
        assertTrue(web(scheme).getWebViewClient().shouldOverrideUrlLoading(scheme.webView, "alipays://x"));
        assertEquals("alipays://x", shadowOf(scheme).getNextStartedActivity().getDataString());

        ((PayActivity.WapJsBridge) web(scheme).getJavascriptInterface("WapJs")).Close();
        assertTrue(scheme.isFinishing());

        ActivityController<PayActivity> page = openPage("http://a.test/pay");
        assertFalse(page.get().isFinishing());
        // An http page finishes once it is paused and resumed, that is when the player comes back
        // from paying.
        page.pause().resume();
        assertTrue(page.get().isFinishing());

        // With no app for the link the page stays up and the WebView is given the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PayActivity noApp = openPage("weixin://wap/pay?p=3").get();
        assertEquals("weixin://wap/pay?p=3", web(noApp).getLastLoadedUrl());
    }

    /** Runs the QR countdown second by second; the seconds left at which it asked for the pay status. */
    private List<String> countDown(QrCodePayDialog dialog, int seconds) {
        List<String> polledAt = new ArrayList<>();
        PayStatusCallBack last = core.pendingPayCallback;
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (core.pendingPayCallback != last) {
                last = core.pendingPayCallback;
                polledAt.add(dialog.timeText.getText().toString());
            }
        }
        return polledAt;
    }

    @Test
    public void qrCodePollsEvery5SecondsUntilPaid() {
        // qrPay 1 makes pay open the QR dialog with a code image.
        server.qrPay = 1;
        login();
        pay();
        await(() -> latestDialog() instanceof QrCodePayDialog);
        QrCodePayDialog dialog = (QrCodePayDialog) latestDialog();
        assertNotNull(dialog.qrImageView.getDrawable());
        // Ten seconds of countdown give two polls, read at "115" and then "110", five seconds
        // apart.
        assertEquals(Arrays.asList("115", "110"), countDown(dialog, 10));
        server.markPaid(core.orderId);
        // Once the order is paid, the test waits for the second pay/report and for the dialog to
        // close; the game is then told "paid" once.
        await(() -> server.requests("pay/report").size() == 2 && !dialog.isShowing());
        settle(200);
        assertEquals(Collections.singletonList("paid"), told);
    }

    @Test
    public void qrCodeReturnKeyAndTimeoutShowThePayResult() {
        server.qrPay = 1;
        login();
        pay();
        await(() -> latestDialog() instanceof QrCodePayDialog);
        QrCodePayDialog pressed = (QrCodePayDialog) latestDialog();
        // The return key closes the QR dialog and opens the pay result dialog.
        click(pressed, "iv_yy_qr_return");
        assertFalse(pressed.isShowing());
        assertTrue(core.payDialog.isShowing());
        core.payDialog.dismiss();

        pay();
        await(() -> latestDialog() instanceof QrCodePayDialog && latestDialog() != pressed);
        QrCodePayDialog waited = (QrCodePayDialog) latestDialog();
        // Running all 120 seconds lets the countdown end; the QR dialog closes and the result
        // dialog opens.
        int polls = countDown(waited, 120).size();
        assertFalse(waited.isShowing());
        assertTrue(core.payDialog.isShowing());
        // One pay/report per poll plus one more is expected, e.g. 23 polls give 24 reports, and
        // the game is never told anything.
        await(() -> server.requests("pay/report").size() == 1 + polls);
        settle(200);
        assertTrue(told.isEmpty());
    }
}
