/*
 * Factory that ChannelSDK.init(String) calls to build its wrapper; a null return makes that init
 * fail.
 */
package com.obretor.descartes.module.channelSDKWrappers;

public interface ChannelSDKCreator {
	ChannelSDKWrapper operation(ChannelSDK channelSDK);
}
