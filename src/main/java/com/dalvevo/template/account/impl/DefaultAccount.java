/*
 * Fallback IAccount that does no account work. init, login, loginAuth and logout each log their
 * call and then the fixed ERROR text. login and logout also send ERROR to the callback when one is
 * given, so a caller waiting for a result still hears back.
 */
package com.dalvevo.template.account.impl;

import android.app.Activity;

import com.dalvevo.template.account.IAccount;
import com.dalvevo.template.account.contract.EsdkChangeAccountCallback;
import com.dalvevo.template.account.contract.EsdkLoginAuthEntity;
import com.dalvevo.template.account.contract.EsdkLoginCallback;
import com.dalvevo.template.account.contract.EsdkLogoutCallback;
import com.dalvevo.util.LogUtil;

public class DefaultAccount implements IAccount {

    private String TAG = "DefaultAccount";
    /**
     * Message shared by every method, both for the error log and for the callbacks.
     */
    private String ERROR = "Target class implements 'IAccount' was not support!";

    @Override
    public void init(Activity activity) {
        LogUtil.i(TAG, "init: Called!");
        LogUtil.e(TAG, ERROR);
    }

    @Override
    public void login(Activity activity, EsdkLoginCallback callback) {
        LogUtil.i(TAG, "login: Called!");
        LogUtil.e(TAG, ERROR);
        // The null check lets callers omit the callback. Here the error goes through onFail.
        if (callback != null) {
            callback.onFail(ERROR);
        }
    }

    @Override
    public void loginAuth(Activity activity, EsdkLoginAuthEntity authEntity) {
        LogUtil.i(TAG, "loginAuth: Called!");
        LogUtil.e(TAG, ERROR);
    }

    @Override
    public void logout(Activity activity, EsdkLogoutCallback callback) {
        LogUtil.i(TAG, "logout: Called!");
        LogUtil.e(TAG, ERROR);
        // logout reports through onError rather than onFinish, so logout callers must handle that
        // method to see the error.
        if (callback != null) {
            callback.onError(ERROR);
        }
    }

    /**
     * Unlike the other methods, this one logs nothing and never calls its callback.
     */
    @Override
    public void changeAccount(Activity activity, EsdkChangeAccountCallback callback) {
    }
}
