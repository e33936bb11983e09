/*
 * Part of the stand-in for the ad SDK: what its ads share. There is no ad network behind it: a
 * load is answered later on the main looper, as a network answer would be, never inside the call.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;

abstract class StandInAd {
    /** How long, in ms, a load takes to be answered. */
    static final long ANSWER_DELAY = 100;
    private final String posId;
    private boolean destroyed;

    StandInAd(String posId) {
        this.posId = posId;
    }

    interface Failure {
        void onAdFailed(int code, String msg);
    }

    /**
     * Answers a load after the delay: ready when the SDK is started and the position id set; the
     * failure otherwise. A destroyed ad has let its listener go and answers nothing.
     */
    void answer(long delay, Runnable ready, Failure failure) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (destroyed) {
                return;
            }
            if (!MobAdManager.getInstance().isStarted()) {
                failure.onAdFailed(1, "ad SDK not started");
            } else if (posId == null || posId.isEmpty()) {
                failure.onAdFailed(2, "empty position id");
            } else {
                Log.i("StandInAd", name() + " answered");
                ready.run();
            }
        }, delay);
    }

    public void destroyAd() {
        destroyed = true;
        Log.i("StandInAd", name() + " destroyed");
    }

    private String name() {
        return getClass().getSimpleName() + " " + posId;
    }

    /** The ad's placeholder: a solid bar with a word on it. */
    static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1565C0);
        view.setGravity(Gravity.CENTER);
        view.setPadding(96, 32, 96, 32);
        return view;
    }
}
