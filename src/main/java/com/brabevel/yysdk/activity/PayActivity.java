/*
 * Shows a payment page in a WebView. onCreate reads the target address from the launching intent's
 * "url" extra and sets payPending on the shared ChannelCore instance. It then either loads the
 * address in the WebView or hands a non-web scheme to another app, and the WebViewClient routes
 * later navigations the same way. After the activity has been paused once, its next onResume
 * closes it; page script can also close it through the WapJs bridge.
 */
package com.brabevel.yysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brabevel.ChannelCore;
import com.brabevel.ServerConfig;
import com.brabevel.yysdk.utils.MappingDerUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付
 */
public class PayActivity extends Activity {
    /**
     * Set to this in onCreate; WapJsBridge.Close calls finish on it.
     */
    public Activity activity;
    public WebView webView;
    /**
     * Extra request headers for wx.tenpay.com loads; the code only ever puts the Referer key, so
     * each put replaces that one entry and the map holds at most one header.
     */
    public final Map<String, String> headers = new HashMap<>();
    /**
     * Placeholder; onCreate overwrites it with the intent extra before any use.
     */
    public String url = "1";
    /**
     * Set on the first onPause and never reset, so every resume after that closes the page.
     */
    public boolean paused = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MappingDerUtil.getResource(this, "layout", "pay_layout"));
        activity = this;
        url = getIntent().getStringExtra("url");
        // Must run after setContentView, because the WebView is looked up in that layout, and
        // before webView.getSettings below.
        initWebView();
        // Only set here, never cleared in this class.
        ChannelCore.getInstance().payPending = true;
        WebSettings settings = webView.getSettings();
        // Script must be enabled for the page to reach the WapJs bridge added below.
        settings.setJavaScriptEnabled(true);      //可执行js脚本
        settings.setSupportZoom(false);   // 禁止webview放大网页
        settings.setUseWideViewPort(false);   //适应手机屏幕的宽度
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存
        settings.setDomStorageEnabled(true);
        webView.canGoBack();
        // Page script reaches the bridge as the global object WapJs, for example WapJs.Close().
        webView.addJavascriptInterface(new WapJsBridge(), "WapJs");
        if (url.contains("wx.tenpay.com")) {
            headers.put("Referer", "http://" + ServerConfig.host);
            webView.loadUrl(url, headers);
        } else {
            // Plain web addresses load in the WebView; any other scheme is offered to the system
            // as a browsable VIEW intent.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                webView.loadUrl(url);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    // As for links in the page, the WebView loads the link itself when no app
                    // takes it.
                    webView.loadUrl(url);
                }
            }
        }
        // Installed after the first load has started; it applies the same three-way routing as
        // above to later navigations.
        webView.setWebViewClient(new WebViewClient() {
            // Returning true means the navigation was handled here: reloaded with headers, loaded
            // directly, or sent to another app. Returning false from the catch, when no app takes
            // the intent, lets the WebView load the address itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The url parameter shadows the field, so only the navigation target is tested
                // here.
                if (url.contains("wx.tenpay.com")) {
                    headers.put("Referer", "http://" + ServerConfig.host);
                    view.loadUrl(url, headers);
                } else {
                    try {
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    // 暂停后再次回到前台即关闭页面
    @Override
    public void onResume() {
        super.onResume();
        // The first onResume after onCreate sees false. Once the user has left, for example to an
        // external app, and comes back, the page closes.
        if (paused){
            finish();
        }
    }

    /**
     * Only looks up the WebView; the content view must already be set.
     */
    public final void initWebView() {
        webView = findViewById(MappingDerUtil.getResource(this, "id", "wv_pay"));
    }

    public class WapJsBridge {
        @JavascriptInterface
        public void Close() {
            activity.finish();

        }
    }
}
