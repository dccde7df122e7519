/*
 * Passes each MWPlugin lifecycle call on to every plugin instance of one interface, in list order.
 * The instances are made from PluginRegistry in attachBaseContext, which has to run first: until
 * then the list is empty and every other call does nothing. Later calls all reach those same
 * instances, so state a plugin keeps between calls survives. isSupportMethod is not overridden, so
 * a group answers false whatever its plugins support.
 */
package com.brabevel.sdk.plugins;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brabevel.PluginRegistry;
import com.brabevel.sdk.base.MWPlugin;
import com.brabevel.sdk.base.ReportData;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes each lifecycle call on to every plugin of one interface loaded at runtime, in list order.
 */
public class PluginGroup<T extends MWPlugin> implements MWPlugin {
    /**
     * The plugin interface whose registered classes this group loads. It is fixed at construction.
     */
    private final Class<T> type;

    /**
     * The list is public and replaced wholesale in attachBaseContext. Subclasses such as
     * YYChannels read it, for example to test for empty or to take the first element.
     */
    public List<T> plugins = new ArrayList<>();

    public PluginGroup(Class<T> type) {
        this.type = type;
    }

    @Override
    public void attachBaseContext(Application application) {
        // Makes fresh instances from the classes registered for the type, replacing any loaded
        // before, so a second call drops the first set. A class whose constructor fails is left
        // out, so the list can be shorter than what was registered. With nothing registered, the
        // list is empty.
        plugins = PluginRegistry.loadPlugins(type);
        for (T plugin : plugins) {
            plugin.attachBaseContext(application);
        }
    }

    @Override
    public void onApplicationInit(Application application, String... parameter) {
        for (T plugin : plugins) {
            // The varargs array is passed through as it is, so every plugin sees the same array.
            plugin.onApplicationInit(application, parameter);
        }
    }

    @Override
    public void init(Activity activity, boolean isOpen, ReportData reportData, String... parameter) {
        for (T plugin : plugins) {
            // An exception thrown by one plugin ends the loop, so the plugins after it in the list
            // miss the call. The same holds for every method here.
            plugin.init(activity, isOpen, reportData, parameter);
        }
    }

    @Override
    public void agreementStatus(boolean agreed) {
        for (T plugin : plugins) {
            plugin.agreementStatus(agreed);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (T plugin : plugins) {
            plugin.onCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void onStart(Activity activity) {
        for (T plugin : plugins) {
            plugin.onStart(activity);
        }
    }

    @Override
    public void onReStart(Activity activity) {
        for (T plugin : plugins) {
            plugin.onReStart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        for (T plugin : plugins) {
            plugin.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        for (T plugin : plugins) {
            plugin.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        for (T plugin : plugins) {
            plugin.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        for (T plugin : plugins) {
            plugin.onDestroy(activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (T plugin : plugins) {
            // Every plugin gets every result, whatever the request code, so a plugin also sees
            // results for requests other plugins started.
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (T plugin : plugins) {
            plugin.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (T plugin : plugins) {
            plugin.onNewIntent(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (T plugin : plugins) {
            // As with activity results, each plugin sees every permission answer, including those
            // for requests other plugins made.
            plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (T plugin : plugins) {
            plugin.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        for (T plugin : plugins) {
            plugin.onSaveInstanceState(outState);
        }
    }
}
