package com.talnora.sdk.entrance;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talnora.googlepay.callback.CheckPromoCallback;
import com.talnora.googlepay.callback.ConsumePromoCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunBindEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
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
import com.talnora.sdk.entrance.entity.EfunUnbindAccountEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;
import com.talnora.service.login.entity.LoginResultEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game SDK's entrance: its sign-in, billing, store, share and web services are not
 * to be had here. Each call logs, under the tag "PriviNor", its name and what it was handed, and
 * answers the callback it was handed: sign-in gives a guest a fresh session token; pay fails
 * (unpaid); promo orders: none; product info: failed (no store here); share: failed; unbind:
 * success; logout, review and web pages run their callback; phone binding keeps, per user id,
 * whether a phone is bound. Only a test's own call may set another answer, through the fields
 * below; `handed` keeps what it was handed.
 */
public class PriviNor {
    public static final String TAG = "PriviNor";
    private static PriviNor instance;

    /** Answers only a test sets. */
    public boolean paid = false;
    public boolean loginBackedOut = false;
    public CheckPromoCallback.CheckPromoResult promoCheckResult = CheckPromoCallback.CheckPromoResult.no_order;
    public ConsumePromoCallback.ConsumePromoResult promoConsumeResult = ConsumePromoCallback.ConsumePromoResult.no_order;
    public List<String> promoProductIds = new ArrayList<>();
    public Map<String, EfunProductInfoEntity> products = null;

    /** Everything it was handed, in order, for a test to read. */
    public final List<Object> handed = new ArrayList<>();
    private final Map<String, Boolean> phoneBound = new HashMap<>();

    public static synchronized PriviNor getInstance() {
        if (instance == null) {
            instance = new PriviNor();
        }
        return instance;
    }

    private void log(String call, Object... objects) {
        StringBuilder sb = new StringBuilder(call);
        for (Object object : objects) {
            sb.append(' ').append(describe(object));
            handed.add(object);
        }
        Log.i(TAG, sb.toString());
    }

