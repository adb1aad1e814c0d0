/*
 * Drives four regional IAccount adapters and DefaultAccount against a Robolectric activity. The
 * static GuestSignIn.answer chooses how each sign-in ends. Login successes go into results;
 * failures and logout callbacks go into heard. Each adapter also logs under its own tag, and
 * lastLog reads the newest message there.
 */
package com.dalvevo.template.account.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvevo.common.login.GuestSignIn;
import com.dalvevo.template.account.IAccount;
import com.dalvevo.template.account.contract.EsdkChangeAccountCallback;
import com.dalvevo.template.account.contract.EsdkChangeAccountResult;
import com.dalvevo.template.account.contract.EsdkLoginAuthEntity;
import com.dalvevo.template.account.contract.EsdkLoginCallback;
import com.dalvevo.template.account.contract.EsdkLoginResult;
import com.dalvevo.template.account.contract.EsdkLogoutCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final List<String> heard = new ArrayList<>();
    private final List<EsdkLoginResult> results = new ArrayList<>();
    private final EsdkLoginCallback login = new EsdkLoginCallback() {
        @Override public void onSuccess(EsdkLoginResult result) { results.add(result); }
        @Override public void onFail(String msg) { heard.add(msg); }
    };
    private final EsdkLogoutCallback logout = new EsdkLogoutCallback() {
        @Override public void onFinish() { heard.add("finish"); }
        @Override public void onError(String msg) { heard.add(msg); }
    };
    private static final EsdkLoginAuthEntity AUTH = new EsdkLoginAuthEntity("u1", "t1", "e1", "s1", "a1", "ev1");

    /**
     * Returns the newest message logged under the tag, or null if nothing was logged.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @After
    public void guestAgain() {
        // answer is static, so it is put back to GUEST after each test to stop a changed answer
        // leaking into the next one.
        GuestSignIn.answer = GuestSignIn.Answer.GUEST;
    }

    @Test
    public void eachAdapterSignsInPassesTheAuthBackAndLogsOut() {
        IAccount[] accounts = {new TwAccount(), new KrAccount(), new AeAccount(), new JpAccount()};
        // Each log tag is paired by index with the adapter above it.
        String[] regions = {"TwEntrance", "KrEntrance", "AeEntrance", "JpEntrance"};
        for (int i = 0; i < accounts.length; i++) {
            accounts[i].init(activity);
            assertEquals("init", lastLog(regions[i]));
            accounts[i].login(activity, login);
            // Each login adds exactly one result before it returns, so index i holds the result of
            // adapter i.
            EsdkLoginResult result = results.get(i);
            assertEquals("guest", result.getLoginType());
            // The session token is always 36 characters, and a check below expects the first two
            // adapters to get different tokens.
            assertEquals(36, result.getSessionToken().length());
            assertEquals(Arrays.asList("1000", "ok", "1", "login", ""), Arrays.asList(result.getCode(),
                    result.getMessage(), result.getStatus(), result.getEvent(), result.getThirdPlateId()));
            accounts[i].loginAuth(activity, AUTH);
            // Only index 3, JpAccount, logs setUserInfo instead of loginAuth; the bean text lists
            // all six AUTH fields in order.
            assertEquals((i == 3 ? "setUserInfo" : "loginAuth") + " LoginAuthBean{userId=u1, timestamp=t1, expired=e1, "
                    + "sign=s1, accessToken=a1, event=ev1}", lastLog(regions[i]));
            accounts[i].logout(activity, logout);
            assertEquals("logout", lastLog(regions[i]));
        }
        assertEquals(Arrays.asList("finish", "finish", "finish", "finish"), heard);
        assertFalse(results.get(0).getSessionToken().equals(results.get(1).getSessionToken()));
    }

    @Test
    public void cancelFailureAndNoResult() {
        GuestSignIn.answer = GuestSignIn.Answer.CANCEL;
        // The CANCEL answer reaches onFail as "onCancel".
        new TwAccount().login(activity, login);
        GuestSignIn.answer = GuestSignIn.Answer.FAIL;
        new JpAccount().login(activity, login);
        GuestSignIn.answer = GuestSignIn.Answer.NO_RESULT;
        // NO_RESULT still calls onSuccess, with a null session token; it is results.get(0) because
        // both earlier logins failed.
        new KrAccount().login(activity, login);
        assertEquals(Arrays.asList("onCancel", "JpEntrance sign-in failed"), heard);
        assertNull(results.get(0).getSessionToken());
    }

    @Test
    public void onlyAeChangesAccount() {
        List<String> changed = new ArrayList<>();
        EsdkChangeAccountCallback callback = new EsdkChangeAccountCallback() {
            @Override public void onSuccess(EsdkChangeAccountResult result) { changed.add(result.getLoginType()); }
            @Override public void onFail(String msg) { changed.add(msg); }
        };
        new AeAccount().changeAccount(activity, callback);
        GuestSignIn.answer = GuestSignIn.Answer.CANCEL;
        new AeAccount().changeAccount(activity, callback);
        new TwAccount().changeAccount(activity, callback);
        new DefaultAccount().changeAccount(activity, callback);
        // Only AeAccount calls back, with "guest" and then "onCancel"; TwAccount and
        // DefaultAccount add nothing.
        assertEquals(Arrays.asList("guest", "onCancel"), changed);
    }

    @Test
    public void defaultAccountAnswersWithItsError() {
        DefaultAccount account = new DefaultAccount();
        account.init(activity);
        account.login(activity, login);
        account.logout(activity, logout);
        // Null callbacks must not throw, so the error reaches heard only twice, once from each
        // call made with a callback.
        account.login(activity, null);
        account.logout(activity, null);
        account.loginAuth(activity, AUTH);
        String error = "Target class implements 'IAccount' was not support!";
        assertEquals(Arrays.asList(error, error), heard);
        assertTrue(results.isEmpty());
        // loginAuth has no callback, so its error shows only in the log.
        assertEquals(error, lastLog("DefaultAccount"));
    }
}
