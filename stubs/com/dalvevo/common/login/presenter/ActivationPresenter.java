package com.dalvevo.common.login.presenter;

import android.util.Log;

import com.dalvevo.common.login.contract.ActivationContract;

/**
 * Stand-in for the SDK's activation server client: the server refuses every code, and the refusal
 * reaches the screen.
 */
public class ActivationPresenter {
    private ActivationContract.View view;

    public void attachView(ActivationContract.View view) {
        this.view = view;
    }

    public void activation(String code) {
        Log.i("ActivationPresenter", "activation " + code + ": refused");
        if (view != null) {
            view.toast("Activation code refused: " + code);
        }
    }

    public void detachView() {
        view = null;
    }
}
