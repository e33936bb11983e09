/*
 * Checks the game-center flow through GameCenterSDK, whose answers each test sets with
 * account(signInAccepted, verifiedAge, verifiedFailure) before launch. Sign-in, the verified-info
 * results, the exit dialog and the more-games call are checked through log lines, toasts and
 * whether the activity is finishing.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class GameCenterTest extends GameTest {
    @Test
    public void signInFetchesTokenAsksUserInfoReportsRoleAndWelcomesAnAdult() {
        // An age of 18 is expected to count as adult; 17, in the next test, counts as a minor.
        GameCenterSDK.account(true, 18, 0);
        launch();

        assertEquals(1, logged("GameCenterSDK", "doGetTokenAndSsoid ok"));
        assertEquals(1, logged("GameCenterSDK", "doGetUserInfo ok"));
        assertEquals(1, logged("GameCenterSDK", "doReportUserGameInfoData ok: role default"));
        assertEquals("已实名且已成年，尽情玩游戏吧~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMinorIsToldAntiAddictionApplies() {
        GameCenterSDK.account(true, 17, 0);
        launch();

        assertEquals("已实名但未成年，CP开始处理防沉迷", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnverifiedPlayerPlaysOnButARefusedOneIsToldAndEndedAfterASecond() {
        GameCenterSDK.account(true, 30, 1012);
        launch();
        // Failure 1012 (not verified) lets play go on: after two seconds there is no toast and no
        // finish.
        idle(2000);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());

        GameCenterSDK.account(true, 30, 1013);
        launch();
        // Failure 1013 shows its failure message, and the activity finishes only after a second:
        // it is not yet finishing at 500 ms and is finishing at 1000 ms.
        assertEquals("verification refused", ShadowToast.getTextOfLatestToast());
        idle(500);
        assertFalse(activity.isFinishing());
        idle(500);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedSignInEndsTheGameAndShutsTheAds() {
        GameCenterSDK.account(false, 30, 0);
        launch();

        // When sign-in is refused, doLogin fails with 1004, and the activity is expected to finish
        // and the ad SDK to stop.
        assertTrue(activity.isFinishing());
        assertFalse(MobAdManager.getInstance().isStarted());
    }

    @Test
    public void exitEndsTheGameOnlyWhenConfirmed() {
        launch();
        sdk().exitGame();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // idle(0) runs what the click posted without moving the clock. The cancel button has no
        // listener, so nothing ends.
        idle(0);
        assertFalse(activity.isFinishing());
        assertTrue(MobAdManager.getInstance().isStarted());

        sdk().exitGame();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
        assertFalse(MobAdManager.getInstance().isStarted());
    }

    @Test
    public void moreGamesAsksForTheMoreGamesPage() {
        launch();
        sdk().moreGame();

        assertEquals(1, logged("GameCenterSDK", "jumpLeisureSubject"));
    }
}
