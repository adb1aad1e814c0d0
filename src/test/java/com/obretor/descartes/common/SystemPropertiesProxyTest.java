/*
 * Reads and writes system properties through SystemPropertiesProxy under Robolectric, where the
 * SDK property is "35". A missing key gives "" from the one-argument get and the caller's default
 * from the other getters. A value written with set is read back by get and parsed as true by
 * getBoolean.
 */
package com.obretor.descartes.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemPropertiesProxyTest {

    @Test
    public void readsPropertiesOrGivesTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("35", SystemPropertiesProxy.get(context, "ro.build.version.sdk"));
        assertEquals("", SystemPropertiesProxy.get(context, "no.such.key"));
        assertEquals("d", SystemPropertiesProxy.get(context, "no.such.key", "d"));
        assertEquals(35, (int) SystemPropertiesProxy.getInt(context, "ro.build.version.sdk", -1));
        assertEquals(-1, (int) SystemPropertiesProxy.getInt(context, "no.such.key", -1));
        // getLong parses the same "35" that getInt does.
        assertEquals(35L, (long) SystemPropertiesProxy.getLong(context, "ro.build.version.sdk", -1L));
        assertEquals(-1L, (long) SystemPropertiesProxy.getLong(context, "no.such.key", -1L));
        assertEquals(true, SystemPropertiesProxy.getBoolean(context, "no.such.key", true));

        SystemPropertiesProxy.set(context, "debug.security.test", "on");
        assertEquals("on", SystemPropertiesProxy.get(context, "debug.security.test"));
        assertEquals(true, SystemPropertiesProxy.getBoolean(context, "debug.security.test", false));
    }
}
