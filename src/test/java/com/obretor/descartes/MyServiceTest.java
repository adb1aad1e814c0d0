/*
 * Starts MyService with a package name and a 3000 ms delay. Checks that it goes to the foreground
 * on a registered notification channel and starts GrayInnerService. Only when the delay runs out
 * does it start the game activity and stop itself.
 */
package com.obretor.descartes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;

import com.talnora.zmzx.EfunGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.os.Looper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    @Test
    public void relaunchesThePackageAfterTheDelay() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, MyService.class).putExtra("PackageName", app.getPackageName()).putExtra("Delayed", 3000L);
        MyService service = Robolectric.buildService(MyService.class, start).create().startCommand(0, 1).get();

        String channel = shadowOf(service).getLastForegroundNotification().getChannelId();
        // The channel named by the foreground notification must already be registered with
        // NotificationManager.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(channel));
        assertEquals(GrayInnerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // At 2999 ms nothing has been launched and the service is still running; one more
        // millisecond reaches the 3000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(shadowOf(service).isStoppedBySelf());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(EfunGameActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // START_REDELIVER_INTENT asks the system to restart the service with the same intent if
        // its process is killed.
        assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(start, 0, 2));
    }
}
