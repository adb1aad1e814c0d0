package com.dalvevo.channel.bean;

/**
 * A role handed to the channel's user component.
 */
public class RoleParams {
}
