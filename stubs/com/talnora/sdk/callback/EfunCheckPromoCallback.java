package com.talnora.sdk.callback;

import com.talnora.googlepay.callback.CheckPromoCallback;

import java.util.List;

/** Stand-in for the game SDK (not to be had here): the result of a promo order check. */
public interface EfunCheckPromoCallback {
    void onCheckFinish(CheckPromoCallback.CheckPromoResult checkPromoResult, List<String> productIdList);
}
