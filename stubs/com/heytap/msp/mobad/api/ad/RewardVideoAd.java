/*
 * Stand-in for the ad SDK's RewardVideoAd: a load is answered by onAdSuccess (see StandInAd), or
 * fails when its fetch timeout is shorter than the answer takes. Showing the ready video plays it
 * through at once and rewards it.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd extends StandInAd {
    /** How long, in ms, the stand-in's video plays. */
    private static final long PLAY_TIME = 15000;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        if (params.getFetchTimeout() < ANSWER_DELAY) {
            answer(params.getFetchTimeout(), () -> listener.onAdFailed(5, "fetch timed out"), listener::onAdFailed);
            return;
        }
        answer(ANSWER_DELAY, () -> {
            ready = true;
            listener.onAdSuccess();
        }, listener::onAdFailed);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            listener.onVideoPlayError("video not ready");
            return;
        }
        ready = false;
        listener.onVideoPlayStart();
        listener.onVideoPlayComplete();
        listener.onReward();
        listener.onVideoPlayClose(PLAY_TIME);
    }
}
