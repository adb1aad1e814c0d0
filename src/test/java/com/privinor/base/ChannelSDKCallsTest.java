/*
 * Calls ChannelSDK methods with request JSON from GameHost.request and checks what reaches the
 * PriviNor SDK object and what answer the game gets. answer(id) returns the JSON sent back for
 * that id, handed(type) returns the last entity of that type given to the SDK, and sdkCalls(name)
 * lists recorded SDK calls. PriviNor fields such as loginBackedOut, paid, the promo results and
 * products choose the outcome. Handling methods return true once they take a call, and the result
 * appears either under rval or as a done flag.
 */
package com.privinor.base;

import static com.talnora.zmzx.GameHost.answer;
import static com.talnora.zmzx.GameHost.handed;
import static com.talnora.zmzx.GameHost.request;
import static com.talnora.zmzx.GameHost.sdkCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obretor.descartes.ModuleManager;
import com.obretor.descartes.WebView.JohoWebViewActivity;
import com.obretor.descartes.common.NativeCallRequest;
import com.obretor.descartes.module.channelSDKWrappers.ChannelSDK;
import com.talnora.googlepay.bean.PromoType;
import com.talnora.googlepay.callback.CheckPromoCallback.CheckPromoResult;
import com.talnora.googlepay.callback.ConsumePromoCallback.ConsumePromoResult;
import com.talnora.sdk.entrance.PriviNor;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunBindEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunLoginAuthEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunProductInfoEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;
import com.talnora.zmzx.GameHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The game's calls to ChannelSDK, from their JSON to the answer the game receives. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSDKCallsTest {

    /**
     * Calls that return data put it in rval; calls that only acknowledge are checked through
     * answer's done flag instead.
     */
    private static JSONObject rval(int id) throws Exception {
        return answer(id).getJSONObject("rval");
    }

    @Test
    public void login() throws Exception {
        ChannelSDK channel = GameHost.channel();
        // isLogin reports false before any login; a guest login gives a non-empty session id and
        // makes isLogin true until logout.
        assertTrue(channel.isLogin(request(2, "isLogin", "{}")));
        assertFalse(rval(2).getBoolean("return"));

        assertTrue(channel.login(request(3, "login", "{}")));
        assertTrue(rval(3).getBoolean("return"));
        assertEquals("guest", rval(3).getString("logintype"));
        assertFalse(rval(3).getString("session_id").isEmpty());
        channel.isLogin(request(4, "isLogin", "{}"));
        assertTrue(rval(4).getBoolean("return"));

        channel.logout(request(5, "logout", "{}"));
        channel.isLogin(request(6, "isLogin", "{}"));
        assertFalse(rval(6).getBoolean("return"));

        // When the SDK backs out of login, the answer is false and has no session id.
        PriviNor.getInstance().loginBackedOut = true;
        channel.login(request(7, "login", "{}"));
        assertFalse(rval(7).getBoolean("return"));
        assertFalse(rval(7).has("session_id"));
    }

    @Test
    public void loginBackHandsTheAuthToTheSdk() throws Exception {
        // The fields become EfunLoginAuthEntity fields in the order checked below; expiredTime is
        // "21600000" though the request has none, and event becomes loginType.
        GameHost.channel().loginBack(request(2, "loginBack",
                "{\"userId\":\"u1\",\"timestamp\":\"t1\",\"sign\":\"s1\",\"accessToken\":\"a1\",\"event\":\"e1\"}"));
        EfunLoginAuthEntity auth = handed(EfunLoginAuthEntity.class);
        assertEquals(Arrays.asList("u1", "t1", "21600000", "s1", "a1", "e1"),
                Arrays.asList(auth.userId, auth.timestamp, auth.expiredTime, auth.sign, auth.accessToken, auth.loginType));
        assertTrue(answer(2).getBoolean("done"));
    }

    @Test
    public void logoutClearsPreferencesThenTearsDownThenAnswers() throws Exception {
        ChannelSDK channel = GameHost.channel();
        // commit writes synchronously, so the preference exists before logout runs.
        GameHost.activity.getSharedPreferences("demouser", 0).edit().putString("user", "u1").commit();
        // Clearing the log leaves only logout's own lines to inspect.
        ShadowLog.clear();
        assertTrue(channel.logout(request(2, "logout", "{}")));
        assertTrue(GameHost.activity.getSharedPreferences("demouser", 0).getAll().isEmpty());
        assertTrue(rval(2).getBoolean("return"));
        StringBuilder order = new StringBuilder();
        // The first word of each line from the SDK tag or UnityPlayer gives the order: SDK logout,
        // role logout, platform teardown, and only then the answer to the game.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(PriviNor.TAG) || item.tag.equals("UnityPlayer")) {
                order.append(item.msg.split(" ")[0]).append(';');
            }
        }
        assertEquals("efunLogout;efunRoleLogout;efunDestoryPlatform;Descartes.OnNativeCallFinish:;", order.toString());
    }

    @Test
    public void stopRoleLogoutReviewAndInheritCodeAnswer() throws Exception {
        ChannelSDK channel = GameHost.channel();
        // stop answers with rval return true. The other three only mark done, and each reaches its
        // SDK call exactly once.
        assertTrue(channel.stop(request(2, "stop", "{}")));
        assertTrue(rval(2).getBoolean("return"));
        assertTrue(channel.roleLogout(request(3, "roleLogout", "{}")));
        assertTrue(answer(3).getBoolean("done"));
        assertTrue(channel.reviewInApp(request(4, "reviewInApp", "{}")));
        assertTrue(answer(4).getBoolean("done"));
        assertTrue(channel.getInhertitCode(request(5, "getInhertitCode", "{}")));
        assertTrue(answer(5).getBoolean("done"));
        assertEquals(1, sdkCalls("efunRoleLogout").size());
        assertEquals(1, sdkCalls("efunRequestReviewInApp").size());
        assertEquals(1, sdkCalls("getGameInhertitCode").size());
    }

    @Test
    public void roleInfoReportByType() throws Exception {
        ChannelSDK channel = GameHost.channel();
        String role = "\"userId\":\"u1\",\"serverCode\":\"s1\",\"serverName\":\"S\",\"roleId\":\"r1\",\"roleName\":\"R\",\"roleLevel\":\"9\"";
        // extraJson is JSON inside a string; its values land in extraData as strings, so vip 3
        // reads back as "3".
        channel.roleInfoReport(request(2, "roleInfoReport", "{\"type\":\"create\"," + role
                + ",\"extraJson\":\"{\\\"vip\\\":3,\\\"guild\\\":\\\"g\\\"}\"}"));
        EfunTrackingEventEntity event = handed(EfunTrackingEventEntity.class);
        assertEquals("createdRole", event.eventName);
        assertEquals(Arrays.asList("u1", "r1", "R", "9", "s1", "S"), Arrays.asList(event.userId, event.roleId,
                event.roleName, event.roleLevel, event.serverCode, event.serverName));
        assertEquals("3", event.extraData.get("vip"));
        assertEquals("g", event.extraData.get("guild"));
        // create maps to createdRole, upgrade to upgradeRole, and event uses the given eventName.
        // Those three go through efunTrackEvent, hence three calls. login calls role login and
        // shows the platform instead, and any other type is only acknowledged.
        channel.roleInfoReport(request(3, "roleInfoReport", "{\"type\":\"upgrade\"," + role + "}"));
        assertEquals("upgradeRole", handed(EfunTrackingEventEntity.class).eventName);
        channel.roleInfoReport(request(4, "roleInfoReport", "{\"type\":\"event\",\"eventName\":\"boss\"," + role + "}"));
        assertEquals("boss", handed(EfunTrackingEventEntity.class).eventName);
        channel.roleInfoReport(request(5, "roleInfoReport", "{\"type\":\"login\"," + role + "}"));
        assertEquals(1, sdkCalls("efunRoleLogin").size());
        assertEquals(1, sdkCalls("efunShowPlatform").size());
        channel.roleInfoReport(request(6, "roleInfoReport", "{\"type\":\"other\"," + role + "}"));
        for (int id = 2; id <= 6; id++) {
            assertTrue(answer(id).getBoolean("done"));
        }
        assertEquals(3, sdkCalls("efunTrackEvent").size());
    }

    @Test
    public void isShareMapsEachName() throws Exception {
        ChannelSDK channel = GameHost.channel();
        // Each name maps to the share type at the same position, and an unknown name hands null to
        // the SDK.
        String[] names = {"messenger", "twitter", "kakao", "wechat", "line", "google", "facebook", "whatsapp", "instagram", "x"};
        EfunShareType[] types = {EfunShareType.EFUN_SHARE_MESSENGER, EfunShareType.EFUN_SHARE_TWITTER,
                EfunShareType.EFUN_SHARE_VK, EfunShareType.EFUN_SHARE_WECHAT, EfunShareType.EFUN_SHARE_LINE,
                EfunShareType.EFUN_SHARE_GOOGLE, EfunShareType.EFUN_SHARE_FACEBOOK, EfunShareType.EFUN_SHARE_WHATSAPP,
                EfunShareType.EFUN_SHARE_INSTAGRAM, null};
        for (int i = 0; i < names.length; i++) {
            // Cleared every round so index 0 is the type from this call.
            PriviNor.getInstance().handed.clear();
            assertTrue(channel.isShare(request(10 + i, "isShare", "{\"shareType\":\"" + names[i] + "\"}")));
            assertEquals(names[i], types[i], PriviNor.getInstance().handed.get(0));
            assertTrue(answer(10 + i).getBoolean("done"));
        }
    }

    @Test
    public void platformShareBuildsAnEntityForFiveNames() throws Exception {
        ChannelSDK channel = GameHost.channel();
        // Shared tail of the args JSON; each request prepends its own shareType.
        String args = "\",\"shareLinkUrl\":\"http://l\",\"shareDescription\":\"d\",\"shareCaption\":\"c\",\"shareLocalPictureUrl\":\"/p.png\"}";
        // These five names build an EfunShareEntity carrying the picture path and call efunShare.
        // The other five only answer false, which gives five efunShare calls in all.
        String[] built = {"facebook", "messenger", "instagram", "line", "whatsapp"};
        for (int i = 0; i < built.length; i++) {
            assertTrue(channel.platformShare(request(10 + i, "platformShare", "{\"shareType\":\"" + built[i] + args)));
            EfunShareEntity share = handed(EfunShareEntity.class);
            assertTrue(share.shareType.name().toLowerCase().endsWith(built[i]));
            assertEquals("/p.png", share.pictureUrl);
            assertFalse(rval(10 + i).getBoolean("return"));
        }
        String[] unbuilt = {"twitter", "wechat", "kakao", "google", "other"};
        for (int i = 0; i < unbuilt.length; i++) {
            assertTrue(channel.platformShare(request(20 + i, "platformShare", "{\"shareType\":\"" + unbuilt[i] + args)));
            assertFalse(unbuilt[i], rval(20 + i).getBoolean("return"));
        }
        assertEquals(5, sdkCalls("efunShare").size());
    }

    @Test
    public void payHandsTheGooglePayEntityAndAnswersUnpaid() throws Exception {
        ChannelSDK channel = GameHost.channel();
        // productID in the request becomes productId, payStone becomes stone and payMoney becomes
        // money; payType is PAY_GOOGLE.
        String args = "{\"userId\":\"u1\",\"serverCode\":\"s1\",\"roleId\":\"r1\",\"roleLevel\":\"9\",\"roleName\":\"R\","
                + "\"remark\":\"m\",\"productID\":\"p1\",\"payStone\":\"60\",\"payMoney\":\"0.99\"}";
        assertTrue(channel.pay(request(2, "pay", args)));
        EfunPayEntity pay = handed(EfunPayEntity.class);
        assertEquals(Arrays.asList("PAY_GOOGLE", "u1", "s1", "r1", "R", "9", "m", "p1", "60", "0.99"),
                Arrays.asList(pay.payType.name(), pay.userId, pay.serverCode, pay.roleId, pay.roleName, pay.roleLevel,
                        pay.remark, pay.productId, pay.stone, pay.money));
        // The answer is false until the SDK reports the purchase as paid.
        assertFalse(rval(2).getBoolean("return"));
        PriviNor.getInstance().paid = true;
        channel.pay(request(3, "pay", args));
        assertTrue(rval(3).getBoolean("return"));
    }

    @Test
    public void queryGoogleMapsPromoTypesAndAnswers() throws Exception {
        ChannelSDK channel = GameHost.channel();
        // Promo names map by position and any other name maps to ALL. With no result set, each
        // query answers false.
        String[] names = {"preregist", "promocode", "redeem", "other"};
        PromoType[] types = {PromoType.PRE_REGISTRATION, PromoType.PROMO_CODE, PromoType.REDEEM, PromoType.ALL};
        for (int i = 0; i < names.length; i++) {
            assertTrue(channel.queryGoogle(request(10 + i, "queryGoogle", "{\"promoType\":\"" + names[i] + "\"}")));
            assertEquals(types[i], handed(EfunCheckPromoOrdersEntity.class).promoType);
            assertFalse(rval(10 + i).getBoolean("return"));
        }
        // query_failed answers false. query_success answers true and joins the product ids with
        // commas, giving "a,b,c".
        PriviNor.getInstance().promoCheckResult = CheckPromoResult.query_failed;
        channel.queryGoogle(request(20, "queryGoogle", "{}"));
        assertFalse(rval(20).getBoolean("return"));
        PriviNor.getInstance().promoCheckResult = CheckPromoResult.query_success;
        PriviNor.getInstance().promoProductIds = Arrays.asList("a", "b", "c");
        channel.queryGoogle(request(21, "queryGoogle", "{}"));
        assertTrue(rval(21).getBoolean("return"));
        assertEquals("a,b,c", rval(21).getString("productIdList"));
    }

    @Test
    public void googlePurchaseAnswersEachConsumeResult() throws Exception {
        ChannelSDK channel = GameHost.channel();
        ConsumePromoResult[] results = ConsumePromoResult.values();
        // Each ConsumePromoResult is tried, and only consume_success answers true.
        for (int i = 0; i < results.length; i++) {
            PriviNor.getInstance().promoConsumeResult = results[i];
            assertTrue(channel.googlePurchase(request(10 + i, "googlePurchase", "{\"promoType\":\"redeem\"}")));
            assertEquals(results[i].name(), results[i] == ConsumePromoResult.consume_success, rval(10 + i).getBoolean("return"));
        }
    }

    @Test
    public void productInfoForOneIdAndForTheWholeRechargelist() throws Exception {
        ChannelSDK channel = GameHost.channel();
        channel.getGoogleProductInfo(request(2, "getGoogleProductInfo", "{\"productId\":\"p1\"}"));
        // With no product map the call answers false.
        assertFalse(rval(2).getBoolean("return"));
        Map<String, EfunProductInfoEntity> products = new HashMap<>();
        // Prices are in micros: 990000 is 0.99 in the currency's units, and the amount comes back
        // as a string.
        products.put("p1", new EfunProductInfoEntity("p1", "inapp", "US$0.99", "Gems", "60 gems", 990000, "USD"));
        products.put("p2", new EfunProductInfoEntity("p2", "inapp", "US$4.99", "Chest", "a chest", 4990000, "USD"));
        PriviNor.getInstance().products = products;

        channel.getGoogleProductInfo(request(3, "getGoogleProductInfo", "{\"productId\":\"p1\"}"));
        // productInfo is a string holding a JSON array whose elements are themselves JSON strings,
        // one per product, with fields in the order shown.
        JSONArray one = new JSONArray(rval(3).getString("productInfo"));
        assertEquals(1, one.length());
        assertEquals("{\"productId\":\"p1\",\"priceType\":\"inapp\",\"price\":\"US$0.99\",\"productName\":\"Gems\","
                + "\"description\":\"60 gems\",\"priceAmountMicros\":\"990000\",\"priceCurrencyCode\":\"USD\"}", one.getString(0));

        // For a rechargelist, ids with no product such as p3 are skipped, so two of three come
        // back in list order and p2 sits at index 1.
        channel.getGoogleProductInfo(request(4, "getGoogleProductInfo", "{\"rechargelist\":[\"p1\",\"p2\",\"p3\"],\"userId\":\"u1\"}"));
        JSONArray all = new JSONArray(rval(4).getString("productInfo"));
        assertEquals(2, all.length());
        assertEquals("p2", all.getJSONObject(1).getString("productId"));
    }

    @Test
    public void openWebViewStartsThePageOnlyForAUrl() throws Exception {
        ChannelSDK channel = GameHost.channel();
        // A non-empty url starts JohoWebViewActivity with url and closeBtn extras. An empty url
        // starts nothing but still answers true.
        assertTrue(channel.openWebView(request(2, "openWebView", "{\"url\":\"http://localhost/notice\"}")));
        Intent started = shadowOf(GameHost.activity).getNextStartedActivity();
        assertEquals(JohoWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://localhost/notice", started.getStringExtra("url"));
        assertTrue(started.getBooleanExtra("closeBtn", false));
        assertTrue(rval(2).getBoolean("return"));
        assertTrue(channel.openWebView(request(3, "openWebView", "{\"url\":\"\"}")));
        assertNull(shadowOf(GameHost.activity).getNextStartedActivity());
        assertTrue(rval(3).getBoolean("return"));
    }

    @Test
    public void unbindCustomerServiceAndWebPage() throws Exception {
        ChannelSDK channel = GameHost.channel();
        assertTrue(channel.unbindAccount(request(2, "unbindAccount", "{}")));
        assertTrue(rval(2).getBoolean("return"));

        channel.efunCustomerServiceByJp(request(3, "efunCustomerServiceByJp", "{\"userId\":\"u1\",\"serverCode\":\"s1\","
                + "\"serverName\":\"S\",\"roleId\":\"r1\",\"roleName\":\"R\",\"roleLevel\":\"9\",\"vip\":\"5\",\"remark\":\"m\"}"));
        EfunCustomerServiceEntity service = handed(EfunCustomerServiceEntity.class);
        assertEquals(Arrays.asList("u1", "s1", "S", "r1", "R", "9", "null", "m"), Arrays.asList(service.userId,
                service.serverCode, service.serverName, service.roleId, service.roleName, service.roleLevel, service.vip, service.remark));
        assertTrue(answer(3).getBoolean("done"));

        channel.openWebPage(request(4, "openWebPage", "{\"roleId\":\"r1\",\"roleName\":\"R\",\"serverCode\":\"s1\",\"roleLevel\":\"9\"}"));
        EfunWebPageEntity page = handed(EfunWebPageEntity.class);
        // openWebPage copies the role fields and adds a fixed customized pair, "level" and "10".
        assertEquals(Arrays.asList("r1", "R", "s1", "9", "level", "10"), Arrays.asList(page.roleId, page.roleName,
                page.serverCode, page.roleLevel, page.customizedKey, page.customizedValue));
        assertTrue(answer(4).getBoolean("done"));
    }

    @Test
    public void phoneBindCodes() throws Exception {
        ChannelSDK channel = GameHost.channel();
        String user = "\"userId\":\"u1\",\"roleId\":\"r1\",\"serverCode\":\"s1\",\"phoneCode\":\"0912\"";
        // Each step lists type, verifyCode and the expected stringValue. State and code requests
        // give "1" until a bind with code 1234 succeeds, after which both give "0".
        String[][] steps = {{"getstate", "", "1"}, {"getphoneverifycode", "", "1"}, {"bindphone", "", " 2"},
                {"bindphone", "1234", "1"}, {"getstate", "", "0"}, {"getphoneverifycode", "", "0"}};
        for (int i = 0; i < steps.length; i++) {
            assertTrue(channel.phoneBind(request(10 + i, "phoneBind", "{\"type\":\"" + steps[i][0] + "\","
                    + user + ",\"verifyCode\":\"" + steps[i][1] + "\"}")));
            assertEquals(steps[i][0], steps[i][2], rval(10 + i).getString("stringValue"));
        }
        // The phoneCode from the request reaches the SDK as the bind entity's phone.
        assertEquals("0912", handed(EfunBindEntity.class).phone);
        int calls = sdkCalls("efunBind").size();
        // An unknown type makes no efunBind call and only marks done.
        assertTrue(channel.phoneBind(request(20, "phoneBind", "{\"type\":\"other\"}")));
        assertEquals(calls, sdkCalls("efunBind").size());
        assertTrue(answer(20).getBoolean("done"));
    }

    @Test
    public void unhandledCallsAnswerFalseAndNoCreatorGivesTheFallback() throws Exception {
        GameHost.launch();
        // This is the base ChannelSDK from ModuleManager, whose listed methods all return false,
        // before and after init.
        ChannelSDK channel = ModuleManager.getInstance().GetChannelSDK();
        String req = request(2, "login", "{}");
        assertFalse(channel.login(req) || channel.logout(req) || channel.isLogin(req) || channel.pay(req) || channel.stop(req));
        channel.onRequestPermissionsResult(1, new String[]{"p"}, new int[]{0});
        assertFalse(channel.permissionDialog(req) || channel.phoneBind(req) || channel.initWebPostParam("{}"));

        channel.init(request(1, "init", "{}"));
        assertFalse(channel.showToast(req) || channel.register(req) || channel.bindPhone(req) || channel.exit(req)
                || channel.start(req) || channel.getUserInfo(req) || channel.createRole(req) || channel.accountBind(req)
                || channel.openLiveView(req) || channel.commonTypeInterface(req) || channel.initWebPostParam("{}"));

        // With no creator set, a bare ChannelSDK reports UNKNOWN, id 0 and not initialized. init
        // with args returns true, yet login still returns false.
        ChannelSDK.setChannelSDKCreator(null);
        ChannelSDK bare = new ChannelSDK();
        bare.setContext(GameHost.activity);
        bare.init();
        assertTrue(bare.init(request(3, "init", "{\"type\":\"cps\"}")));
        assertEquals("UNKNOWN", bare.getChannelSDKName());
        assertEquals(0, bare.getChannelID());
        assertFalse(bare.hasInitialized());
        assertFalse(bare.login(req));
    }

    @Test
    public void fromJsonTakesArraysOutAndMarkDoneAddsTheAnswer() throws Exception {
        // fromJSON moves array values from args into jsondir by key and leaves the other fields in
        // args; callArgsJSON keeps the text and id is read from it.
        String text = "{\"id\":9,\"methodName\":\"m\",\"args\":{\"rechargelist\":[\"a\",\"b\"],\"userId\":\"u\"}}";
        NativeCallRequest request = NativeCallRequest.fromJSON(text);
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(request.jsondir.get("rechargelist").getString(0),
                request.jsondir.get("rechargelist").getString(1)));
        assertEquals("{\"userId\":\"u\"}", request.args.toString());
        assertEquals(text, request.callArgsJSON);
        assertEquals(9, request.id);
        // The array is removed cleanly whether it is the last field or the only one.
        for (String args : new String[]{"{\"userId\":\"u\",\"rechargelist\":[\"a\"]}", "{\"rechargelist\":[\"a\"]}"}) {
            NativeCallRequest last = NativeCallRequest.fromJSON("{\"id\":9,\"args\":" + args + "}");
            assertEquals("a", last.jsondir.get("rechargelist").getString(0));
            assertEquals(args.startsWith("{\"u") ? "{\"userId\":\"u\"}" : "{}", last.args.toString());
        }
        // Text that is not a JSON object gives null.
        assertNull(NativeCallRequest.fromJSON("[]"));

        // markDone returns the answer JSON with done true and the rval object; a request never
        // parsed gives an empty string.
        request.getRval().put("return", true);
        JSONObject done = new JSONObject(request.markDone());
        assertTrue(done.getBoolean("done"));
        assertTrue(done.getJSONObject("rval").getBoolean("return"));
        assertEquals("", new NativeCallRequest().markDone());
    }
}
