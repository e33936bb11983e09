package com.cocos.game;

/**
 * The game's ids on the game center and on the ad platform. The game's real ids are not known
 * here: these are placeholders, all non-empty, so every ad is switched on.
 */
public class Constans {
    public static final String SDK_APPID = "30000001";
    public static final String AD_APPID = "30000001";
    public static final String AD_BANNER_ID = "100001";
    public static final String AD_INTERSTIAL_ID = "100002";
    public static final String VIDEO_POSITION_ID = "100003";
    public static final String AD_NATIVE_ID = "100004";
    public static final String AD_NativeBANNER_ID = "100005";
    public static final String AD_NativeICON_ID = "100006";
}
