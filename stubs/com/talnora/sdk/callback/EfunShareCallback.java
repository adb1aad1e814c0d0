package com.talnora.sdk.callback;

import android.os.Bundle;

/** Stand-in for the game SDK (not to be had here): the result of a share. */
public interface EfunShareCallback {
    void onShareSuccess(Bundle bundle);

    void onShareFail(Bundle bundle);
}
