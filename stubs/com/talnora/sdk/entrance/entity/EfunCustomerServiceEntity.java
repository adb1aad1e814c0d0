package com.talnora.sdk.entrance.entity;

/** Stand-in for the game SDK (not to be had here): what the customer service page is opened with. */
public class EfunCustomerServiceEntity {
    public final String userId;
    public final String serverCode;
    public final String serverName;
    public final String roleId;
    public final String roleName;
    public final String roleLevel;
    public final String vip;
    public final String remark;

    public EfunCustomerServiceEntity(String userId, String serverCode, String serverName, String roleId,
                                     String roleName, String roleLevel, String vip, String remark) {
        this.userId = userId;
        this.serverCode = serverCode;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.vip = vip;
        this.remark = remark;
    }
}
