/*
 * Stand-in for the ad SDK's MobAdManager: there is no ad network behind it. It only records
 * whether the SDK is started, and the stand-in's ads fail their loads while it is not.
 */
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();
    private boolean started;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params) {
        started = appId != null && !appId.isEmpty();
        Log.i("MobAdManager", "init " + appId + (params.debug ? " (debug)" : "") + ": started=" + started);
    }

    public void exit(Context context) {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
