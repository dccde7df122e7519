/*
 * Drives rewarded ads and statistics against a local test server. The first showAd asks for
 * consent, and only a later showAd plays the video. One test answers ad orders by hand to pin down
 * which order a plugin reports. The last two show that the statistics plugins reach the server
 * only once consent is given.
 */
package com.brabevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brabevel.other.sdk.JRTTSDK;
import com.brabevel.other.sdk.TopOnSDK;
import com.brabevel.sdk.base.ReportData;
import com.brabevel.sdk.plugins.YYStatistics;
import com.brabevel.yysdk.bean.ADDataBean;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.ADCallBack;
import com.brabevel.yysdk.callback.ADDataCallBack;
import com.bytedance.applog.AppLog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdStatisticsTest extends TestSupport {
    /**
     * Records the game-facing ad callbacks in the order they fire.
     */
    private final List<String> seen = new ArrayList<>();
    /**
     * The goods_id "gold-100" is what the test expects to find in the ad/create-order request.
     */
    private final ADDataBean ad = new ADDataBean("cp-ad-1", "gold-100", "100 gold", "role-1", "Hero", "s001",
            "Server 1", "10", "");
    /**
     * Overrides only completion and close, so the error and click callbacks stay as the
     * interface's no-op defaults.
     */
    private final ADCallBack adCallBack = new ADCallBack() {
        @Override
        public void onVideoComplete() {
            seen.add("complete");
        }

        @Override
        public void onAdClose() {
            seen.add("close");
        }
    };

    @Test
    public void agreeingThenShowingPlaysTheRewardedVideoWithItsServerOrder() {
        initChannel();
        core.showAd(ad, adCallBack);
        // The first showAd shows the consent dialog instead of an ad, so the test agrees here and
        // the video only plays on the next showAd.
        click(latestDialog(), "btn_protocol_agree");
        assertTrue(ProtocolStore.isProtocolAgreed());
        assertFalse(latestDialog().isShowing());
        // Agreeing sends exactly one active-log report before any ad is asked for.
        await(() -> server.requests("log/sdk-active-log").size() == 1);

        core.showAd(ad, adCallBack);
        // Waits for both callbacks and both server requests, because they arrive asynchronously.
        await(() -> seen.size() == 2 && server.requests("ad/create-order").size() == 1
                && server.requests("ad/notify").size() == 1);
        assertEquals(List.of("complete", "close"), seen);
        // The server order id begins with "AD" and must reappear unchanged in ad/notify, together
        // with the placement id passed to the plugin.
        String order = server.requests("ad/create-order").get(0).get("order_id");
        assertTrue(order.startsWith("AD"));
        assertEquals("gold-100", server.requests("ad/create-order").get(0).get("goods_id"));
        assertEquals(order, server.requests("ad/notify").get(0).get("order_id"));
        assertEquals("reward-1", server.requests("ad/notify").get(0).get("placement_id"));
    }

    @Test
    public void theAdPluginPlaysBeforeTheGameListensAndKeepsOneOrderPerAd() {
        final List<PayResultCallback> orders = new CopyOnWriteArrayList<>();
        // Replaces the pay client so that no ad order goes to the server; each order request's
        // callback is kept, in call order, to be answered by hand.
        core.payClient = new ApiClient(activity) {
            @Override
            public void requestAdOrder(String token, PayResultCallback callback) {
                orders.add(callback);
            }
        };
        // With isOpen the preload plays as soon as it loads, before the game has handed a callback.
        TopOnSDK opened = new TopOnSDK();
        opened.onApplicationInit(RuntimeEnvironment.getApplication());
        // Passing true with no callback makes this preload play as soon as its order is answered,
        // before any game callback exists.
        opened.init(activity, true, null, "app-1", "key-1", "reward-1");
        // orders.get(0) is the preload's own order request.
        answerAdOrder(orders.get(0), "AD1");
        shadowOf(Looper.getMainLooper()).idle();

        // A show while the preload's order is under way: a second order, answered while the first
        // order's ad plays, is not the one its close reports.
        final List<String> reported = new ArrayList<>();
        TopOnSDK topOn = new TopOnSDK();
        topOn.onApplicationInit(RuntimeEnvironment.getApplication());
        // A second plugin with isOpen false only plays when showRewardVideoAd is called.
        topOn.init(activity, false, null, "app-1", "key-1", "reward-1");
        topOn.showRewardVideoAd(ad, adCallBack, new ADDataCallBack() {
            @Override
            public void networkPlacementId(String networkPlacementId, String requestId, ADDataBean adDataBean) {
                reported.add("shown:" + requestId);
            }

            @Override
            public void sdkNotify(String networkPlacementId, String requestId) {
                reported.add("closed:" + requestId);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // AD2 answers this plugin's request; running a single task lets its ad start before AD3
        // arrives as a later answer.
        answerAdOrder(orders.get(1), "AD2");
        shadowOf(Looper.getMainLooper()).runOneTask();
        answerAdOrder(orders.get(2), "AD3");
        shadowOf(Looper.getMainLooper()).idle();
        // Both the shown and the closed reports carry AD2, so a later order answer doesn't replace
        // the order of the ad that is playing.
        assertEquals(List.of("shown:AD2", "closed:AD2"), reported);
        // Only the game's callback records here; the preload was given no callback, so its play
        // adds nothing to seen.
        assertEquals(List.of("complete", "close"), seen);
    }

    /**
     * Builds the server's order answer by hand, always on the "topon" channel.
     */
    private static void answerAdOrder(PayResultCallback callback, String order) {
        UserDataBean bean = new UserDataBean();
        bean.setOrder_id(order);
        bean.setChannel("topon");
        callback.onAdOrder(bean);
    }

    @Test
    public void disagreeingShowsNoAd() {
        initChannel();
        core.showAd(ad, adCallBack);
        click(latestDialog(), "btn_protocol_disagree");
        // Refusing shows the "无广告" toast and stores no consent; after 300 ms no video callback has
        // fired and no ad order was created.
        assertEquals("无广告", ShadowToast.getTextOfLatestToast());
        assertFalse(ProtocolStore.isProtocolAgreed());
        settle(300);
        assertTrue(seen.isEmpty());
        assertTrue(server.requests("ad/create-order").isEmpty());
    }

    @Test
    public void withConsentTheStatisticsPluginReportsToTheServer() {
        core.activity = activity;
        // Consent is stored before initChannel, so the statistics plugin may start as soon as the
        // channel does.
        ProtocolStore.setProtocolAgreed(true);
        AppLog.EVENTS.clear();
        initChannel();
        YYStatistics.getInstance().registered("U9");
        // paid=true and price "6" should arrive as status "1" and amount "6" in the pay log.
        YYStatistics.getInstance().pay("PO9", "60 gems", "6", true, 1);
        await(() -> server.requests("log/sdk-active-log").size() == 1
                && server.requests("log/sdk-register-log").size() == 1 && server.requests("log/sdk-pay-log").size() == 1);
        assertEquals("示例游戏", server.requests("log/sdk-active-log").get(0).get("app_name"));
        assertEquals("1", server.requests("log/sdk-pay-log").get(0).get("status"));
        assertEquals("6", server.requests("log/sdk-pay-log").get(0).get("amount"));
        // The init event string is built from the app id, the channel and the app name that come
        // from the init answer.
        assertTrue(AppLog.EVENTS.contains("init:jr-app-1:头条:示例游戏"));
    }

    @Test
    public void theStatisticsPluginStartsOnceAndOnlyWhenAllowed() {
        core.activity = activity;
        final List<String> reports = new ArrayList<>();
        ReportData reportData = (path, params) -> reports.add(path);
        AppLog.EVENTS.clear();

        // Built with "2" as the last onApplicationInit argument, this plugin reports nothing even
        // after agreeing and registering.
        JRTTSDK gatedOff = new JRTTSDK();
        gatedOff.onApplicationInit(RuntimeEnvironment.getApplication(), "a", "b", "2");
        gatedOff.init(activity, true, reportData, "jr-app-9", "name");
        gatedOff.agreementStatus(true);
        gatedOff.registered("U9");
        assertTrue(reports.isEmpty());

        JRTTSDK plugin = new JRTTSDK();
        plugin.onApplicationInit(RuntimeEnvironment.getApplication(), "a", "b", "1");
        // With "1", init alone reports nothing, because the report waits for
        // agreementStatus(true).
        plugin.init(activity, true, reportData, "jr-app-9", "name");
        assertTrue(reports.isEmpty());
        plugin.agreementStatus(true);
        // A second agreement must not start the plugin again: the result is one active log and one
        // init event.
        plugin.agreementStatus(true);
        assertEquals(Collections.singletonList("log/sdk-active-log"), reports);
        assertEquals(1, AppLog.EVENTS.stream().filter(e -> e.startsWith("init:")).count());

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("level", 5);
        // The properties map is written into the event as JSON, e.g. {"level":5}.
        plugin.action("level_up", properties);
        assertTrue(AppLog.EVENTS.contains("event:level_up:{\"level\":5}"));
    }
}
