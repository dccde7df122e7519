/*
 * Robolectric tests of ChannelCore's popup, exit, screenshot, role-creation and level flows, each
 * run against the test server that TestSupport starts. A statistics recorder is registered before
 * every test, and the tests drive the core and then compare the recorded callbacks, the server's
 * requests, the shown dialogs, the local level log file and the heartbeat counts. initChannel (or
 * logIn, which calls it) must run before any popup or level call, because the popup config and
 * level thresholds are read from the core afterwards. Tests that log in set loggedIn, so the
 * @After hook waits for the delayed login report.
 */
package com.brabevel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;

import com.brabevel.sdk.base.MWStatistics;
import com.brabevel.sdk.plugins.YYStatistics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import platformserver.PlatformServer.Request;

public class PopupLevelTest extends TestSupport {
    /**
     * Each recorder callback appends "name:arg" here in call order, so a test can compare the
     * whole sequence at once, e.g. ["levelLog:25", "levelLog:20", "levelLog:30"].
     */
    private final List<String> stats = new ArrayList<>();
    /**
     * Set only by logIn(); read by awaitDelayedLoginReport to decide whether a login report is
     * still due.
     */
    private boolean loggedIn;

    @Before
    public void recordStatistics() {
        // Adds the recorder to YYStatistics' plugin list, so the SDK's statistics calls also reach
        // it; only the three callbacks the tests check are overridden.
        YYStatistics.getInstance().plugins.add(new MWStatistics() {
            @Override
            public void levelLog(int level) {
                stats.add("levelLog:" + level);
            }

            @Override
            public void creatingRole(String role) {
                stats.add("creatingRole:" + role);
            }

            @Override
            public void exitGame() {
                stats.add("exitGame");
            }
        });
    }

    /** The login's delayed report (2 s) must not reach the next test's server. */
    @After
    public void awaitDelayedLoginReport() {
        if (loggedIn) {
            // await idles the main looper between checks, so the delayed post can run and its
            // request reach this test's server.
            await(() -> !server.requests("log/sdk-event-log").isEmpty());
        }
    }

    @Test
    public void configuredPopupShowsItsPageAndRunsTheFollowUpOnDismiss() {
        // The URL points at the test server, so the web view's last loaded URL can be compared
        // exactly.
        String url = "http://" + server.host() + "/wap/thanks.html";
        server.popup.addProperty("open_url", url);
        initChannel();
        // A one-element array acts as a counter the lambda can increment.
        int[] after = {0};
        core.showPopup("after_pay", core.popupConfig.getAfter_pay(), () -> after[0]++);
        await(() -> latestDialog() instanceof PopupWebDialog);
        PopupWebDialog popup = (PopupWebDialog) latestDialog();
        // The first popup/show request carries the popup type as a field and the config's params
        // in its body.
        Request asked = server.requests("popup/show").get(0);
        assertEquals("after_pay", asked.get("type"));
        assertEquals(Arrays.asList("pay_thanks"), asked.body.get("params"));
        assertEquals(url, shadowOf(popup.webView).getLastLoadedUrl());
        // The follow-up has not run while the popup is open; closing it runs the follow-up exactly
        // once.
        assertEquals(0, after[0]);
        click(popup, "iv_popup_close");
        assertFalse(popup.isShowing());
        assertEquals(1, after[0]);

        // No popup open for the moment: the follow-up runs at once.
        server.popup.addProperty("is_open", false);
        // With is_open false the answer opens no popup, so the follow-up runs without a new
        // dialog; latestDialog stays the earlier popup.
        core.showPopup("after_pay", core.popupConfig.getAfter_pay(), () -> after[0]++);
        await(() -> after[0] == 2);
        assertSame(popup, latestDialog());
    }

