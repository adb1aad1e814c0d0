package com.dalvevo.channel.api;

import com.dalvevo.channel.bean.ShareParams;

/**
 * A channel's share component (type "3").
 */
public interface IShare {
    void share(ShareParams data);
}
