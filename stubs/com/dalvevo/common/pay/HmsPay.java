package com.dalvevo.common.pay;

import android.app.Activity;
import android.util.Log;

import com.dalvevo.common.pay.contract.CommonPayCallback;

/**
 * Stand-in for the SDK's pay server for Huawei orders: checkout and sendStone fail (no pay server
 * here), unless a test sets their answers.
 */
public class HmsPay {
    /** Answers only a test sets: the server's text for a checkout and for a sendStone. */
    public static String checkoutAnswer = null;
    public static String sendStoneAnswer = null;

    public static void checkout(Activity activity, String userId, String serverCode, String serverName, String roleId,
                                String roleName, String level, String productId, String remark,
                                CommonPayCallback callback) {
        Log.i("HmsPay", "checkout user=" + userId + " server=" + serverCode + " role=" + roleId + " product=" + productId);
        if (checkoutAnswer == null) {
            callback.onFail("no pay server here");
        } else {
            callback.onResult(checkoutAnswer);
        }
    }

    public static void sendStone(Activity activity, String purchase, String sign, String developerPayload,
                                 CommonPayCallback callback) {
        Log.i("HmsPay", "sendStone purchase=" + purchase + " payload=" + developerPayload);
        if (sendStoneAnswer == null) {
            callback.onFail("no pay server here");
        } else {
            callback.onResult(sendStoneAnswer);
        }
    }
}
