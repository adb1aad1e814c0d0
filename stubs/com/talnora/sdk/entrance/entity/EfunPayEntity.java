package com.talnora.sdk.entrance.entity;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.sdk.entrance.constant.EfunPayType;

/** Stand-in for the game SDK (not to be had here): a payment. */
public class EfunPayEntity {
    public final EfunPayType payType;
    public final String userId;
    public final String serverCode;
    public final String roleId;
    public final String roleName;
    public final String roleLevel;
    public final String remark;
    public final String productId;
    public final String stone;
    public final String money;
    public final EfunPayCallBack callBack;

    public EfunPayEntity(EfunPayType payType, String userId, String serverCode, String roleId, String roleName,
                         String roleLevel, String remark, String productId, String stone, String money,
                         EfunPayCallBack callBack) {
        this.payType = payType;
        this.userId = userId;
        this.serverCode = serverCode;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.remark = remark;
        this.productId = productId;
        this.stone = stone;
        this.money = money;
        this.callBack = callBack;
    }
}
