package com.dalvevo.common.login;

import android.util.Log;

import com.dalvevo.common.login.bean.LoginResultBean;
import com.dalvevo.common.login.contract.LoginListener;
import com.dalvevo.common.login.contract.LogoutListener;

import java.util.UUID;

/**
 * Stand-in for the regions' sign-in services, shared by the region entrances: each call is logged
 * under the region's name with what it was handed; login signs in a guest with a fresh session
 * token, logout calls afterLogout. Only a test sets another login answer.
 */
public class GuestSignIn {
    public enum Answer { GUEST, CANCEL, FAIL, NO_RESULT }

    /** The login answer only a test sets. */
    public static Answer answer = Answer.GUEST;

    public static void log(String region, String call, Object handed) {
        Log.i(region, call + (handed == null ? "" : " " + handed));
    }

    public static void login(String region, String call, LoginListener listener) {
        log(region, call, null);
        switch (answer) {
            case CANCEL:
                listener.onCancel();
                break;
            case FAIL:
                listener.onFail(region + " sign-in failed");
                break;
            case NO_RESULT:
                listener.onSuccess(null);
                break;
            default:
                listener.onSuccess(new LoginResultBean("1000", "ok", UUID.randomUUID().toString(), "1", "login",
                        "guest", ""));
        }
    }

    public static void logout(String region, LogoutListener listener) {
        log(region, "logout", null);
        listener.afterLogout();
    }
}
