// Stand-in for the Getui push client (com.igexin.sdk.PushManager): keeps the alias and tags it is given, so that a test can read them; it connects to no push service.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
	private static final PushManager instance = new PushManager();

	private String alias;
	private String[] tags = new String[0];

	public static PushManager getInstance() {
		return instance;
	}

	public synchronized boolean bindAlias(Context context, String alias) {
		if (alias == null || alias.length() == 0) {
			return false;
		}
		this.alias = alias;
		return true;
	}

	/** Unbinds only the alias that is bound; any other alias is refused. */
	public synchronized boolean unBindAlias(Context context, String alias, boolean self) {
		if (alias == null || !alias.equals(this.alias)) {
			return false;
		}
		this.alias = null;
		return true;
	}

	/** Replaces the tags. */
	public synchronized boolean setTag(Context context, String[] tags) {
		this.tags = tags == null ? new String[0] : tags.clone();
		return true;
	}

	/** The bound alias, or null. */
	public synchronized String getAlias() {
		return alias;
	}

	/** The tags last set. */
	public synchronized String[] getTags() {
		return tags.clone();
	}
}
