/*
 * Game activity that registers a creator so the channel layer builds a ChannelSDKWrapper_Efun_GAT
 * bound to this activity, then starts the SDK and forwards onCreate and onStart to it.
 */
package com.talnora.zmzx;

import android.os.Bundle;

import com.talnora.sdk.entrance.PriviNor;
import com.obretor.descartes.GameActivity;
import com.obretor.descartes.module.channelSDKWrappers.ChannelSDK;

public class EfunGameActivity extends GameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ChannelSDK.setChannelSDKCreator((parent) -> {
            return new ChannelSDKWrapper_Efun_GAT(parent, this, "efungat");
        });
        PriviNor.getInstance().initial(this);
        PriviNor.getInstance().onCreate(this, savedInstanceState);
        // The creator and SDK setup run before super.onCreate, so both are in place when the base
        // activity starts.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PriviNor.getInstance().onStart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
