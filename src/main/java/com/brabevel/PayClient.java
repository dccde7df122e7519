/*
 * The requests the SDK makes to the platform server for pay and ad orders. Some take a BaseChannel
 * and the rest a PayResultCallback, whose no-op defaults let each caller override only the answer
 * it waits for.
 */
package com.brabevel;

/**
 * The platform server's pay and ad order requests.
 */
public interface PayClient {
    /**
     * initPay and createOrder take the same order fields. createOrder adds appId and serverCode
     * and answers through a callback rather than a channel.
     */
    void initPay(String token, String cpOrderId, String amount, String goodsId, String goodsName,
                 String roleId, String roleName, String serverId, String serverName, int payType,
                 String extra, BaseChannel channel);

    void reportPay(String token, String orderId, BaseChannel channel);

    void queryOrder(String appId, String serverCode, String responseData, String orderId,
                    PayResultCallback callback);

    void createOrder(String token, String cpOrderId, String amount, String goodsId, String goodsName,
                     String roleId, String roleName, String serverId, String serverName, int payType,
                     String extra, String appId, String serverCode, PayResultCallback callback);

    void requestAdOrder(String token, PayResultCallback callback);

    /**
     * createAdOrder and notifyOrder both carry networkPlacementId and requestId, next to the token
     * and channel.
     */
    void createAdOrder(String token, String networkPlacementId, String uid, String cpOrderId,
                       String goodsId, String goodsName, String roleId, String roleName,
                       String serverId, String serverName, String level, String extendParams,
                       String requestId, BaseChannel channel);

    void notifyOrder(String token, String networkPlacementId, String requestId, BaseChannel channel);
}
