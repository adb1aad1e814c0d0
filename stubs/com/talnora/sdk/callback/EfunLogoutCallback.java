package com.talnora.sdk.callback;

/** Stand-in for the game SDK (not to be had here): told when the SDK has logged out. */
public interface EfunLogoutCallback {
    void afterLogout();
}
