/*
 * Stand-in for the ad SDK's BannerAd: its view is a placeholder bar, and a load is answered by
 * onAdReady (see StandInAd).
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends StandInAd {
    private final View adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        super(posId);
        adView = placeholder(activity);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        answer(ANSWER_DELAY, listener::onAdReady, listener::onAdFailed);
    }
}
