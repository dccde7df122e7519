/*
 * Holds, unchanged after construction, the order, goods, role and server of a rewarded-video
 * reward, all as strings, read back through plain getters.
 */
package com.brabevel.yysdk.bean;

/**
 * What the game rewards for a rewarded video, and for which role.
 */
public class ADDataBean {
    /**
     * The game's own order id, as in "cp-ad-1" from the tests; the ad order the server creates
     * carries its own id.
     */
    private final String cp_order_id;
    private final String goods_id;
    private final String goods_name;
    private final String role_id;
    private final String role_name;
    private final String server_id;
    private final String server_name;
    /**
     * Kept as a string here, unlike the int level in LevelDataBean.
     */
    private final String level;
    private final String extendParams;

    /**
     * All nine parameters are Strings, so swapping two arguments still compiles; the order must
     * match the fields, e.g. goods_id "gold-100" then goods_name "100 gold".
     */
    public ADDataBean(String cp_order_id, String goods_id, String goods_name, String role_id,
                      String role_name, String server_id, String server_name, String level,
                      String extendParams) {
        this.cp_order_id = cp_order_id;
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.role_id = role_id;
        this.role_name = role_name;
        this.server_id = server_id;
        this.server_name = server_name;
        this.level = level;
        this.extendParams = extendParams;
    }

    public String getCp_order_id() {
        return cp_order_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getLevel() {
        return level;
    }

    public String getExtendParams() {
        return extendParams;
    }
}
