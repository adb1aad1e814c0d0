package com.obretor.descartes;

import android.app.Activity;
import android.content.Intent;

import com.obretor.descartes.common.ModuleType;
import com.obretor.descartes.common.NativeCallRequest;
import com.obretor.descartes.common.Util;

import org.json.JSONObject;

/**
 * Base of every module that ModuleManager registers. ModuleManager gives it the activity, calls
 * init() and forwards each lifecycle and result callback; the hooks do nothing here.
 */
public class ModuleBase {
    /** Unity method that receives a finished native call. */
    public static final String UNITY_FINISH_NATIVE_CALL = "OnNativeCallFinish";
    /** Unity method that receives a call started on the native side. */
    public static final String UNITY_NATIVE_CALL = "OnNativeCall";

    private final ModuleType moduleType;
    protected Activity activity;

    public ModuleBase(ModuleType moduleType) {
        this.moduleType = moduleType;
    }

    public ModuleType getModuleType() {
        return moduleType;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    public void init() {
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onLowMemory() {
    }

    public void onTrimMemory(int level) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Hands a finished request (NativeCallRequest.markDone) back to the game.
     */
    public static void finishNativeCall(String json) {
        Util.SendMsg2Unity(ModuleManager.DESCARTES_UNITY_HOST, UNITY_FINISH_NATIVE_CALL, json);
    }

    /**
     * Starts a call in the game from this module, e.g. unityCall("closeWebView", 10010,
     * "CloseWebView", null).
     */
    public void unityCall(String methodName, int id, String className, JSONObject args) {
        NativeCallRequest request = new NativeCallRequest();
        request.id = id;
        request.module = moduleType.toString();
        request.className = className;
        request.methodName = methodName;
        request.args = args;
        Util.SendMsg2Unity(ModuleManager.DESCARTES_UNITY_HOST, UNITY_NATIVE_CALL, NativeCallRequest.toJSON(request));
    }
}
