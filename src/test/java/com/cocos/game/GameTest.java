package com.cocos.game;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.params.NativeAdvanceData;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

/** Starts the game's activity as Android does, against stand-ins reset for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected AppActivity activity;

    @Before
    public void resetStandIns() throws Exception {
        // MyOppoSdk is a singleton, so its instance field is cleared by reflection to give each
        // test a fresh one. The string must match the field's name.
        Field instance = MyOppoSdk.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Otherwise answers left over from an earlier test would be served to this one.
        NativeAdvanceAd.QUEUED.clear();
        // The default account is signed in, aged 30, with no verification failure.
        GameCenterSDK.account(true, 30, 0);
    }

    protected void launch() {
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    protected static MyOppoSdk sdk() {
        return MyOppoSdk.getInstance();
    }

    /** Lets the main looper's clock run on, as the ad answers and timers need. */
    protected static void idle(long millis) {
        // This moves the paused main looper's clock forward and runs every task that falls due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The i-th view that the program added to the activity's window. */
    protected View added(int i) {
        // Tests rely on the program adding its views to the content view in a fixed order.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(i);
    }

    protected static long logged(String tag, String text) {
        // Any log line that contains the text counts, not only exact matches.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
    }

    /** Queues a native ad on the ad SDK stand-in, its logo and each image a real PNG file. */
    protected NativeAdvanceData queueAd(String title, int icons, int images) throws Exception {
        // Only whether a count is above 0 matters: an ad gets at most one icon and one image.
        NativeAdvanceData ad = new NativeAdvanceData(title, title + " desc", title + " go", png(),
                icons > 0 ? List.of(png()) : List.of(), images > 0 ? List.of(png()) : List.of());
        NativeAdvanceAd.QUEUED.add(List.of(ad));
        return ad;
    }

    private String png() throws Exception {
        File file = folder.newFile();
        // The image is a real 8×4 RGB PNG so that the image loader can decode it.
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return "file://" + file.getPath();
    }

    /** Waits for the image loader to draw an image into the view. */
    protected static boolean drawn(ImageView view) throws InterruptedException {
        // The loader decodes off the main thread, so this polls for up to 250 × 20 ms = 5 s. It
        // idles the main looper each time so the posted drawable can land.
        for (int i = 0; i < 250 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return view.getDrawable() instanceof BitmapDrawable;
    }
}
