package com.talnora.zmzx.java;

public final class R {
    private R() {
    }
}
