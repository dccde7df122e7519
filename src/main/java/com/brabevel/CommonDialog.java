/*
 * Logs the player in with an account and password typed into a dialog that cannot be cancelled.
 * The login button sends both fields through the channel's login client. Only a successful answer
 * dismisses the dialog; it then shows the saved credentials if the account is new, and hands the
 * answer to the channel. Every dismiss also clears the channel's busy flag.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brabevel.sdk.plugins.YYStatistics;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.utils.MappingDerUtil;

/**
 * Account login. An account the server does not know yet is registered, and its account and
 * password are shown so the player can keep them. A refused login leaves the dialog open.
 */
public class CommonDialog extends BaseDialog {

    public final Activity activity;

    public EditText accountText;

    public EditText passwordText;

    public CommonDialog(Context context, Activity activity, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MappingDerUtil.getResource(activity, "layout", "yy_common_layout"));
        // Back and outside taps cannot close it, so it goes away only through dismiss().
        setCancelable(false);
        // Views are found by resource name at run time, so the layout must define these ids.
        accountText = findViewById(MappingDerUtil.getResource(activity, "id", "et_common_account"));
        passwordText = findViewById(MappingDerUtil.getResource(activity, "id", "et_common_password"));
        findViewById(MappingDerUtil.getResource(activity, "id", "btn_common_login"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        login();
                    }
                });
    }

    /** Fills in the account and the password. */
    public void setContent(String account, String password) {
        // The text fields are only set in onCreate, so this needs the dialog to have been created
        // first.
        accountText.setText(account);
        passwordText.setText(password);
    }

    public final void login() {
        final ChannelCore channel = ChannelCore.getInstance();
        // The fields are read when the button is pressed. No failure handler is added here, so a
        // refusal only shows ApiClient's Toast.
        channel.loginClient.loginByAccount(accountText.getText().toString(), passwordText.getText().toString(),
                new LoginResultCallback() {
                    @Override
                    public void onSuccess(UserDataBean data) {
                        // Dismissing first also clears the channel's busy flag before any further
                        // dialog opens.
                        dismiss();
                        // A password in the answer means the account was just registered.
                        if (data.getPassword() != null && !data.getPassword().isEmpty()) {
                            new ScreenshotDialog(activity, activity, channel.dialogTheme())
                                    .displayInfo("请截图保存您的账号和密码", data.getName(), data.getPassword());
                            YYStatistics.getInstance().registered(data.getUid());
                        }
                        // Runs after the credentials dialog is opened, so a newly registered
                        // player sees it while the login is saved.
                        channel.onAccountLogin(data);
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared on every dismiss, so whatever closes the dialog also releases the channel for
        // the next action.
        ChannelCore.getInstance().setBusy(false);
    }
}
