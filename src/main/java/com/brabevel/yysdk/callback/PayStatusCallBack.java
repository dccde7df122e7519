package com.brabevel.yysdk.callback;

/** Whether an order was paid. */
public interface PayStatusCallBack {
    default void paySuccessful() {}

    default void payFailed() {}

    default void closePay() {}

    default void verificationData(int status, String raw) {}
}
