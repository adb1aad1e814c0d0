package com.talnora.interfaces.feature.share.util;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

/** Stand-in for the game SDK (not to be had here): builds a share to Facebook, as a web share. */
public class EfunFacebookShare {
    public static EfunShareEntity getFBOnlineShareEntity(String linkUrl, String pictureUrl, String caption,
                                                         String description, EfunShareCallback callback) {
        return new EfunShareEntity(EfunShareType.EFUN_SHARE_FACEBOOK, linkUrl, description, caption, pictureUrl, callback);
    }
}
