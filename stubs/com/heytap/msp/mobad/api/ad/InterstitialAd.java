/*
 * Stand-in for the ad SDK's InterstitialAd: a load is answered by onAdReady (see StandInAd), and
 * showing the ready ad puts a dialog with a placeholder over the activity.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.Dialog;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends StandInAd {
    private final Activity activity;
    private IInterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity, String posId) {
        super(posId);
        this.activity = activity;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        answer(ANSWER_DELAY, () -> {
            ready = true;
            listener.onAdReady();
        }, listener::onAdFailed);
    }

    public void showAd() {
        if (!ready) {
            listener.onAdFailed(4, "ad not ready");
            return;
        }
        ready = false;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(placeholder(activity));
        dialog.show();
        listener.onAdShow();
    }
}
