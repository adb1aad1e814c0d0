package com.dalvevo.channel.bean;

/**
 * What the channel's real-name component reports; the component fills it in.
 */
public class RealNameResult {
}
