package com.dalvevo.kr;

import android.app.Activity;

import com.dalvevo.common.login.GuestSignIn;
import com.dalvevo.common.login.bean.LoginAuthBean;
import com.dalvevo.common.login.contract.LoginListener;
import com.dalvevo.common.login.contract.LogoutListener;

/** Stand-in for the Korean (kr) sign-in service, through GuestSignIn. */
public class KrEntrance {
    public static void init(Activity activity) {
        GuestSignIn.log("KrEntrance", "init", null);
    }

    public static void login(Activity activity, LoginListener listener) {
        GuestSignIn.login("KrEntrance", "login", listener);
    }

    public static void loginAuth(Activity activity, LoginAuthBean authBean) {
        GuestSignIn.log("KrEntrance", "loginAuth", authBean);
    }

    public static void logout(Activity activity, LogoutListener listener) {
        GuestSignIn.logout("KrEntrance", listener);
    }
}
