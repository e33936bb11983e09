/*
 * Checks what a launch does: it starts the ad SDK and the image loader, signs in, and adds four
 * views to the content frame in a fixed order. That order is the native interstitial, the native
 * banner, the native icon, and then the frame that holds the hidden plain banner.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xysd.xfxmb1.nearme.gamecenter.R;

import org.junit.Test;

public class AppActivityTest extends GameTest {
    @Test
    public void startStartsTheSdksAddsTheAdViewsInOrderAndSignsIn() throws Exception {
        queueAd("banner", 1, 0);
        queueAd("icon", 1, 0);
        launch();

        assertTrue(MobAdManager.getInstance().isStarted());
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals(1, logged("GameCenterSDK", "doLogin ok"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(4, content.getChildCount());
        assertNotNull(added(0).findViewById(R.id.img_iv));
        assertNotNull(added(1).findViewById(R.id.action_bn));
        assertNotNull(added(2).findViewById(R.id.icon_iv));
        assertNull(added(2).findViewById(R.id.action_bn));
        assertEquals(View.GONE, ((ViewGroup) added(3)).getChildAt(0).getVisibility());

        // Both queued answers are gone after 200 ms, so the launch itself started the native
        // banner and icon loads.
        idle(200);
        assertTrue(NativeAdvanceAd.QUEUED.isEmpty());
    }
}
