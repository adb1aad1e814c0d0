/*
 * Central singleton the game calls into. It keeps the application context and the current
 * Activity, loads the config through ChannelFactory, creates the user, pay, share and real-name
 * wrappers, and relays Activity lifecycle events to registered callbacks. Components report back
 * through onResult, onLoginResult and onRealNameResult, which go to the single ChannelListener.
 * initInAppCreate takes the application context, and initInActivityCreate takes the Activity.
 * Components other than the app component are created only in initInActivityCreate, because their
 * constructors receive getContext().
 */
package com.dalvevo.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalvevo.channel.api.ActivityCallbackAdapter;
import com.dalvevo.channel.api.ChannelListener;
import com.dalvevo.channel.bean.LoginResult;
import com.dalvevo.channel.bean.PayParams;
import com.dalvevo.channel.bean.RealNameResult;
import com.dalvevo.channel.bean.SDKConfigData;
import com.dalvevo.plugin.PluginAnalytics;
import com.dalvevo.plugin.PluginPush;
import com.dalvevo.third.OaidProxy;
import com.dalvevo.util.ConfigUtil;
import com.dalvevo.util.LogUtil;
import com.dalvevo.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * sdk proxy
 */
public class ChannelProxy {

    /**
     * Type keys matched against the type field of sdk-classes in the channel config and passed to
     * ChannelFactory.initComponent.
     */
    public static final String TYPE_APP = "0";
    public static final String TYPE_LOGIN = "1";
    public static final String TYPE_PAY = "2";
    public static final String TYPE_SHARE = "3";
    public static final String TYPE_REALNAME = "4";

    private static final String VERSION = "1.0.36";

    private static ChannelProxy instance;

    private String curChannelName;
    /**
     * Set by initInActivityCreate; getContext, runOnMainThread and getCurChannelName depend on it.
     */
    private Activity activity;
    private Context context;

    /**
     * Filled through setActivityCallback without duplicates; each lifecycle forwarder calls the
     * callbacks in registration order.
     */
    private List<ActivityCallbackAdapter> activityCallbacks;
    private ChannelListener channelListener;
    private LoginResult userInfo;
    private SDKConfigData sdkParams;

    private ChannelProxy() {
        activityCallbacks = new ArrayList<>();
    }

    public static ChannelProxy getInstance() {
        if (instance == null) {
            instance = new ChannelProxy();
        }
        return instance;
    }

    //get channel name
    public String getCurChannelName() {
        // A null lookup result is not cached, so the resource is looked up again on the next call.
        if (curChannelName == null) {
            curChannelName = ResourceUtil.getStringByName(activity, "e_config_channel");
        }
        return curChannelName;
    }

    //get context
    public Context getContext() {
        // The Activity takes precedence over the application context, so after
        // initInActivityCreate every factory asset read and component constructor receives the
        // Activity.
        if (activity != null) {
            return activity;
        }
        return context;
    }

    //get activity
    public Activity getActivity() {
        return activity;
    }

    //get sdk params
    public SDKConfigData getSdkParams(Context context) {
        // Cached after the first call; initInActivityCreate also overwrites it with a freshly
        // built SDKConfigData.
        if (sdkParams == null) {
            sdkParams = ChannelFactory.getInstance().getSDKConfigData(context);
        }
        return sdkParams;
    }

    /**
     * get plugin params
     */
    public Map<String, String> getPluginParams(Context context, String key) {
        // Asked each time for this key; ChannelFactory keeps the parsed config.
        return ChannelFactory.getInstance().getPluginData(context, key);
    }

    /**
     * run on main thread
     *
     * @param run Runnable
     */
    public void runOnMainThread(Runnable run) {
        // With no Activity yet, the runnable is dropped, not queued.
        if (activity != null) {
            activity.runOnUiThread(run);
        }
    }

