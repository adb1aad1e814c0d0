package com.talnora.sdk.callback;

/** Stand-in for the game SDK (not to be had here): told when the in-app review flow ends. */
public interface EfunReviewCallback {
    void onFinish();
}
