/*
 * Stand-in for the ad SDK's NativeAdvanceAd: a load serves the next native ad that a caller has
 * queued on QUEUED, as a one-item list; with none queued the load fails (see StandInAd).
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Queue;

public class NativeAdvanceAd extends StandInAd {
    /** The native ads that the stand-in serves, in order. */
    public static final Queue<INativeAdvanceData> QUEUED = new ArrayDeque<>();
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd() {
        answer(ANSWER_DELAY, () -> {
            INativeAdvanceData ad = QUEUED.poll();
            if (ad == null) {
                listener.onAdFailed(6, "no ad to serve");
            } else {
                listener.onAdSuccess(Collections.singletonList(ad));
            }
        }, listener::onAdFailed);
    }
}
