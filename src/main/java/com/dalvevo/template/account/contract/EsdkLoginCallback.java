package com.dalvevo.template.account.contract;

/**
 * How a login ends; a cancel arrives as onFail("onCancel").
 */
public interface EsdkLoginCallback {
    void onSuccess(EsdkLoginResult result);

    void onFail(String msg);
}
