/*
 * Covers the login paths. A usable phone number leads to one-click login, and otherwise to the
 * account dialog. A saved account goes through a confirm dialog, and loginWithCallbacks gives the
 * bean before the token. The account dialog stays open when the password is wrong. Each path is
 * judged by the tokens the game receives and by the dialogs and server requests that follow.
 */
package com.brabevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevel.yysdk.callback.LoginCallBack;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class LoginTest extends TestSupport {
    private final List<String> tokens = new ArrayList<>();
    /**
     * Each token handed to the game is appended, so the list length counts successful logins.
     */
    private final LoginCallBack callback = tokens::add;

    /**
     * Grants the phone-number permission and sets the SIM's number before the channel starts; the
     * popup is switched off so no popup dialog comes before the login page.
     */
    private void startWithPhone(String number) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setLine1Number(number);
        server.popup.addProperty("is_open", false);
        initChannel();
    }

    @Test
    public void oneClickLoginGivesTheGameTheServersToken() {
        // A full 11-digit number makes login open the one-click page, which shows the carrier's
        // notice.
        startWithPhone("13800138000");
        core.login(activity, callback);
        await(() -> latestDialog() != null && latestDialog().isShowing());
        View page = latestDialog().getWindow().getDecorView();
        assertEquals("手机认证服务由中国移动提供",
                ((TextView) page.findViewById(id("cmcc_ouath_state_text"))).getText().toString());
        assertTrue(clickText(page, "本机号码一键登录"));
        await(() -> tokens.size() == 1);
        // The game gets the same token core keeps, prefixed "OT-", and the phone number is saved
        // as the first account.
        assertEquals(core.oauthToken, tokens.get(0));
        assertTrue(tokens.get(0).startsWith("OT-"));
        assertEquals("13800138000", ProtocolStore.getAccounts().get(0).getAccount());

        // Pausing hides the login view and resuming shows it again.
        core.notifyPause();
        assertEquals(View.GONE, core.loginView.getVisibility());
        core.notifyResume();
        assertEquals(View.VISIBLE, core.loginView.getVisibility());
    }

    @Test
    public void aNewAccountIsShownToKeepAndReported() {
        // isIdCard 0 makes the server treat the player as unverified for this login.
        server.isIdCard = 0;
        startWithPhone("");
        loginWithAccount(callback);
        await(() -> tokens.size() == 1 && server.requests("log/sdk-register-log").size() == 1
                && server.requests("event/report").size() == 1);
        // A new account is shown in a screenshot dialog with its name and password, as "账号:alice"
        // and "密码:pw1".
        ScreenshotDialog keep = (ScreenshotDialog) latestDialog();
        assertEquals("账号:alice", keep.accountText.getText().toString());
        assertEquals("密码:pw1", keep.passwordText.getText().toString());
        assertEquals("login", server.requests("event/report").get(0).get("event"));
        assertEquals(core.oauthToken, tokens.get(0));
    }

    @Test
    public void theSavedAccountLogsInThroughTheConfirmDialog() {
        startWithPhone("");
        loginWithAccount(callback);
        await(() -> tokens.size() == 1);
        // With a saved account, the next login opens the confirm dialog instead of the account
        // dialog.
        core.login(activity, callback);
        Dialog confirm = latestDialog();
        assertEquals(ConfirmDialog.class, confirm.getClass());
        assertEquals("alice", ((TextView) confirm.findViewById(id("tv_confirm_account"))).getText().toString());
        click(confirm, "btn_confirm_login");
        await(() -> tokens.size() == 2);
        // Confirming gives the game the same token as the first login.
        assertEquals(tokens.get(0), tokens.get(1));
        ViewGroup content = activity.findViewById(android.R.id.content);
        int shown = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            shown += content.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // Exactly one child of the content view is visible after the confirm login.
        assertEquals(1, shown);
    }

    @Test
    public void loginWithCallbacksGivesTheBeanThenTheToken() {
        startWithPhone("");
        loginWithAccount(callback);
        await(() -> tokens.size() == 1);
        final List<String> order = new ArrayList<>();
        // The bean callback fires before the token callback, and the game id passed here replaces
        // core.appId.
        core.loginWithCallbacks("game-2", "s002", "", token -> order.add("token " + token),
                bean -> order.add("bean " + bean.getName()));
        await(() -> order.size() == 2);
        assertEquals("bean alice", order.get(0));
        assertEquals("token " + tokens.get(0), order.get(1));
        assertEquals("game-2", core.appId);
    }

    @Test
    public void withoutAUsableNumberOrOneClickTheAccountDialogOpens() {
        // "123" is too short to use, so login falls straight through to the account dialog.
        startWithPhone("123");
        core.login(activity, callback);
        await(() -> latestDialog() instanceof CommonDialog);

        // The SDK is reset so the second part starts from a fresh channel.
        TestSupport.resetSdk();
        startWithPhone("13800138000");
        core.login(activity, callback);
        await(() -> latestDialog() != null && latestDialog().isShowing());
        // Choosing the other way on the one-click page opens the account dialog, and no token is
        // given.
        click(latestDialog(), "cmcc_ouath_other_way");
        assertTrue(latestDialog() instanceof CommonDialog);
        assertTrue(tokens.isEmpty());
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheDialogStays() {
        startWithPhone("");
        loginWithAccount(callback);
        await(() -> tokens.size() == 1);
        core.switchAccountLogin();
        // A saved account with the wrong password gets the "密码错误" toast; the dialog stays open and
        // no second token arrives.
        core.setCommonDialogContent("alice", "wrong");
        click(core.commonDialog, "btn_common_login");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(core.commonDialog.isShowing());
        assertEquals(1, tokens.size());
        CommonDialog open = core.commonDialog;
        // Asking to show the account dialog while it is already open keeps the same instance.
        core.showCommonDialog();
        assertSame(open, core.commonDialog);
    }
}
