// Stand-in for the carrier one-click sign-in SDK's pre-login callback (com.rich.oauth), written
// from its callers: RichAuth.preLogin answers with one of these.
package com.rich.oauth.callback;

public interface PreLoginCallback {
    void onPreLoginSuccess();

    void onPreLoginFailure(String reason);
}
