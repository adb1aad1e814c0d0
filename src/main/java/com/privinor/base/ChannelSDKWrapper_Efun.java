/*
 * Bridges native calls from the game's channel layer to a PriviNor SDK singleton. Most methods
 * read string arguments from request.args, build an SDK entity around a callback, post the SDK
 * call to the UI thread and return true at once, while the result is written into
 * request.getRval() later and the request finished from the callback. init must run first, because
 * it sets the API field that many of the call methods check, returning false when it is null. The
 * login flag is set by the login callbacks and cleared by logout, and isLogin only reports it.
 * Outcomes are reported as a boolean under the "return" key, with extra keys such as session_id,
 * productIdList or productInfo where a call yields data, and activity lifecycle events are
 * forwarded to the same API instance.
 */
package com.privinor.base;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.googlepay.bean.PromoType;
import com.talnora.googlepay.callback.CheckPromoCallback;
import com.talnora.googlepay.callback.ConsumePromoCallback;
import com.talnora.interfaces.feature.share.util.EfunFacebookShare;
import com.talnora.interfaces.feature.share.util.EfunInstagramShare;
import com.talnora.interfaces.feature.share.util.EfunLineShare;
import com.talnora.interfaces.feature.share.util.EfunMessengerShare;
import com.talnora.interfaces.feature.share.util.EfunWhatsAppShare;
import com.talnora.sdk.callback.EfunCheckPromoCallback;
import com.talnora.sdk.callback.EfunConsumePromoCallback;
import com.talnora.sdk.callback.EfunQueryProductInfoCallback;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.PriviNor;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunLoginAuthEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunProductInfoEntity;
import com.talnora.sdk.entrance.entity.EfunQueryProductDetailEntity;
import com.talnora.sdk.entrance.entity.EfunReviewEntity;
import com.talnora.sdk.entrance.entity.EfunRoleEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.service.callback.OnLoginCallback;
import com.talnora.service.login.entity.LoginResultEntity;
import com.obretor.descartes.WebView.JohoWebViewActivity;
import com.obretor.descartes.common.NativeCallRequest;
import com.obretor.descartes.common.Util;
import com.obretor.descartes.module.channelSDKWrappers.ChannelSDK;
import com.obretor.descartes.module.channelSDKWrappers.ChannelSDKWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class adapts the PriviNor entry points to the NativeCallRequest calls of ChannelSDKWrapper.
 * Each call must end with finishNativeCall(request.markDone()), or the caller is left waiting. SDK
 * calls are made on the UI thread.
 */
public class ChannelSDKWrapper_Efun extends ChannelSDKWrapper {
    /**
     * SDK singleton fetched in init; it stays null until init's setup has run on the main thread,
     * and the null checks in the call methods rely on that.
     */
    private PriviNor API = null;
    /**
     * Set only inside init, right after API is assigned, and read back by hasInitialized.
     */
    private boolean _APIHasInitialized = false;
    /**
     * Login state reported by isLogin: the login success callback sets it true, while a back press
     * during login and any logout set it false.
     */
    private boolean _isLogin = false;
    /**
     * Preferences file opened in init together with API; logout reaches it only after its API
     * check, so it is never used before init has set both.
     */
    private SharedPreferences preferences;
    private JSONArray rechargelist;
    /**
     * Hands everything to the base wrapper; no SDK work happens until init is called.
     */
    public ChannelSDKWrapper_Efun(ChannelSDK mainChannelSDK, Activity activity, String internalChannelName) {
        super(mainChannelSDK, activity, internalChannelName);
    }

    @Override
    public boolean hasInitialized() {
        return _APIHasInitialized;
    }

