package com.dalvevo.ae;

import android.app.Activity;

import com.dalvevo.common.login.GuestSignIn;
import com.dalvevo.common.login.bean.LoginAuthBean;
import com.dalvevo.common.login.contract.LoginListener;
import com.dalvevo.common.login.contract.LogoutListener;

/** Stand-in for the Middle East (ae) sign-in service, through GuestSignIn. */
public class AeEntrance {
    public static void init(Activity activity) {
        GuestSignIn.log("AeEntrance", "init", null);
    }

    public static void login(Activity activity, LoginListener listener) {
        GuestSignIn.login("AeEntrance", "login", listener);
    }

    public static void loginAuth(Activity activity, LoginAuthBean authBean) {
        GuestSignIn.log("AeEntrance", "loginAuth", authBean);
    }

    public static void logout(Activity activity, LogoutListener listener) {
        GuestSignIn.logout("AeEntrance", listener);
    }

    public static void changeAccount(Activity activity, LoginListener listener) {
        GuestSignIn.login("AeEntrance", "changeAccount", listener);
    }
}
