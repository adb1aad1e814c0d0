package com.dalvevo.jp;

import android.app.Activity;

import com.dalvevo.common.login.GuestSignIn;
import com.dalvevo.common.login.bean.LoginAuthBean;
import com.dalvevo.common.login.contract.LoginListener;
import com.dalvevo.common.login.contract.LogoutListener;

/** Stand-in for the Japanese (jp) sign-in service, through GuestSignIn. */
public class JpEntrance {
    public static void init(Activity activity) {
        GuestSignIn.log("JpEntrance", "init", null);
    }

    public static void login(Activity activity, LoginListener listener) {
        GuestSignIn.login("JpEntrance", "login", listener);
    }

    public static void setUserInfo(Activity activity, LoginAuthBean authBean) {
        GuestSignIn.log("JpEntrance", "setUserInfo", authBean);
    }

    public static void logout(Activity activity, LogoutListener listener) {
        GuestSignIn.logout("JpEntrance", listener);
    }
}