    /** An entity as its class name and fields; callbacks are left out. */
    private static String describe(Object object) {
        if (object == null || !object.getClass().getName().startsWith("com.talnora.sdk.entrance.entity")) {
            return String.valueOf(object);
        }
        StringBuilder sb = new StringBuilder(object.getClass().getSimpleName()).append('{');
        for (Field field : object.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.getType().isInterface()) {
                continue;
            }
            try {
                field.setAccessible(true);
                sb.append(field.getName()).append('=').append(field.get(object)).append(", ");
            } catch (IllegalAccessException e) {
                sb.append(field.getName()).append("=?, ");
            }
        }
        return sb.append('}').toString();
    }

    public void efunApplicationOnCreate(Application application) {
        log("efunApplicationOnCreate", application);
    }

    public void attachBaseContext(Context base) {
        log("attachBaseContext", base);
    }

    public void initial(Activity activity) {
        log("initial", activity);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        log("onCreate", activity, savedInstanceState);
    }

    public void onStart(Activity activity) {
        log("onStart", activity);
    }

    public void onResume(Activity activity) {
        log("onResume", activity);
    }

    public void onPause(Activity activity) {
        log("onPause", activity);
    }

    public void onStop(Activity activity) {
        log("onStop", activity);
    }

    public void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", activity, requestCode, resultCode, data);
    }

    public void efunLogin(Activity activity, EfunLoginEntity entity) {
        log("efunLogin", entity);
        if (loginBackedOut) {
            entity.callback.onBackPressed();
            return;
        }
        entity.callback.onSuccess(new LoginResultEntity(UUID.randomUUID().toString(), "guest"));
    }

    public void efunSecurityPassBackSDK(Activity activity, EfunLoginAuthEntity entity) {
        log("efunSecurityPassBackSDK", entity);
    }

    public void efunLogout(Activity activity, EfunLogoutEntity entity) {
        log("efunLogout", entity);
        entity.callback.afterLogout();
    }

    public void efunRoleLogin(Activity activity, EfunRoleEntity entity) {
        log("efunRoleLogin", entity);
    }

    public void efunRoleLogout(Activity activity) {
        log("efunRoleLogout");
    }

    public void efunShowPlatform(Activity activity, EfunPlatformEntity entity) {
        log("efunShowPlatform", entity);
    }

    public void efunDestoryPlatform(Activity activity) {
        log("efunDestoryPlatform");
    }

    public void efunTrackEvent(Activity activity, EfunTrackingEventEntity entity) {
        log("efunTrackEvent", entity);
    }

    public void efunRequestReviewInApp(Activity activity, EfunReviewEntity entity) {
        log("efunRequestReviewInApp", entity);
        entity.callback.onFinish();
    }

    /** No share app is installed here. */
    public boolean shouldShareWithType(Activity activity, EfunShareType shareType) {
        log("shouldShareWithType", shareType);
        return false;
    }

    public void efunShare(Activity activity, EfunShareEntity entity) {
        log("efunShare", entity);
        entity.callback.onShareFail(new Bundle());
    }

    public void efunPay(Activity activity, EfunPayEntity entity) {
        log("efunPay", entity);
        if (paid) {
            entity.callBack.onPaySuccess(new Bundle());
        } else {
            entity.callBack.onPayFailure(new Bundle());
        }
    }

    public void checkGooglePromoPurchase(Activity activity, EfunCheckPromoOrdersEntity entity) {
        log("checkGooglePromoPurchase", entity);
        entity.callback.onCheckFinish(promoCheckResult, promoProductIds);
    }

    public void consumeGooglePromoPurchase(Activity activity, EfunConsumePromoOrdersEntity entity) {
        log("consumeGooglePromoPurchase", entity);
        entity.callback.onConsumeFinish(promoConsumeResult, promoProductIds);
    }

    /** Answers with the products a test set that were asked for, else fails. */
    public void efunPayProductsInfoWithIDs(Activity activity, EfunQueryProductDetailEntity entity) {
        log("efunPayProductsInfoWithIDs", entity);
        if (products == null) {
            entity.callback.failed("no store here");
            return;
        }
        Map<String, EfunProductInfoEntity> found = new HashMap<>();
        for (String productId : entity.productIds) {
            if (products.containsKey(productId)) {
                found.put(productId, products.get(productId));
            }
        }
        entity.callback.success(found);
    }

    public void efunUnbindAccount(Activity activity, EfunUnbindAccountEntity entity) {
        log("efunUnbindAccount", entity);
        entity.callback.onUnbindSuccess(1000, "unbound");
    }

    public void getGameInhertitCode(Activity activity) {
        log("getGameInhertitCode");
    }

    public void efunCustomerService(Activity activity, EfunCustomerServiceEntity entity) {
        log("efunCustomerService", entity);
    }

    public void efunOpenWebPage(Activity activity, EfunWebPageEntity entity) {
        log("efunOpenWebPage", entity);
        entity.callback.onFinish();
    }

    /**
     * Phone binding, per user id. State: 1 bound, 2 not. Verify code: 1 already bound, else 4
     * (sent). Binding: 4 and bound with a verify code, 5 without one.
     */
    public void efunBind(Activity activity, EfunBindEntity entity) {
        log("efunBind", entity);
        boolean bound = Boolean.TRUE.equals(phoneBound.get(entity.userId));
        switch (entity.bindType) {
            case CHECK_PHONE_BINDING_STATE:
                entity.callback.onBindResult(bound ? 1 : 2, bound ? "bound" : "not bound");
                break;
            case GET_VERIFY_CODE_BY_PHONE:
                entity.callback.onBindResult(bound ? 1 : 4, bound ? "already bound" : "sent");
                break;
            case BIND_PHONE_WITH_CP_UI:
                if (entity.verifyCode == null || entity.verifyCode.isEmpty()) {
                    entity.callback.onBindResult(5, "no verify code");
                } else {
                    phoneBound.put(entity.userId, true);
                    entity.callback.onBindResult(4, "bound");
                }
                break;
        }
    }
}
