/*
 * Adapts the channel SDK's account features, namely unbinding, inheritance code, customer service,
 * a web page and phone binding, to the game's native-call bridge. Each override returns false at
 * once if the SDK singleton is missing. Otherwise it builds an SDK entity from request.args, posts
 * the SDK call to the UI thread and returns true, which only means the request was accepted. The
 * request is completed later through finishNativeCall(request.markDone()), either from an SDK
 * callback that first writes a value into getRval(), or right after the posted SDK call returns.
 */
package com.talnora.zmzx;

import android.app.Activity;
import android.content.SharedPreferences;

import com.talnora.sdk.callback.EfunBindCallback;
import com.talnora.sdk.callback.EfunUnbindAccountCallback;
import com.talnora.sdk.callback.EfunWebviewCallback;
import com.talnora.sdk.entrance.PriviNor;
import com.talnora.sdk.entrance.entity.EfunBindEntity;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunUnbindAccountEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;
import com.privinor.base.ChannelSDKWrapper_Efun;
import com.dalvevo.util.ResourceUtil;
import com.obretor.descartes.common.NativeCallRequest;
import com.obretor.descartes.common.Util;
import com.obretor.descartes.module.channelSDKWrappers.ChannelSDK;
import com.obretor.descartes.module.channelSDKWrappers.ChannelSDKWrapper;

import org.json.JSONObject;

public class ChannelSDKWrapper_Efun_GAT extends ChannelSDKWrapper_Efun {

    /**
     * Set from PriviNor.getInstance() in the constructor; every override checks it for null before
     * posting any work.
     */
    private PriviNor API = null;
    private SharedPreferences preferences;

    public ChannelSDKWrapper_Efun_GAT(ChannelSDK parent, Activity activity, String channelSDKName) {
        super(parent, activity, channelSDKName);
        this.channelSDKName = channelSDKName;
        this.channelID = 6;
        // The same channel number 6 is kept both as an int and as the string "6".
        this.internalChannelID = 6 + "";
        this.internalChannelName = channelSDKName;
        // Read by resource name, so the string e_config_game_code must exist in the app's
        // resources.
        this.gameCode = ResourceUtil.getStringByName(activity, "e_config_game_code");
        API = PriviNor.getInstance();
    }


