package com.dalvevo.common.pay;

import android.app.Activity;
import android.util.Log;

import com.dalvevo.common.pay.bean.ChannelMenusResult;

/**
 * Stand-in for the SDK's pay server client: the pay-union menu reports the union closed, unless a
 * test sets another menu.
 */
public class PurchaseHelper {
    /** The menu only a test sets. */
    public static ChannelMenusResult menu = null;

    public interface Callback {
        void onSuccess(ChannelMenusResult channelMenusResult);

        void onFailed(String msg);
    }

    public static void getChannelMenus(Activity activity, String mainChannel, String subChannel, String productId,
                                       String userId, String loginSign, String loginTime, String serverCode,
                                       String roleId, String roleLevel, Callback callback) {
        Log.i("PurchaseHelper", "getChannelMenus main=" + mainChannel + " sub=" + subChannel + " product=" + productId
                + " user=" + userId + " server=" + serverCode + " role=" + roleId + " level=" + roleLevel);
        callback.onSuccess(menu != null ? menu
                : new ChannelMenusResult("e1000", "union closed", new ChannelMenusResult.ChannelData(false, null)));
    }
}
