package com.talnora.sdk.entrance.constant;

/** Stand-in for the game SDK (not to be had here): the pay channels. */
public enum EfunPayType {
    PAY_GOOGLE
}
