/*
 * Adapts IAccount to JpEntrance. init, login, loginAuth and logout log their call and forward the
 * Activity to JpEntrance, while changeAccount has an empty body. Login results arrive through a
 * LoginListener that copies seven LoginResultBean fields into an EsdkLoginResult, and a cancel is
 * turned into onFail("onCancel"). loginAuth builds a LoginAuthBean from the caller's entity and
 * passes it to JpEntrance.setUserInfo.
 */
package com.dalvevo.template.account.impl;

import android.app.Activity;

import com.dalvevo.common.login.bean.LoginAuthBean;
import com.dalvevo.common.login.bean.LoginResultBean;
import com.dalvevo.common.login.contract.LoginListener;
import com.dalvevo.common.login.contract.LogoutListener;
import com.dalvevo.jp.JpEntrance;
import com.dalvevo.template.account.IAccount;
import com.dalvevo.template.account.contract.EsdkChangeAccountCallback;
import com.dalvevo.template.account.contract.EsdkLoginAuthEntity;
import com.dalvevo.template.account.contract.EsdkLoginCallback;
import com.dalvevo.template.account.contract.EsdkLoginResult;
import com.dalvevo.template.account.contract.EsdkLogoutCallback;
import com.dalvevo.util.LogUtil;

public class JpAccount implements IAccount {

    private String TAG = "JpAccount";
    private String ERROR = "Target class implements 'JpAccount' was not support!";

    @Override
    public void init(Activity activity) {
        LogUtil.i(TAG, "init: Called!");
        JpEntrance.init(activity);
    }

    @Override
    public void login(Activity activity, final EsdkLoginCallback callback) {
        LogUtil.i(TAG, "login: Called!");
        // callback is used inside the listener without a null check, so it must be non-null when
        // JpEntrance reports the outcome.
        JpEntrance.login(activity, new LoginListener() {
            @Override
            public void onSuccess(LoginResultBean loginResultBean) {
                EsdkLoginResult result = new EsdkLoginResult();
                // If JpEntrance passes a null bean, the caller still receives onSuccess, with an
                // EsdkLoginResult that keeps its default field values.
                if (loginResultBean != null) {
                    result.setCode(loginResultBean.getCode());
                    result.setMessage(loginResultBean.getMessage());
                    result.setSessionToken(loginResultBean.getSessionToken());
                    result.setStatus(loginResultBean.getStatus());
                    result.setEvent(loginResultBean.getEvent());
                    result.setLoginType(loginResultBean.getLoginType());
                    result.setThirdPlateId(loginResultBean.getThirdPlateId());
                }
                callback.onSuccess(result);
            }

            @Override
            public void onCancel() {
                // A cancel reaches the caller as onFail with the fixed text "onCancel", which is
                // the only way to tell it apart from a real failure message.
                callback.onFail("onCancel");
            }

            @Override
            public void onFail(String s) {
                callback.onFail(s);
            }
        });
    }

    @Override
    public void loginAuth(Activity activity, EsdkLoginAuthEntity authEntity) {
        LogUtil.i(TAG, "loginAuth: Called!");
        // Reads all six fields straight from authEntity, so passing null fails before JpEntrance
        // is reached.
        LoginAuthBean authBean = new LoginAuthBean();
        authBean.setAccessToken(authEntity.getAccessToken());
        authBean.setEvent(authEntity.getEvent());
        authBean.setExpired(authEntity.getExpired());
        authBean.setSign(authEntity.getSign());
        authBean.setTimestamp(authEntity.getTimestamp());
        authBean.setUserId(authEntity.getUserId());
        // The Ae, Kr and Tw adapters send this bean to loginAuth, but this one sends it to
        // setUserInfo.
        JpEntrance.setUserInfo(activity, authBean);
    }

    @Override
    public void logout(Activity activity, final EsdkLogoutCallback callback) {
        LogUtil.i(TAG, "logout: Called!");
        JpEntrance.logout(activity, new LogoutListener() {
            // afterLogout has no arguments, so the caller learns only that logout finished, never
            // whether it succeeded.
            @Override
            public void afterLogout() {
                callback.onFinish();
            }
        });
    }

    /**
     * Empty body: the Activity and the callback are ignored, and no result is ever delivered.
     */
    @Override
    public void changeAccount(Activity activity, EsdkChangeAccountCallback callback) {
    }
}
