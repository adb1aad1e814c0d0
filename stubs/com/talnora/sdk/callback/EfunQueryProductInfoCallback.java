package com.talnora.sdk.callback;

import com.talnora.sdk.entrance.entity.EfunProductInfoEntity;

import java.util.Map;

/** Stand-in for the game SDK (not to be had here): the store's product details, by product id. */
public interface EfunQueryProductInfoCallback {
    void success(Map<String, EfunProductInfoEntity> map);

    void failed(String s);
}
