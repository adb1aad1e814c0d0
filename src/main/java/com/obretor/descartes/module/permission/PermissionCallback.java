/*
 * Receives one permission result: name, grant code and request code.
 */
package com.obretor.descartes.module.permission;

public interface PermissionCallback
{
    public void func(String permission, int grantResult, int requestCode);
}
