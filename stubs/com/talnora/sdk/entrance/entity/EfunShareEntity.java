package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;

/** Stand-in for the game SDK (not to be had here): a share to one platform. */
public class EfunShareEntity {
    public final EfunShareType shareType;
    public final String linkUrl;
    public final String description;
    public final String caption;
    public final String pictureUrl;
    public final EfunShareCallback callback;

    public EfunShareEntity(EfunShareType shareType, String linkUrl, String description, String caption,
                           String pictureUrl, EfunShareCallback callback) {
        this.shareType = shareType;
        this.linkUrl = linkUrl;
        this.description = description;
        this.caption = caption;
        this.pictureUrl = pictureUrl;
        this.callback = callback;
    }
}
