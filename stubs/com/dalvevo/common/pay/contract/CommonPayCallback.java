package com.dalvevo.common.pay.contract;

/** Stand-in for the SDK's common module: the pay server's answer. */
public interface CommonPayCallback {
    void onResult(String msg);

    void onFail(String msg);
}
