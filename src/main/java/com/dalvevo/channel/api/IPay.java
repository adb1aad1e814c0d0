/*
 * Every call takes the same PayParams order: pay starts the payment, and the other two build
 * string maps from it.
 */
package com.dalvevo.channel.api;

import com.dalvevo.channel.bean.PayParams;

import java.util.Map;

/**
 * A channel's pay component (type "2").
 */
public interface IPay {
    void pay(PayParams data);

    Map<String, String> getCreateOrderParams(PayParams data);

    Map<String, String> getSendStoneParams(PayParams data);
}
