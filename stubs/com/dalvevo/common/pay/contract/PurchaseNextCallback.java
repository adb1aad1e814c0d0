package com.dalvevo.common.pay.contract;

/** Stand-in for the SDK's common module: the pay channel chosen, or none. */
public interface PurchaseNextCallback {
    void onNext(String purchase);

    void onFinish();
}
