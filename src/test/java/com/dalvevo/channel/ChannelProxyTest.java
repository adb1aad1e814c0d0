/*
 * Checks ChannelProxy against a channel_config.json served from mocked assets by both the
 * Application and the Activity. That config names components nested in this class, and those
 * components record each call in the static seen list. startGame clears every channel and plugin
 * singleton through reflection, sets the config and initialises the proxy for the application and
 * then the activity, with a listener that writes to heard. The tests cover dispatch to a full set
 * of components, the no-op fallbacks when the config is absent, broken or names classes that
 * cannot be built, and how common order params change with auth token, login and oaid.
 */
package com.dalvevo.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;

import com.dalvevo.channel.api.ActivityCallbackAdapter;
import com.dalvevo.channel.api.ChannelListener;
import com.dalvevo.channel.api.IApplicationListener;
import com.dalvevo.channel.api.IPay;
import com.dalvevo.channel.api.IRealName;
import com.dalvevo.channel.api.IShare;
import com.dalvevo.channel.api.IUser;
import com.dalvevo.channel.bean.LoginResult;
import com.dalvevo.channel.bean.PayParams;
import com.dalvevo.channel.bean.RealNameResult;
import com.dalvevo.channel.bean.RoleParams;
import com.dalvevo.channel.bean.ShareParams;
import com.dalvevo.plugin.PluginAnalytics;
import com.dalvevo.plugin.PluginPush;
import com.dalvevo.third.OaidProxy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A game that names ChannelApplication and a channel_config.json with its components. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelProxyTest.Game.class)
public class ChannelProxyTest {
    /**
     * This is the binary-name prefix of the nested classes, so NAME + "User" names the nested User
     * class with the '$' separator that a class loaded by name needs.
     */
    static final String NAME = ChannelProxyTest.class.getName() + "$";
    /**
     * Types "0" to "4" map to Listener, User, Pay, Share and RealName; gameCode g1 and the appKeys
     * k and k2 of the "td" and "push" plugins are read back in the first test.
     */
    static final String CONFIG = "{\"sdk-params\":[{\"name\":\"gameCode\",\"value\":\"g1\"}],\"sdk-classes\":["
            + "{\"type\":\"0\",\"name\":\"" + NAME + "Listener\"},{\"type\":\"1\",\"name\":\"" + NAME + "User\"},"
            + "{\"type\":\"2\",\"name\":\"" + NAME + "Pay\"},{\"type\":\"3\",\"name\":\"" + NAME + "Share\"},"
            + "{\"type\":\"4\",\"name\":\"" + NAME + "RealName\"}],"
            + "\"plugins\":[{\"type\":\"td\",\"class\":\"x.Td\",\"appKey\":\"k\",\"appSecret\":\"s\"},"
            + "{\"type\":\"push\",\"class\":\"x.Push\",\"appKey\":\"k2\",\"appSecret\":\"s2\"}]}";
    /** The channel_config.json the game's assets hold; null: none. */
    static String config = CONFIG;
    /**
     * This list is static because the code under test builds the components from class names, so
     * they cannot reach an instance field; clear() empties it after each test.
     */
    static final List<String> seen = new ArrayList<>();

    static AssetManager assets() {
        AssetManager assets = mock(AssetManager.class);
        try {
            // The answer reads config at each open, not when the mock is built, so setting config
            // later (as startGame does) changes what every later open returns.
            when(assets.open(anyString())).thenAnswer(call -> {
                // A null config throws the same exception an absent asset file would, which is the
                // first case in the no-op test.
                if (config == null) throw new FileNotFoundException();
                return new ByteArrayInputStream(config.getBytes());
            });
        } catch (Exception e) {
            // AssetManager.open declares an IOException, so the stubbing call must be wrapped even
            // though the mock itself never throws here.
            throw new AssertionError(e);
        }
        return assets;
    }

    public static class Game extends ChannelApplication {
        @Override public AssetManager getAssets() { return assets(); }
    }

    /**
     * buildActivity creates this class in startGame, so initInActivityCreate reads the same config
     * as the application does.
     */
    public static class GameActivity extends Activity {
        @Override public AssetManager getAssets() { return assets(); }
    }

