package com.lannedex.testapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.lannedex.testapp.IEasonService;

import java.util.ArrayList;
import java.util.List;

/**
 * A small replacement for the separate test app's service (package com.lannedex.testapp): test
 * mode is on, it holds no game config until one is handed to it (so the game keeps its own default),
 * and it keeps the events, reports and log lines it is given. A test may turn test mode off or hand
 * it a config.
 */
public class TestAppAidlService extends Service {
    public static boolean testMode = true;
    public static String gameConfig;
    public static final List<String> data = new ArrayList<>();
    public static final List<String> reports = new ArrayList<>();
    public static final List<String> lines = new ArrayList<>();

    private final IEasonService.Stub binder = new IEasonService.Stub() {
        @Override
        public boolean isTestMode() {
            return testMode;
        }

        @Override
        public String getGameConfig(String defValue) {
            Log.i("TestAppAidlService", "getGameConfig default " + defValue);
            return gameConfig != null ? gameConfig : defValue;
        }

        @Override
        public void saveData(String eventName) {
            data.add(eventName);
        }

        @Override
        public void saveReport(String report) {
            reports.add(report);
        }

        @Override
        public void log(String msg) {
            lines.add(msg);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("TestAppAidlService", "bound by " + intent.getStringExtra("package_name"));
        return binder;
    }
}
