package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunReviewCallback;

/** Stand-in for the game SDK (not to be had here): what the in-app review is handed. */
public class EfunReviewEntity {
    public final EfunReviewCallback callback;

    public EfunReviewEntity(EfunReviewCallback callback) {
        this.callback = callback;
    }
}
