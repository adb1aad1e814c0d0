/*
 * Hosts the game by handing this activity to the ModuleManager singleton once, on creation. It
 * then relays each lifecycle callback, activity result, permission result, memory warning and
 * focus change to that same singleton. Every override calls the platform's super method first, so
 * the Activity has updated its own state before any module hears of the event.
 */
package com.obretor.descartes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The game's activity: it starts ModuleManager with itself and forwards every lifecycle event and
 * result to it.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the only call that gives ModuleManager the activity itself, and it comes after
        // super.onCreate; each later forward passes only its own arguments.
        ModuleManager.getInstance().init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ModuleManager.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ModuleManager.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ModuleManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ModuleManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ModuleManager.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ModuleManager.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes reach ModuleManager unchanged, so matching a result to the
        // request that caused it is left to ModuleManager and the modules.
        ModuleManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ModuleManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ModuleManager.getInstance().onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ModuleManager.getInstance().onTrimMemory(level);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ModuleManager.getInstance().onWindowFocusChanged(hasFocus);
    }
}
