/*
 * The lifecycle and setup calls a plugin can receive, each with a default, so a plugin overrides
 * only the ones it needs.
 */
package com.brabevel.sdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The lifecycle calls that every plugin receives. Each defaults to a no-op, so a plugin overrides
 * only what it uses.
 */
public interface MWPlugin {
    /**
     * For a PluginGroup this is the first call. Its override loads the plugin instances, and every
     * later call goes to those.
     */
    default void attachBaseContext(Application application) {}

    default void onApplicationInit(Application application, String... parameter) {}

    /**
     * reportData gives the plugin a way to send its reports to the platform server under a path.
     */
    default void init(Activity activity, boolean isOpen, ReportData reportData, String... parameter) {}

    /**
     * Called with the consent when ProtocolStore records it through YYSDK.
     */
    default void agreementStatus(boolean agreed) {}

    default void onCreate(Activity activity, Bundle savedInstanceState) {}

    default void onStart(Activity activity) {}

    default void onReStart(Activity activity) {}

    default void onResume(Activity activity) {}

    default void onPause(Activity activity) {}

    default void onStop(Activity activity) {}

    default void onDestroy(Activity activity) {}

    default void onActivityResult(int requestCode, int resultCode, Intent data) {}

    default void onConfigurationChanged(Configuration newConfig) {}

    default void onNewIntent(Intent intent) {}

    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    default void onRestoreInstanceState(Bundle savedInstanceState) {}

    default void onSaveInstanceState(Bundle outState) {}

    /**
     * Answers false unless a plugin overrides it to claim a method by name.
     */
    default boolean isSupportMethod(String methodName) {
        return false;
    }
}
