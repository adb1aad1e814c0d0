package com.dalvevo.common.manage;

/** Stand-in for the SDK's common module: the answer of a config switch. */
public interface ConfigCallback {
    void result(String result);
}
