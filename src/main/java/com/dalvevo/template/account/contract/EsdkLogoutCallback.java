package com.dalvevo.template.account.contract;

/**
 * How a logout ends.
 */
public interface EsdkLogoutCallback {
    void onFinish();

    void onError(String msg);
}
