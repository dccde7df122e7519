/*
 * Posts a claim for one envelope id, together with ChannelCore's current role id, and tells the
 * callback once the server has answered.
 */
package com.brabevel;

import android.app.Activity;

import com.brabevel.yysdk.bean.UserDataBean;

import java.util.function.Consumer;

/**
 * Claims a red envelope on the platform server for the logged-in player's role.
 */
public class RedEnvelopeRequester {
    private final Activity activity;
    private final RedEnvelopeCallback callback;

    public RedEnvelopeRequester(Activity activity, RedEnvelopeCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void requestEnvelope(String envelopeId) {
        // onFinish is called both on success and on failure, and the answer bean is never read.
        // The callback therefore learns only that the claim is over, not how it went.
        new ApiClient(activity).post("envelope/claim",
                ApiClient.params("envelope_id", envelopeId, "role_id", ChannelCore.getInstance().roleId),
                new Consumer<UserDataBean>() {
                    @Override
                    public void accept(UserDataBean bean) {
                        callback.onFinish();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish();
                    }
                });
    }
}
