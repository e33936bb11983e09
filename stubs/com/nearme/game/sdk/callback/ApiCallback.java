/*
 * Stand-in for the game-center SDK's ApiCallback: how a call of the SDK answers.
 */
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String msg);

    void onFailure(String msg, int code);
}
