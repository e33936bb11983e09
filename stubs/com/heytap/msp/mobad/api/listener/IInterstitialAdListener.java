/*
 * Stand-in for the ad SDK's IInterstitialAdListener: what an interstitial ad tells its caller.
 */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);
}
