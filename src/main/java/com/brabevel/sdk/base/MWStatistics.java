package com.brabevel.sdk.base;

import java.util.HashMap;

/**
 * A statistics plugin. Every call defaults to a no-op, so a plugin overrides only what it uses.
 */
public interface MWStatistics extends MWPlugin {
    default void levelLog(int level) {}

    default void registered(String channelUserID) {}

    default void creatingRole(String role) {}

    default void pay(String orderID, String orderName, String price, boolean paid, int payType) {}

    default void exitGame() {}

    default void action(String eventName, HashMap<String, Object> properties) {}
}
