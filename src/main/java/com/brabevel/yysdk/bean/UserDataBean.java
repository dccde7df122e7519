/*
 * Holds one flat set of values covering a user's account and login state, an order and its
 * payment, startup configuration, popup and floating-window lists, and game-side role and order
 * data. Each private field is reached only through a getter and setter pair that returns or stores
 * the value unchanged, with no validation, trimming or conversion. The no-argument constructor
 * leaves every field at its Java default (null, 0 or false), while the two-argument constructor
 * fills only code and message. toString renders only part of the fields as text, in declaration
 * order.
 */
package com.brabevel.yysdk.bean;

import java.util.ArrayList;

/**
 * 项目的用户数据
 */
public class UserDataBean {
    /**
     * Neither constructor assigns uid, so it stays null until setUid runs, and getUid returns
     * whatever was last stored, including null.
     */
    private String uid;
    private String name;
    private String mobile;
    /**
     * These flags are ints rather than booleans, so an unset flag reads as 0 and any other integer
     * a caller stores is kept as is. What each value means is decided by the code that reads it.
     */
    private int is_idcard;
    private int force;
    private int is_adult;
    /**
     * oauth_token and access_token are two separate fields with separate accessors; setting one
     * never changes the other.
     */
    private String oauth_token;
    private String access_token;
    private String password;
    /**
     * The three payment lists share the PayTypeBean element type but are independent references.
     * Each is null until its setter runs, so a caller must check for null before iterating.
     */
    private ArrayList<PayTypeBean> pay_type;
    private ArrayList<PayTypeBean> pay_code_type;
    private ArrayList<PayTypeBean> integral_type;

    //订单信息
    private String order_id;//订单号
    /**
     * cp_order_id is distinct from the cpOrderId field further down. Each has its own getter and
     * setter, and writing one leaves the other untouched.
     */
    private String cp_order_id;//游戏自行分配的订单号
    private String goods_id;//产品ID
    private String goods_name;//产品名字
    private String cp_uid;//角色id
    private String url;//充值地址
    /**
     * The amount is kept as text and nothing here parses it, so comparing it with pay_amount or
     * money means parsing both strings and handling null.
     */
    private String amount; //人民币总金额（元）
    private String pay_amount; //实际支付RMB金额
    /**
     * An unset object also reports 0 here, so a stored status of 0 cannot be told apart from a
     * status that was never set.
     */
    private int pay_status; //支付状态
    private int ad_report;
    private int display;
    /**
     * config and report are nested objects that stay null until set; toString prints them through
     * their own string form, or as null.
     */
    private ThirdPartyLoginDataBean config;
    private ThirdPartyStatisticsSDKDataBean report; //第三方统计sdk
    /**
     * payChannel is separate from the channel field below; they are stored and read independently.
     */
    private String payChannel;//渠道名
    private String unique_code;
    //后台启动
    private String channel;//渠道信息
    /**
     * None of the fields from channel through cancel_auth_agreement appear in toString output.
     */
    private String user_agreement;//用户协议
    private int is_privacy;
    private String privacy_agreement;
    private int brabevel_p;
    private int float_status;
    private String cancel_auth_agreement;
    //登录详情
    private int code;
    private String message;
    /**
     * sdk_list and top_sdk_list hold the same element type but are separate lists; toString prints
     * sdk_list only.
     */
    private ArrayList<FloatWindowDataBean> sdk_list;
    private int is_update;
    private String update_message;
    private String update_url;
    private PopupConfigBean popup_config;
    /**
     * Both booleans default to false. Their getters are named isIs_open and isIs_close_game, which
     * is the field name prefixed with is.
     */
    private boolean is_open;
    private boolean is_close_game;
    private String open_url;
    private int is_welfare;
    private String welfare_url;
    /**
     * productId and product_id are two separate fields. Whichever one a caller sets, the other
     * stays as it was.
     */
    private String productId;
    private String open_uid;
    private String url_params;
    private String token_id;
    private String product_id;
    private String product_subject;
    private String product_body;
    private String product_unit;
    private String product_name;
    private String product_desc;
    private String create_time;
    /**
     * sign, game_sign and cpSign are three independent strings; nothing here derives one from
     * another.
     */
    private String sign;

