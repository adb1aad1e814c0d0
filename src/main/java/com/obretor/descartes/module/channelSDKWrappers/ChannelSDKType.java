/*
 * Channel kinds matched case-insensitively against a call's type argument; UNKNOWN means no match.
 */
package com.obretor.descartes.module.channelSDKWrappers;

public enum ChannelSDKType {
	UNKNOWN,
	EFUNJP,
	BILIBILI,
	CPS,
	UO
}
