// Stand-in for the carrier one-click sign-in SDK's token callback (com.rich.oauth), written from
// its callers: RichAuth.login's auth page answers each page with exactly one of these.
package com.rich.oauth.callback;

public interface TokenCallback {
    void onTokenSuccessResult(String token, String timestamp);

    void onTokenFailureResult(String reason);

    void onOtherLoginWayResult();

    void onBackPressedListener();
}
