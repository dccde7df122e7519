/*
 * Serializable holder for payment and order fields. Each field is private with one getter and one
 * setter, and no method does more than read or write its own field. Every field is a String except
 * rmb, an int. Amounts kept as text keep whatever the caller set, while rmb holds a whole number.
 * Unset String fields read back as null and rmb as 0. Nothing is checked or derived here, so
 * values such as sign or notify_url are exactly what the caller stored.
 */
package com.brabevel.yysdk.bean;

import java.io.Serializable;

/**
 * 支付数据通用实体
 */
public class ChannelDataBean implements Serializable {
    /**
     * Separate from order_no, orderNo, out_order_no and the other order fields; setting one never
     * changes another.
     */
    private String apply_no;
    private String order_no;
    /**
     * 随机串
     */
    private String nonce_str;
    /**
     * 商品详情
     */
    private String product_detail;
    /**
     * 商品描述
     */
    private String product_des;
    /**
     * 商品 ID
     */
    private String product_id;
    /**
     * 商品名称
     */
    private String product_name;
    /**
     * Product text fields are stored as given, with no length or content check.
     */
    private String product_body;
    private String product_code;
    private String merch_no;

    private String good_no;
    private String description;

    private String body;

    private String orderItem;

    private String orderSign;

    /**
     * Getter and setter names keep each field's spelling after get/set. order_no maps to
     * getOrder_no and orderNo to getOrderNo, so they are two independent values.
     */
    private String orderNo;

    /**
     * Separate from cp_order and the other order identifiers.
     */
    private String game_order_id;

    /**
     * Stored as given; nothing here checks that it is a well-formed address.
     */
    private String notify_url;

    /**
     * The only numeric field. It stays 0 until setRmb is called, so reading 0 cannot tell an unset
     * value from a set zero.
     */
    private int rmb;

    /**
     * Amount as text, not parsed and not tied to rmb. Setting amount to "6.00" leaves rmb
     * unchanged.
     */
    private String amount;

    /**
     * Distinct from uid and user_code; each keeps its own value.
     */
    private String user_id;
    private String user_code;
    private String game_code;
    private String ext;
    private String game_name;
    private String cp_order;
    private String callback_info;
    private String game_server;
    private String role_id;
    private String role_level;
    private String vip_level;
    /**
     * Count kept as text, so a non-numeric value is stored without complaint.
     */
    private String buyNum;
    /**
     * total_amount, cp_amount and total_fee are separate text amounts; no sum or consistency
     * between them is enforced.
     */
    private String total_amount;
    private String cp_amount;
    private String cp_callback;
    /**
     * out_order_no, out_trade_no and out_trade_id are three independent fields.
     */
    private String out_order_no;
    private String trade_id;

    /**
     * Time values are kept as text, so no format, unit or ordering between time_start and
     * time_expire is enforced.
     */
    private String submit_time;
    private String time_start;
    private String time_expire;
    private String app_id;
    private String total_fee;
    /**
     * Text with no unit enforced here.
     */
    private String timestamp;
    /**
     * Stored as given; this class never computes or verifies it from the other fields.
     */
    private String sign;
    /**
     * As a non-transient field of a Serializable class, it is written out with the rest of the
     * bean when the bean is serialized.
     */
    private String api_key;
    private String out_trade_no;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String status;
    private String out_trade_id;
    private String session_id;
    private String uid;

    public String getAmount() {
        return amount;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApply_no() {
        return apply_no;
    }

    public String getBody() {
        return body;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getCallback_info() {
        return callback_info;
    }

    public String getCp_amount() {
        return cp_amount;
    }

    public String getCp_callback() {
        return cp_callback;
    }

    public String getCp_order() {
        return cp_order;
    }

    public String getDescription() {
        return description;
    }

    public String getExt() {
        return ext;
    }

    public String getGame_code() {
        return game_code;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_order_id() {
        return game_order_id;
    }

    public String getGame_server() {
        return game_server;
    }

    public String getGood_no() {
        return good_no;
    }

    public String getMerch_no() {
        return merch_no;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOrderItem() {
        return orderItem;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderSign() {
        return orderSign;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOut_order_no() {
        return out_order_no;
    }

    public String getOut_trade_id() {
        return out_trade_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getProduct_body() {
        return product_body;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getProduct_des() {
        return product_des;
    }

    public String getProduct_detail() {
        return product_detail;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    /**
     * Returns 0 when setRmb was never called.
     */
    public int getRmb() {
        return rmb;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_level() {
        return role_level;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getSign() {
        return sign;
    }

    public String getStatus() {
        return status;
    }

    public String getSubmit_time() {
        return submit_time;
    }

    public String getTime_expire() {
        return time_expire;
    }

    public String getTime_start() {
        return time_start;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_code() {
        return user_code;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApply_no(String apply_no) {
        this.apply_no = apply_no;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setCallback_info(String callback_info) {
        this.callback_info = callback_info;
    }

    public void setCp_amount(String cp_amount) {
        this.cp_amount = cp_amount;
    }

    public void setCp_callback(String cp_callback) {
        this.cp_callback = cp_callback;
    }

    public void setCp_order(String cp_order) {
        this.cp_order = cp_order;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setGame_code(String game_code) {
        this.game_code = game_code;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGame_order_id(String game_order_id) {
        this.game_order_id = game_order_id;
    }

    public void setGame_server(String game_server) {
        this.game_server = game_server;
    }

    public void setGood_no(String good_no) {
        this.good_no = good_no;
    }

    public void setMerch_no(String merch_no) {
        this.merch_no = merch_no;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOrderItem(String orderItem) {
        this.orderItem = orderItem;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOut_order_no(String out_order_no) {
        this.out_order_no = out_order_no;
    }

    public void setOut_trade_id(String out_trade_id) {
        this.out_trade_id = out_trade_id;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setProduct_body(String product_body) {
        this.product_body = product_body;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setProduct_des(String product_des) {
        this.product_des = product_des;
    }

    public void setProduct_detail(String product_detail) {
        this.product_detail = product_detail;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    /**
     * Accepts any int, including negative values; there is no range check.
     */
    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public void setTime_expire(String time_expire) {
        this.time_expire = time_expire;
    }

    public void setTime_start(String time_start) {
        this.time_start = time_start;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }
}
