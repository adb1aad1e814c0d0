package com.dalvevo.common.pay.contract;

/** Stand-in for the SDK's common module: how a payment ends. */
public interface PayCallBack {
    void onFinish();

    void onFail(String msg);
}
