/*
 * Stand-in for the ad SDK's IBannerAdListener: what a banner ad tells its caller.
 */
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener {
    void onAdShow();

    void onAdFailed(int code, String msg);

    void onAdReady();

    void onAdClose();

    void onAdClick();

    void onAdFailed(String msg);
}
