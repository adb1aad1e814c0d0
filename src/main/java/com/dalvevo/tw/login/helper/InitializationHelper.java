/*
 * Asks DomainHelper for a switch result and maps it into ActivationHelper's stored state. "1000"
 * marks the state verified, "2000" resets it to unknown, and anything else, including null, marks
 * it unverified, which makes isNeedActivation return true.
 */
package com.dalvevo.tw.login.helper;

import android.content.Context;
import android.util.Log;

import com.dalvevo.common.manage.ConfigCallback;
import com.dalvevo.common.manage.DomainHelper;

/**
 * 通过初始化的QUXDL域名结果，判断当前游戏验证码是否已经验证过
 * 需要用户是否能够进入游戏页面
 */
public class InitializationHelper {
    public static void initSwitchData(final Context context) {
        // A null context returns without querying and leaves the stored state unchanged.
        if (context == null) {
            return;
        }
        DomainHelper.qxdlSwitch(context, new ConfigCallback() {
            @Override
            public void result(String result) {
                Log.i("data", "result: " + result);
                if ("1000".equals(result)) {
                    ActivationHelper.alreadyActivation(context);
                } else if ("2000".equals(result)) {
                    ActivationHelper.setActivationUnknow(context);
                } else {
                    ActivationHelper.setActivationUnverified(context);
                }
            }
        });
    }
}
