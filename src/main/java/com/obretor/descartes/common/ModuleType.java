package com.obretor.descartes.common;

/**
 * Ordinals match the numbers in the comments, with Unknown as 0, so keep this order.
 */
public enum ModuleType {
    /** 未知 */
    Unknown,
    /** 1.设备信息 */
    DeviceInfo,
    /** 2.渠道SDK*/
    ChannelSDK,
    /** 3.支付 */
    Recharge,
    /** 4.权限 */
    Permission,
    /** 5.传感器*/
    Sensor,
    /** 6.异形屏*/
    SpecialShapedScreen,
    /** 7.定位*/
    LBS
}
