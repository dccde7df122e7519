/*
 * Keeps a single shared store of device, app and environment data and turns it into a parameter
 * map. setData overwrites the stored fields; trims some text values and turns null into "" while
 * storing others as given. setSDKHashMap adds extra entries that persist across calls. getHashMap
 * copies the fields into a new map under fixed keys, adds the token channel, time and token read
 * from other singletons, then lays the extra entries over the result. Calling setData before
 * getHashMap is needed for anything other than the defaults to be sent.
 */
package com.brabevel.yysdk.bean;

import com.brabevel.ProtocolStore;
import com.brabevel.DeviceInfo;

import java.util.HashMap;

/**
 * 公用的数据
 */
public class XDataBean {
    /**
     * Returns the one eagerly created instance, so every caller reads and writes the same state.
     */
    public static XDataBean getInstance() {
        return xDataBean;
    }

    //存储数据
    private static XDataBean xDataBean = new XDataBean();

    //游戏id
    private String game_id = "";
    //设备id
    private String device_id = "";
    //设备类型
    private String os_type = "android";
    //imei
    private String android_imei = "";
    //imsi
    private String imsi = "";
    //oaid
    private String oaid = "";
    //vaid
    private String vaid = "";
    //aaid
    private String aaid = "";
    //mac
    private String mac = "";
    //手机品牌
    private String brand = "";
    //手机型号
    private String model = "";
    //手机cpu 架构
    private String cpu_type = "";
    //androidId
    private String android_id = "";
    //设备名称
    private String device_name = "";
    //设备系统版本
    private String os_version = "";
    //sdk版本号
    private String sdk_version = "";
    //游戏版本号
    private String gameVersion = "";
    //包名
    private String package_name = "";
    //网络类型
    private String net_type = "";
    //客户端时区
    private String client_time_zone = "";
    //电池电量
    private int battery_level = -1;
    //内网IP
    private String inner_ip = "";
    //屏幕亮度
    private int screen_brightness = -1;
    //屏幕高
    private int screen_height = -1;
    //屏幕宽
    private int screen_width = -1;
    /**
     * setData trims this value and turns null into "", and getHashMap sends it under user_agent.
     */
    private String user_agent = "";
    //wifi名字
    private String wifi_name = "";
    //是否模拟器
    private int is_simulator = -1;
    //模拟器类型
    private String simulator = "";
    //是否root
    private int is_root = 0;
    //马甲包id
    private String vest_id = "";
    //方案名
    private String plan_id = "";

    //sdk附加字段
    private HashMap<String, Object> sdkHashMap = new HashMap<>();


    /**
     * sdk存在的数据
     *
     * @param hashMap sdk存在的字段
     */
    public void setSDKHashMap(HashMap<String, Object> hashMap) {
        // Merges into the existing extras rather than replacing them. Repeated calls accumulate
        // entries, a later value replaces an earlier one with the same key, and nothing in this
        // class removes entries. A null argument makes putAll throw.
        sdkHashMap.putAll(hashMap);
    }

    /**
     * The private constructor means the static field holds the only instance.
     */
    private XDataBean() {
    }