    @Test
    public void exitShowsTheBeforeExitPopupThenTellsTheGameOnlyWhenConfirmed() {
        initChannel();
        int[] exits = {0};
        // The first round cancels and the second confirms. Resetting ShadowAlertDialog makes the
        // null check below see only this round's dialogs.
        for (int which : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            ShadowAlertDialog.reset();
            core.exitGame(() -> exits[0]++);
            await(() -> latestDialog() instanceof PopupWebDialog && latestDialog().isShowing());
            // The confirm dialog is not shown until the before_exit popup has been closed.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            click(latestDialog(), "iv_popup_close");
            confirmExit(which);
        }
        assertEquals(2, server.requests("popup/show").size());
        assertEquals("before_exit", server.requests("popup/show").get(1).get("type"));
        // Only the confirmed round ran the game's callback and the exitGame statistic. The
        // activity keeps running, unlike the exitGame(null) path in the next test.
        assertEquals(1, exits[0]);
        assertEquals(Arrays.asList("exitGame"), stats);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closeIconExitsThroughTheSdkWhenTheAnswerSaysSo() {
        // is_close_game in the popup answer makes the close icon start an exit instead of running
        // the follow-up.
        server.popup.addProperty("is_close_game", true);
        initChannel();
        int[] after = {0};
        core.showPopup("after_login", core.popupConfig.getAfter_login(), () -> after[0]++);
        await(() -> latestDialog() instanceof PopupWebDialog);
        Dialog popup = latestDialog();
        click(popup, "iv_popup_close");
        // exitGame(null): straight to the confirm dialog, no before_exit popup.
        assertEquals(1, server.requests("popup/show").size());
        // The popup stays open behind the confirm dialog, and the follow-up never runs.
        assertTrue(popup.isShowing());
        assertEquals(0, after[0]);
        confirmExit(DialogInterface.BUTTON_POSITIVE);
        // With no game callback, confirming finishes the activity.
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("exitGame"), stats);
    }

    @Test
    public void screenshotIsSavedUnderPicturesAndANameLeavingItIsDropped() throws Exception {
        initChannel();
        core.showPopup("after_login", core.popupConfig.getAfter_login(), null);
        await(() -> latestDialog() instanceof PopupWebDialog);
        PopupWebDialog popup = (PopupWebDialog) latestDialog();
        // The bridge is called twice: once with a plain name, and once with a name that would
        // climb out of Pictures.
        popup.new ScreenshotBridge().screenShot("shot");
        popup.new ScreenshotBridge().screenShot("../escaped");
        // Saving finishes through main-looper posts, so the looper is idled before the folder is
        // listed.
        shadowOf(Looper.getMainLooper()).idle();
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        assertArrayEquals(new String[] {"shot.png"}, pictures.list());
        byte[] png = Files.readAllBytes(new File(pictures, "shot.png").toPath());
        // A PNG file's bytes 1 to 3 are ASCII "PNG" after its leading signature byte.
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        assertFalse(new File(pictures.getParentFile(), "escaped.png").exists());
    }

    @Test
    public void roleCreatedGoesToStatisticsTheLevelLogAndAHeartbeat() throws Exception {
        initChannel();
        // Stops the periodic heartbeat, so the only heartbeat counted is the one sent on role
        // creation.
        core.heartbeatTimer.cancel();
        core.onRoleCreated("r1", "Hero", "s001", "Server 1", 1, "");
        assertEquals(Arrays.asList("creatingRole:Hero"), stats);
        // The role creation is also written to the local level log with its role id, name and
        // level 1.
        List<JsonObject> log = levelLog();
        assertEquals(1, log.size());
        assertEquals("r1", log.get(0).get("role_id").getAsString());
        assertEquals("Hero", log.get(0).get("role_name").getAsString());
        assertEquals(1, log.get(0).get("level").getAsInt());
        // Role creation sends a heartbeat of type "0.0".
        await(() -> heartbeats("0.0") == 1);
    }

    @Test
    public void levelUpdateReportsAndFiresTheLowestReachedThresholdOncePerCall() {
        logIn();
        // These thresholds come from the init answer.
        assertEquals(Arrays.asList(10, 20, 30), core.levelThresholds);
        // Level 25 fires only 10; 20 waits for the next call, which still shows the first level text.
        core.onLevelUpdate("r1", "Hero", "s001", "Server 1", 25, "");
        assertEquals(Arrays.asList(20, 30), core.levelThresholds);
        core.onLevelUpdate("r1", "Hero", "s001", "Server 1", 25, "");
        assertEquals(Arrays.asList(30), core.levelThresholds);
        // Level 25 is below 30, so this call changes nothing. It still sends a level report,
        // giving 3 reports but only 2 popups.
        core.onLevelUpdate("r1", "Hero", "s001", "Server 1", 25, "");
        assertEquals(Arrays.asList(30), core.levelThresholds);
        await(() -> server.requests("log/level").size() == 3 && levelPopups().size() == 2);
        Request report = server.requests("log/level").get(0);
        assertEquals("r1", report.get("role_id"));
        // The level is sent as a decimal string, 25 becoming "25.0".
        assertEquals("25.0", report.get("level"));
        for (Request popup : levelPopups()) {
            assertEquals(Arrays.asList("level_10", "25"), popup.body.get("params"));
        }
    }

