package com.talnora.sdk.callback;

import com.talnora.googlepay.callback.ConsumePromoCallback;

import java.util.List;

/** Stand-in for the game SDK (not to be had here): the result of a promo order consume. */
public interface EfunConsumePromoCallback {
    void onConsumeFinish(ConsumePromoCallback.ConsumePromoResult consumePromoResult, List<String> productIdList);
}
