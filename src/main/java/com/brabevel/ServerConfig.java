package com.brabevel;

/**
 * Where the platform server is: "host" or "host:port", read from the system property
 * brabevel.server.host. Runs and tests point it at this machine.
 */
public class ServerConfig {
    public static String host = System.getProperty("brabevel.server.host", "127.0.0.1:8080");
}
