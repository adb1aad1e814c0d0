package com.talnora.core.callback;

import android.os.Bundle;

/** Stand-in for the game SDK (not to be had here): the result of a payment. */
public interface EfunPayCallBack {
    void onPaySuccess(Bundle bundle);

    void onPayFailure(Bundle bundle);
}
