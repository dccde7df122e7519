/*
 * Checks how the channel starts from the server's init answer. Popup, level, reward and protocol
 * settings are copied onto core, and the init request carries the game id, server code, package
 * and OS. A login asked for early waits for the answer. Update, refusal and unreachable-host
 * answers are handled. Heartbeat, session and login-event logs follow once the channel is up.
 */
package com.brabevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brabevel.yysdk.bean.UserDataBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import platformserver.PlatformServer;

public class ChannelStartTest extends TestSupport {

    @Test
    public void theInitAnswerConfiguresTheChannel() {
        initChannel();
        // popupConfig keeps the level names, while levelSource keeps the raw values in the order
        // they were answered: 30, 10, 20.
        assertEquals(Arrays.asList("level_10", "level_20", "level_30"), core.popupConfig.getLevel());
        assertEquals(Arrays.asList(30, 10, 20), core.levelSource);
        assertTrue(core.rewardEnabled);
        assertEquals(1, core.levelPopupMode);
        assertEquals("envelope-1", core.envelopeContent);
        assertTrue(core.protocolText.contains("广告协议"));
        assertTrue(core.needsActivate);
        core.saveUserData(new UserDataBean());
        // Only after saveUserData do the thresholds appear, sorted ascending: 30, 10, 20 becomes
        // 10, 20, 30.
        assertEquals(Arrays.asList(10, 20, 30), core.levelThresholds);

        PlatformServer.Request init = server.requests("sdk/init").get(0);
        assertEquals("game-1", init.get("game_id"));
        // The server code "s001" handed to initChannel is sent as vest_id.
        assertEquals("s001", init.get("vest_id"));
        assertEquals("com.brabevel", init.get("package_name"));
        assertEquals("android", init.get("os_type"));
    }

    @Test
    public void aGameWithoutAServerCodeStarts() {
        // With a null server code and device info reset, init still succeeds and sends vest_id as
        // an empty string.
        core.serverCode = null;
        DeviceInfo.getInstance().reset();
        core.initChannel(activity, "game-1", null, "");
        await(() -> core.sdkReady);
        assertEquals("", server.requests("sdk/init").get(0).get("vest_id"));
    }

    @Test
    public void aLoginAskedForBeforeTheAnswerGoesOnAfterIt() {
        // Turning the popup off makes the popup request come from the delayed login, not from
        // startup.
        server.popup.addProperty("is_open", false);
        core.initChannel(activity, "game-1", "s001", "");
        core.login(activity, token -> { });
        // Right after login the channel is not ready yet and no popup request has gone out; the
        // login is held until the init answer.
        assertFalse(core.sdkReady);
        assertTrue(server.requests("popup/show").isEmpty());
        await(() -> core.commonDialog != null && core.commonDialog.isShowing());
        // Once the answer arrives, the held login shows the account dialog and asks for the
        // "after_activate" popup.
        assertEquals("after_activate", server.requests("popup/show").get(0).get("type"));
    }

    @Test
    public void anUpdateAnswerShowsTheDownloadDialog() {
        // is_update 1 in the answer opens the update dialog; its button opens the store page of
        // the example package.
        server.init.addProperty("is_update", 1);
        initChannel();
        UpdateDownloadDialog dialog = (UpdateDownloadDialog) latestDialog();
        assertEquals("发现新版本", dialog.messageText.getText().toString());
        click(dialog, "btn_update_download");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.brabevel.example", intent.getDataString());
    }

    @Test
    public void aRefusingOrUnreachableServerLeavesTheChannelNotReady() {
        // A nonzero code shows the server's message as a toast and leaves the channel not ready.
        server.init.addProperty("code", 1);
        server.init.addProperty("message", "维护中");
        core.initChannel(activity, "game-1", "s001", "");
        await(() -> "维护中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(core.sdkReady);

        // Port 1 on localhost doesn't answer, so init fails with the network toast and the channel
        // stays not ready.
        ServerConfig.host = "127.0.0.1:1";
        core.initChannel(activity, "game-1", "s001", "");
        await(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(core.sdkReady);
    }

    @Test
    public void heartbeatsSessionsAndTheLoginEventReachTheServer() {
        // The tick count is preset before init so that the heartbeat and login-event reports come
        // due within the wait below.
        core.tickCount = 9;
        initChannel();
        core.scheduleDelayedReport();
        await(() -> server.requests("log/session").size() == 1 && !server.requests("log/heartbeat").isEmpty()
                && !server.requests("log/sdk-event-log").isEmpty());
        // replace drops a trailing ".0", so the type matches whether the server saw 1 or 1.0.
        assertEquals("1", server.requests("log/heartbeat").get(0).get("type").replace(".0", ""));
        assertEquals(GameState.LOGIN_EVENT, server.requests("log/sdk-event-log").get(0).get("event"));
    }
}
