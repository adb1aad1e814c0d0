package com.dalvevo.tw.pay;

import android.app.Activity;
import android.util.Log;

import com.dalvevo.common.pay.bean.PayEntity;
import com.dalvevo.common.pay.contract.PayCallBack;

/**
 * Stand-in for the SDK's Google Play billing screen (Google Play is not here): a purchase is
 * logged and answered unpaid.
 */
public class BillingActivity {

    public static void pay(Activity activity, PayEntity payEntity, PayCallBack callBack) {
        Log.i("BillingActivity", "pay product=" + payEntity.getProductId() + " user=" + payEntity.getUserId());
        if (callBack != null) {
            callBack.onFail("Google Play billing is not available");
        }
    }
}
