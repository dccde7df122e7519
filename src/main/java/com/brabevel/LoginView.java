package com.brabevel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brabevel.yysdk.callback.LoginCallBack;

/**
 * The logged-in player's account button over the game. It hands the game's LoginCallBack the
 * player's token and offers to switch account.
 */
public class LoginView extends TextView {

    public final Activity activity;

    public LoginCallBack loginCallBack;

    public LoginView(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        setText("账号");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF1565C0);
        setPadding(24, 12, 24, 12);
    }

    /** Binds the game's callback and gives it the token of the player who just logged in. */
    public void setLoginCallBack(LoginCallBack callBack) {
        bindCallback(callBack);
        callBack.login(ChannelCore.getInstance().oauthToken);
    }

    public void bindCallback(LoginCallBack callBack) {
        this.loginCallBack = callBack;
    }

    public void show() {
        if (getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /** Lets the player log in with another account. */
    public void showSwitchAccount() {
        ChannelCore.getInstance().showCommonDialog();
    }
}
