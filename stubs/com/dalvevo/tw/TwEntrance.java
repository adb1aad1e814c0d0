package com.dalvevo.tw;

import android.app.Activity;

import com.dalvevo.common.login.GuestSignIn;
import com.dalvevo.common.login.bean.LoginAuthBean;
import com.dalvevo.common.login.contract.LoginListener;
import com.dalvevo.common.login.contract.LogoutListener;

/** Stand-in for the Taiwanese (tw) sign-in service, through GuestSignIn. */
public class TwEntrance {
    public static void init(Activity activity) {
        GuestSignIn.log("TwEntrance", "init", null);
    }

    public static void login(Activity activity, LoginListener listener) {
        GuestSignIn.login("TwEntrance", "login", listener);
    }

    public static void loginAuth(Activity activity, LoginAuthBean authBean) {
        GuestSignIn.log("TwEntrance", "loginAuth", authBean);
    }

    public static void logout(Activity activity, LogoutListener listener) {
        GuestSignIn.logout("TwEntrance", listener);
    }
}