    /**
     * The first test expects attach, create and configuration as the first three entries in seen,
     * in that order.
     */
    public static class Listener implements IApplicationListener {
        @Override public void onProxyAttachBaseContext(Context base) { seen.add("attach"); }
        @Override public void onProxyCreate(Application application) { seen.add("create"); }
        @Override public void onProxyConfigurationChange(Configuration newConfig) { seen.add("configuration"); }
    }

    public static class User extends ActivityCallbackAdapter implements IUser {
        public User(Activity activity) {
            // It registers twice on purpose; the first test expects onCreate and onResume to
            // appear only once each, so registering the same callback again must not double the
            // dispatch.
            ChannelProxy.getInstance().setActivityCallback(this);
            ChannelProxy.getInstance().setActivityCallback(this);
        }
        @Override public void onCreate() { seen.add("onCreate"); }
        @Override public void onResume() { seen.add("onResume"); }
        @Override public void login() { seen.add("login"); }
        @Override public void logout() { seen.add("logout"); }
        @Override public void updateRoleInfo(int type, RoleParams data) { seen.add("role" + type); }
        @Override public void exitGame() { seen.add("exit"); }
        @Override public boolean isAntiAddictAvailable() { return true; }
        @Override public String protocolContent() { return "protocol"; }
        /**
         * The oaid put here is "user", but the merged result in the first test carries "td" from
         * PluginAnalytics, so a plugin value wins over the user component's value for the same
         * key.
         */
        @Override public Map<String, String> postMessage(Map<String, String> msgs) {
            Map<String, String> answer = new HashMap<>();
            answer.put("oaid", "user");
            answer.put("user", msgs.get("ask"));
            return answer;
        }
    }

    public static class Pay implements IPay {
        public Pay(Activity activity) { }
        @Override public void pay(PayParams data) { seen.add("pay " + data.getProductId()); }
        @Override public Map<String, String> getCreateOrderParams(PayParams data) {
            // Delegates to the proxy's common params with the path "/order", which the first test
            // reads back as serverPath.
            return ChannelProxy.getInstance().getCommonOrderParams(ChannelProxy.getInstance().getContext(), "/order", "r", data);
        }
        @Override public Map<String, String> getSendStoneParams(PayParams data) { return Collections.singletonMap("stone", "1"); }
    }

    public static class Share implements IShare {
        public Share(Activity activity) { }
        @Override public void share(ShareParams data) { seen.add("share"); }
    }

    public static class RealName implements IRealName {
        public RealName(Activity activity) { }
        @Override public void queryRealNameStatus() { seen.add("query"); }
        @Override public void registerRealName() { seen.add("register"); }
        @Override public boolean isRegisterAvailable() { return true; }
        @Override public void handleRealNameInfo(JSONObject json, LoginResult login) {
            // Records getUserInfo at the time of the call; the expected text "realName 18 c2
            // before LoginResult{channelUserId=c1}" shows that updateUserInfo calls this before it
            // replaces the stored login c1 with c2.
            seen.add("realName " + json.optString("age") + " " + login.getChannelUserId()
                    + " before " + ChannelProxy.getInstance().getUserInfo());
        }
    }

    /** A pay component without the Activity constructor. */
    public static class NoActivityPay extends Pay {
        /**
         * This class has only a no-argument constructor; the no-op test puts it in the config to
         * check that a pay class without the Activity constructor leaves pay unavailable.
         */
        public NoActivityPay() { super(null); }
    }

    /**
     * Collects ChannelListener callbacks for one test instance as "code msg", "login id" or
     * "realName".
     */
    private final List<String> heard = new ArrayList<>();

