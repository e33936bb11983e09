/*
 * Stand-in for the ad SDK's IRewardVideoAdListener: what a reward video tells its caller.
 */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onVideoPlayStart();

    void onVideoPlayError(String msg);

    void onVideoPlayComplete();

    void onVideoPlayClose(long playedTime);

    void onAdClick(long clickTime);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... args);
}
