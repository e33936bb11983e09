/*
 * Stand-in for the ad SDK's NativeAdvanceAd: a load serves the next answer that a caller has
 * queued on QUEUED, a list of native ads that may be empty; with none queued the load fails.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class NativeAdvanceAd extends StandInAd {
    /** The answers, each a list of native ads, that the stand-in serves in order. */
    public static final Queue<List<INativeAdvanceData>> QUEUED = new ArrayDeque<>();
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd() {
        answer(ANSWER_DELAY, () -> {
            List<INativeAdvanceData> ads = QUEUED.poll();
            if (ads == null) {
                listener.onAdFailed(6, "no ad to serve");
            } else {
                listener.onAdSuccess(ads);
            }
        }, listener::onAdFailed);
    }
}
