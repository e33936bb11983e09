/*
 * Stand-in for the game-center SDK's AppUtil: ending the game finishes the activity it is given.
 */
package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.content.Context;

public class AppUtil {
    public static void exitGameProcess(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
