/*
 * Kinds of push message; PushMessage keeps UNKNOW when the type is empty, the data object is
 * absent or the type is unrecognised.
 */
package com.pelmebex.core.model;

public enum MessageType {
	UNKNOW,
	LIVE_COMMENT,
	NOTICE,
	FOLLOW,
	OPEN_PAGE
}