    @Test
    public void redEnvelopeShowsOncePerRoleAndClaimsTheWelfareContent() {
        logIn();
        // Levels 5 and 6 are below every threshold. Two calls for role r1 still show only one
        // envelope.
        core.onLevelUpdate("r1", "Hero", "s001", "Server 1", 5, "");
        core.onLevelUpdate("r1", "Hero", "s001", "Server 1", 6, "");
        List<Dialog> envelopes = envelopes();
        assertEquals(1, envelopes.size());
        // Showing an envelope sends a heartbeat of type "1.0".
        await(() -> heartbeats("1.0") == 1);
        // Clicking the envelope image dismisses it and posts a claim carrying the envelope id from
        // the server's answer and the role id.
        click(envelopes.get(0), "iv_yy_red_envelope");
        assertFalse(envelopes.get(0).isShowing());
        await(() -> server.requests("envelope/claim").size() == 1);
        Request claim = server.requests("envelope/claim").get(0);
        assertEquals("envelope-1", claim.get("envelope_id"));
        assertEquals("r1", claim.get("role_id"));

        // A different role gets its own envelope and heartbeat. envelopes() counts the dismissed
        // dialog as well, hence 2.
        core.onLevelUpdate("r2", "Mage", "s001", "Server 1", 5, "");
        assertEquals(2, envelopes().size());
        await(() -> heartbeats("1.0") == 2);
    }

    @Test
    public void levelReachedLogsAndShowsOnlyTheThresholdHitExactly() throws Exception {
        logIn();
        // 25 matches no threshold exactly, so the list is unchanged and no popup is shown. 20
        // removes only 20.
        core.onLevelReached("r1", "Hero", "s001", "Server 1", 25, "");
        assertEquals(Arrays.asList(10, 20, 30), core.levelThresholds);
        core.onLevelReached("r1", "Hero", "s001", "Server 1", 20, "");
        assertEquals(Arrays.asList(10, 30), core.levelThresholds);
        await(() -> levelPopups().size() == 1);
        assertEquals(Arrays.asList("level_20", "20"), levelPopups().get(0).body.get("params"));
        // 30 keeps its own text after 20 has fired and left the list.
        core.onLevelReached("r1", "Hero", "s001", "Server 1", 30, "");
        await(() -> levelPopups().size() == 2);
        assertEquals(Arrays.asList("level_30", "30"), levelPopups().get(1).body.get("params"));
        // Every onLevelReached call reaches statistics, whether or not a threshold matched.
        assertEquals(Arrays.asList("levelLog:25", "levelLog:20", "levelLog:30"), stats);
        List<JsonObject> log = levelLog();
        assertEquals(3, log.size());
        // Record 1 is the level-20 call, and it also carries the server id.
        assertEquals("r1", log.get(1).get("role_id").getAsString());
        assertEquals("s001", log.get(1).get("server_id").getAsString());
        assertEquals(20, log.get(1).get("level").getAsInt());
    }

    /** Logs a new account in, popups closed; the timer is stopped so only the jobs' heartbeats count. */
    private void logIn() {
        // Turns popups off, so the login flow opens no popup dialog.
        server.popup.addProperty("is_open", false);
        initChannel();
        core.heartbeatTimer.cancel();
        loginWithAccount(token -> { });
        // Login counts as done once the core reports its auth flow active.
        await(() -> core.authFlowActive);
        loggedIn = true;
    }

    private void confirmExit(int which) {
        // The latest AlertDialog is the exit confirm, and its message must match this exact text.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要退出游戏吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(which).performClick();
        // Idling lets the button's posted work finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<JsonObject> levelLog() throws Exception {
        List<JsonObject> records = new ArrayList<>();
        // Each line of the level log in the app's files directory is one JSON object. Only its
        // "data" member is kept, in file order; a missing file throws.
        for (String line : Files.readAllLines(new File(activity.getFilesDir(), "BRABEVEL_Level_LOG.log").toPath())) {
            records.add(new Gson().fromJson(line, JsonObject.class).getAsJsonObject("data"));
        }
        return records;
    }

    private int heartbeats(String type) {
        int count = 0;
        for (Request beat : server.requests("log/heartbeat")) {
            // Counts heartbeats whose type field equals the given string, e.g. "0.0" for role
            // creation or "1.0" for an envelope.
            count += type.equals(beat.get("type")) ? 1 : 0;
        }
        return count;
    }

    private List<Request> levelPopups() {
        List<Request> found = new ArrayList<>();
        for (Request popup : server.requests("popup/show")) {
            // Keeps only threshold popups, whose requests have type "level".
            if ("level".equals(popup.get("type"))) {
                found.add(popup);
            }
        }
        return found;
    }

    private static List<Dialog> envelopes() {
        List<Dialog> found = new ArrayList<>();
        // getShownDialogs lists every dialog shown in the test, dismissed ones included.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof RedEnvelopeDialog) {
                found.add(dialog);
            }
        }
        return found;
    }
}