    private Activity startGame(String json) {
        for (Class<?> type : new Class<?>[]{ChannelFactory.class, ChannelProxy.class, ChannelUser.class, ChannelPay.class,
                ChannelShare.class, ChannelRealName.class, PluginAnalytics.class, PluginPush.class}) {
            // getInstance would otherwise return objects built from an earlier config, so each
            // instance is cleared to make the next getInstance read the new json.
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        // The order-params test relies on oaid starting empty, since a value set here is used
        // ahead of the PluginAnalytics one.
        OaidProxy.oaid = null;
        // Set before initInAppCreate, because the mocked assets read config at each open.
        config = json;
        ChannelProxy proxy = ChannelProxy.getInstance();
        proxy.initInAppCreate(RuntimeEnvironment.getApplication());
        proxy.setChannelListener(new ChannelListener() {
            @Override public void onResult(int code, String msg) { heard.add(code + " " + msg); }
            @Override public void onLoginResult(LoginResult result) { heard.add("login " + result.getChannelUserId()); }
            @Override public void onRealNameResult(RealNameResult result) { heard.add("realName"); }
        });
        // get() returns the activity without running its lifecycle, so initInActivityCreate is the
        // only setup the channel code sees.
        Activity activity = Robolectric.buildActivity(GameActivity.class).get();
        proxy.initInActivityCreate(activity);
        return activity;
    }

    /** Each test's Application is attached and created before the test begins. */
    @After
    public void clear() {
        // seen is static, so the next test would otherwise start with this test's entries; the
        // Application's attach and create entries are added again before each test.
        seen.clear();
    }

    @Test
    public void gameTakesItsChannelByConfiguration() throws Exception {
        // The application's listener field holds the type "0" class from the config.
        assertTrue(ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "listener") instanceof Listener);
        // This is fired before startGame so that "configuration" lands third in seen, ahead of the
        // activity's onCreate.
        RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
        Activity activity = startGame(CONFIG);
        ChannelProxy proxy = ChannelProxy.getInstance();
        proxy.onResume();
        // This adds nothing to seen, since User does not override onPause.
        proxy.onPause();

        ChannelUser.getInstance().login();
        ChannelUser.getInstance().updateRoleInfo(2, new RoleParams());
        ChannelUser.getInstance().exitGame();
        ChannelUser.getInstance().logout();
        PayParams order = new PayParams();
        order.setProductId("p1");
        ChannelPay.getInstance().pay(order);
        ChannelShare.getInstance().share(new ShareParams());
        ChannelRealName.getInstance().queryRealNameStatus();
        ChannelRealName.getInstance().registerRealName();
        // This reaches the listener as "login c1" and stores c1; updateUserInfo below replaces the
        // stored login with c2 but, going by heard, sends no login callback.
        proxy.onLoginResult(new LoginResult("c1"));
        proxy.updateUserInfo(new LoginResult("c2"), new JSONObject("{\"age\":\"18\"}"));
        proxy.onResult(7, "done");
        proxy.onRealNameResult(new RealNameResult());
        // The expected list ends with "main", so the runnable has already run when the assertion
        // checks it.
        proxy.runOnMainThread(() -> seen.add("main"));

        assertEquals(List.of("attach", "create", "configuration", "onCreate", "onResume", "login", "role2", "exit", "logout", "pay p1",
                "share", "query", "register", "realName 18 c2 before LoginResult{channelUserId=c1}", "main"), seen);
        assertEquals(List.of("login c1", "7 done", "realName"), heard);
        assertEquals("c2", proxy.getUserInfo().getChannelUserId());
        assertTrue(ChannelUser.getInstance().isAntiAddictAvailable());
        assertEquals("protocol", ChannelUser.getInstance().protocolContent());
        assertTrue(ChannelRealName.getInstance().isRegisterAvailable());
        assertEquals("1", ChannelPay.getInstance().getSendStoneParams(order).get("stone"));
        assertEquals("/order", ChannelPay.getInstance().getCreateOrderParams(order).get("serverPath"));
        assertEquals("g1", proxy.getSdkParams(activity).getString("gameCode"));
        assertEquals("k", proxy.getPluginParams(activity, "td").get("appKey"));
        assertEquals("k2", proxy.getPluginParams(activity, "push").get("appKey"));
        // The expected channel name does not appear in CONFIG.
        assertEquals("efungat", proxy.getCurChannelName());

        PluginAnalytics.getInstance().oaid = "td";
        PluginPush.getInstance().token = "p";
        // This is a worked merge: User answers oaid=user and user=a1, the plugins add oaid=td and
        // pushToken=p, and the result is oaid td, user a1, pushToken p.
        Map<String, String> merged = proxy.postMessage(Collections.singletonMap("ask", "a1"));
        assertEquals(Map.of("oaid", "td", "user", "a1", "pushToken", "p"), merged);
    }