    @Override
    public boolean unbindAccount(final NativeCallRequest request) {
        if (API == null) {
            return false;
        }
        // Both outcomes write a boolean under "return" and finish the request, so the caller gets
        // an answer whichever way the SDK reports back.
        EfunUnbindAccountEntity entity = new EfunUnbindAccountEntity(new EfunUnbindAccountCallback() {
            @Override
            public void onUnbindSuccess(int code, String msg) {
                try {
                    request.getRval().put("return", true);
                } catch (Exception e) {
                    Util.LogError(e.toString());
                }
                ChannelSDKWrapper.finishNativeCall(request.markDone());
            }

            @Override
            public void onUnbindFailed(String msg) {
                try {
                    request.getRval().put("return", false);
                } catch (Exception e) {
                    Util.LogError(e.toString());
                }
                ChannelSDKWrapper.finishNativeCall(request.markDone());
            }
        });
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                API.efunUnbindAccount(activity, entity);
            }
        });


        return true;
    }

    @Override
    public boolean getInhertitCode(final NativeCallRequest request) {
        if (API == null) {
            return false;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The request is marked done right after this SDK call returns on the UI thread,
                // with nothing put into rval.
                API.getGameInhertitCode(activity);
                ChannelSDKWrapper.finishNativeCall(request.markDone());
            }
        });
        return true;
    }

    @Override
    public boolean efunCustomerServiceByJp(final NativeCallRequest request) {
        if (API == null) {
            return false;
        }

        JSONObject args = request.args;

        // optString gives "" for a missing key, so absent fields reach the SDK as empty strings
        // rather than null.
        final String userId = args.optString("userId");
        final String serverCode = args.optString("serverCode");
        final String serverName = args.optString("serverName");
        final String roleId = args.optString("roleId");
        final String roleName = args.optString("roleName");
        final String roleLevel = args.optString("roleLevel");
        // Always the literal text "null", not a Java null, whatever the request args contain.
        final String vip = "null";
        final String remark = args.optString("remark");

        EfunCustomerServiceEntity customerServiceEntity = new EfunCustomerServiceEntity(userId, serverCode, serverName, roleId, roleName, roleLevel, vip, remark);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                API.efunCustomerService(activity, customerServiceEntity);
                // Completion does not wait for any customer-service result; the request is
                // finished as soon as the SDK call returns.
                ChannelSDKWrapper.finishNativeCall(request.markDone());
            }
        });
        return true;
    }

    @Override
    public boolean openWebPage(final NativeCallRequest request) {
        if (API == null) {
            return false;
        }

        JSONObject args = request.args;

        final String roleId = args.optString("roleId");
        final String roleName = args.optString("roleName");
        final String serverCode = args.optString("serverCode");
        final String roleLevel = args.optString("roleLevel");

        EfunWebviewCallback webviewCallback = new EfunWebviewCallback() {
            @Override
            public void onFinish() {
                ChannelSDKWrapper.finishNativeCall(request.markDone());
            }
        };
        EfunWebPageEntity commentEntity = EfunWebPageEntity.getAppCommentEntity(roleId, roleName,
                serverCode, roleLevel, webviewCallback);
        // The customized key and value are fixed at "level" and "10"; the roleLevel argument goes
        // only to the entity factory.
        commentEntity.setCustomizedKey("level");
        commentEntity.setCustomizedValue("10");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                API.efunOpenWebPage(activity, commentEntity);
            }
        });

        return true;
    }

    @Override
    public boolean phoneBind(final NativeCallRequest request) {
        if (API == null) {
            return false;
        }
        JSONObject args = request.args;
        final String type = args.optString("type");
        String userId = args.optString("userId");
        String roleId = args.optString("roleId");
        String serverCode = args.optString("serverCode");

        final EfunBindEntity entity;

        // optString never returns null, so the switch cannot throw; a missing type is "" and goes
        // to default.
        switch (type) {
            case "bindphone":
                final String phoneCode = args.optString("phoneCode");
                final String verifyCode = args.optString("verifyCode");
                // This case and the verify-code case wrap a Builder in the EfunBindEntity
                // constructor, while the state check calls build(); both leave entity assigned.
                entity = new EfunBindEntity(
                        new EfunBindEntity.Builder()
                                .bindType(EfunBindEntity.EfunBindingType.BIND_PHONE_WITH_CP_UI)
                                .userId(userId)
                                .phone(phoneCode)
                                .verifyCode(verifyCode)
                                .roleInfo(roleId, serverCode)
                                .callback(new EfunBindCallback() {
                                    @Override
                                    public void onBindResult(int code, String msg) {
                                        String resultCode = "";
                                        // Codes 4 and 5 are the success and failure results. Any
                                        // other code leaves resultCode as "", and the request is
                                        // still finished with that empty value; for example, code
                                        // 3 yields stringValue "".
                                        switch (code) {
                                            case 4:
                                                Util.LogInfo("绑定成功");
                                                resultCode = "1";//绑定成功
                                                break;
                                            case 5:
                                                Util.LogInfo("绑定失败");
                                                resultCode = " 2";//绑定失败
                                                break;
                                        }
                                        try {
                                            request.getRval().put("stringValue", resultCode);
                                        } catch (Exception e) {
                                            Util.LogError(e.toString());
                                        }
                                        ChannelSDKWrapper.finishNativeCall(request.markDone());
                                    }
                                }));
                break;
            case "getphoneverifycode":
                final String getVerifyCodePhone = args.optString("phoneCode");
                entity = new EfunBindEntity(
                        new EfunBindEntity.Builder()
                                .bindType(EfunBindEntity.EfunBindingType.GET_VERIFY_CODE_BY_PHONE)
                                .userId(userId)
                                .phone(getVerifyCodePhone)
                                .roleInfo(roleId, serverCode)
                                .callback(new EfunBindCallback() {
                                    @Override
                                    public void onBindResult(int code, String msg) {
                                        String resultCode = "";
                                        // Code 1, meaning the user already has a bound phone,
                                        // gives "0", kept apart from a successful send (4 gives
                                        // "1") and a failed one (5).
                                        switch (code) {
                                            case 1:
                                                Util.LogInfo("此userId已经绑定了手机");//已经绑定
                                                resultCode = "0";
                                                break;
                                            case 4:
                                                Util.LogInfo("发送成功");//发送成功
                                                resultCode = "1";
                                                break;
                                            case 5:
                                                Util.LogInfo("发送失败");//发送失败
                                                resultCode = " 2";
                                                break;
                                        }

                                        try {
                                            request.getRval().put("stringValue", resultCode);
                                        } catch (Exception e) {
                                            Util.LogError(e.toString());
                                        }
                                        ChannelSDKWrapper.finishNativeCall(request.markDone());
                                    }
                                }));
                break;
            case "getstate":
                entity = new EfunBindEntity.Builder()
                                .bindType(EfunBindEntity.EfunBindingType.CHECK_PHONE_BINDING_STATE)
                                .userId(userId)
                                .roleInfo(roleId, serverCode)
                                .callback(new EfunBindCallback() {
                                    @Override
                                    public void onBindResult(int code, String msg) {
                                        String resultCode = "";
                                        // Code 1 (bound) gives "0" and code 2 (unbound) gives "1",
                                        // so a caller tells the state from the value, while 5
                                        // marks a query error; other codes give "".
                                        switch (code) {
                                            case 1:
                                                Util.LogInfo("已绑定");//已经绑定
                                                resultCode = "0";
                                                break;
                                            case 2:
                                                Util.LogInfo("未绑定");//未绑定
                                                resultCode = "1";
                                                break;
                                            case 5:
                                                Util.LogInfo("查询错误");//查询错误
                                                resultCode = " 2";
                                                break;
                                        }

                                        try {
                                            request.getRval().put("stringValue", resultCode);
                                        } catch (Exception e) {
                                            Util.LogError(e.toString());
                                        }
                                        ChannelSDKWrapper.finishNativeCall(request.markDone());
                                    }
                                }).build();
                break;
            default:
                Util.LogInfo("error type");
                // Finished with no value, so the game does not wait for an answer.
                ChannelSDKWrapper.finishNativeCall(request.markDone());
                return true;
        }
        // Reached only for the three known types, since default returns early; that is also what
        // lets the compiler accept entity as definitely assigned here.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                API.efunBind(activity, entity);
            }
        });

        return true;
    }

}
