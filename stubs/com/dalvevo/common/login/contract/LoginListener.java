package com.dalvevo.common.login.contract;

import com.dalvevo.common.login.bean.LoginResultBean;

/** Stand-in for the SDK's common module: how a region's login ends. */
public interface LoginListener {
    void onSuccess(LoginResultBean loginResultBean);

    void onCancel();

    void onFail(String s);
}
