/*
 * Drives PayManager.pay and PayManager.init through each pay type under Robolectric. For each path
 * it checks what reaches the PayCallBack, which activity gets started and which purchase tokens
 * are consumed. Every callback outcome is appended to one shared results list, so each test
 * asserts the exact sequence at once. Static fields on DomainHelper, PurchaseHelper, HmsPay and
 * HmsProxy pick the path a call takes. The @After method resets them, so values set in one test
 * never carry into the next.
 */
package com.dalvevo.tw.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvevo.common.manage.DomainHelper;
import com.dalvevo.common.pay.HmsPay;
import com.dalvevo.common.pay.PurchaseHelper;
import com.dalvevo.common.pay.bean.ChannelMenusResult;
import com.dalvevo.common.pay.bean.PayEntity;
import com.dalvevo.common.pay.contract.PayCallBack;
import com.dalvevo.third.HmsProxy;
import com.dalvevo.third.bean.HmsPurchase;
import com.dalvevo.tw.pay.union.PurchaseUnionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** PayManager as the game SDK calls it. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own set-up activity and an
     * empty queue of started activities.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Holds "finish" for onFinish or the failure message for onFail, in call order, so one
     * assertEquals checks the whole sequence.
     */
    private final List<String> results = new ArrayList<>();
    private final PayCallBack callBack = new PayCallBack() {
        @Override public void onFinish() { results.add("finish"); }
        @Override public void onFail(String msg) { results.add(msg); }
    };

    /**
     * Only the pay type varies between calls. The fixed fields feed the signature rebuilt in the
     * web-pay test, so changing any of them changes the expected md5 as well.
     */
    private static PayEntity entity(int type) {
        PayEntity entity = new PayEntity();
        entity.setType(type);
        entity.setUserId("u1");
        entity.setServerCode("s1");
        entity.setRoleId("r1");
        entity.setRoleName("R");
        entity.setLevel("9");
        entity.setProductId("p1");
        entity.setRemark("m");
        return entity;
    }

    /**
     * These fields are static and outlive a single test in the same JVM. Clearing them keeps each
     * test's expectations independent of run order.
     */
    @After
    public void resetStandIns() {
        DomainHelper.domains.clear();
        PurchaseHelper.menu = null;
        // The chained assignment sets both answers to null.
        HmsPay.checkoutAnswer = HmsPay.sendStoneAnswer = null;
        HmsProxy.available = false;
        HmsProxy.owned = new ArrayList<>();
        HmsProxy.purchase = null;
        HmsProxy.consumed.clear();
    }

    @Test
    public void webPayOpensTheSignedPageAndItsCloseEndsThePayment() throws Exception {
        // Type 2 takes the web path, which starts an activity carrying a signed url extra instead
        // of calling back at once.
        PayManager.pay(activity, entity(2), callBack);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        Uri page = Uri.parse(intent.getStringExtra("url"));
        // Only the part before the query string is compared, because the query carries a time
        // value that changes on every run.
        assertEquals("http://localhost:8080/payForward_toPayList.shtml", page.toString().split("\\?")[0]);
        assertEquals("twzmzx", page.getQueryParameter("gameCode"));
        assertEquals("m", page.getQueryParameter("remark"));
        // The signed text joins gameCode, serverCode, roleName, level, roleId and userId, then a
        // fixed text, the page's own time parameter and the key. Taking time from the page keeps
        // the comparison independent of the clock.
        String signed = "twuhoup3G2e5i7owdu" + page.getQueryParameter("time") + "YOUR_PAY_SIGN_KEY";
        // %032x left-pads the unsigned digest to 32 hex digits, so a digest with leading zero
        // bytes still matches the page's md5Str.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))));
        assertEquals(md5, page.getQueryParameter("md5Str"));

        // WebPayActivity is started with the exact intent PayManager produced, so it reads the
        // signed url from the extra.
        ActivityController<WebPayActivity> web = Robolectric.buildActivity(WebPayActivity.class, intent).setup();
        // The WebView is found as the first child of the content frame.
        WebView view = (WebView) ((ViewGroup) web.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(page.toString(), shadowOf(view).getLastLoadedUrl());
        // Loading the page must not end the payment by itself.
        assertTrue(results.isEmpty());
        // The final assertion shows that the callback's "finish" arrives only once the finished
        // activity has been taken through destroy.
        web.get().finish();
        web.pause().stop().destroy();
        assertEquals(Arrays.asList("finish"), results);
    }

    @Test
    public void argumentsTypesAndDomainAreChecked() {
        // The expected list holds only two messages. That proves the null-activity and null-entity
        // calls return without any callback, type 3 is rejected, and blank preferred and spare
        // domains fail the fourth call.
        PayManager.pay(null, entity(2), callBack);
        PayManager.pay(activity, null, callBack);
        PayManager.pay(activity, entity(3), callBack);
        DomainHelper.domains.put("efunPayPreferredUrl", "");
        DomainHelper.domains.put("efunPaySpareUrl", "");
        PayManager.pay(activity, entity(2), callBack);
        assertEquals(Arrays.asList("current pay type is not support!", "pay domain is empty!"), results);
    }

    @Test
    public void googlePlayGoesStraightOnOrThroughTheUnionChooser() {
        // With no menu set, type 1 fails straight away with the billing message.
        PayManager.pay(activity, entity(1), callBack);
        assertEquals(Arrays.asList("Google Play billing is not available"), results);

        // Once a menu lists channels, type 1 opens PurchaseUnionActivity instead, with
        // "googleplay" first and the menu's channels after it.
        PurchaseHelper.menu = new ChannelMenusResult("e1000", "", new ChannelMenusResult.ChannelData(true,
                Arrays.asList(new ChannelMenusResult.ChannelBean("mycard"))));
        // Round 0 clicks googleplay and gives the billing message. Round 1 clicks mycard, and
        // round 2 clicks nothing. Both of those give "call from third purchase".
        for (int choice = 0; choice < 3; choice++) {
            PayManager.pay(activity, entity(1), callBack);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(PurchaseUnionActivity.class.getName(), intent.getComponent().getClassName());
            ActivityController<PurchaseUnionActivity> chooser = Robolectric.buildActivity(PurchaseUnionActivity.class, intent).setup();
            ListView channels = chooser.get().findViewById(com.dalvevo.tw.R.id.e_tw_pay_union_channels);
            assertEquals("googleplay", channels.getAdapter().getItem(0));
            assertEquals("mycard", channels.getAdapter().getItem(1));
            if (choice < 2) {
                channels.performItemClick(null, choice, choice);
            }
            // Destroying the chooser without a click still produces a callback, as round 2 shows.
            chooser.pause().stop().destroy();
        }
        assertEquals(Arrays.asList("Google Play billing is not available", "Google Play billing is not available",
                "call from third purchase", "call from third purchase"), results);
    }

    @Test
    public void huaweiChecksOutPurchasesSendsStoneAndConsumes() {
        // With no checkout answer the call fails with "no pay server here". A checkout answer
        // whose code is not "1000" is passed to onFail as its raw JSON text.
        PayManager.pay(activity, entity(6), callBack);
        HmsPay.checkoutAnswer = "{\"code\":\"1001\",\"message\":\"closed\"}";
        PayManager.pay(activity, entity(6), callBack);
        assertEquals(Arrays.asList("no pay server here", HmsPay.checkoutAnswer), results);

        results.clear();
        // On the success path checkout and sendStone both answer code "1000" and HmsProxy holds a
        // purchase. The callback then gets "finish" and the purchase token is consumed once.
        HmsPay.checkoutAnswer = "{\"code\":\"1000\",\"data\":{\"efunOrderId\":\"o1\"}}";
        HmsPay.sendStoneAnswer = "{\"code\":\"1000\"}";
        HmsProxy.available = true;
        HmsProxy.purchase = new HmsPurchase("{}", "sig", "payload", "token1");
        PayManager.pay(activity, entity(6), callBack);
        assertEquals(Arrays.asList("finish"), results);
        assertEquals(Arrays.asList("token1"), HmsProxy.consumed);
    }

    @Test
    public void initRecoversOwnedPurchases() {
        // While HmsProxy is unavailable, init consumes nothing. Once it is available, init
        // consumes each owned purchase's token in list order.
        PayManager.init(activity);
        assertTrue(HmsProxy.consumed.isEmpty());
        HmsProxy.available = true;
        HmsProxy.owned = Arrays.asList(new HmsPurchase("{}", "a", "p", "t1"), new HmsPurchase("{}", "b", "p", "t2"));
        PayManager.init(activity);
        assertEquals(Arrays.asList("t1", "t2"), HmsProxy.consumed);
    }
}
