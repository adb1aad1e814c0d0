package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunQueryProductInfoCallback;
import com.talnora.sdk.entrance.constant.EfunPayType;

import java.util.List;

/** Stand-in for the game SDK (not to be had here): a query for the store's product details. */
public class EfunQueryProductDetailEntity {
    public final EfunPayType payType;
    public final List<String> productIds;
    public final EfunQueryProductInfoCallback callback;

    public EfunQueryProductDetailEntity(EfunPayType payType, List<String> productIds,
                                        EfunQueryProductInfoCallback callback) {
        this.payType = payType;
        this.productIds = productIds;
        this.callback = callback;
    }
}
