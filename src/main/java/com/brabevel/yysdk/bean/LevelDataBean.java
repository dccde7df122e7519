/*
 * Describes a role's level for the level log: the role and server are fixed at construction, while
 * token and time are set afterwards.
 */
package com.brabevel.yysdk.bean;

/**
 * A role's level, as the level log records it.
 */
public class LevelDataBean {
    private final String role_id;
    private final String role_name;
    private final String server_id;
    private final String server_name;
    /**
     * An int here, whereas ADDataBean keeps its level as a string.
     */
    private final int level;
    /**
     * Not final and not set by the constructor, so both stay null until setToken and setTime are
     * called.
     */
    private String token;
    private String time;

    public LevelDataBean(String role_id, String role_name, String server_id, String server_name, int level) {
        this.role_id = role_id;
        this.role_name = role_name;
        this.server_id = server_id;
        this.server_name = server_name;
        this.level = level;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
