/*
 * Checks the 5000 ms login throttle. preventMultiLoginAction returns true and stamps
 * loginClickTime when enough time has passed, and false otherwise. resetLoginAction lets the next
 * call through.
 */
package com.obretor.descartes.module.channelSDKWrappers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelSDKTest {

    @Test
    public void loginThrottleAllowsOneLoginPer5000Ms() {
        ChannelSDK channel = new ChannelSDK();
        assertTrue(channel.preventMultiLoginAction());
        // At 4900 ms the call is refused without re-stamping, so 200 more makes 5100 ms and
        // passes. That pass re-stamps, so the immediate next call is refused.
        channel.loginClickTime -= 4900;
        assertFalse(channel.preventMultiLoginAction());
        channel.loginClickTime -= 200;
        assertTrue(channel.preventMultiLoginAction());
        assertFalse(channel.preventMultiLoginAction());
        channel.resetLoginAction();
        assertTrue(channel.preventMultiLoginAction());
    }
}
