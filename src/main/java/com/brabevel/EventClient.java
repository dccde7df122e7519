package com.brabevel;

/**
 * Reports a player's event ("login", "pay") to the platform server.
 */
public interface EventClient {
    void report(String token, String event, BaseChannel channel);
}
