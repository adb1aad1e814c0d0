package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunLogoutCallback;

/** Stand-in for the game SDK (not to be had here): what logout is handed. */
public class EfunLogoutEntity {
    public final EfunLogoutCallback callback;

    public EfunLogoutEntity(EfunLogoutCallback callback) {
        this.callback = callback;
    }
}