    /**
     * 游戏SDK初始化，在主线程中执行。
     */
    @Override
    public boolean init(final NativeCallRequest request) {
        // Looper.myLooper() is null on a thread with no looper, so it is tested before equals. On
        // the main looper the setup runs inline and the request is finished before init returns;
        // on any other thread the same steps are posted to a main-thread Handler and finish later.
        try {
            if (null != Looper.myLooper() && Looper.myLooper().equals(Looper.getMainLooper())) {
                Util.LogInfo("Call Game SDK '%s' init in main looper.", getChannelSDKName());
                preferences = activity.getSharedPreferences("demouser", activity.MODE_PRIVATE);
                API = PriviNor.getInstance();
                _APIHasInitialized = true;
                request.getRval().put("return", true);
                finishNativeCall(request.markDone());
            } else {
                Util.LogInfo("Call Game SDK '%s' init in background looper.", getChannelSDKName());
                Handler h = new Handler(Looper.getMainLooper());
                h.post(() -> {
                    // Same steps as the inline branch, run later on the main thread; the put has
                    // its own try because the outer catch does not cover code run by the Handler.
                    preferences = activity.getSharedPreferences("demouser", activity.MODE_PRIVATE);
                    API = PriviNor.getInstance();
                    _APIHasInitialized = true;
                    try {
                        request.getRval().put("return", true);
                    } catch (Exception e) {
                        Util.LogError(e.toString());
                    }
                    finishNativeCall(request.markDone());
                });
            }
        } catch (Exception e) {
            Util.LogError(e.toString());
        }
        // Reached on both branches, so true is returned even when the setup has only been posted
        // and API may still be null at this point.
        Util.LogInfo("%s.Init() ok. Internal channel: '%s'", this.getClass().getName(), internalChannelName);
        return true;
    }

    @Override
    public boolean isLogin(final NativeCallRequest request) {
        // Answers synchronously from the cached flag without asking the SDK, so it reflects only
        // the logins and logouts seen through this wrapper.
        Util.LogInfo("isLogin.onSuccess");
        try {
            request.getRval().put("return", _isLogin);
        } catch (Exception e) {
            Util.LogError(e.toString());
        }
        finishNativeCall(request.markDone());
        return true;
    }
    @Override
    public boolean stop(final NativeCallRequest request) {
        // Makes no SDK call; it only confirms with return true once init has set API, and returns
        // false without finishing the request otherwise.
        if (API == null) {
            return false;
        }
        Util.LogInfo("stop onSuccess");
        try {
            request.getRval().put("return", true);
        } catch (Exception e) {
            Util.LogError(e.toString());
        }
        finishNativeCall(request.markDone());
        return true;
    }

