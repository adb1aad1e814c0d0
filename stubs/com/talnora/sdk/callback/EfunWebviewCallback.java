package com.talnora.sdk.callback;

/** Stand-in for the game SDK (not to be had here): told when the SDK's web page is finished. */
public interface EfunWebviewCallback {
    void onFinish();
}
