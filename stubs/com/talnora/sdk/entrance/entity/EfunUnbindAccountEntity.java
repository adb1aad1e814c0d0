package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunUnbindAccountCallback;

/** Stand-in for the game SDK (not to be had here): what unbinding the account is handed. */
public class EfunUnbindAccountEntity {
    public final EfunUnbindAccountCallback callback;

    public EfunUnbindAccountEntity(EfunUnbindAccountCallback callback) {
        this.callback = callback;
    }
}
