package com.talnora.sdk.entrance.entity;

import com.talnora.googlepay.bean.PromoType;
import com.talnora.sdk.callback.EfunCheckPromoCallback;

/** Stand-in for the game SDK (not to be had here): a check for Google Play promo orders. */
public class EfunCheckPromoOrdersEntity {
    public final String userId;
    public final String serverCode;
    public final String roleId;
    public final String roleName;
    public final String roleLevel;
    public final PromoType promoType;
    public final EfunCheckPromoCallback callback;

    public EfunCheckPromoOrdersEntity(String userId, String serverCode, String roleId, String roleName,
                                      String roleLevel, PromoType promoType, EfunCheckPromoCallback callback) {
        this.userId = userId;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.promoType = promoType;
        this.callback = callback;
    }
}
