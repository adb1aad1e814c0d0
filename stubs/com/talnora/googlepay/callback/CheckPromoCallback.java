package com.talnora.googlepay.callback;

/** Stand-in for the game SDK (not to be had here): promo order check results. */
public interface CheckPromoCallback {
    enum CheckPromoResult {
        no_order, query_failed, query_success
    }
}
