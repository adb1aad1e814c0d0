/*
 * Mutable holder of an order's ten string fields, filled through setters and read back through
 * getters. No field is checked or converted, so price stays text, and any field left unset reads
 * as null.
 */
package com.dalvevo.channel.bean;

/**
 * An order, as the game hands it to the channel.
 */
public class PayParams {
    /**
     * Left out of toString, as are roleLevel, roleName and remark.
     */
    private String authToken;
    private String userId;
    private String serverId;
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String productId;
    /**
     * Kept as given; nothing here parses it or ties it to currency.
     */
    private String price;
    private String currency;
    /**
     * Free text carried with the order; nothing in this class reads it.
     */
    private String remark;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Lists six of the ten fields; an unset one prints as null.
        return "PayParams{userId=" + userId + ", serverId=" + serverId + ", roleId=" + roleId + ", productId="
                + productId + ", price=" + price + ", currency=" + currency + "}";
    }
}
