package com.dalvevo.channel.bean;

/**
 * What is handed to the channel's share component.
 */
public class ShareParams {
}
