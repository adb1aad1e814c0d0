package com.talnora.interfaces.feature.share.util;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

/** Stand-in for the game SDK (not to be had here): builds a share to Instagram (a picture). */
public class EfunInstagramShare {
    public static EfunShareEntity getInstagramShareEntity(String pictureUrl, EfunShareCallback callback) {
        return new EfunShareEntity(EfunShareType.EFUN_SHARE_INSTAGRAM, null, null, null, pictureUrl, callback);
    }
}
