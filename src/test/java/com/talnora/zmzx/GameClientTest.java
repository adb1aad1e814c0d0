/*
 * Starts the app under Robolectric from its manifest. GameHost reads the Unity and SDK logs to
 * check three things: start-up registers four modules in a fixed order, the game is told of them
 * once, and the channel's init answers the game's request by its id.
 */
package com.talnora.zmzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obretor.descartes.ModuleManager;
import com.obretor.descartes.module.channelSDKWrappers.ChannelSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameClientTest {

    @Test
    public void appStartsFromManifestAndTellsGameItsModules() throws Exception {
        // launch first clears the singleton map, the SDK instance and the log, so the log checks
        // below count only this launch.
        GameHost.launch();

        assertTrue(RuntimeEnvironment.getApplication() instanceof EfunGATGameApp);
        ModuleManager modules = ModuleManager.getInstance();
        // Each name is followed by a semicolon, the last one included, in registration order; the
        // init text below must list the modules in that same order.
        assertEquals("com.obretor.descartes.module.channelSDKWrappers.ChannelSDK;"
                + "com.obretor.descartes.module.permission.Permission;"
                + "com.obretor.descartes.module.deviceInfo.DeviceInfo;"
                + "com.obretor.descartes.module.specialShapedScreen.SpecialShapedScreen;", modules.GetModuleNames());
        // Each entry is the text after the "Descartes.OnNativeInitialize: " prefix in the Unity
        // log, so exactly one entry means start-up told the game once.
        List<String> init = GameHost.received("OnNativeInitialize");
        assertEquals(1, init.size());
        assertEquals("init\ninit module: ChannelSDK\ninit module: Permission\ninit module: DeviceInfo\n"
                + "init module: SpecialShapedScreen\n", init.get(0));
        // Counts SDK log lines equal to "initial" or starting with "initial ", so the SDK's
        // initial call ran exactly once per launch.
        assertEquals(1, GameHost.sdkCalls("initial").size());
    }

    @Test
    public void initAnswersGameThroughChannel6() throws Exception {
        GameHost.launch();
        ChannelSDK channel = ModuleManager.getInstance().GetChannelSDK();

        assertTrue(channel.init("{\"id\":1,\"module\":\"ChannelSDK\",\"methodName\":\"init\",\"args\":{}}"));

        // answer scans the finish messages for id 1; if none matches it returns null, and
        // getBoolean below then throws rather than failing an assert.
        JSONObject answer = GameHost.answer(1);
        assertTrue(answer.getBoolean("done"));
        assertTrue(answer.getJSONObject("rval").getBoolean("return"));
        assertEquals("init", answer.getString("methodName"));
        assertTrue(channel.hasInitialized());
        // The same channel number is read both as an int and, below, in its string form.
        assertEquals(6, channel.getChannelID());
        assertEquals("6", channel.getInternalChannelID());
        assertEquals("efungat", channel.getChannelSDKName());
        assertEquals("twzmzx", channel.getGameCode());
    }
}
