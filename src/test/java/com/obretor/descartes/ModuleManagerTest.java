/*
 * Checks that ModuleManager passes the host activity's lifecycle and system callbacks to every
 * registered module and to the SDK. It also checks that the safe area covers the whole screen.
 * GameHost supplies the launched activity, its controller and a record of SDK calls. A Probe
 * module added to modules_ writes one token per hook, so the delivery order is compared as a
 * single string.
 */
package com.obretor.descartes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.obretor.descartes.common.ModuleType;
import com.talnora.zmzx.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ModuleManagerTest {

    /** A module that notes each hook it receives. */
    static class Probe extends ModuleBase {
        /**
         * Tokens end in ';' and trim and focus include their argument, so the whole sequence reads
         * as one comparable string.
         */
        final StringBuilder seen = new StringBuilder();

        Probe() {
            super(ModuleType.Sensor);
        }

        @Override public void onStart() { seen.append("start;"); }
        @Override public void onResume() { seen.append("resume;"); }
        @Override public void onPause() { seen.append("pause;"); }
        @Override public void onStop() { seen.append("stop;"); }
        @Override public void onRestart() { seen.append("restart;"); }
        @Override public void onDestroy() { seen.append("destroy;"); }
        @Override public void onLowMemory() { seen.append("low;"); }
        @Override public void onTrimMemory(int level) { seen.append("trim").append(level).append(';'); }
        @Override public void onWindowFocusChanged(boolean hasFocus) { seen.append("focus").append(hasFocus).append(';'); }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
            seen.append("result").append(requestCode).append(';');
        }
        @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            seen.append("permission").append(requestCode).append(';');
        }
    }

    @Test
    public void lifecycleReachesEveryModuleAndTheSdk() throws Exception {
        // Called so that GameHost.controller refers to a launched host activity; the returned
        // channel is not used.
        GameHost.channel();
        ActivityController<? extends Activity> controller = GameHost.controller;
        Activity activity = controller.get();
        Probe probe = new Probe();
        // The probe is added after launch, so it misses the launch hooks and the expected string
        // starts at pause.
        ModuleManager.getInstance().modules_.add(probe);

        // restart shows up as restart, start, resume in that order.
        controller.pause().stop().restart().resume();
        Intent request = new Intent("pick");
        activity.startActivityForResult(request, 7);
        // receiveResult routes the result to onActivityResult with request code 7, which the probe
        // records as result7.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        activity.onRequestPermissionsResult(11, new String[]{"p"}, new int[]{0});
        activity.onLowMemory();
        activity.onTrimMemory(20);
        activity.onWindowFocusChanged(true);
        controller.pause().stop().destroy();

        assertEquals("pause;stop;restart;start;resume;result7;permission11;low;trim20;focustrue;pause;stop;destroy;",
                probe.seen.toString());
        // Besides reaching modules, each of these hooks must reach the SDK at least once.
        for (String call : Arrays.asList("onResume", "onPause", "onStop", "onDestroy", "onActivityResult")) {
            assertTrue(call, !GameHost.sdkCalls(call).isEmpty());
        }
        assertTrue(ModuleManager.getInstance().MarkUnityIsReady(false));
        // A ModuleManager built directly, not the singleton, has no modules, so its names string
        // is empty.
        assertEquals("", new ModuleManager().GetModuleNames());
    }

    @Test
    public void safeAreaHoldsTheScreenSize() throws Exception {
        GameHost.launch();
        // Idling runs posted work after launch before the safe area is read.
        ShadowLooper.idleMainLooper();
        Rect area = ModuleManager.getInstance().GetSpecialShapedScreen().SafeArea();
        DisplayMetrics metrics = GameHost.activity.getResources().getDisplayMetrics();
        // The expected safe area is the full display, from the origin to the pixel width and
        // height.
        assertEquals(new Rect(0, 0, metrics.widthPixels, metrics.heightPixels), area);
    }
}
