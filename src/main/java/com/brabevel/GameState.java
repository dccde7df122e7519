package com.brabevel;

/**
 * SDK-wide state of the player and the device.
 */
public class GameState {
    /** The event reported a little after the player logs in. */
    public static final String LOGIN_EVENT = "login";

    public static String uid = "";
    public static String mobile = "";
    /** 1 when the player's identity has been verified. */
    public static int isIdCard = 0;

    public static String deviceId = "";
    public static String cpUid = "";
    public static String gameId = "";
}
