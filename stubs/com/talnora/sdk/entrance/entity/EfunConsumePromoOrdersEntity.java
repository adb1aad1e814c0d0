package com.talnora.sdk.entrance.entity;

import com.talnora.googlepay.bean.PromoType;
import com.talnora.sdk.callback.EfunConsumePromoCallback;

/** Stand-in for the game SDK (not to be had here): a consume of Google Play promo orders. */
public class EfunConsumePromoOrdersEntity {
    public final String userId;
    public final String serverCode;
    public final String roleId;
    public final String roleName;
    public final String roleLevel;
    public final PromoType promoType;
    public final EfunConsumePromoCallback callback;

    public EfunConsumePromoOrdersEntity(String userId, String serverCode, String roleId, String roleName,
                                        String roleLevel, PromoType promoType, EfunConsumePromoCallback callback) {
        this.userId = userId;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.promoType = promoType;
        this.callback = callback;
    }
}
