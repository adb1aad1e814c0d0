/*
 * Holds one channel user id, fixed at construction; toString shows it, so a null id prints as
 * "null".
 */
package com.dalvevo.channel.bean;

/**
 * A player signed in through the channel.
 */
public class LoginResult {
    private final String channelUserId;

    public LoginResult(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    @Override
    public String toString() {
        return "LoginResult{channelUserId=" + channelUserId + "}";
    }
}
