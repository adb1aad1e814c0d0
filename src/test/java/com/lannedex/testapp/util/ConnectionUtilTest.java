/*
 * Checks ConnectionUtil, which binds to another app's service found by an intent action. It
 * forwards config reads, data events, log lines and crash reports there only when that service
 * reports test mode. install registers the service in Robolectric's package manager and ties
 * binding to a chosen binder. bindAndInit binds, lets the main looper deliver the connection, then
 * calls init. ConnectionUtil and TestAppAidlService keep state in static fields, so reset clears
 * them and restores the default uncaught-exception handler after each test.
 */
package com.lannedex.testapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.lannedex.testapp.IEasonService;
import com.lannedex.testapp.service.TestAppAidlService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectionUtilTest {
    /**
     * Serves both as the service's class name and as the action the intent filter matches.
     */
    private static final String ACTION = "com.lannedex.testapp.service.TestAppAidlService";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saved before any test replaces it, because init installs ConnectionUtil's own handler and
     * reset must put the earlier one back.
     */
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    /** The test app installed as a device has it, its service bound to the given binder. */
    private void install(IBinder binder) {
        ComponentName service = new ComponentName("com.lannedex.testapp", ACTION);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        IntentFilter filter = new IntentFilter(ACTION);
        // Android requires every category on an intent to appear in the filter. Adding the default
        // category lets intents that carry it match as well as bare-action intents.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, filter);
        // Binding to this component returns the given binder, so each test picks the
        // implementation that answers.
        shadowOf(app).setComponentNameAndServiceForBindService(service, binder);
    }

    private void bindAndInit() {
        ConnectionUtil.bindConnection(app);
        // The connection callback is posted to the main looper. Without idling, init would run
        // before the service is connected, which is the case the last test covers.
        shadowOf(Looper.getMainLooper()).idle();
        ConnectionUtil.init();
    }

    @After
    public void reset() {
        Thread.setDefaultUncaughtExceptionHandler(original);
        // mConnection and mContext are private statics, so reflection clears them and testMode
        // goes back to 0, making the next test bind from scratch.
        for (String field : new String[]{"mConnection", "mContext"}) {
            ReflectionHelpers.setStaticField(ConnectionUtil.class, field, null);
        }
        ReflectionHelpers.setStaticField(ConnectionUtil.class, "testMode", 0);
        // The service reports test mode on by default; a test that needs it off sets it itself.
        TestAppAidlService.testMode = true;
        TestAppAidlService.gameConfig = null;
        TestAppAidlService.data.clear();
        TestAppAidlService.reports.clear();
        TestAppAidlService.lines.clear();
    }

    @Test
    public void testModeReachesTheTestApp() {
        // init is expected to store this config under "game_config" in the "testapp" preferences
        // and also return it from getConfigFromEason.
        TestAppAidlService.gameConfig = "{\"config_ver\":\"v2\"}";
        // The binder comes from a service created by Robolectric, so the service's static lists
        // record every call that reaches it.
        install(Robolectric.buildService(TestAppAidlService.class, new Intent(ACTION)).create().get().onBind(new Intent(ACTION)));
        List<Throwable> passedOn = new ArrayList<>();
        // Installed before init so that ConnectionUtil's handler, set during init, has this one to
        // pass crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        bindAndInit();

        assertTrue(ConnectionUtil.isTestMode());
        // init sends one version line first, which is why the later log message sits at index 1.
        assertEquals(Arrays.asList("testapp version 1.0.7"), TestAppAidlService.lines);
        assertEquals(TestAppAidlService.gameConfig, app.getSharedPreferences("testapp", 0).getString("game_config", null));
        assertEquals(TestAppAidlService.gameConfig, ConnectionUtil.getConfigFromEason("d"));
        ConnectionUtil.saveData2Eason("level_up");
        ConnectionUtil.logMsg2Eason("hello");
        assertEquals(Arrays.asList("level_up"), TestAppAidlService.data);
        assertEquals("hello", TestAppAidlService.lines.get(1));

        IllegalStateException crash = new IllegalStateException("boom");
        // The current default handler is ConnectionUtil's. It sends a report with the exception's
        // class and message, then hands the same throwable to the earlier handler.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertTrue(TestAppAidlService.reports.get(0).contains("IllegalStateException: boom"));
        assertSame(crash, passedOn.get(0));
        ConnectionUtil.unBindConnection(app);
    }

    @Test
    public void withoutTheTestAppOrTestModeEveryCallIsANoOp() {
        // No service is installed here, so binding finds nothing, test mode stays off and the
        // default comes back unchanged.
        bindAndInit();
        assertFalse(ConnectionUtil.isTestMode());
        assertEquals("d", ConnectionUtil.getConfigFromEason("d"));
        ConnectionUtil.saveData2Eason("e");
        ConnectionUtil.unBindConnection(app);

        // Now the service exists but reports test mode off, so every forwarded call is dropped and
        // its lists stay empty.
        TestAppAidlService.testMode = false;
        install(new TestAppAidlService().onBind(new Intent(ACTION)));
        bindAndInit();
        assertFalse(ConnectionUtil.isTestMode());
        ConnectionUtil.saveData2Eason("e");
        ConnectionUtil.logMsg2Eason("m");
        assertEquals("d", ConnectionUtil.getConfigFromEason("d"));
        assertTrue(TestAppAidlService.data.isEmpty() && TestAppAidlService.lines.isEmpty());
    }

    @Test
    public void aRemoteCallThatThrowsLeavesTheDefault() {
        // Test mode is on, but every other remote call throws RemoteException, so each caller's
        // failure handling is exercised.
        install(new IEasonService.Stub() {
            @Override public boolean isTestMode() { return true; }
            @Override public String getGameConfig(String defValue) throws RemoteException { throw new RemoteException("gone"); }
            @Override public void saveData(String eventName) throws RemoteException { throw new RemoteException("gone"); }
            @Override public void saveReport(String report) throws RemoteException { throw new RemoteException("gone"); }
            @Override public void log(String msg) throws RemoteException { throw new RemoteException("gone"); }
        });
        bindAndInit();
        assertTrue(ConnectionUtil.isTestMode());
        // When the config read fails, init still writes a config: the fixed JSON shown rather than
        // the service's answer.
        assertEquals("{\"config_keys\":\"\",\"config_ver\":\"v2\"}", app.getSharedPreferences("testapp", 0).getString("game_config", null));
        // getConfigFromEason falls back to its argument when the remote call fails, and
        // saveData2Eason must not throw.
        assertEquals("d", ConnectionUtil.getConfigFromEason("d"));
        ConnectionUtil.saveData2Eason("e");
    }

    @Test
    public void initBeforeTheServiceConnectsLeavesTestModeToTheFirstAsk() {
        install(new TestAppAidlService().onBind(new Intent(ACTION)));
        ConnectionUtil.bindConnection(app);
        // init runs before the looper delivers the connection. isTestMode still returns true
        // afterwards, so test mode is read when first asked rather than fixed at init.
        ConnectionUtil.init();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConnectionUtil.isTestMode());
    }
}