    @Test
    public void missingMalformedOrUnbuildableComponentsLeaveNoOps() {
        // There are three configs: null (the asset is absent), truncated JSON, and a valid config
        // whose User class does not exist, whose Pay lacks the Activity constructor and whose
        // Share and RealName names are empty.
        for (String json : new String[]{null, "{\"sdk-params\":[", CONFIG.replace(NAME + "User", "no.Such")
                .replace(NAME + "Pay", NAME + "NoActivityPay").replace(NAME + "Share", "").replace(NAME + "RealName", "")}) {
            startGame(json);
            // Cleared so that only calls made during the checks below count; every component call
            // must be a no-op, which leaves seen empty.
            seen.clear();
            assertFalse(ChannelUser.getInstance().isAvailable());
            assertFalse(ChannelPay.getInstance().isAvailable());
            assertFalse(ChannelRealName.getInstance().isAvailable());
            ChannelUser.getInstance().login();
            ChannelShare.getInstance().share(new ShareParams());
            assertFalse(ChannelUser.getInstance().isAntiAddictAvailable());
            assertEquals("", ChannelUser.getInstance().protocolContent());
            assertNull(ChannelUser.getInstance().postMessage(new HashMap<>()));
            assertNull(ChannelPay.getInstance().getCreateOrderParams(new PayParams()));
            assertFalse(ChannelRealName.getInstance().isRegisterAvailable());
            assertTrue(seen.isEmpty());
            // The expected values are null for the null config and for the 15-character truncated
            // one (both under 20 characters), and g1 for the third config, whose sdk-params stay
            // intact. With a null context the g1 must come from what startGame loaded.
            assertEquals(json == null || json.length() < 20 ? null : "g1", ChannelProxy.getInstance().getSdkParams(null).getString("gameCode"));
        }
    }

    @Test
    public void orderParamsFollowTokenLoginAndOaid() {
        Activity activity = startGame(CONFIG);
        ChannelProxy proxy = ChannelProxy.getInstance();
        PayParams order = new PayParams();
        // With no auth token and no login, the expected values are payType SDK, no thirdId, a null
        // oaid and an empty imid; gameCode and language are fixed values, not CONFIG's g1.
        Map<String, String> params = proxy.getCommonOrderParams(activity, "/p", "flag", order);
        assertEquals("SDK", params.get("payType"));
        assertEquals("twzmzx", params.get("gameCode"));
        assertEquals("zh_TW", params.get("language"));
        assertFalse(params.containsKey("thirdId"));
        assertNull(params.get("oaid"));
        assertEquals("", params.get("imid"));

        // Setting an auth token switches payType to PC-SDK, and the PluginAnalytics oaid fills
        // both oaid and advertisingId.
        order.setAuthToken("t");
        PluginAnalytics.getInstance().oaid = "td";
        proxy.setChannelListener(null);
        // This login arrives while no listener is set, and the checks below expect no thirdId
        // after it.
        proxy.onLoginResult(new LoginResult("c1"));
        params = proxy.getCommonOrderParams(activity, "/p", "flag", order);
        assertEquals("PC-SDK", params.get("payType"));
        assertFalse(params.containsKey("thirdId"));
        assertEquals("td", params.get("oaid"));
        assertEquals("td", params.get("advertisingId"));

        OaidProxy.oaid = "msa";
        proxy.setChannelListener(new ChannelListener() {
            @Override public void onResult(int code, String msg) { }
            @Override public void onLoginResult(LoginResult result) { }
            @Override public void onRealNameResult(RealNameResult result) { }
        });
        // The same login with a listener set now yields thirdId c1, and OaidProxy's "msa" is used
        // ahead of the PluginAnalytics "td".
        proxy.onLoginResult(new LoginResult("c1"));
        params = proxy.getCommonOrderParams(activity, "/p", "flag", order);
        assertEquals("c1", params.get("thirdId"));
        assertEquals("msa", params.get("oaid"));
    }
}