    @Override
    public boolean login(final NativeCallRequest request) {
        if (API == null) {
            return false;
        }

        // The callback is the only place the login request is finished: success stores the session
        // token and login type with return true, and a back press stores return false.
        EfunLoginEntity entity = new EfunLoginEntity(new OnLoginCallback() {
            @Override
            public void onSuccess(LoginResultEntity loginResultEntity) {
                String token = loginResultEntity.getSessionToken();
                String loginType = loginResultEntity.getLoginType();
                Util.LogInfo("Get tokenSucces" + token);
                try {
                    request.getRval().put("session_id", token);
                    request.getRval().put("logintype", loginType);
                    request.getRval().put("return", true);
                } catch (Exception e) {
                    Util.LogError(e.toString());
                }
                // The flag changes after the rval keys are written and before the request is
                // finished, so a caller reacting to completion already sees the new state.
                _isLogin = true;
                finishNativeCall(request.markDone());
            }

            @Override
            public void onBackPressed() {
                Util.LogInfo("login onBack");
                Toast.makeText(activity, "取消登陆", Toast.LENGTH_LONG).show();
                try {
                    request.getRval().put("return", false);
                } catch (Exception e) {
                    Util.LogError(e.toString());
                }
                _isLogin = false;
                // A back press both cancels this request and clears any earlier login flag.
                finishNativeCall(request.markDone());
            }
        });
        // efunLogin is posted to the UI thread, so login returns true before any callback runs;
        // the outcome arrives only through the callback above.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                API.efunLogin(activity, entity);
            }
        });
        return true;
    }

    @Override
    public boolean loginBack(final NativeCallRequest request) {
        if (API == null) {
            return false;
        }
        String userId = request.args.optString("userId");
        String timestamp = request.args.optString("timestamp");
        String sign = request.args.optString("sign");
        String accessToken = request.args.optString("accessToken");
        // The login type is taken from the "event" argument, not from a key of its own.
        String loginType = request.args.optString("event");

        // The third constructor argument is a fixed string, not read from the request.
        EfunLoginAuthEntity entity = new EfunLoginAuthEntity(userId, timestamp, "21600000", sign, accessToken, loginType);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                API.efunSecurityPassBackSDK(activity, entity);
                // Finished right after the SDK call returns, with nothing written to rval, so the
                // caller learns only that the call was made.
                finishNativeCall(request.markDone());
            }
        });
        return true;
    }

    @Override
    public boolean logout(final NativeCallRequest request) {
        if (API == null) {
            return false;
        }
        // Preferences are cleared and the flag reset before the SDK logout starts, so isLogin
        // reports false while the logout is still in progress; the return true is written here
        // too, ahead of completion.
        preferences.edit().clear().commit();
        try {
            request.getRval().put("return", true);
        } catch (Exception e) {
            Util.LogError(e.toString());
        }
        _isLogin = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The logout callback ends the role session and tears down the platform view, and
                // only then finishes the request.
                EfunLogoutEntity entity = new EfunLogoutEntity(() -> {
                    API.efunRoleLogout(activity);
                    API.efunDestoryPlatform(activity);
                    finishNativeCall(request.markDone());
                });
                API.efunLogout(activity, entity);
            }
        });

        return true;
    }

    @Override
    public boolean roleInfoReport(final NativeCallRequest request) {
        // All arguments except eventName are read on the caller's thread; the runnable only builds
        // and sends the entities.
        String typeString = request.args.optString("type");
        String userID = request.args.optString("userId");
        String serverCode = request.args.optString("serverCode");
        String serverName = request.args.optString("serverName");
        String roleId = request.args.optString("roleId");
        String roleName = request.args.optString("roleName");
        String roleLevel = request.args.optString("roleLevel");
        String time = request.args.optString("timeStamp");
        // Built for every type, but used only by the login case.
        EfunRoleEntity roleInfo = new EfunRoleEntity(userID, serverCode, serverName, roleId, roleName, roleLevel);

        Bundle extraBundle = new Bundle();
        String extraJson = request.args.optString("extraJson");
        // extraJson holds a JSON object as a string; each value is copied into the Bundle as a
        // string, so {"vip":"3"} becomes the entry vip=3. A JSONException stops the copy, keeping
        // only the keys already put.
        if(!extraJson.isEmpty()){
            try {
                JSONObject object = new JSONObject(extraJson);
                Iterator<String> i = object.keys();
                while (i.hasNext()) {
                    // 获取每个参数的key
                    String key = i.next();
                    // 根据key获取value
                    extraBundle.putString(key,object.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Runnable runnable;
        runnable = new Runnable() {
            // Field of the anonymous Runnable shared by the three tracking cases; each case builds
            // a fresh entity before sending it.
            EfunTrackingEventEntity trackingEventEntity = null;

            @Override
            public void run() {
                // create and upgrade send fixed event names, event takes its name from eventName,
                // and login reports the role and then shows the platform view; the three tracking
                // cases attach the same user, role, server and extra data.
                switch (typeString) {
                    case "create":
                        //创建角色上报
                        trackingEventEntity = new EfunTrackingEventEntity.TrackingEventBuilder("createdRole")
                                .setUserId(userID)
                                .setRoleInfo(roleId, roleName, roleLevel)
                                .setServerInfo(serverCode, serverName)
                                .setExtraData(extraBundle)
                                .build();
                        API.efunTrackEvent(activity, trackingEventEntity);
                        break;

                    case "upgrade":

                        //升级角色上报
                        trackingEventEntity = new EfunTrackingEventEntity.TrackingEventBuilder("upgradeRole")
                                .setUserId(userID)
                                .setRoleInfo(roleId, roleName, roleLevel)
                                .setServerInfo(serverCode, serverName)
                                .setExtraData(extraBundle)
                                .build();
                        API.efunTrackEvent(activity, trackingEventEntity);
                        break;

                    case "event":
                        // eventName is read only for this case, inside the runnable on the UI
                        // thread.
                        String event = request.args.optString("eventName");
                        //自定义事件上报
                        trackingEventEntity = new EfunTrackingEventEntity.TrackingEventBuilder(event)
                                .setUserId(userID)
                                .setRoleInfo(roleId, roleName, roleLevel)
                                .setServerInfo(serverCode, serverName)
                                .setExtraData(extraBundle)
                                .build();
                        API.efunTrackEvent(activity, trackingEventEntity);
                        break;

                    case "login":
                    //角色登录

                        API.efunRoleLogin(activity, roleInfo);
                        // The platform view gets the same user, server and role fields as the role
                        // login just reported.
                        EfunPlatformEntity platformEntity = new EfunPlatformEntity(userID, serverCode, roleId, roleName, roleLevel, "");
                        API.efunShowPlatform(activity, platformEntity);
                        break;
                    // An unknown type is only logged; the request is still finished below with no
                    // rval entries.
                    default:
                        Util.LogInfo("error type");
                        break;
                }
                // Every case ends here, so the request is finished once the tracking or role calls
                // return, without waiting for any SDK result.
                finishNativeCall(request.markDone());
            }
        };
        activity.runOnUiThread(runnable);
        return true;
    }

    @Override
    public boolean roleLogout(final NativeCallRequest request) {
        if (API == null) {
            return false;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Finished as soon as efunRoleLogout returns, with nothing written to rval.
                API.efunRoleLogout(activity);
                finishNativeCall(request.markDone());
            }
        });
        return true;
    }

    @Override
    public boolean reviewInApp(final NativeCallRequest request) {
        if (API == null) {
            return false;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Completion waits for the review entity's callback; nothing is written to rval.
                API.efunRequestReviewInApp(activity, new EfunReviewEntity(()->{
                    finishNativeCall(request.markDone());
                }));
            }
        });
        return true;
    }

    @Override
    public boolean isShare(final NativeCallRequest request) {
        if (API == null) {
            return false;
        }
        String shareType = request.args.optString("shareType");
        final EfunShareType shareTypeFinal;
        EfunShareType shareTypeTemp = null;
        // Maps the caller's share name to an EfunShareType, with kakao mapping to EFUN_SHARE_VK;
        // an unknown name is logged and leaves the type null.
        switch (shareType) {
            case "messenger":
                shareTypeTemp = EfunShareType.EFUN_SHARE_MESSENGER;
                break;
            case "twitter":
                shareTypeTemp = EfunShareType.EFUN_SHARE_TWITTER;
                break;
            case "kakao":
                shareTypeTemp = EfunShareType.EFUN_SHARE_VK;
                break;
            case "wechat":
                shareTypeTemp = EfunShareType.EFUN_SHARE_WECHAT;
                break;
            case "line":
                shareTypeTemp = EfunShareType.EFUN_SHARE_LINE;
                break;
            case "google":
                shareTypeTemp = EfunShareType.EFUN_SHARE_GOOGLE;
                break;
            case "facebook":
                shareTypeTemp = EfunShareType.EFUN_SHARE_FACEBOOK;
                break;
            case "whatsapp":
                shareTypeTemp = EfunShareType.EFUN_SHARE_WHATSAPP;
                break;
            case "instagram":
                shareTypeTemp = EfunShareType.EFUN_SHARE_INSTAGRAM;
                break;
            default:
                Util.LogInfo("error type");

        }
        // A final copy is needed because the anonymous Runnable can only capture effectively final
        // locals, and shareTypeTemp is assigned inside the switch.
        shareTypeFinal = shareTypeTemp;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                API.shouldShareWithType(activity, shareTypeFinal);
                // Nothing is written to rval, so the caller gets only completion.
                finishNativeCall(request.markDone());
            }
        });
        return true;
    }

    @Override
    public boolean platformShare(final NativeCallRequest request) {
        if (API == null) {
            return false;
        }
        // All five fields are read for every type, though each builder uses a subset; instagram
        // uses only the picture path and the callback.
        String shareType = request.args.optString("shareType");
        String shareLinkUrl = request.args.optString("shareLinkUrl");
        String shareDescription = request.args.optString("shareDescription");
        String shareCaption = request.args.optString("shareCaption");
        String shareLocalPictureUrl = request.args.optString("shareLocalPictureUrl");

        // Stays null for every name with no builder below, which sends the call down the failure
        // path.
        EfunShareEntity shareEntity = null;

        //分享回调，所有分享都使用同一个
        EfunShareCallback shareCallback = new EfunShareCallback() {
            @Override
            public void onShareSuccess(Bundle bundle) {
                try {
                    // Both callback methods ignore their Bundle, so the direct failure call below
                    // can pass null.
                    request.getRval().put("return", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finishNativeCall(request.markDone());
            }

            @Override
            public void onShareFail(Bundle bundle) {
                try {
                    request.getRval().put("return", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finishNativeCall(request.markDone());
            }
        };

        // Each builder receives the same shared callback, so whichever callback method the SDK
        // invokes answers the request.
        switch (shareType) {
            case "facebook":
                //分享到facebook上，使用网页的分享
                //参数1：分享的链接
                //参数2：图片地址
                //参数3：链接的简单描述
                //参数4：链接的文字描述
                //参数5：分享回调
                shareEntity = EfunFacebookShare.getFBOnlineShareEntity(shareLinkUrl, shareLocalPictureUrl, shareCaption,
                        shareDescription, shareCallback);
                break;
            case "messenger":
                //参数1：分享的链接Url
                //参数2：分享的描述文字
                //参数3：分享的图片路径
                //参数4：分享的回调
                shareEntity = EfunMessengerShare.getMessengerShareEntity(shareLinkUrl, shareDescription,
                        shareLocalPictureUrl, shareCallback);
                break;
            case "instagram":
                //参数1：要分享的图片路径
                //参数2：分享的回调
                shareEntity = EfunInstagramShare.getInstagramShareEntity(shareLocalPictureUrl, shareCallback);
                break;
            case "line":
                shareEntity = EfunLineShare.getLineShareEntity(shareLinkUrl, shareDescription,
                        shareLocalPictureUrl, shareCallback);
                break;
            // These names build no entity and are answered below as a failed share.
            case "twitter":
                break;
            case "wechat":
                break;
            case "kakao":
                break;
            case "google":
                break;
            case "whatsapp":
                // Takes the same link, description and picture arguments as the line case.
                shareEntity = EfunWhatsAppShare.getWhatsAppShareEntity(shareLinkUrl,
                        shareDescription, shareLocalPictureUrl, shareCallback);
                break;
            // An unknown name is logged and leaves shareEntity null, so it too is answered as a
            // failed share.
            default:
                Util.LogInfo("error type");
                break;
        }

        // Only a built entity is sent to the SDK, on the UI thread; in that case the request is
        // finished later by the callback.
        if (shareEntity != null) {
            final EfunShareEntity finalShareEntity = shareEntity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    API.efunShare(activity, finalShareEntity);
                }
            });
        } else {
            Util.LogInfo("不支持该类型分享"+shareType);
            // Called directly, so the request is finished synchronously on the caller's thread
            // with return false.
            shareCallback.onShareFail(null);
        }


        return true;
    }

    @Override
    public boolean pay(final NativeCallRequest request) {

        if (API == null) {
            return false;
        }

        if (request.args != null) {
            try {
                // The pay type is fixed to the Google type for every call; the remaining fields
                // come straight from args as strings, with currency count and amount left
                // unparsed.
                EfunPayType payType = EfunPayType.PAY_GOOGLE;
                //玩家ID
                String userID = request.args.optString("userId");
                //服务器ID
                String serverCode = request.args.optString("serverCode");
                //角色ID
                String roleId = request.args.optString("roleId");
                //角色等级
                String roleLevle = request.args.optString("roleLevel");
                //角色名
                String roleName = request.args.optString("roleName");
                //订单备注
                String remark = request.args.optString("remark");
                //商品ID
                String goodId = request.args.optString("productID");
                //购买的游戏货币数量
                String gameCurrencyNum = request.args.optString("payStone");
                //支付金额
                String cnyAmount = request.args.optString("payMoney");

                //充值回调
                EfunPayCallBack payCallBack = new EfunPayCallBack() {
                    //支付成功回调
                    @Override
                    public void onPaySuccess(Bundle bundle) {
                        Util.LogInfo("pay.onSuccess");
                        try {
                            request.getRval().put("return", true);
                        } catch (Exception e) {
                            Util.LogError(e.toString());
                        }
                        finishNativeCall(request.markDone());
                    }

                    //支付失败回调
                    @Override
                    public void onPayFailure(Bundle bundle) {
                        Util.LogInfo("pay.onFailed");
                        try {
                            request.getRval().put("return", false);
                        } catch (Exception e) {
                            Util.LogError(e.toString());
                        }
                        finishNativeCall(request.markDone());
                    }
                };
                // The entity carries the callback, so the request is finished only when
                // onPaySuccess or onPayFailure runs after efunPay; roleName is passed before
                // roleLevle, following the constructor's order.
                final EfunPayEntity efunPayEntity = new EfunPayEntity(payType, userID, serverCode, roleId, roleName, roleLevle, remark,
                        goodId, gameCurrencyNum, cnyAmount, payCallBack);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        API.efunPay(activity, efunPayEntity);
                    }
                });
            } catch (Exception e) {
                // Logs a failure while reading arguments or building the entity; in that case
                // efunPay is not posted.
                Util.LogError(e.toString());
            }
        }

        return true;
    }

    /**
     * 促销商品查询，验证订单
     * 仅 Google 渠道使用
     *
     * @param request 调用请求
     */
    @Override
    public boolean queryGoogle(final NativeCallRequest request) {

        String userId = request.args.optString("userId");
        String serverCode = request.args.optString("serverCode");
        String roleId = request.args.optString("roleId");
        String roleName = request.args.optString("roleName");
        String roleLevel = request.args.optString("roleLevel");
        String promType = request.args.optString("promoType");
        // Defaults to PromoType.ALL, which is kept, after logging, when promoType is missing or
        // matches none of the three names.
        PromoType promoType = PromoType.ALL;
        switch (promType) {
            case "preregist":
                promoType = PromoType.PRE_REGISTRATION;
                break;
            case "promocode":
                promoType = PromoType.PROMO_CODE;
                break;
            case "redeem":
                promoType = PromoType.REDEEM;
                break;
            default:
                Util.LogInfo("使用类型不正确");
                break;
        }

        final EfunCheckPromoOrdersEntity entity = new EfunCheckPromoOrdersEntity(userId, serverCode, roleId, roleName, roleLevel,
                promoType, new EfunCheckPromoCallback() {
            @Override
            public void onCheckFinish(CheckPromoCallback.CheckPromoResult checkPromoResult, List<String> productIdList) {
                // no_order has no break, so it falls through into query_failed: it logs no_order,
                // then query_failed, and answers return false like a failed query.
                switch (checkPromoResult) {
                    case no_order:
                        Util.LogInfo("no_order");
                    case query_failed:
                        Util.LogInfo("query_failed");
                        //没有订单
                        //查询失败
                        try {
                            request.getRval().put("return", false);
                        } catch (Exception e) {
                            Util.LogError(e.toString());
                        }
                        finishNativeCall(request.markDone());
                        break;
                    case query_success:
                        Util.LogInfo("query_success");
                        try {
                            request.getRval().put("return", true);
                        } catch (Exception e) {
                            Util.LogError(e.toString());
                        }
                        //以逗号拼接商品ID列表
                        StringBuilder productIdString = new StringBuilder();
                        // Joins ids with commas and no trailing comma, because the separator is
                        // added only while the running count is below the list size; for [a, b, c]
                        // the counts 1 and 2 add commas and count 3 does not, giving a,b,c, and an
                        // empty list gives an empty string.
                        int productNum = 0;
                        for (String productIdStr : productIdList) {
                            productIdString.append(productIdStr);
                            productNum++;
                            if (productIdList.size() > productNum) {
                                productIdString.append(",");
                            }
                        }
                        try {
                            request.getRval().put("productIdList", productIdString.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The success case finishes the request with return true and the joined id
                        // list.
                        finishNativeCall(request.markDone());
                        //查询成功
                        break;
                }
            }
        });
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This call uses PriviNor.getInstance() directly and does not read the API field.
                PriviNor.getInstance().checkGooglePromoPurchase(activity, entity);
            }
        });
        return true;
    }

    /**
     * 促销商品消耗
     * 仅 Google 渠道使用
     *
     * @param request 调用请求
     */
    @Override
    public boolean googlePurchase(final NativeCallRequest request) {

        String userId = request.args.optString("userId");
        String serverCode = request.args.optString("serverCode");
        String roleId = request.args.optString("roleId");
        String roleLevel = request.args.optString("roleLevel");
        String roleName = request.args.optString("roleName");
        String promType = request.args.optString("promoType");
        // Same promo name mapping and ALL default as in queryGoogle.
        PromoType promoType = PromoType.ALL;
        switch (promType) {
            case "preregist":
                promoType = PromoType.PRE_REGISTRATION;
                break;
            case "promocode":
                promoType = PromoType.PROMO_CODE;
                break;
            case "redeem":
                promoType = PromoType.REDEEM;
                break;
            default:
                Util.LogInfo("使用类型不正确");
                break;
        }

        final EfunConsumePromoOrdersEntity entity = new EfunConsumePromoOrdersEntity(userId, serverCode, roleId, roleName, roleLevel,
                promoType, new EfunConsumePromoCallback() {
            @Override
            public void onConsumeFinish(ConsumePromoCallback.ConsumePromoResult consumePromoResult, List<String> productIdList) {
                //返回消耗结果和消耗的商品ID列表。
                switch (consumePromoResult) {
                    case consume_failed:
                        Util.LogInfo("consume_failed");
                        //消耗失败
                        try {
                            request.getRval().put("return", false);
                        } catch (Exception e) {
                            Util.LogError(e.toString());
                        }

                        break;
                    case consume_success:
                        //消耗成功
                        try {
                            request.getRval().put("return", true);
                        } catch (Exception e) {
                            Util.LogError(e.toString());
                        }
                        break;
                    case repeat_consume:
                        Util.LogInfo("repeat_consume");
                        //重复消耗
                        try {
                            request.getRval().put("return", false);
                        } catch (Exception e) {
                            Util.LogError(e.toString());
                        }

                        break;
                    case no_order:
                        Util.LogInfo("no_order");
                        //没有订单
                        try {
                            request.getRval().put("return", false);
                        } catch (Exception e) {
                            Util.LogError(e.toString());
                        }
                        break;
                }
                // Every listed case only sets return, true just for consume_success; the request
                // is finished once after the switch, and the consumed id list is not passed back.
                finishNativeCall(request.markDone());

            }
        });
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PriviNor.getInstance().consumeGooglePromoPurchase(activity, entity);
            }
        });
        return true;
    }

    /**
     * 获取商品信息。
     *
     * @param request 调用请求
     */
    @Override
    public boolean getGoogleProductInfo(final NativeCallRequest request) {
        // Must be final because the query callback iterates it to build the reply.
        final List<String> productIdList;
        String productId = request.args.optString("productId");
        if (!productId.isEmpty()) {
            // Arrays.asList gives a fixed-size list holding the single requested id.
            productIdList = Arrays.asList(productId);
        } else {
            // An empty productId selects every id in request.jsondir's rechargelist, a local
            // separate from the field of the same name; a JSONException stops the copy, leaving
            // the ids read so far.
            JSONArray rechargelist = request.jsondir.get("rechargelist");
            //放入所有商品进行查询
            productIdList = new ArrayList<>();
            try {
                for (int i = 0; i < rechargelist.length(); i++) {
                    productIdList.add(rechargelist.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Product details are queried with the Google pay type for every id in the list.
        EfunQueryProductDetailEntity queryProductDetailEntity = new EfunQueryProductDetailEntity(EfunPayType.PAY_GOOGLE, productIdList, new EfunQueryProductInfoCallback() {
            @Override
            public void success(Map<String, EfunProductInfoEntity> map) {
                JSONArray productJsonArray = new JSONArray();
                // An entry for each product the store returned, whether one productId or the whole
                // rechargelist was asked for.
                    for (String productId : productIdList) {
                        // Ids the store did not return are skipped, so the array can be shorter
                        // than the list asked for, and its order follows productIdList rather than
                        // the map.
                        EfunProductInfoEntity productInfoEntity = map.get(productId);
                        if (productInfoEntity != null) {
                            JSONObject productJson = new JSONObject();
                            String productDetailId = productInfoEntity.getProductId();
                            String productDetailPriceType = productInfoEntity.getPriceType();
                            String productDetailPrice = productInfoEntity.getPrice();
                            String productDetailName = productInfoEntity.getProductName();
                            String productDetaildescription = productInfoEntity.getProductDesc();
                            // Micros are sent as a string, so a price of 0.99 arrives as "990000".
                            long productDetailpriceAmountMicros = productInfoEntity.getMicrosPrice();
                            String productDetailPriceCurrencyCode = productInfoEntity.getCurrency();
                            try {
                                //商品ID
                                productJson.put("productId", productDetailId);
                                //价格类型
                                productJson.put("priceType", productDetailPriceType);
                                //货币值，带币种描述
                                productJson.put("price", productDetailPrice);
                                //商品名
                                productJson.put("productName", productDetailName);
                                //商品描述
                                productJson.put("description", productDetaildescription);
                                //以微计的货币值
                                productJson.put("priceAmountMicros", String.valueOf(productDetailpriceAmountMicros));
                                //货币代码，比如USD
                                productJson.put("priceCurrencyCode", productDetailPriceCurrencyCode);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            productJsonArray.put(productJson);
                        }
                    }
                //总数组
                try {
                    // The array is stored as a JSON string, not a nested array, and success writes
                    // no return key; only failed sets return false.
                    request.getRval().put("productInfo", productJsonArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finishNativeCall(request.markDone());
            }

            @Override
            public void failed(String s) {
                try {
                    request.getRval().put("return", false);
                    Util.LogInfo("getProductInfo Error");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finishNativeCall(request.markDone());
            }
        });
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                API.efunPayProductsInfoWithIDs(activity, queryProductDetailEntity);
            }
        });
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle calls reach the base class first and then the SDK; they read API without a
        // null check, so init must have set it before the activity reaches these events.
        API.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        API.onPause(activity);
    }

    @Override
    public void onStop() {
        super.onStop();
        API.onStop(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        API.onDestroy(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode, resultCode and data are passed to the SDK unchanged.
        API.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Left empty: neither the base class nor the SDK is told about a restart.
     */
    @Override
    public void onRestart() {

    }

    @Override
    public boolean openWebView(final NativeCallRequest request){
        String url = request.args.optString("url");
        // A null or empty url opens nothing, yet return is still true, so the caller cannot tell
        // whether a page was shown.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, JohoWebViewActivity.class);
            intent.putExtra("url", url);
            // closeBtn is set true for every page opened through this call.
            intent.putExtra("closeBtn", true);
            activity.startActivity(intent);
        }
        try {
            request.getRval().put("return", true);
        } catch (Exception e) {
            Util.LogError(e.toString());
        }
        finishNativeCall(request.markDone());
        return true;
    }
}
