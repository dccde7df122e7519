/*
 * Shows a non-cancelable dialog with a message plus account and password lines, closed by its
 * button. The text views are found in initViews, which onCreate runs on the first show. That is
 * why displayInfo shows the dialog before setting any text.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brabevel.yysdk.utils.MappingDerUtil;

public class ScreenshotDialog extends BaseDialog implements View.OnClickListener {

    public Activity activity;

    public TextView messageText;

    public TextView accountText;

    public TextView passwordText;

    public Button closeButton;

    public ScreenshotDialog(Context context, Activity activity, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }

    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only closeButton is given this listener, so any click it receives closes the dialog.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MappingDerUtil.getResource(activity,"layout", "screenshot_show_layout"));

        setCancelable(false);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    /**
     * 显示用户信息
     * @param message 信息内容
     * @param account 游戏账号
     * @param password 游戏密码
     */
    public void displayInfo(String message, String account, String password) {
        super.show();
        messageText.setText(message);
        // Each value gets a fixed label prefix. For example, account "abc" shows as the label
        // followed by abc, and a null value prints as the text null.
        accountText.setText(String.format("账号:%s", account));
        passwordText.setText(String.format("密码:%s", password));
    }

    /**
     * 初始化控件
     */
    public final void initViews() {
        messageText = findViewById(MappingDerUtil.getResource(activity,"id", "tv_screenshot_message"));
        accountText = findViewById(MappingDerUtil.getResource(activity,"id", "tv_screenshot_show_account"));
        passwordText = findViewById(MappingDerUtil.getResource(activity,"id", "tv_screenshot_show_password"));
        closeButton = findViewById(MappingDerUtil.getResource(activity,"id", "btn_screenshot_close"));
        closeButton.setOnClickListener(this);
    }
}
