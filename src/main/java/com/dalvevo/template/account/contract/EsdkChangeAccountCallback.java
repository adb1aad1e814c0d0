package com.dalvevo.template.account.contract;

/**
 * How a change of account ends; a cancel arrives as onFail("onCancel").
 */
public interface EsdkChangeAccountCallback {
    void onSuccess(EsdkChangeAccountResult result);

    void onFail(String msg);
}
