/*
 * Checks LottieAnimHelper's loading paths and state tracking while the frame clock is frozen. A
 * missing file gives a toast. JSON text, and then a file holding the same JSON, each load a
 * composition and leave the state at START, and cancelAnimation moves it to CANCLE. Unfreezing the
 * clock for one second lets the short animation run to END.
 */
package com.pelbelor.xxxx.aphone.util;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.pelbelor.xxxx.aphone.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LottieAnimHelperTest {

    /** 0.1 秒、没有图层的动画 */
    private static final String JSON = "{\"v\":\"5.1.0\",\"fr\":60,\"ip\":0,\"op\":6,\"w\":10,\"h\":10,\"layers\":[]}";

    @Test
    public void playsFromJsonAndFileAndFollowsState() throws Exception {
        // 帧只在时钟前进时才画，加载后的状态停在开始
        ShadowChoreographer.setPaused(true);
        final LottieAnimationView view = new LottieAnimationView(RuntimeEnvironment.getApplication());
        LottieAnimHelper helper = new LottieAnimHelper(RuntimeEnvironment.getApplication(), view);

        // A missing path is expected to be reported through a toast.
        helper.loadFromFile("/no/such/anim.json");
        assertEquals("动画资源不存在", ShadowToast.getTextOfLatestToast());

        helper.loadFromJson(JSON);
        // The composition is set only after a wait, so waitFor polls until the view has one.
        AppTestBase.waitFor(() -> view.getComposition() != null);
        assertEquals(LottieAnimHelper.AnimState.START, helper.getAnimState());
        helper.cancelAnimation();
        assertEquals(LottieAnimHelper.AnimState.CANCLE, helper.getAnimState());

        // Kept so that the file load can be detected by identity, since both loads parse the same
        // JSON.
        final LottieComposition first = view.getComposition();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "anim.json");
        Files.write(file.toPath(), JSON.getBytes("UTF-8"));
        helper.loadFromFile(file.getPath());
        AppTestBase.waitFor(() -> view.getComposition() != first);
        assertEquals(LottieAnimHelper.AnimState.START, helper.getAnimState());
        ShadowChoreographer.setPaused(false);
        // Runs the main looper for one second, far longer than the 0.1 s animation, so it must
        // reach END.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(LottieAnimHelper.AnimState.END, helper.getAnimState());
    }
}
