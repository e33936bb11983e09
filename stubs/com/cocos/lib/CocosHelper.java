/*
 * Stand-in for the game engine's CocosHelper: there is no game thread here, so its tasks are
 * queued on the main looper.
 */
package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
