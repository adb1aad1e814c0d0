package com.dalvevo.common.login.contract;

/** Stand-in for the SDK's common module: told when a region has logged out. */
public interface LogoutListener {
    void afterLogout();
}
