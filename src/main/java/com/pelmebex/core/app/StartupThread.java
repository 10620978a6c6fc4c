/*
 * Runs NumsStore.importHistory on its own thread; AppConfig.migrateFromVersion starts it without
 * waiting, and any exception is printed rather than rethrown.
 */
package com.pelmebex.core.app;

import android.content.Context;

import com.pelmebex.core.database.NumsStore;

/**
 * 在后台线程中处理历史数据.
 */
final class StartupThread extends Thread {
	final Context context;
	
	StartupThread(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void run() {
		try {
			NumsStore.importHistory(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
