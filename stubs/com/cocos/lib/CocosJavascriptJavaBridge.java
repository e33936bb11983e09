/*
 * Stand-in for the game engine's CocosJavascriptJavaBridge: there is no script engine behind it, so
 * it logs the script it is given.
 */
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("CocosJavascriptJavaBridge", "evalString: " + script);
    }
}
