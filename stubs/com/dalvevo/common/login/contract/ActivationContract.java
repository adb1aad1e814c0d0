package com.dalvevo.common.login.contract;

import android.content.Context;

/** Stand-in for the SDK's common module: the activation screen, as its presenter sees it. */
public interface ActivationContract {
    interface View {
        Context context();

        void toast(String msg);

        void activationSucceed();
    }
}
