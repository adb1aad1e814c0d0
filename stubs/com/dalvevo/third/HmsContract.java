package com.dalvevo.third;

import com.dalvevo.third.bean.HmsPurchase;

import java.util.List;

/** Stand-in for the Huawei billing wrapper: its callbacks. */
public interface HmsContract {
    interface PurchaseCallback {
        void onSuccess(List<HmsPurchase> msg);

        void onFailure(String error);
    }

    interface ConsumeCallback {
        void onResult(boolean success);
    }
}
