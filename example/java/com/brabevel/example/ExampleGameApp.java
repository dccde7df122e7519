package com.brabevel.example;

import android.app.Application;
import android.content.Context;

import com.brabevel.sdk.YYSDK;

/**
 * The example game's Application: it attaches the SDK, which finds and loads its plugins.
 */
public class ExampleGameApp extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        YYSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        YYSDK.getInstance().onApplicationInit(this);
    }
}
