package com.dalvevo.common.login.contract;

/** Stand-in for the SDK's common module: the activation screen, as its presenter sees it. */
public interface ActivationContract {
    interface View {
        void toast(String msg);

        void activationSucceed();
    }
}
