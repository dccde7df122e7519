/*
 * Shows a non-cancelable agreement dialog that renders HTML text in a WebView, with agree and
 * disagree buttons. displayProtocol shows the dialog, which creates its views on first show,
 * stores the callback, then loads the HTML. Disagree calls onDisagree and leaves the dialog open.
 * Agree dismisses it and then calls onDismiss.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.brabevel.yysdk.utils.MappingDerUtil;

public class ProtocolDialog extends BaseDialog implements View.OnClickListener {

    public WebView webView;

    public Activity activity;

    public DialogCallback callback;

    public ProtocolDialog(Context context, Activity activity, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }

    /**
     * Unlike the popup dialog, dismiss itself does not notify the callback. The agree branch calls
     * onDismiss explicitly.
     */
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Ids are looked up again on every click and compared with the clicked view. callback
        // comes from displayProtocol, which must run before any button is clicked.
        if (v.getId() == MappingDerUtil.getResource(activity,"id", "btn_protocol_disagree")) {
            callback.onDisagree();
        } else if (v.getId() == MappingDerUtil.getResource(activity,"id", "btn_protocol_agree")) {
            this.dismiss();
            callback.onDismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MappingDerUtil.getResource(activity,"layout", "yy_protocol_layout"));
        setCancelable(false);
        initViews();
    }

    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    /**
     * 加载服务协议
     * @param message 协议内容
     */
    public final void loadProtocolHtml(String message) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);

        webView.setBackgroundColor(Color.TRANSPARENT);
        // A transparent color plus zero alpha on the background drawable let the dialog layout
        // show behind the rendered HTML.
        webView.getBackground().setAlpha(0);
        // message is raw HTML text, not a URL; loaded as data with a base URL, a '#' or '%' in it
        // stays text.
        webView.loadDataWithBaseURL(null, message, "text/html", "utf-8", null);
    }

    /**
     * 初始化控件
     */
    public final void initViews() {
        // Runs from onCreate, so webView is null until the dialog has been shown once.
        webView = findViewById(MappingDerUtil.getResource(activity,"id", "wv_protocol_message"));
        Button btnDisAgree = findViewById(MappingDerUtil.getResource(activity,"id", "btn_protocol_disagree"));
        Button btnAgree = findViewById(MappingDerUtil.getResource(activity,"id", "btn_protocol_agree"));
        btnDisAgree.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
    }

    /**
     * 显示服务协议
     * @param protocol 协议内容
     */
    public void displayProtocol(String protocol, DialogCallback callback) {
        super.show();
        this.callback = callback;
        loadProtocolHtml(protocol);
    }
}
