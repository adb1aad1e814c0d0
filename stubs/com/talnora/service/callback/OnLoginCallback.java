package com.talnora.service.callback;

import com.talnora.service.login.entity.LoginResultEntity;

/** Stand-in for the game SDK (not to be had here): the result of sign-in. */
public interface OnLoginCallback {
    void onSuccess(LoginResultEntity loginResultEntity);

    void onBackPressed();
}