    //游戏侧
    private String user_info;
    private String accountId;
    /**
     * notifyUrl and notify_url are separate fields with their own accessors, and both appear in
     * toString.
     */
    private String notifyUrl;
    private String cpOrderId;
    private String signType;
    private String game_money;
    private String secret_key;
    private String notify_url;
    private String order_token;
    private String app_uid;
    private String app_uname;
    private String user_id;
    private String app_ext1;
    private String app_ext2;
    private String callback_url;
    private String app_order_id;
    private String ts;
    private String game_sign;
    private ChannelDataBean channel_data;
    private String cpSign;
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;
    private String role_level;
    private String currency_type;
    /**
     * is_topon is an int flag stored next to the topon_config object, but the two are not linked
     * here, and neither appears in toString.
     */
    private int is_topon;
    private ArrayList<String> popup_level_config;
    private ArrayList<FloatWindowDataBean> top_sdk_list;
    private String h5_center_url;
    private int is_red;
    private String h5_sdk_url;
    private String h5_login_url;
    /**
     * money is an int, whereas amount, pay_amount and game_money are strings, so the same sum may
     * be held in different types.
     */
    private int money;
    private ToponDataBean topon_config;
    private String user_ip;
    private String extension;
    private String privacy;
    private String ad_privacy;
    private String share_url;

