package com.dalvevo.third;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.dalvevo.third.bean.HmsPurchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Huawei billing wrapper: Huawei billing is not available here and a purchase
 * fails, unless a test sets otherwise. It keeps the tokens it was asked to consume.
 */
public class HmsProxy {
    /** Answers only a test sets. */
    public static boolean available = false;
    public static List<HmsPurchase> owned = new ArrayList<>();
    public static HmsPurchase purchase = null;
    public static final List<String> consumed = new ArrayList<>();

    public static boolean isAvailable(Context context) {
        return available;
    }

    public static void obtainOwnedPurchases(Activity activity, HmsContract.PurchaseCallback callback) {
        Log.i("HmsProxy", "obtainOwnedPurchases");
        if (available) {
            callback.onSuccess(owned);
        } else {
            callback.onFailure("Huawei billing is not available");
        }
    }

    public static void pay(Activity activity, String productId, String developerPayload,
                           HmsContract.PurchaseCallback callback) {
        Log.i("HmsProxy", "pay product=" + productId + " payload=" + developerPayload);
        if (available && purchase != null) {
            List<HmsPurchase> bought = new ArrayList<>();
            bought.add(purchase);
            callback.onSuccess(bought);
        } else {
            callback.onFailure("Huawei billing is not available");
        }
    }

    public static void consume(Activity activity, String token, HmsContract.ConsumeCallback callback) {
        Log.i("HmsProxy", "consume " + token);
        consumed.add(token);
        callback.onResult(available);
    }
}
