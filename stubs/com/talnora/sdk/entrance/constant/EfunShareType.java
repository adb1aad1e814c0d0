package com.talnora.sdk.entrance.constant;

/** Stand-in for the game SDK (not to be had here): the share targets. */
public enum EfunShareType {
    EFUN_SHARE_FACEBOOK, EFUN_SHARE_MESSENGER, EFUN_SHARE_INSTAGRAM, EFUN_SHARE_LINE, EFUN_SHARE_WHATSAPP,
    EFUN_SHARE_TWITTER, EFUN_SHARE_WECHAT, EFUN_SHARE_VK, EFUN_SHARE_GOOGLE
}
