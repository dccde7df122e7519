/*
 * Fans each statistics event out to every plugin in the group's plugins list, one after another,
 * with the same arguments. The single shared instance is built once when the class loads, and its
 * list comes from the PluginGroup superclass, keyed by the MWStatistics interface. With no plugins
 * loaded, every method returns without doing anything.
 */
package com.brabevel.sdk.plugins;

import com.brabevel.sdk.base.MWStatistics;

import java.util.HashMap;

/**
 * Passes each MWStatistics call on to every statistics plugin loaded at runtime, in list order.
 */
public class YYStatistics extends PluginGroup<MWStatistics> implements MWStatistics {
    /**
     * Built eagerly when the class loads, so getInstance never returns null and all callers share
     * one group.
     */
    private static final YYStatistics instance = new YYStatistics();

    /**
     * Private so the only instance is the shared one; the class object tells PluginGroup which
     * interface its plugins implement.
     */
    private YYStatistics() {
        super(MWStatistics.class);
    }

    public static YYStatistics getInstance() {
        return instance;
    }

    @Override
    public void levelLog(int level) {
        for (MWStatistics plugin : plugins) {
            plugin.levelLog(level);
        }
    }

    @Override
    public void registered(String channelUserID) {
        for (MWStatistics plugin : plugins) {
            plugin.registered(channelUserID);
        }
    }

    @Override
    public void creatingRole(String role) {
        for (MWStatistics plugin : plugins) {
            plugin.creatingRole(role);
        }
    }

    @Override
    public void pay(String orderID, String orderName, String price, boolean paid, int payType) {
        for (MWStatistics plugin : plugins) {
            plugin.pay(orderID, orderName, price, paid, payType);
        }
    }

    @Override
    public void exitGame() {
        for (MWStatistics plugin : plugins) {
            plugin.exitGame();
        }
    }

    @Override
    public void action(String eventName, HashMap<String, Object> properties) {
        // Every plugin receives the same properties map object, so a change one plugin makes to it
        // is seen by the plugins after it.
        for (MWStatistics plugin : plugins) {
            plugin.action(eventName, properties);
        }
    }
}
