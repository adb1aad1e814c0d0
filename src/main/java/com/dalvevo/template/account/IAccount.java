package com.dalvevo.template.account;

import android.app.Activity;

import com.dalvevo.template.account.contract.EsdkChangeAccountCallback;
import com.dalvevo.template.account.contract.EsdkLoginAuthEntity;
import com.dalvevo.template.account.contract.EsdkLoginCallback;
import com.dalvevo.template.account.contract.EsdkLogoutCallback;

/**
 * One region's sign-in, as the game sees it; the caller picks the adapter for its region.
 */
public interface IAccount {
    void init(Activity activity);

    void login(Activity activity, EsdkLoginCallback callback);

    void loginAuth(Activity activity, EsdkLoginAuthEntity authEntity);

    void logout(Activity activity, EsdkLogoutCallback callback);

    void changeAccount(Activity activity, EsdkChangeAccountCallback callback);
}
