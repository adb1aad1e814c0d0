/*
 * Connects the host app to an external test-app service through a bound Android service, and
 * forwards config lookups, events, reports and log messages to it only when that service reports
 * test mode. bindConnection resolves and binds the service and keeps the connection and context in
 * static fields. init, run once the service is reachable, caches the mode and does the test-mode
 * setup. Each forwarder goes through isTestMode, which caches a definite answer in testMode, and
 * quietly returns the default or does nothing when not in test mode or when a remote call throws.
 */
package com.lannedex.testapp.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;
import android.util.Log;

import com.lannedex.testapp.bean.DetailModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionUtil {
    /**
     * Assigned only by bindConnection after the service resolves; stays null when the test app is
     * absent, so the forwarders stop at isTestMode before using it.
     */
    private static EasonConnection mConnection;
    private static Context mContext;

    // 0: unknown, 1: test mode, 2: not test mode
    private static int testMode;


    public static void bindConnection(Context context) {
        Log.i("testapp", "綁定service");
        Intent intent = new Intent();
        intent.setAction("com.lannedex.testapp.service.TestAppAidlService");
        intent.setPackage("com.lannedex.testapp");
        intent.putExtra("package_name", context.getPackageName());
        // An empty result means no matching service is installed; the method then returns with
        // every field still unset, which turns all forwarders into no-ops.
        List<ResolveInfo> apps = context.getPackageManager().queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (apps == null || apps.isEmpty() || apps.size() == 0) {
            Log.i("testapp", "未安装Test APP");
            return;
        }

        LogUtil.setIsCacheLog(true);

        mConnection = new EasonConnection();
        mContext = context;
        try {
            // Any exception is only printed, and mConnection and mContext stay assigned, so init
            // and isTestMode still reach getmEason and rely on its null check.
            context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs the test-mode setup once: crash handler, version log and game config. Nothing here runs
     * when no bind was attempted or the service is not connected yet; isTestMode() asks it later.
     */
    public static void init() {
        LogUtil.setIsCacheLog(false);
        // mContext is set only right after mConnection, so a non-null mContext means mConnection
        // is non-null before getmEason is called.
        if (mContext == null || mConnection.getmEason() == null) {
            return;
        }
        try {
            if (mConnection.getmEason().isTestMode()) {
                testMode = 1;

                new CrashHandler();
                LogUtil.logVersion("testapp", "1.0.7");
                // The default config is a JSON object with an empty config_keys and config_ver
                // "v2"; it is the fallback that getConfigFromEason returns when the remote lookup
                // fails.
                JSONObject json = new JSONObject();
                json.put("config_keys", "");
                json.put("config_ver", "v2");
                String defValue = json.toString();
                // testMode was set to 1 just above, so the isTestMode check inside
                // getConfigFromEason passes without another remote call.
                ConfigUtil.getConfig(mContext, getConfigFromEason(defValue));
            } else {
                testMode = 2;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void unBindConnection(Context context) {
        Log.i("testapp", "解綁平台service");
        if (mConnection != null) {
            try {
                // Exceptions from unbindService, for instance when the bind never succeeded, are
                // printed and swallowed.
                context.unbindService(mConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.i("testapp", "解綁平台service為null");
        }

    }


    public static boolean isTestMode() {
        if (testMode == 1) {
            return true;
        } else if (testMode == 2) {
            return false;
        }
        // An unbound or not-yet-connected service returns false without caching, so a later call
        // can still get the real answer.
        if (mConnection == null) {
            return false;
        }
        if (mConnection.getmEason() == null) {
            return false;
        }
        try {
            if (mConnection.getmEason().isTestMode()) {
                testMode = 1;
                return true;
            } else {
                testMode = 2;
                return false;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A remote failure also leaves testMode at 0, so the next call retries.
        return false;
    }


    public static String getConfigFromEason(String defValue) {
        if (!isTestMode()) {
            return defValue;
        }
        try {
            // On a remote exception the method falls through to return defValue, the same as
            // outside test mode.
            return mConnection.getmEason().getGameConfig(defValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static void saveData2Eason(String eventName) {
        if (!isTestMode()) {
            return;
        }
        try {
            // The event is logged locally only after the remote call returns without throwing.
            mConnection.getmEason().saveData(eventName);
            Log.i("testapp", "saveData " + eventName);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveReport(DetailModel report) {
        if (!isTestMode()) {
            return;
        }

        try {
            //只有有Test APP的时候才保存
            ConnectionUtil.mConnection.getmEason().saveReport(report.toString());
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logMsg2Eason(String msg) {
        if (!isTestMode()) {
            return;
        }

        try {
            ConnectionUtil.mConnection.getmEason().log(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
