/*
 * Stand-in for the game-center SDK: there is no game center behind it, only one stand-in account,
 * which a caller sets through account(). Every answer is logged.
 */
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import java.util.UUID;

public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    private static GameCenterSDK instance;
    private static boolean signInAccepted;
    private static int verifiedAge;
    private static int verifiedFailure;
    private final boolean started;
    private String token;
    private String ssoid;

    static {
        account(true, 30, 0);
    }

    private GameCenterSDK(boolean started) {
        this.started = started;
    }

    /**
     * Sets the stand-in account: whether sign-in is accepted, and the verified info, an age, or a
     * failure code when verifiedFailure is not 0 (1012 not verified, 1013 refused).
     */
    public static void account(boolean signInAccepted, int verifiedAge, int verifiedFailure) {
        GameCenterSDK.signInAccepted = signInAccepted;
        GameCenterSDK.verifiedAge = verifiedAge;
        GameCenterSDK.verifiedFailure = verifiedFailure;
    }

    public static void init(String appId, Context context) {
        instance = new GameCenterSDK(true);
        Log.i(TAG, "init " + appId);
    }

    /** Before init, an instance whose every call fails. */
    public static GameCenterSDK getInstance() {
        return instance != null ? instance : new GameCenterSDK(false);
    }

    public void doLogin(Context context, ApiCallback callback) {
        if (started && signInAccepted) {
            token = UUID.randomUUID().toString();
            ssoid = String.valueOf(Math.abs(token.hashCode()));
            succeed("doLogin", callback, "signed in");
        } else {
            fail("doLogin", callback, "sign-in refused", 1004);
        }
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        if (signedIn()) {
            succeed("doGetTokenAndSsoid", callback, "{\"token\":\"" + token + "\",\"ssoid\":\"" + ssoid + "\"}");
        } else {
            fail("doGetTokenAndSsoid", callback, "not signed in", 1001);
        }
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        if (signedIn() && token.equals(param.getToken()) && ssoid.equals(param.getSsoid())) {
            succeed("doGetUserInfo", callback, "{\"ssoid\":\"" + ssoid + "\",\"nickName\":\"player\"}");
        } else {
            fail("doGetUserInfo", callback, "token or ssoid not valid", 1002);
        }
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        if (signedIn()) {
            succeed("doReportUserGameInfoData", callback, param.toString());
        } else {
            fail("doReportUserGameInfoData", callback, "not signed in", 1001);
        }
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        if (!signedIn()) {
            fail("doGetVerifiedInfo", callback, "not signed in", 1001);
        } else if (verifiedFailure != 0) {
            fail("doGetVerifiedInfo", callback, verifiedFailure == 1012 ? "not verified" : "verification refused", verifiedFailure);
        } else {
            succeed("doGetVerifiedInfo", callback, String.valueOf(verifiedAge));
        }
    }

    /** Asks whether to quit; only the confirm calls the callback. */
    public void onExit(Activity activity, GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.exitGame())
                .setNegativeButton("取消", null)
                .show();
    }

    /** There is no store here: the request for the more-games page is only logged. */
    public void jumpLeisureSubject() {
        Log.i(TAG, "jumpLeisureSubject: more-games page asked for");
    }

    private boolean signedIn() {
        return started && token != null;
    }

    private void succeed(String call, ApiCallback callback, String msg) {
        Log.i(TAG, call + " ok: " + msg);
        callback.onSuccess(msg);
    }

    private void fail(String call, ApiCallback callback, String msg, int code) {
        Log.i(TAG, call + " failed " + code + ": " + msg);
        callback.onFailure(msg, code);
    }
}
