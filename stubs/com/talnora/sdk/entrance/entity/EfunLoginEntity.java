package com.talnora.sdk.entrance.entity;

import com.talnora.service.callback.OnLoginCallback;

/** Stand-in for the game SDK (not to be had here): what sign-in is handed. */
public class EfunLoginEntity {
    public final OnLoginCallback callback;

    public EfunLoginEntity(OnLoginCallback callback) {
        this.callback = callback;
    }
}