    public HashMap<String, Object> getHashMap() {
        // A vest_id shorter than 3 characters, including the initial "", makes this call run
        // DeviceInfo init before building the map.
        if (vest_id.length() < 3) {
            DeviceInfo.getInstance().init();
        }
        // A new map is built on every call, so callers may change it without affecting this bean's
        // fields.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("game_id", game_id);
        hashMap.put("device_id", device_id);
        hashMap.put("os_type", os_type);
        hashMap.put("android_imei", android_imei);
        hashMap.put("imsi", imsi);
        hashMap.put("oaid", oaid);
        hashMap.put("vaid", vaid);
        hashMap.put("aaid", aaid);
        hashMap.put("mac", mac);
        hashMap.put("brand", brand);
        hashMap.put("model", model);
        hashMap.put("cpu_type", cpu_type);
        hashMap.put("android_id", android_id);
        hashMap.put("device_name", device_name);
        hashMap.put("os_version", os_version);
        // sdk_version and gameVersion are sent under the short keys sv and gv rather than under
        // their field names.
        hashMap.put("sv", sdk_version);
        hashMap.put("gv", gameVersion);
        hashMap.put("package_name", package_name);
        hashMap.put("net_type", net_type);
        hashMap.put("client_time_zone", client_time_zone);
        // The int fields start at -1 (is_root at 0) and are sent as those values until setData
        // replaces them.
        hashMap.put("battery_level", battery_level);
        hashMap.put("inner_ip", inner_ip);
        hashMap.put("screen_brightness", screen_brightness);
        hashMap.put("screen_height", screen_height);
        hashMap.put("screen_width", screen_width);
        hashMap.put("user_agent", user_agent);
        hashMap.put("wifi_name", wifi_name);
        hashMap.put("is_simulator", is_simulator);
        hashMap.put("simulator", simulator);
        // Nothing in this class assigns is_root, so it goes out as its initial 0.
        hashMap.put("is_root", is_root);
        hashMap.put("vest_id", vest_id);
        hashMap.put("plan_id", plan_id);
        // These three values are read from other singletons on each call, not stored here.
        hashMap.put("toutiao_channel", DataBean.getInstance().getToutiao_channel());
        hashMap.put("time", DeviceInfo.getInstance().getTime());
        hashMap.put("access_token", ProtocolStore.getToken());
        // The extras go in last, so a key that is also a field key wins. For example, extras
        // holding game_id "x" replace the stored game_id in the result.
        if (sdkHashMap.size() > 0) {
            hashMap.putAll(sdkHashMap);
        }
        return hashMap;
    }

    /**
     * Overwrites every field except os_type and is_root. Strings that are not trimmed, such as
     * game_id or plan_id, are stored as given, so a null passed in ends up as a null value in
     * getHashMap.
     */
    public void setData(String game_id,//游戏id
                        String device_id,//设备id
                        String android_imei,//imei
                        String imsi,//imsi
                        String oaid,//oaid
                        String vaid,//vaid
                        String aaid,//aaid
                        String mac,//mac
                        String brand,//手机品牌
                        String model,//手机型号
                        String cpu_type,//手机cpu 架构
                        String android_id,//android_id
                        String device_name,//设备名称
                        String os_version,//设备系统版本
                        String sdk_version,//sdk版本号
                        String gameVersion,//游戏版本号
                        String package_name,//包名
                        String net_type,//网络类型
                        String client_time_zone,//客户端时区
                        int battery_level,//电池电量
                        String inner_ip,//内网IP
                        int screen_brightness,//屏幕亮度
                        int screen_height,//屏幕高
                        int screen_width,//屏幕宽
                        String user_agent,
                        String wifi_name,//wifi名字
                        int is_simulator,//是否模拟器
                        String simulator,//模拟器类型
                        String vest_id,//马甲包id
                        String plan_id//方案名
    ) {
        this.game_id = game_id;
        this.device_id = device_id;
        this.android_imei = android_imei;
        this.imsi = imsi;
        this.oaid = oaid;
        this.vaid = vaid;
        this.aaid = aaid;
        this.mac = mac;
        // For example, brand " Pixel " is stored as "Pixel", and a null brand is stored as "".
        this.brand = brand == null ? "" : brand.trim();
        this.model = model == null ? "" : model.trim();
        this.cpu_type = cpu_type == null ? "" : cpu_type.trim();
        this.android_id = android_id;
        this.device_name = device_name == null ? "" : device_name.trim();
        this.os_version = os_version;
        this.sdk_version = sdk_version;
        this.gameVersion = gameVersion == null ? "" : gameVersion.trim();
        this.package_name = package_name;
        this.net_type = net_type;
        this.client_time_zone = client_time_zone == null ? "" : client_time_zone.trim();
        this.battery_level = battery_level;
        this.inner_ip = inner_ip;
        this.screen_brightness = screen_brightness;
        this.screen_height = screen_height;
        this.screen_width = screen_width;
        this.user_agent = user_agent == null ? "" : user_agent.trim();
        this.wifi_name = wifi_name == null ? "" : wifi_name.trim();
        this.is_simulator = is_simulator;
        this.simulator = simulator == null ? "" : simulator.trim();
        // A null vest_id is stored as "", otherwise as given. Its length is checked on every
        // getHashMap call.
        this.vest_id = vest_id == null ? "" : vest_id;
        this.plan_id = plan_id;
    }
}
