/*
 * Shows the saved user name and lets the player log in again or switch to the common account
 * dialog. Both buttons lead through dismiss, which also clears ChannelCore's busy flag. The login
 * button dismisses only once the login succeeds.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.utils.MappingDerUtil;

/**
 * Offers to go on with the saved account, or to switch to another in the account login dialog.
 */
public class ConfirmDialog extends BaseDialog {

    public final Activity activity;

    public ConfirmDialog(Context context, Activity activity, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MappingDerUtil.getResource(activity, "layout", "yy_confirm_layout"));
        // The back key cannot close the dialog, so the player has to press one of the two buttons,
        // and each of those reaches dismiss.
        setCancelable(false);
        TextView accountText = findViewById(MappingDerUtil.getResource(activity, "id", "tv_confirm_account"));
        // getUserName falls back to "" when no name was saved, so the account line can be blank.
        accountText.setText(ProtocolStore.getUserName());
        findViewById(MappingDerUtil.getResource(activity, "id", "btn_confirm_login"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        login();
                    }
                });
        findViewById(MappingDerUtil.getResource(activity, "id", "btn_confirm_switch"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // dismiss runs first, so the busy flag is already cleared when the account
                        // dialog is asked for.
                        ChannelCore.getInstance().showCommonDialog();
                    }
                });
    }

    public final void login() {
        final ChannelCore channel = ChannelCore.getInstance();
        // Only onSuccessWithCallback is overridden. onFailure keeps its no-op default, so a failed
        // login leaves this dialog open for another try.
        channel.loginClient.login(channel.appId, channel.serverCode, "", new LoginResultCallback() {
            @Override
            public void onSuccessWithCallback(UserDataBean data) {
                dismiss();
                channel.onAccountLogin(data);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the flag here covers both the switch path and a successful login, since both
        // close the dialog through this method.
        ChannelCore.getInstance().setBusy(false);
    }
}
