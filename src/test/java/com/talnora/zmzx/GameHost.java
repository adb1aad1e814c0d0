package com.talnora.zmzx;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.obretor.descartes.ModuleManager;
import com.obretor.descartes.common.Singleton;
import com.obretor.descartes.module.channelSDKWrappers.ChannelSDK;
import com.talnora.sdk.entrance.PriviNor;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Starts the app as Android does, from its manifest, and reads what the game received. */
public class GameHost {
    /** The activity the last launch started, and its controller. */
    public static Activity activity;
    public static ActivityController<? extends Activity> controller;

    /** Fresh process state: no modules, a new SDK stand-in, an empty log. */
    public static void reset() throws Exception {
        Field holder = Singleton.class.getDeclaredField("instance_");
        holder.setAccessible(true);
        Field map = Singleton.class.getDeclaredField("mapHolder_");
        map.setAccessible(true);
        ((Map<?, ?>) map.get(holder.get(null))).clear();
        Field sdk = PriviNor.class.getDeclaredField("instance");
        sdk.setAccessible(true);
        sdk.set(null, null);
        ShadowLog.clear();
    }

    /** The launcher activity the manifest names, created, started and resumed. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        reset();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(type, launch).setup();
        activity = controller.get();
        return controller;
    }

    /** The app launched and ChannelSDK.init answered, as the game starts its channel. */
    public static ChannelSDK channel() throws Exception {
        launch();
        ChannelSDK channel = ModuleManager.getInstance().GetChannelSDK();
        channel.init(request(1, "init", "{}"));
        return channel;
    }

    /** A call of the game's, as its JSON NativeCallRequest. */
    public static String request(int id, String method, String args) {
        return "{\"id\":" + id + ",\"module\":\"ChannelSDK\",\"methodName\":\"" + method + "\",\"args\":" + args + "}";
    }

    /** The texts the game's objects received through the named Unity method. */
    public static List<String> received(String method) {
        List<String> texts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            String prefix = "Descartes." + method + ": ";
            if (item.msg.startsWith(prefix)) {
                texts.add(item.msg.substring(prefix.length()));
            }
        }
        return texts;
    }

    /** The finished request with this id, as the game received it. */
    public static JSONObject answer(int id) throws Exception {
        for (String text : received("OnNativeCallFinish")) {
            JSONObject json = new JSONObject(text);
            if (json.optInt("id") == id) {
                return json;
            }
        }
        return null;
    }

    /** The last thing of this type the SDK stand-in was handed, or null. */
    public static <T> T handed(Class<T> type) {
        List<Object> handed = PriviNor.getInstance().handed;
        for (int i = handed.size() - 1; i >= 0; i--) {
            if (type.isInstance(handed.get(i))) {
                return type.cast(handed.get(i));
            }
        }
        return null;
    }

    /** What the SDK stand-in logged of the named call. */
    public static List<String> sdkCalls(String call) {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(PriviNor.TAG)) {
            if (item.msg.equals(call) || item.msg.startsWith(call + " ")) {
                calls.add(item.msg);
            }
        }
        return calls;
    }
}
