package com.talnora.sdk.callback;

/** Stand-in for the game SDK (not to be had here): the result of a phone binding call. */
public interface EfunBindCallback {
    void onBindResult(int code, String msg);
}
