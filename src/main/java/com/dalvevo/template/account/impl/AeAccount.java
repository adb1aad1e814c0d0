/*
 * Adapts the IAccount contract to AeEntrance. Each method logs its name and then passes the
 * Activity to the matching AeEntrance call. Results come back later through anonymous
 * LoginListener and LogoutListener objects, which copy the common login beans into the template's
 * Esdk types and hand them to the caller's callback. Login and account change use the same
 * seven-field copy and the same cancel handling. loginAuth copies in the other direction, from the
 * caller's auth entity into a LoginAuthBean. The class holds no state apart from its log tag.
 */
package com.dalvevo.template.account.impl;

import android.app.Activity;

import com.dalvevo.ae.AeEntrance;
import com.dalvevo.common.login.bean.LoginAuthBean;
import com.dalvevo.common.login.bean.LoginResultBean;
import com.dalvevo.common.login.contract.LoginListener;
import com.dalvevo.common.login.contract.LogoutListener;
import com.dalvevo.template.account.IAccount;
import com.dalvevo.template.account.contract.EsdkChangeAccountCallback;
import com.dalvevo.template.account.contract.EsdkChangeAccountResult;
import com.dalvevo.template.account.contract.EsdkLoginAuthEntity;
import com.dalvevo.template.account.contract.EsdkLoginCallback;
import com.dalvevo.template.account.contract.EsdkLoginResult;
import com.dalvevo.template.account.contract.EsdkLogoutCallback;
import com.dalvevo.util.LogUtil;

public class AeAccount implements IAccount {

    /**
     * Tag passed to LogUtil by every method, so log lines from this adapter can be filtered
     * together.
     */
    private String TAG = "AeAccount";

    @Override
    public void init(Activity activity) {
        LogUtil.i(TAG, "init: Called!");
        AeEntrance.init(activity);
    }

    @Override
    public void login(Activity activity, final EsdkLoginCallback callback) {
        LogUtil.i(TAG, "login: Called!");
        // The listener captures callback and runs it only when AeEntrance reports back. No path
        // checks callback for null, so the caller must pass a non-null one.
        AeEntrance.login(activity, new LoginListener() {

            @Override
            public void onSuccess(LoginResultBean loginResultBean) {
                EsdkLoginResult result = new EsdkLoginResult();
                // A null bean still produces onSuccess, carrying an EsdkLoginResult whose fields
                // keep their default values.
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
        // authEntity must be non-null because its getters are called directly. Its six fields are
        // copied one for one into a new LoginAuthBean before the bean is passed on.
        LoginAuthBean authBean = new LoginAuthBean();
        authBean.setAccessToken(authEntity.getAccessToken());
        authBean.setEvent(authEntity.getEvent());
        authBean.setExpired(authEntity.getExpired());
        authBean.setSign(authEntity.getSign());
        authBean.setTimestamp(authEntity.getTimestamp());
        authBean.setUserId(authEntity.getUserId());
        AeEntrance.loginAuth(activity, authBean);
    }

    @Override
    public void logout(Activity activity, final EsdkLogoutCallback callback) {
        LogUtil.i(TAG, "logout: Called!");
        // AeEntrance gives no result object on logout, so afterLogout is turned into onFinish with
        // no arguments.
        AeEntrance.logout(activity, new LogoutListener() {
            @Override
            public void afterLogout() {
                callback.onFinish();
            }
        });
    }

    @Override
    public void changeAccount(Activity activity, final EsdkChangeAccountCallback callback) {
        LogUtil.i(TAG, "changeAccount: Called!");
        // Uses the same listener shape as login, but fills an EsdkChangeAccountResult and reports
        // to the change-account callback. A null bean, a cancel and a failure behave exactly as
        // they do in login.
        AeEntrance.changeAccount(activity, new LoginListener() {

            @Override
            public void onSuccess(LoginResultBean loginResultBean) {
                EsdkChangeAccountResult result = new EsdkChangeAccountResult();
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
                callback.onFail("onCancel");
            }

            @Override
            public void onFail(String s) {
                callback.onFail(s);
            }
        });
    }
}
