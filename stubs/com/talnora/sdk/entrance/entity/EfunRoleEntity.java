package com.talnora.sdk.entrance.entity;

/** Stand-in for the game SDK (not to be had here): a role and its server. */
public class EfunRoleEntity {
    public final String userId;
    public final String serverCode;
    public final String serverName;
    public final String roleId;
    public final String roleName;
    public final String roleLevel;

    public EfunRoleEntity(String userId, String serverCode, String serverName, String roleId, String roleName,
                          String roleLevel) {
        this.userId = userId;
        this.serverCode = serverCode;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }
}
