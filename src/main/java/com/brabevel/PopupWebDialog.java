/*
 * Shows a non-cancelable dialog with a WebView that loads the URL from userData, a close icon and
 * a JavaScript bridge. displayPopup shows the dialog, stores the callback, then loads the URL.
 * webView is created in initViews during onCreate, which the first show triggers, so loading must
 * come after showing. The close icon either exits the game through ChannelCore or dismisses the
 * dialog, depending on userData. Page script can call screenShot to save a PNG of the dialog
 * window under Pictures on external storage.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.utils.MappingDerUtil;

import java.io.File;
import java.io.FileOutputStream;

public class PopupWebDialog extends BaseDialog implements View.OnClickListener{

    public WebView webView;

    public Activity activity;

    public Context context;

    public DialogCallback callback;

    public final UserDataBean userData;

    public PopupWebDialog(Context context, Activity activity, int themeResId, UserDataBean userData) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
        this.userData = userData;
    }

    /**
     * Notifies the callback after the dialog is gone. callback stays null until displayPopup, so a
     * dismiss before that notifies no one.
     */
    public void dismiss() {
        super.dismiss();
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // When the flag is set, the close icon exits the game instead of dismissing, so the
        // callback is not notified.
        if (userData.isIs_close_game()){
            ChannelCore.getInstance().exitGame(null);
        }else {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MappingDerUtil.getResource(activity,"layout", "yy_popup_layout"));
        setCancelable(false);
        initViews();
    }

    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    /**
     * 初始化控件
     */
    public final void initViews() {
        ImageView ivClose = findViewById(MappingDerUtil.getResource(activity,"id", "iv_popup_close"));
        ivClose.setOnClickListener(this);
        webView = findViewById(MappingDerUtil.getResource(activity,"id", "wv_popup_view"));
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        // Page scripts reach the bridge as WapJs, and only its @JavascriptInterface methods can be
        // called.
        webView.addJavascriptInterface(new ScreenshotBridge(), "WapJs");
    }

    /**
     * 加载活动界面
     */
    public final void loadOpenUrl() {
        webView.loadUrl(userData.getOpen_url());
    }

    /**
     * 显示活动界面
     */
    public void displayPopup(DialogCallback callback) {
        // show runs onCreate on first display, which creates webView. The callback is stored
        // before the page loads.
        super.show();
        this.callback = callback;
        loadOpenUrl();
    }

    /**
     * JavaScript对象
     */
    public class ScreenshotBridge {

        /**
         * 截屏
         * @param fileName 文件名
         */
        @JavascriptInterface
        public void screenShot(final String fileName) {
            // Bridge methods are called on a WebView background thread, so the view capture is
            // posted to the UI thread.
            Log.e("BRABEVEL_SDK", "screenShot:" + fileName);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String dir = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/Pictures";
                    File fileDir = new File(dir);
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }
                    View currentView = getWindow().getDecorView();
                    // 生成快照
                    currentView.setDrawingCacheEnabled(true);
                    currentView.buildDrawingCache();
                    // getDrawingCache can return null, in which case nothing is written and no
                    // toast appears.
                    Bitmap bitmap = currentView.getDrawingCache();
                    if (bitmap != null) {
                        try {
                            String filename = dir + File.separator + fileName + ".png";
                            File file = new File(filename);
                            String basePath = fileDir.getCanonicalPath() + File.separator;
                            // Rejects names that resolve outside the Pictures directory. For
                            // example, fileName "../x" gives Pictures/../x.png, which
                            // canonicalizes to the storage root, so the method returns without
                            // writing.
                            if (!file.getCanonicalPath().startsWith(basePath)) {
                                return;
                            }
                            // An existing file with the same name is overwritten. The quality of
                            // 100 has no effect for PNG, which is lossless.
                            FileOutputStream fos = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                            Toast.makeText(context, "已截图，请前往手机图册查看", Toast.LENGTH_SHORT).show();

                            // Asks the media scanner to index the new image so it can show up in
                            // the gallery.
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            scanIntent.setData(Uri.fromFile(file));
                            activity.sendBroadcast(scanIntent);
                        } catch (Exception e) {
                            // Any failure while writing, including one before the toast, is only
                            // logged.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
