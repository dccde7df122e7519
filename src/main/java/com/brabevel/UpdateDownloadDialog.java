/*
 * Shows a non-cancelable update notice whose download button opens downloadUrl with an ACTION_VIEW
 * intent. displayUpdate shows the dialog, which creates the views, sets the message, then stores
 * the URL. No shown path dismisses the dialog, so it stays up after the button is pressed.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brabevel.yysdk.utils.MappingDerUtil;

public class UpdateDownloadDialog extends BaseDialog implements View.OnClickListener{

    public final Activity activity;

    public String downloadUrl;

    public TextView messageText;

    public UpdateDownloadDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // downloadUrl is set by displayUpdate. If no app handles the intent, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(downloadUrl));
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MappingDerUtil.getResource(activity,"layout", "yy_update_download_layout"));
        setCancelable(false);
        initViews();
        setupHook();
    }

    public final void setupHook() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    /**
     * 显示更新信息
     * @param message 提示信息
     * @param url 下载链接
     */
    public void displayUpdate(String message, String url) {
        // The message is set after show because messageText is assigned in initViews during
        // onCreate.
        super.show();
        messageText.setText(message);
        downloadUrl = url;
    }

    /**
     * 初始化控件
     */
    public final void initViews() {
        messageText = findViewById(MappingDerUtil.getResource(activity,"id", "tv_update_message"));
        Button downloadButton = findViewById(MappingDerUtil.getResource(activity,"id", "btn_update_download"));
        downloadButton.setOnClickListener(this);
    }
}
