/*
 * A single entry point that fans the host application's and activity's lifecycle calls out to
 * three aggregators: YYChannels, YYStatistics and AdAggregator. During attachBaseContext it scans
 * the app's classes under two package prefixes and registers them against the MWChannels,
 * MWStatistics and MWADs interfaces. Plugin registration happens only there. Calls go in a fixed
 * order: channels, then statistics, then ads. Statistics is left out of activity results,
 * configuration changes, new intents, permission results and saved or restored state. Ads start
 * through initAD rather than init.
 */
package com.brabevel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brabevel.sdk.base.MWADs;
import com.brabevel.sdk.base.MWChannels;
import com.brabevel.sdk.base.MWStatistics;
import com.brabevel.sdk.base.ReportData;
import com.brabevel.sdk.plugins.YYChannels;
import com.brabevel.sdk.plugins.YYStatistics;
import com.brabevel.PluginRegistry;
import com.brabevel.AdAggregator;
import com.brabevel.DexClassScanner;

import java.util.Set;

/**
 * Eagerly created singleton. The private constructor leaves getInstance as the only way to reach
 * it.
 */
public class YYSDK {
    private static final YYSDK yysdk = new YYSDK();
    private Context context;
    private Application application;

    private YYSDK() {

    }

    public static YYSDK getInstance() {
        return yysdk;
    }


    /**
     * Every class found under com.brabevel.sdk.routers or com.brabevel.other.sdk is offered to each
     * plugin interface. A thrown exception is only printed, and any later register call in the list
     * is skipped.
     */
    private void registerPlugin(Application application) {
        try {
            // Only classes under these prefixes are scanned, so a plugin placed in any other
            // package is never registered.
            String[] packagePrefixes = new String[]{"com.brabevel.sdk.routers", "com.brabevel.other.sdk"};
            Set<String> classNames = DexClassScanner.findClassNames(application, packagePrefixes);
            PluginRegistry.register(MWChannels.class, classNames);
            PluginRegistry.register(MWStatistics.class, classNames);
            PluginRegistry.register(MWADs.class, classNames);
        } catch (PackageManager.NameNotFoundException | IllegalAccessException | InstantiationException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts only channels and statistics, both with the same parameter list. Ad providers need a
     * separate initAD call.
     */
    public void init(Activity mainActivity, boolean isOpen, ReportData reportData, String... paramsList) {
        this.context = mainActivity;
        YYChannels.getInstance().init(mainActivity, isOpen, reportData, paramsList);
        YYStatistics.getInstance().init(mainActivity, isOpen, reportData, paramsList);
    }

    /**
     * Ad setup takes its own parameter list, so it can differ from the one given to init.
     */
    public void initAD(Activity mainActivity, boolean isOpen, ReportData reportData, String... paramsList) {
        AdAggregator.getInstance().init(mainActivity, isOpen, reportData, paramsList);
    }

    /**
     * Results go to channels and ads only. Statistics never receives them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        YYChannels.getInstance().onActivityResult(requestCode, resultCode, data);
        AdAggregator.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Plugin discovery runs before any aggregator's attachBaseContext, so each aggregator attaches
     * after registration has been attempted.
     */
    public void onAppAttachBaseContext(Application application, Context base) {
        registerPlugin(application);
        YYStatistics.getInstance().attachBaseContext(application);
        YYChannels.getInstance().attachBaseContext(application);
        AdAggregator.getInstance().attachBaseContext(application);
    }


    /**
     * The same parameter list reaches all three aggregators, in channel, statistics, ad order.
     */
    public void onApplicationInit(Application application, String... paramsList) {
        this.application = application;
        YYChannels.getInstance().onApplicationInit(application, paramsList);
        YYStatistics.getInstance().onApplicationInit(application, paramsList);
        AdAggregator.getInstance().onApplicationInit(application, paramsList);

    }

    /**
     * Configuration changes skip statistics.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        YYChannels.getInstance().onConfigurationChanged(newConfig);
        AdAggregator.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * Forwarded to all three in the fixed order. onStart, onReStart, onResume, onPause, onStop and
     * onDestroy do the same.
     */
    public void onCreate(Activity mainActivity, Bundle savedInstanceState) {
        YYChannels.getInstance().onCreate(mainActivity, savedInstanceState);
        YYStatistics.getInstance().onCreate(mainActivity, savedInstanceState);
        AdAggregator.getInstance().onCreate(mainActivity, savedInstanceState);
    }

    public void onDestroy(Activity mainActivity) {
        YYChannels.getInstance().onDestroy(mainActivity);
        YYStatistics.getInstance().onDestroy(mainActivity);
        AdAggregator.getInstance().onDestroy(mainActivity);
    }

    /**
     * New intents reach channels and ads only.
     */
    public void onNewIntent(Intent intent) {
        YYChannels.getInstance().onNewIntent(intent);
        AdAggregator.getInstance().onNewIntent(intent);
    }

    public void onPause(Activity mainActivity) {
        YYChannels.getInstance().onPause(mainActivity);
        YYStatistics.getInstance().onPause(mainActivity);
        AdAggregator.getInstance().onPause(mainActivity);
    }

    public void onReStart(Activity mainActivity) {
        YYChannels.getInstance().onReStart(mainActivity);
        YYStatistics.getInstance().onReStart(mainActivity);
        AdAggregator.getInstance().onReStart(mainActivity);
    }

    /**
     * Permission results skip statistics, so only channel and ad plugins can react to a grant.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        YYChannels.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        AdAggregator.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Restored state goes to channels and ads only, matching onSaveInstanceState.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        YYChannels.getInstance().onRestoreInstanceState(savedInstanceState);
        AdAggregator.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    public void onResume(Activity mainActivity) {
        YYChannels.getInstance().onResume(mainActivity);
        YYStatistics.getInstance().onResume(mainActivity);
        AdAggregator.getInstance().onResume(mainActivity);
    }

    public void onSaveInstanceState(Bundle outState) {
        YYChannels.getInstance().onSaveInstanceState(outState);
        AdAggregator.getInstance().onSaveInstanceState(outState);
    }

    public void onStart(Activity mainActivity) {
        YYChannels.getInstance().onStart(mainActivity);
        YYStatistics.getInstance().onStart(mainActivity);
        AdAggregator.getInstance().onStart(mainActivity);
    }


    public void onStop(Activity mainActivity) {
        YYChannels.getInstance().onStop(mainActivity);
        YYStatistics.getInstance().onStop(mainActivity);
        AdAggregator.getInstance().onStop(mainActivity);
    }

    /**
     * Consent goes to all three. A plugin that waits for agreement, as JRTTSDK does through
     * agreementStatus, can start only if this call reaches its aggregator.
     */
    public void agreementStatus(boolean agreed) {
        YYChannels.getInstance().agreementStatus(agreed);
        YYStatistics.getInstance().agreementStatus(agreed);
        AdAggregator.getInstance().agreementStatus(agreed);
    }

}
