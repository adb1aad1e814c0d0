package com.talnora.googlepay.bean;

/** Stand-in for the game SDK (not to be had here): the kinds of Google Play promo orders. */
public enum PromoType {
    ALL, PRE_REGISTRATION, PROMO_CODE, REDEEM
}
