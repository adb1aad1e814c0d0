/*
 * Declares the DeviceInfo module, which keeps ModuleBase's empty hooks as they are.
 */
package com.obretor.descartes.module.deviceInfo;

import com.obretor.descartes.ModuleBase;
import com.obretor.descartes.common.ModuleType;

/**
 * 设备信息模块
 */
public class DeviceInfo extends ModuleBase {
    public DeviceInfo() {
        super(ModuleType.DeviceInfo);
    }
}