    /**
     * Builds the order request map shared by channels. payType is "PC-SDK" when data carries a
     * non-empty auth token and "SDK" otherwise. thirdId is added only after a login result has
     * been stored. With null data, only the fixed, config-derived and device fields are present.
     */
    public Map<String, String> getCommonOrderParams(Context context, String serverPath, String remark, PayParams data) {
        Map<String, String> map = new HashMap<>();
        map.put(ChannelPay.PARAM_KEY_SERVER_PATH, serverPath);
        if (data != null && !TextUtils.isEmpty(data.getAuthToken())) {
            map.put("payType", "PC-SDK");

        } else {
            map.put("payType", "SDK");
        }
        map.put("deviceSource", "mobile");
        map.put("gameCode", ConfigUtil.getGameCode(context));
        map.put("flag", remark);
        map.put("payFrom", "efun");
        map.put("language", ConfigUtil.getSdkLanguage(context));
        map.put("advertiser", ConfigUtil.getAdvertiser(context));
        if (ChannelProxy.getInstance().getUserInfo() != null) {
            map.put("thirdId", ChannelProxy.getInstance().getUserInfo().getChannelUserId());
        }
        if (data != null) {
            map.put("userId", data.getUserId());
            map.put("serverCode", data.getServerId());
            map.put("roleId", data.getRoleId());
            map.put("creditId", data.getRoleId());
            map.put("efunLevel", data.getRoleLevel());
            map.put("roleName", data.getRoleName());
            map.put("productId", data.getProductId());
            map.put("amount", data.getPrice());
            map.put("currency", data.getCurrency());
            map.put("remark", data.getRemark());
        }

        // The oaid from OaidProxy is preferred; if it is empty, the analytics plugin's oaid
        // replaces it, and a mismatch between the two is only logged. imid and tdAdId become empty
        // strings when missing, but oaid stays null or empty if both sources lack it.
        String imid = OaidProxy.getImid(context);
        String msaOaid = OaidProxy.getOaid(context);
        String tdAdId = PluginAnalytics.getInstance().getAdid();

        if (TextUtils.isEmpty(imid)) {
            imid = "";
        }
        String tdOaid = PluginAnalytics.getInstance().getOaid();
        if (tdOaid != null && !tdOaid.equals(msaOaid)) {
            LogUtil.i("ChannelProxy", "td oaid != msa oaid");
            LogUtil.i("ChannelProxy", "td oaid : " + tdOaid);
        }
        // fall back to the analytics oaid when the msa one is missing
        if (TextUtils.isEmpty(msaOaid) && !TextUtils.isEmpty(tdOaid)) {
            msaOaid = tdOaid;
        }

        if (TextUtils.isEmpty(tdAdId)) {
            tdAdId = "";
        }
        map.put("oaid", msaOaid);
        map.put("imid", imid);
        map.put("tdAdId", tdAdId);
        // advertisingId repeats the resolved oaid value.
        map.put("advertisingId", msaOaid);
        return map;
    }

    /**
     * set activity call back
     *
     * @param activityCallback ActivityCallbackAdapter
     */
    public void setActivityCallback(ActivityCallbackAdapter activityCallback) {
        // A null callback, or one already in the list by equals, is ignored.
        if (activityCallback != null && !activityCallbacks.contains(activityCallback)) {
            activityCallbacks.add(activityCallback);
        }
    }


