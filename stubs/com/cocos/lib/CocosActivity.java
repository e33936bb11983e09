/*
 * Stand-in for the game engine's CocosActivity: a plain Activity, with no engine or renderer behind it.
 */
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
