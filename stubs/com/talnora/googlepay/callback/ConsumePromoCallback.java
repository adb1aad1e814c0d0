package com.talnora.googlepay.callback;

/** Stand-in for the game SDK (not to be had here): promo order consume results. */
public interface ConsumePromoCallback {
    enum ConsumePromoResult {
        consume_failed, consume_success, repeat_consume, no_order
    }
}