    /**
     * Stores the application context for getContext, loads the config and starts the analytics and
     * push plugins; any exception is printed and swallowed.
     */
    public void initInAppCreate(Context context) {
        this.context = context;
        try {
            ChannelFactory.getInstance().init(context);
            PluginAnalytics.getInstance().init();
            PluginPush.getInstance().init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initial SDK plugin
     *
     * @param activity Activity
     */
    public void initInActivityCreate(Activity activity) {
        // Set first, so the factory's asset read and the Activity-taking component constructors
        // all see this Activity.
        this.activity = activity;
        try {
            ChannelFactory.getInstance().init(activity);
            sdkParams = ChannelFactory.getInstance().getSDKConfigData(activity);
            // Each wrapper's init asks ChannelFactory for its own type; a channel without that
            // class leaves the wrapper's component null.
            ChannelUser.getInstance().init();
            ChannelPay.getInstance().init();
            ChannelShare.getInstance().init();
            ChannelRealName.getInstance().init();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even if initialization above threw, because that exception is caught.
        for (ActivityCallbackAdapter activityCallback : activityCallbacks) {
            activityCallback.onCreate();
        }
    }

    public void onStart() {
        for (ActivityCallbackAdapter activityCallback : activityCallbacks) {
            activityCallback.onStart();
        }
    }

    public void onRestart() {
        for (ActivityCallbackAdapter activityCallback : activityCallbacks) {
            activityCallback.onRestart();
        }
    }

    public void onResume() {
        for (ActivityCallbackAdapter activityCallback : activityCallbacks) {
            activityCallback.onResume();
        }
    }

    public void onPause() {
        for (ActivityCallbackAdapter activityCallback : activityCallbacks) {
            activityCallback.onPause();
        }
    }

    public void onStop() {
        for (ActivityCallbackAdapter activityCallback : activityCallbacks) {
            activityCallback.onStop();
        }
    }

    public void onDestroy() {
        for (ActivityCallbackAdapter activityCallback : activityCallbacks) {
            activityCallback.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityCallbackAdapter activityCallback : activityCallbacks) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityCallbackAdapter activityCallback : activityCallbacks) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onBackPressed() {
        for (ActivityCallbackAdapter activityCallback : activityCallbacks) {
            activityCallback.onBackPressed();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ActivityCallbackAdapter activityCallback : activityCallbacks) {
            activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //set channel listener
    public void setChannelListener(ChannelListener channelListener) {
        this.channelListener = channelListener;
    }

    /**
     * Logs and forwards a generic code and message; when no listener is set, only the log happens.
     */
    public void onResult(int resultCode, String msg) {
        LogUtil.i("ChannelProxy", "Channel on result : channel code= " + resultCode + "; message=" + msg);
        if (channelListener != null) {
            channelListener.onResult(resultCode, msg);
        }
    }

    /**
     * userInfo is stored only when a listener is set; without one, the login result is logged and
     * dropped.
     */
    public void onLoginResult(LoginResult result) {
        LogUtil.i("ChannelProxy", "Channel on login result : " + result);
        if (channelListener != null) {
            userInfo = result;
            channelListener.onLoginResult(result);
        }
    }

    public void onRealNameResult(RealNameResult result) {
        LogUtil.i("ChannelProxy", "Channel on realname result : " + result);
        if (channelListener != null) {
            channelListener.onRealNameResult(result);
        }
    }

    /**
     * update user info
     *
     * @param userInfo User userInfo
     */
    public void updateUserInfo(LoginResult userInfo, JSONObject resultValue) {
        LogUtil.i("ChannelProxy", "Channel update user info : " + userInfo);
        // The real-name component handles the new info before userInfo is replaced, so getUserInfo
        // still returns the previous value during that call.
        ChannelRealName.getInstance().handleRealNameInfo(resultValue, userInfo);
        this.userInfo = userInfo;
    }

    //get user info
    public LoginResult getUserInfo() {
        return userInfo;
    }

    /**
     * Results are merged in call order (user component, push, analytics), so analytics keys
     * override the others with the same name. A null result is skipped. msgs must not be null
     * because ChannelUser logs it.
     */
    public Map<String, String> postMessage(Map<String, String> msgs) {
        Map<String, String> userResult = ChannelUser.getInstance().postMessage(msgs);
        Map<String, String> pushResult = PluginPush.getInstance().postMessage(msgs);
        Map<String, String> analyticsResult = PluginAnalytics.getInstance().postMessage(msgs);
        Map<String, String> resultMap = new HashMap<>();
        if (userResult != null) resultMap.putAll(userResult);
        if (pushResult != null) resultMap.putAll(pushResult);
        if (analyticsResult != null) resultMap.putAll(analyticsResult);
        return resultMap;
    }


}
