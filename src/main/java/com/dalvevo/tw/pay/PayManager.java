/*
 * Routes a purchase by PayEntity type. Types 1 and 6 first ask purchaseUnion whether alternative
 * channels should be offered, then run native billing through BillingActivity or the HMS checkout,
 * pay, delivery and consume chain. Type 2 signs a query and opens WebPayActivity; any other type
 * fails. purchaseUnion either posts a sticky PurchaseUnionBean and opens PurchaseUnionActivity,
 * which then holds the next-step callback, or calls onNext with the main channel directly. init
 * replays owned HMS purchases, delivering each through HmsPay.sendStone and consuming it whatever
 * the outcome. Results reach the caller only through the PayCallBack, which may be null.
 */
package com.dalvevo.tw.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dalvevo.common.feature.bean.UserRoleBean;
import com.dalvevo.common.manage.DomainHelper;
import com.dalvevo.common.pay.HmsPay;
import com.dalvevo.common.pay.PurchaseHelper;
import com.dalvevo.common.pay.bean.ChannelMenusResult;
import com.dalvevo.common.pay.bean.HmsCheckoutResult;
import com.dalvevo.common.pay.bean.PayEntity;
import com.dalvevo.common.pay.contract.CommonPayCallback;
import com.dalvevo.common.pay.contract.PayCallBack;
import com.dalvevo.common.pay.contract.PurchaseNextCallback;
import com.dalvevo.third.HmsContract;
import com.dalvevo.third.HmsProxy;
import com.dalvevo.third.bean.HmsPurchase;
import com.dalvevo.tw.pay.helper.TwPayHelper;
import com.dalvevo.tw.pay.union.PurchaseUnionActivity;
import com.dalvevo.tw.pay.union.bean.PurchaseUnionBean;
import com.dalvevo.util.ConfigUtil;
import com.dalvevo.util.DialogUtil;
import com.dalvevo.util.GsonUtil;
import com.dalvevo.util.LogUtil;
import com.dalvevo.util.NetworkUtil;
import com.dalvevo.util.PackageUtil;
import com.dalvevo.util.ScreenUtil;
import com.dalvevo.util.StringUtil;
import com.dalvevo.util.dialog.EsdkProgressDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {
    private static String TAG = "PayManager";

    /**
     * Channel names passed to purchaseUnion and compared with the channel handed back to onNext.
     * Only a matching name starts the native flow.
     */
    private static final String GOOGLE_PAY = "googleplay";
    private static final String HUAWEI_PAY = "huawei";

    public static void init(final Activity activity) {
        // When HMS is not available, init does nothing, so no owned purchases are replayed.
        if (HmsProxy.isAvailable(activity)) {
            LogUtil.i(TAG, "init do obtainOwnedPurchases");
            HmsProxy.obtainOwnedPurchases(activity, new HmsContract.PurchaseCallback() {
                @Override
                public void onSuccess(List<HmsPurchase> msg) {
                    if (msg != null && msg.size() > 0) {
                        LogUtil.i(TAG, "init obtainOwnedPurchases onSuccess : list size " + msg.size());
                        for (HmsPurchase purchase : msg) {
                            LogUtil.debugObject(TAG, purchase);
                            // Each callback captures its own purchase, so the later consume call
                            // uses that purchase's token.
                            HmsPay.sendStone(activity, purchase.getPurchase(), purchase.getSign()
                                    , purchase.getDeveloperPayload(), new CommonPayCallback() {
                                        @Override
                                        public void onResult(String msg) {
                                            LogUtil.i(TAG, "init sendStone onResult : " + msg);
                                            HmsProxy.consume(activity, purchase.getToken()
                                                    , new HmsContract.ConsumeCallback() {
                                                        @Override
                                                        public void onResult(boolean success) {
                                                            LogUtil.i(TAG, "init consume onResult : " + success);
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onFail(String msg) {
                                            LogUtil.w(TAG, "init sendStone onFail : " + msg);
                                            // The purchase is consumed even when delivery fails,
                                            // so it stops counting as owned for the next query;
                                            // the failure is only logged.
                                            HmsProxy.consume(activity, purchase.getToken()
                                                    , new HmsContract.ConsumeCallback() {
                                                        @Override
                                                        public void onResult(boolean success) {
                                                            LogUtil.i(TAG, "init consume onResult : " + success);
                                                        }
                                                    });
                                        }
                                    });
                        }
                    } else {
                        LogUtil.i(TAG, "init obtainOwnedPurchases onSuccess : empty list");
                    }
                }

                @Override
                public void onFailure(String error) {
                    LogUtil.w(TAG, "init obtainOwnedPurchases onFailure : " + error);
                }
            });
        }
    }

    public static void pay(final Activity activity, PayEntity payEntity, PayCallBack callBack) {
        LogUtil.i(TAG, "pay: Called!");
        // A null activity or entity returns without touching callBack, so the caller receives no
        // result at all.
        if (null == activity) {
            return;
        }
        if (null == payEntity) {
            return;
        }
        // Role and login data copied from the entity feed the channel-menu request and any
        // PurchaseUnionBean handed onward.
        UserRoleBean userRoleBean = new UserRoleBean();
        userRoleBean.setUserId(payEntity.getUserId());
        userRoleBean.setLoginSign(payEntity.getSign());
        userRoleBean.setLoginTime(payEntity.getTimestamp());
        userRoleBean.setRoleId(payEntity.getRoleId());
        userRoleBean.setRoleName(payEntity.getRoleName());
        userRoleBean.setRoleLevel(payEntity.getLevel());
        userRoleBean.setServerCode(payEntity.getServerCode());
        userRoleBean.setServerName(payEntity.getServerName());
        if (1 == payEntity.getType()) {
            LogUtil.i(TAG, "pay: Billing");
            PurchaseNextCallback nextCallback = new PurchaseNextCallback() {
                @Override
                public void onNext(String purchase) {
                    // Only a channel equal to the main channel runs native billing. Any other
                    // value, including null, goes to onFinish, which fails the caller.
                    if (GOOGLE_PAY.equals(purchase)) {
                        BillingActivity.pay(activity, payEntity, callBack);
                    } else {
                        LogUtil.d("from unknown native purchase");
                        onFinish();
                    }
                }

                @Override
                public void onFinish() {
                    // Reports failure with the same fixed message whether reached from onNext or
                    // called directly by whoever holds this callback.
                    if (callBack != null) {
                        callBack.onFail("call from third purchase");
                    }
                }
            };
            // The sub channel is empty. Price and currency are not part of the menu request and
            // only travel in the PurchaseUnionBean.
            purchaseUnion(activity, GOOGLE_PAY, "", payEntity.getProductId(), payEntity.getPrice()
                    , payEntity.getCurrency(), userRoleBean, nextCallback);
        } else if (2 == payEntity.getType()) {
            LogUtil.i(TAG, "pay: Web");
            webPay(activity, payEntity, callBack);
        } else if (6 == payEntity.getType()) {
            LogUtil.i(TAG, "pay: Hms");
            PurchaseNextCallback nextCallback = new PurchaseNextCallback() {
                @Override
                public void onNext(String purchase) {
                    if (HUAWEI_PAY.equals(purchase)) {
                        hmsPay(activity, payEntity, callBack);
                    } else {
                        LogUtil.d("from unknown native purchase");
                        onFinish();
                    }
                }

                @Override
                public void onFinish() {
                    if (callBack != null) {
                        callBack.onFail("call from third purchase");
                    }
                }
            };
            purchaseUnion(activity, HUAWEI_PAY, "", payEntity.getProductId(), payEntity.getPrice()
                    , payEntity.getCurrency(), userRoleBean, nextCallback);
        } else {
            LogUtil.e(TAG, "pay: not support type");
            if (callBack != null) {
                callBack.onFail("current pay type is not support!");
            }
        }
    }

    private static void hmsPay(final Activity activity, final PayEntity entity, final PayCallBack callBack) {
        LogUtil.i(TAG, "hmsPay: Called!");
        LogUtil.debugObject(TAG, entity);
        // One progress dialog spans every step. It is shown during checkout and dismissed on its
        // result, shown again before HmsProxy.pay and again during delivery, and dismissed on each
        // terminal path.
        final EsdkProgressDialog dialog = DialogUtil.getProgressDialog(activity);
        dialog.setText(TwPayHelper.getString(activity, "e_tw_pay_progress_msg"));
        dialog.show();
        HmsPay.checkout(activity, entity.getUserId(), entity.getServerCode(), entity.getServerName(), entity.getRoleId()
                , entity.getRoleName(), entity.getLevel(), entity.getProductId(), entity.getRemark(), new CommonPayCallback() {
                    @Override
                    public void onResult(String msg) {
                        LogUtil.i(TAG, "hmsPay checkout onResult: " + msg);
                        dialog.dismiss();
                        if (TextUtils.isEmpty(msg)) {
                            LogUtil.w(TAG, "hmsPay checkout result is empty");
                            if (callBack != null) {
                                callBack.onFail("checkout result is empty");
                            }
                        } else {
                            // Proceeds only when the parsed result has code "1000", a data object
                            // and a non-empty order id. Anything else, including a null parse,
                            // fails the caller with the raw checkout text.
                            HmsCheckoutResult hmsCheckoutResult = GsonUtil.fromJson(msg, HmsCheckoutResult.class);
                            if (hmsCheckoutResult != null && "1000".equals(hmsCheckoutResult.getCode())
                                    && hmsCheckoutResult.getData() != null
                                    && !TextUtils.isEmpty(hmsCheckoutResult.getData().getEfunOrderId())) {
                                String orderId = hmsCheckoutResult.getData().getEfunOrderId();
                                LogUtil.i(TAG, "hmsPay checkout onResult: orderId " + orderId);
                                dialog.show();
                                // The payload ties the store purchase to this game, the
                                // server-side order id, the server and the user, and is sent with
                                // the pay request.
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("game", ConfigUtil.getGameCode(activity));
                                    jsonObject.put("order", orderId);
                                    jsonObject.put("server", entity.getServerCode());
                                    jsonObject.put("user", entity.getUserId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String developerPayload = jsonObject.toString();
                                LogUtil.i(TAG, "doPay developerPayload: " + developerPayload);
                                HmsProxy.pay(activity, entity.getProductId(), developerPayload, new HmsContract.PurchaseCallback() {

                                    @Override
                                    public void onSuccess(List<HmsPurchase> msg) {
                                        LogUtil.i(TAG, "pay onSuccess");
                                        dialog.dismiss();
                                        // Only the first purchase in the returned list is
                                        // delivered and consumed.
                                        if (msg != null && msg.size() > 0) {
                                            HmsPurchase purchase = msg.get(0);
                                            LogUtil.debugObject(TAG, purchase);
                                            dialog.show();
                                            final String token = purchase.getToken();
                                            HmsPay.sendStone(activity, purchase.getPurchase(), purchase.getSign(), purchase.getDeveloperPayload(), new CommonPayCallback() {
                                                @Override
                                                public void onResult(String msg) {
                                                    LogUtil.i(TAG, "pay sendStone onResult : " + msg);
                                                    // Consume runs only after delivery reports a result,
                                                    // and callBack.onFinish follows whether or not
                                                    // consuming succeeded. A delivery failure skips
                                                    // consume, so the purchase stays owned and init can
                                                    // replay it.
                                                    HmsProxy.consume(activity, token, new HmsContract.ConsumeCallback() {
                                                        @Override
                                                        public void onResult(boolean success) {
                                                            LogUtil.i(TAG, "pay consume onResult : " + success);
                                                            dialog.dismiss();
                                                            if (callBack != null) {
                                                                callBack.onFinish();
                                                            }
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onFail(String msg) {
                                                    LogUtil.w(TAG, "pay sendStone onFail : " + msg);
                                                    dialog.dismiss();
                                                    if (callBack != null) {
                                                        callBack.onFail(msg);
                                                    }
                                                }
                                            });
                                        } else {
                                            // The dialog was already dismissed on entry to
                                            // onSuccess, so this failure path needs no dismiss.
                                            LogUtil.i(TAG, "pay onSuccess: list is empty");
                                            if (callBack != null) {
                                                callBack.onFail("HmsPurchase is empty");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        LogUtil.w(TAG, "pay onFailure: " + error);
                                        dialog.dismiss();
                                        if (callBack != null) {
                                            callBack.onFail(error);
                                        }
                                    }
                                });
                            } else {
                                LogUtil.w(TAG, "hmsPay checkout result: " + msg);
                                if (callBack != null) {
                                    callBack.onFail(msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtil.w(TAG, "hmsPay checkout onFail: " + msg);
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.onFail(msg);
                        }
                    }
                });
    }

    private static void webPay(Activity activity, PayEntity entity, PayCallBack back) {
        // Tries the preferred domain first and the spare domain if that is empty. With neither,
        // the caller is failed and no page opens.
        String host = DomainHelper.getDomain(activity, "efunPayPreferredUrl");
        if (TextUtils.isEmpty(host)) {
            host = DomainHelper.getDomain(activity, "efunPaySpareUrl");
        }
        if (TextUtils.isEmpty(host)) {
            LogUtil.e(TAG, "webPay: domain is empty!!!");
            if (null != back) {
                back.onFail("pay domain is empty!");
            }
        } else {
            Map<String, String> bodyMap = new HashMap<>();
            bodyMap.put("gameCode", ConfigUtil.getGameCode(activity));
            bodyMap.put("serverCode", entity.getServerCode());
            bodyMap.put("creditId", entity.getRoleId());
            bodyMap.put("userId", entity.getUserId());
            bodyMap.put("payFrom", "efun");
            bodyMap.put("time", String.valueOf(System.currentTimeMillis()));
            bodyMap.put("language", ConfigUtil.getSdkLanguage(activity));
            // Empty in landscape and "v" in portrait.
            bodyMap.put("vh", ScreenUtil.isLandscape(activity) ? "" : "v");
            bodyMap.put("appPlatFrom", ConfigUtil.getAppPlatform(activity));
            bodyMap.put("remark", entity.getRemark());
            bodyMap.put("efunLevel", entity.getLevel());
            bodyMap.put("efunRole", entity.getRoleName());
            bodyMap.put("roleId", entity.getRoleId());
            bodyMap.put("payType", "mobile");
            bodyMap.put("simOperator", NetworkUtil.getSimOperator(activity));
            bodyMap.put("DCLversionCode", "MA3.0");
            bodyMap.put("levelType", "1");
            bodyMap.put("packageName", PackageUtil.getPackageName(activity));
            bodyMap.put("versionCode", PackageUtil.getVersionCode(activity));
            bodyMap.put("versionName", PackageUtil.getVersionName(activity));
            // The signature input concatenates eight fields in a fixed order plus a constant
            // suffix, and the receiving side must rebuild it the same way. Reordering or changing
            // any of these fields breaks the match, and a null field becomes the text "null".
            String encodeStr = bodyMap.get("gameCode") + bodyMap.get("serverCode") + bodyMap.get("efunRole")
                    + bodyMap.get("efunLevel") + bodyMap.get("creditId") + bodyMap.get("userId")
                    + bodyMap.get("payFrom") + bodyMap.get("time")
                    + "YOUR_PAY_SIGN_KEY";
            bodyMap.put("md5Str", StringUtil.getMD5(encodeStr));
            // The host is used as a prefix as-is, so it must end where the page name can follow
            // directly; the MD5 travels as md5Str among the other fields.
            String requestUrl = host + "payForward_toPayList.shtml?" + StringUtil.map2String(bodyMap);
            LogUtil.i(TAG, "webPay: " + requestUrl);
            WebPayActivity.pay(activity, requestUrl, back);
        }
    }

    private static void purchaseUnion(Activity activity, String mainChannel, String subChannel, String productId,
                                      String payMoney, String payCurrency, UserRoleBean userRoleBean, final PurchaseNextCallback callback) {
        LogUtil.i(TAG, "purchaseUnion: Called!");
        final String userId = userRoleBean.getUserId();
        String loginSign = userRoleBean.getLoginSign();
        String loginTime = userRoleBean.getLoginTime();
        String serverCode = userRoleBean.getServerCode();
        String roleId = userRoleBean.getRoleId();
        String roleLevel = userRoleBean.getRoleLevel();
        final EsdkProgressDialog dialog = DialogUtil.getProgressDialog(activity);
        dialog.setText(TwPayHelper.getString(activity, "e_tw_pay_progress_msg"));
        dialog.show();
        // A null result, a code other than "e1000", missing data, an unsatisfied data flag or a
        // request failure all fall back to onNext with the main channel. Only a satisfied "e1000"
        // result opens PurchaseUnionActivity.
        PurchaseHelper.getChannelMenus(activity, mainChannel, subChannel, productId, userId, loginSign, loginTime, serverCode, roleId, roleLevel, new PurchaseHelper.Callback() {
            @Override
            public void onSuccess(ChannelMenusResult channelMenusResult) {
                // Dismissed before any branch, so every outcome leaves no dialog showing from this
                // step.
                dialog.dismiss();
                if (channelMenusResult == null) {
                    LogUtil.d("purchaseUnion channelMenusResult == null");
                    callback.onNext(mainChannel);
                    return;
                }
                String code = channelMenusResult.getCode();
                String message = channelMenusResult.getMessage();
                if ("e1000".equals(code)) {
                    ChannelMenusResult.ChannelData data = channelMenusResult.getData();
                    if (data == null) {
                        LogUtil.d("purchaseUnion data == null");
                        callback.onNext(mainChannel);
                        return;
                    }
                    if (!data.isSatisfied()) {
                        LogUtil.d("purchaseUnion isOpen is false");
                        callback.onNext(mainChannel);
                        return;
                    }
                    PurchaseUnionBean purchaseUnionBean = new PurchaseUnionBean();
                    purchaseUnionBean.setMainChannel(mainChannel);
                    purchaseUnionBean.setSubChannel(subChannel);
                    purchaseUnionBean.setProductId(productId);
                    purchaseUnionBean.setPayMoney(payMoney);
                    purchaseUnionBean.setPayCurrency(payCurrency);
                    purchaseUnionBean.setUserRoleBean(userRoleBean);
                    purchaseUnionBean.setPurchaseNextCallback(callback);
                    purchaseUnionBean.setChannelBeanList(data.getInfoList());
                    // Posted sticky before the activity starts, so the new activity can still
                    // receive it after it registers. The bean carries the callback, so continuing
                    // the purchase is left to that activity.
                    EventBus.getDefault().postSticky(purchaseUnionBean);
                    Intent intent = new Intent(activity, PurchaseUnionActivity.class);
                    activity.startActivity(intent);
                } else {
                    LogUtil.d("purchaseUnion onSuccess: " + message);
                    callback.onNext(mainChannel);
                }
            }

            @Override
            public void onFailed(String msg) {
                dialog.dismiss();
                LogUtil.d("purchaseUnion onFailed: " + msg);
                callback.onNext(mainChannel);
            }
        });
    }

}
