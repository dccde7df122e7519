// Stand-in for the rewarded-video ad SDK's ad (com.anythink.rewardvideo.api), written from its
// callers. No network: load() always succeeds, and show() of a ready ad "plays" it at once —
// play start, play end, reward, closed — after which it must be loaded again. Every listener call
// is posted to the main looper, as a real SDK answers asynchronously.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATRewardVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /** The extras only travel to the ad network's server, which this stand-in has none of. */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void load() {
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        final ATAdInfo info = new ATAdInfo(placementId);
        final boolean play = ready;
        ready = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!play) {
                    listener.onRewardedVideoAdPlayFailed(new AdError("ad not ready: " + placementId), info);
                    return;
                }
                listener.onRewardedVideoAdPlayStart(info);
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
                listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