    /**
     * This constructor leaves every field at its default: references null, ints 0 and booleans
     * false.
     */
    public UserDataBean() {
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAd_privacy() {
        return ad_privacy;
    }

    /**
     * ad_report reads 0 until setAd_report runs.
     */
    public int getAd_report() {
        return ad_report;
    }

    public String getAmount() {
        return amount;
    }

    public String getApp_ext1() {
        return app_ext1;
    }

    public String getApp_ext2() {
        return app_ext2;
    }

    public String getApp_order_id() {
        return app_order_id;
    }

    public String getApp_uid() {
        return app_uid;
    }

    public String getApp_uname() {
        return app_uname;
    }

    public String getCallback_url() {
        return callback_url;
    }

    public String getCancel_auth_agreement() {
        return cancel_auth_agreement;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Returns the stored nested object itself, so changes a caller makes to it show up in this
     * bean.
     */
    public ChannelDataBean getChannel_data() {
        return channel_data;
    }

    public int getCode() {
        return code;
    }

    public ThirdPartyLoginDataBean getConfig() {
        return config;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getCpSign() {
        return cpSign;
    }

    public String getCp_order_id() {
        return cp_order_id;
    }

    public String getCp_uid() {
        return cp_uid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrency_type() {
        return currency_type;
    }

    public int getDisplay() {
        return display;
    }

    public String getExtension() {
        return extension;
    }

    public int getFloat_status() {
        return float_status;
    }

    public int getForce() {
        return force;
    }

    public String getGame_money() {
        return game_money;
    }

    public String getGame_sign() {
        return game_sign;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getH5_center_url() {
        return h5_center_url;
    }

    public String getH5_login_url() {
        return h5_login_url;
    }

    public String getH5_sdk_url() {
        return h5_sdk_url;
    }

    /**
     * Returns the list reference held by the bean rather than a copy, so adding or removing items
     * through it changes this bean's list.
     */
    public ArrayList<PayTypeBean> getIntegral_type() {
        return integral_type;
    }

    public int getIs_adult() {
        return is_adult;
    }

    public int getIs_idcard() {
        return is_idcard;
    }

    public int getIs_privacy() {
        return is_privacy;
    }

    public int getIs_red() {
        return is_red;
    }

    public int getIs_topon() {
        return is_topon;
    }

    public int getIs_update() {
        return is_update;
    }

    public int getIs_welfare() {
        return is_welfare;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOauth_token() {
        return oauth_token;
    }

    public String getOpen_uid() {
        return open_uid;
    }

    public String getOpen_url() {
        return open_url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_token() {
        return order_token;
    }

    public String getPassword() {
        return password;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public ArrayList<PayTypeBean> getPay_code_type() {
        return pay_code_type;
    }

    /**
     * Returns the raw int; comparing it against known status values is left to the caller.
     */
    public int getPay_status() {
        return pay_status;
    }

    /**
     * Like the other list getters, this returns null when setPay_type was never called.
     */
    public ArrayList<PayTypeBean> getPay_type() {
        return pay_type;
    }

    public PopupConfigBean getPopup_config() {
        return popup_config;
    }

    public ArrayList<String> getPopup_level_config() {
        return popup_level_config;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getPrivacy_agreement() {
        return privacy_agreement;
    }

    public String getProductId() {
        return productId;
    }

    public String getProduct_body() {
        return product_body;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_subject() {
        return product_subject;
    }

    public String getProduct_unit() {
        return product_unit;
    }

    public ThirdPartyStatisticsSDKDataBean getReport() {
        return report;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_level() {
        return role_level;
    }

    public String getRole_name() {
        return role_name;
    }

    public ArrayList<FloatWindowDataBean> getSdk_list() {
        return sdk_list;
    }

    public String getSecret_key() {
        return secret_key;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getToken_id() {
        return token_id;
    }

    public ArrayList<FloatWindowDataBean> getTop_sdk_list() {
        return top_sdk_list;
    }

    public ToponDataBean getTopon_config() {
        return topon_config;
    }

    public String getTs() {
        return ts;
    }

    public String getUid() {
        return uid;
    }

    public String getUnique_code() {
        return unique_code;
    }

    public String getUpdate_message() {
        return update_message;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_params() {
        return url_params;
    }

    public String getUser_agreement() {
        return user_agreement;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_info() {
        return user_info;
    }

    public String getUser_ip() {
        return user_ip;
    }

    public String getWelfare_url() {
        return welfare_url;
    }

    public int getBrabevel_p() {
        return brabevel_p;
    }

    /**
     * Returns false unless setIs_close_game(true) was called.
     */
    public boolean isIs_close_game() {
        return is_close_game;
    }

    public boolean isIs_open() {
        return is_open;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAd_privacy(String ad_privacy) {
        this.ad_privacy = ad_privacy;
    }

    public void setAd_report(int ad_report) {
        this.ad_report = ad_report;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApp_ext1(String app_ext1) {
        this.app_ext1 = app_ext1;
    }

    public void setApp_ext2(String app_ext2) {
        this.app_ext2 = app_ext2;
    }

    public void setApp_order_id(String app_order_id) {
        this.app_order_id = app_order_id;
    }

    public void setApp_uid(String app_uid) {
        this.app_uid = app_uid;
    }

    public void setApp_uname(String app_uname) {
        this.app_uname = app_uname;
    }

    public void setCallback_url(String callback_url) {
        this.callback_url = callback_url;
    }

    public void setCancel_auth_agreement(String cancel_auth_agreement) {
        this.cancel_auth_agreement = cancel_auth_agreement;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannel_data(ChannelDataBean channel_data) {
        this.channel_data = channel_data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConfig(ThirdPartyLoginDataBean config) {
        this.config = config;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCpSign(String cpSign) {
        this.cpSign = cpSign;
    }

    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    public void setCp_uid(String cp_uid) {
        this.cp_uid = cp_uid;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrency_type(String currency_type) {
        this.currency_type = currency_type;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFloat_status(int float_status) {
        this.float_status = float_status;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setGame_money(String game_money) {
        this.game_money = game_money;
    }

    public void setGame_sign(String game_sign) {
        this.game_sign = game_sign;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setH5_center_url(String h5_center_url) {
        this.h5_center_url = h5_center_url;
    }

    public void setH5_login_url(String h5_login_url) {
        this.h5_login_url = h5_login_url;
    }

    public void setH5_sdk_url(String h5_sdk_url) {
        this.h5_sdk_url = h5_sdk_url;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * remain visible through getIntegral_type.
     */
    public void setIntegral_type(ArrayList<PayTypeBean> integral_type) {
        this.integral_type = integral_type;
    }

    public void setIs_adult(int is_adult) {
        this.is_adult = is_adult;
    }

    /**
     * Stores the boolean directly. The setters are ordered by name rather than by field group.
     */
    public void setIs_close_game(boolean is_close_game) {
        this.is_close_game = is_close_game;
    }

    public void setIs_idcard(int is_idcard) {
        this.is_idcard = is_idcard;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public void setIs_privacy(int is_privacy) {
        this.is_privacy = is_privacy;
    }

    public void setIs_red(int is_red) {
        this.is_red = is_red;
    }

    public void setIs_topon(int is_topon) {
        this.is_topon = is_topon;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public void setIs_welfare(int is_welfare) {
        this.is_welfare = is_welfare;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOauth_token(String oauth_token) {
        this.oauth_token = oauth_token;
    }

    public void setOpen_uid(String open_uid) {
        this.open_uid = open_uid;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_token(String order_token) {
        this.order_token = order_token;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public void setPay_code_type(ArrayList<PayTypeBean> pay_code_type) {
        this.pay_code_type = pay_code_type;
    }

    /**
     * Any int is accepted; no range check is made.
     */
    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_type(ArrayList<PayTypeBean> pay_type) {
        this.pay_type = pay_type;
    }

    public void setPopup_config(PopupConfigBean popup_config) {
        this.popup_config = popup_config;
    }

    public void setPopup_level_config(ArrayList<String> popup_level_config) {
        this.popup_level_config = popup_level_config;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setPrivacy_agreement(String privacy_agreement) {
        this.privacy_agreement = privacy_agreement;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProduct_body(String product_body) {
        this.product_body = product_body;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_subject(String product_subject) {
        this.product_subject = product_subject;
    }

    public void setProduct_unit(String product_unit) {
        this.product_unit = product_unit;
    }

    public void setReport(ThirdPartyStatisticsSDKDataBean report) {
        this.report = report;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    /**
     * Replaces the whole list reference, so passing null clears it for later getSdk_list calls.
     */
    public void setSdk_list(ArrayList<FloatWindowDataBean> sdk_list) {
        this.sdk_list = sdk_list;
    }

    public void setSecret_key(String secret_key) {
        this.secret_key = secret_key;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setToken_id(String token_id) {
        this.token_id = token_id;
    }

    public void setTop_sdk_list(ArrayList<FloatWindowDataBean> top_sdk_list) {
        this.top_sdk_list = top_sdk_list;
    }

    public void setTopon_config(ToponDataBean topon_config) {
        this.topon_config = topon_config;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnique_code(String unique_code) {
        this.unique_code = unique_code;
    }

    public void setUpdate_message(String update_message) {
        this.update_message = update_message;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_params(String url_params) {
        this.url_params = url_params;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_info(String user_info) {
        this.user_info = user_info;
    }

    public void setUser_ip(String user_ip) {
        this.user_ip = user_ip;
    }

    public void setWelfare_url(String welfare_url) {
        this.welfare_url = welfare_url;
    }

    public void setBrabevel_p(int brabevel_p) {
        this.brabevel_p = brabevel_p;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and other values are not, so a null string prints
        // as 'null' and a null list or object prints as null. Fields declared after cpSign, and
        // the group from channel through cancel_auth_agreement, are left out.
        return "UserDataBean{" +
                "uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", is_idcard=" + is_idcard +
                ", force=" + force +
                ", is_adult=" + is_adult +
                ", oauth_token='" + oauth_token + '\'' +
                ", access_token='" + access_token + '\'' +
                ", password='" + password + '\'' +
                ", pay_type=" + pay_type +
                ", pay_code_type=" + pay_code_type +
                ", integral_type=" + integral_type +
                ", order_id='" + order_id + '\'' +
                ", cp_order_id='" + cp_order_id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", cp_uid='" + cp_uid + '\'' +
                ", url='" + url + '\'' +
                ", amount='" + amount + '\'' +
                ", pay_amount='" + pay_amount + '\'' +
                ", pay_status=" + pay_status +
                ", ad_report=" + ad_report +
                ", display=" + display +
                ", config=" + config +
                ", report=" + report +
                ", payChannel='" + payChannel + '\'' +
                ", unique_code='" + unique_code + '\'' +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", sdk_list=" + sdk_list +
                ", is_update=" + is_update +
                ", update_message='" + update_message + '\'' +
                ", update_url='" + update_url + '\'' +
                ", popup_config=" + popup_config +
                ", is_open=" + is_open +
                ", is_close_game=" + is_close_game +
                ", open_url='" + open_url + '\'' +
                ", is_welfare=" + is_welfare +
                ", welfare_url='" + welfare_url + '\'' +
                ", productId='" + productId + '\'' +
                ", open_uid='" + open_uid + '\'' +
                ", url_params='" + url_params + '\'' +
                ", token_id='" + token_id + '\'' +
                ", product_id='" + product_id + '\'' +
                ", product_subject='" + product_subject + '\'' +
                ", product_body='" + product_body + '\'' +
                ", product_unit='" + product_unit + '\'' +
                ", create_time='" + create_time + '\'' +
                ", sign='" + sign + '\'' +
                ", user_info='" + user_info + '\'' +
                ", accountId='" + accountId + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                ", cpOrderId='" + cpOrderId + '\'' +
                ", signType='" + signType + '\'' +
                ", game_money='" + game_money + '\'' +
                ", secret_key='" + secret_key + '\'' +
                ", notify_url='" + notify_url + '\'' +
                ", order_token='" + order_token + '\'' +
                ", app_uid='" + app_uid + '\'' +
                ", app_uname='" + app_uname + '\'' +
                ", user_id='" + user_id + '\'' +
                ", app_ext1='" + app_ext1 + '\'' +
                ", app_ext2='" + app_ext2 + '\'' +
                ", callback_url='" + callback_url + '\'' +
                ", app_order_id='" + app_order_id + '\'' +
                ", ts='" + ts + '\'' +
                ", game_sign='" + game_sign + '\'' +
                ", channel_data=" + channel_data +
                ", cpSign='" + cpSign + '\'' +
                '}';
    }

    /**
     * Gives an object whose code and message are set while every other field keeps its default,
     * for example code 1 with message "fail" and uid null.
     */
    public UserDataBean(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
