package com.talnora.sdk.callback;

/** Stand-in for the game SDK (not to be had here): the result of unbinding the account. */
public interface EfunUnbindAccountCallback {
    void onUnbindSuccess(int code, String msg);

    void onUnbindFailed(String msg);
}
