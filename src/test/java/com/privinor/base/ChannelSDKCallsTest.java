package com.privinor.base;

import static com.talnora.zmzx.GameHost.answer;
import static com.talnora.zmzx.GameHost.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obretor.descartes.module.channelSDKWrappers.ChannelSDK;
import com.talnora.sdk.entrance.PriviNor;
import com.talnora.zmzx.GameHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's calls to ChannelSDK, from their JSON to the answer the game receives. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSDKCallsTest {

    private static JSONObject rval(int id) throws Exception {
        return answer(id).getJSONObject("rval");
    }

    @Test
    public void login() throws Exception {
        ChannelSDK channel = GameHost.channel();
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

        PriviNor.getInstance().loginBackedOut = true;
        channel.login(request(7, "login", "{}"));
        assertFalse(rval(7).getBoolean("return"));
        assertFalse(rval(7).has("session_id"));

        assertTrue(channel.preventMultiLoginAction());
        assertFalse(channel.preventMultiLoginAction());
        channel.resetLoginAction();
        assertTrue(channel.preventMultiLoginAction());
    }
}
