/*
 * Drives the ads through MyOppoSdk and checks the window, the logs and the ad objects, while the
 * ad SDK classes answer each load 100 ms later on the main looper. Each test launches the
 * activity, calls sdk() methods and runs the looper clock with idle so that loads get answered.
 * Native loads take their answers from NativeAdvanceAd.QUEUED in order, so what is queued before a
 * load is answered decides what it gets.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.params.NativeAdvanceData;
import com.xysd.xfxmb1.nearme.gamecenter.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AdsTest extends GameTest {
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showBannerReloadsItAndShowsItAtTheBottomAndHideHidesIt() {
        launch();
        idle(200);
        sdk().showBanner();
        idle(200);

        // Two answers are expected: the banner load from launch and the reload from showBanner,
        // each answered 100 ms after it starts.
        assertEquals(2, logged("StandInAd", "BannerAd " + Constans.AD_BANNER_ID + " answered"));
        View banner = ((ViewGroup) added(3)).getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) added(3).getLayoutParams()).gravity);
        sdk().hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialIsShownAsSoonAsItIsReady() {
        launch();
        sdk().loadMyAD();
        // No dialog yet: the load answers only after 100 ms, and the dialog is expected once the
        // answer says the ad is ready.
        assertNull(ShadowDialog.getLatestDialog());
        idle(200);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardVideoPlaysAndItsRewardReachesTheScriptOnTheGameThread() {
        launch();
        sdk().loadVideo();
        idle(200);

        // completeVideo goes through runOnGameThread, which posts to the main looper, so this one
        // idle covers both the load's answer and the posted call.
        assertEquals(1, logged("CocosJavascriptJavaBridge", "evalString: cc.adCtl._adMgr.completeVideo()"));
    }

    @Test
    public void afterExitAVideoFailsToLoadAndSaysSo() {
        launch();
        sdk().exitMyAD();
        sdk().loadVideo();
        idle(200);

        // StandInAd fails any load while MobAdManager is not started, so after exitMyAD the
        // failure toast is expected and no completeVideo.
        assertEquals("视频获取失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, logged("CocosJavascriptJavaBridge", "completeVideo"));
    }

    @Test
    public void nativeInterstitialFillsItsLayoutCountsClicksAndClosesReleasingTheAd() throws Exception {
        launch();
        // This idle lets the banner and icon loads from launch answer first. QUEUED is still
        // empty, so they fail, and the ad queued next goes to the native interstitial.
        idle(200);
        NativeAdvanceData ad = queueAd("inter", 0, 1);
        sdk().loadNativeAd();
        idle(200);

        View container = activity.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("inter", text(activity.getWindow().getDecorView(), R.id.title_tv));
        assertEquals("inter desc", text(activity.getWindow().getDecorView(), R.id.desc_tv));
        assertTrue(drawn(activity.findViewById(R.id.img_iv)));
        assertTrue(drawn(activity.findViewById(R.id.logo_iv)));
        activity.findViewById(R.id.click_bn).performClick();
        container.performClick();
        // The click button and the container are both bound as click views, so the two clicks log
        // "click on inter" twice.
        assertEquals(2, logged("NativeAdvanceData", "click on inter"));
        activity.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertFalse(ad.isAdValid());
    }

    @Test
    public void nativeBannerShowsItsAdOrElseThePlainBanner() throws Exception {
        NativeAdvanceData ad = queueAd("banner", 1, 0);
        launch();
        View nativeBanner = added(1);
        View banner = ((ViewGroup) added(3)).getChildAt(0);
        // Nothing has idled since launch, so the native banner's load is still unanswered and the
        // plain banner is shown in its place.
        sdk().showNativeBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        sdk().hideNativeBanner();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, nativeBanner.getVisibility());

        // The native banner load takes the queued ad while the icon load finds none and fails;
        // from then on the native view is shown instead.
        idle(200);
        sdk().showNativeBanner();
        assertEquals(View.VISIBLE, nativeBanner.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals("banner", text(nativeBanner, R.id.title_tv));
        assertEquals("banner desc", text(nativeBanner, R.id.desc_tv));
        assertEquals("banner go", text(nativeBanner, R.id.action_bn));
        assertTrue(drawn(nativeBanner.findViewById(R.id.icon_iv)));
        assertTrue(drawn(nativeBanner.findViewById(R.id.logo_iv)));
        nativeBanner.findViewById(R.id.action_bn).performClick();
        assertEquals(1, logged("NativeAdvanceData", "click on banner"));

        nativeBanner.findViewById(R.id.close_iv2).performClick();
        assertEquals(View.GONE, nativeBanner.getVisibility());
        assertFalse(ad.isAdValid());
        sdk().showNativeBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void nativeBannerAndIconReloadEveryThirtySecondsAfterTheFirstFifteen() throws Exception {
        launch();
        idle(200);
        // The clock starts at 200 ms. It reaches 14200 with both answers queued and 15200 with
        // both taken, then 44200 and 45200, so the reloads fall at 15000 and 45000 ms.
        for (int period : new int[] {15_000, 30_000}) {
            queueAd("banner", 1, 0);
            queueAd("icon", 1, 0);
            idle(period - 1_000);
            assertEquals(2, NativeAdvanceAd.QUEUED.size());
            idle(1_000);
            assertTrue(NativeAdvanceAd.QUEUED.isEmpty());
        }
    }

    @Test
    public void nativeBannerAndIconLoadsAnsweredWithNoAdChangeNothing() {
        // Both loads succeed with an empty list, which is expected to leave the plain banner shown
        // and the icon view hidden.
        NativeAdvanceAd.QUEUED.add(List.of());
        NativeAdvanceAd.QUEUED.add(List.of());
        launch();
        idle(200);

        sdk().showNativeBanner();
        assertEquals(View.VISIBLE, ((ViewGroup) added(3)).getChildAt(0).getVisibility());
        assertEquals(View.GONE, added(2).getVisibility());
    }

    @Test
    public void nativeIconIsDrawnFromItsImagesWhenLoadedClosesAndHidesWhenALoadFails() throws Exception {
        // The native banner's load is expected to be answered before the icon's, so it takes the
        // first queued ad. The icon ad has one image and no icon, and icon_iv is expected to be
        // drawn from that image.
        queueAd("banner", 1, 0);
        NativeAdvanceData ad = queueAd("icon", 0, 1);
        launch();
        idle(200);

        View icon = added(2);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertTrue(drawn(icon.findViewById(R.id.icon_iv)));
        assertTrue(drawn(icon.findViewById(R.id.logo_iv)));
        assertEquals(View.GONE, icon.findViewById(R.id.title_tv).getVisibility());
        icon.findViewById(R.id.close_iv2).performClick();
        assertEquals(View.GONE, icon.getVisibility());
        assertFalse(ad.isAdValid());

        queueAd("banner", 1, 0);
        queueAd("icon", 1, 0);
        // From 200 ms, idle(15000) passes the 15000 ms reload, which takes both answers and shows
        // the icon again. idle(30000) passes the 45000 ms reload, which finds QUEUED empty, fails
        // and hides the icon.
        idle(15_000);
        assertEquals(View.VISIBLE, icon.getVisibility());
        idle(30_000);
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void destroyDestroysTheInterstitialBannerVideoAndNativeInterstitial() {
        launch();
        sdk().loadMyAD();
        sdk().loadVideo();
        sdk().loadNativeAd();
        // No idle runs, so no load is answered before DestroyMyAD, and each ad logs its
        // destruction once.
        sdk().DestroyMyAD();

        assertEquals(1, logged("StandInAd", "InterstitialAd " + Constans.AD_INTERSTIAL_ID + " destroyed"));
        assertEquals(1, logged("StandInAd", "BannerAd " + Constans.AD_BANNER_ID + " destroyed"));
        assertEquals(1, logged("StandInAd", "RewardVideoAd " + Constans.VIDEO_POSITION_ID + " destroyed"));
        assertEquals(1, logged("StandInAd", "NativeAdvanceAd " + Constans.AD_NATIVE_ID + " destroyed"));
    }
}
