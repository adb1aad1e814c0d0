package com.talnora.interfaces.feature.share.util;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

/** Stand-in for the game SDK (not to be had here): builds a share to LINE. */
public class EfunLineShare {
    public static EfunShareEntity getLineShareEntity(String linkUrl, String description, String pictureUrl,
                                                     EfunShareCallback callback) {
        return new EfunShareEntity(EfunShareType.EFUN_SHARE_LINE, linkUrl, description, null, pictureUrl, callback);
    }
}
