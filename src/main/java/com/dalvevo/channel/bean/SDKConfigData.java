/*
 * Keeps the given map as it is, without copying, so later changes to that map show through
 * getString and toString.
 */
package com.dalvevo.channel.bean;

import java.util.Map;

/**
 * The sdk-params of channel_config.json, by name.
 */
public class SDKConfigData {
    private final Map<String, String> params;

    public SDKConfigData(Map<String, String> params) {
        this.params = params;
    }

    public String getString(String name) {
        return params.get(name);
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
