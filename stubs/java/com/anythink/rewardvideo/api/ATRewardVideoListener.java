// Stand-in for the rewarded-video ad SDK's listener (com.anythink.rewardvideo.api), written from
// its callers; ATRewardVideoAd calls it on the main looper.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATRewardVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError error);

    void onRewardedVideoAdPlayStart(ATAdInfo info);

    void onRewardedVideoAdPlayEnd(ATAdInfo info);

    void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo info);

    void onRewardedVideoAdClosed(ATAdInfo info);

    void onReward(ATAdInfo info);

    void onRewardedVideoAdPlayClicked(ATAdInfo info);
}
