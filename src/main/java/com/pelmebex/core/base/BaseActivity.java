package com.pelmebex.core.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * Base page for the app: reports page stats on resume and pause, and routes the back button,
 * title, loading dialog and error dialogs through one lazily created PageDialogHelper.
 */
public class BaseActivity extends FragmentActivity {
	public boolean resumed;
	public boolean destroyed;

	/**
	 * Held weakly so a finished activity can still be garbage collected; get() can return null.
	 */
	public static WeakReference currentActivity;

	public BaseActivity() {
		// Starts true, so a freshly built page counts as resumed until onPause first runs.
		this.resumed = true;
		this.destroyed = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// report on startup
		final int days = UsageTracker.getInstance().getDaysSinceFirstUse(this);
		StatsHelper.logEventArgs("USER_ACTIVE", this, "active", "" + days);
		new com.umeng.fb.m(this).c();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UsageTracker tracker = UsageTracker.getInstance();
		tracker.checkAppUpdate(this);
		// Set on each resume, so it points at the most recently resumed page.
		currentActivity = new WeakReference<Activity>(this);
		this.resumed = true;
		// A null page name skips page stats in both onResume and onPause, keeping the start and
		// end calls paired.
		String pageName = this.getPageName();
		if (pageName != null) {
			StatsHelper.startPage(pageName);
			StatsHelper.logEvent(pageName, this);
		}
		com.umeng.a.b_2.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.resumed = false;
		String pageName = this.getPageName();
		if (pageName != null) {
			StatsHelper.endPage(pageName);
			StatsHelper.endEvent(pageName, this);
		}
		com.umeng.a.b_2.a(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.destroyed = true;
	}

	/**
	 * Gets the name of the page. This page name is used for the stats.
	 * 
	 * @return the page name
	 */
	protected String getPageName() {
		// Subclasses return a non-null name to get page stats.
		return null;
	}

	private PageDialogHelper dialogHelper;

	/**
	 * One helper per activity, so the loading and error dialog state is kept per activity;
	 * fragments hosted here delegate to it.
	 */
	private final PageDialogHelper getHelper() {
		if (dialogHelper == null) {
			dialogHelper = new PageDialogHelper();
		}
		return dialogHelper;
	}

	/**
	 * Binds the page back button. This button is used to finish the current
	 * page.
	 */
	protected void bindBackButton() {
		getHelper().bindBackButton(this);
	}

	/**
	 * Remove the back button.
	 */
	protected void removeBackButton() {
		getHelper().removeBackButton(this);
	}

	/**
	 * Set the page title.
	 * 
	 * @param title
	 *            the title text
	 */
	protected void setPageTitle(final String title) {
		getHelper().setTitle(this, title);
	}

	/**
	 * Event dispatcher to provide chance for derived class to handle event.
	 * 
	 * @param eventId
	 *            event id
	 * @param args
	 *            additional arguments
	 * @return true if event processed, otherwise false
	 */
	protected boolean dispatchEvent(final int eventId, final Object... args) {
		return getHelper().dispatchEvent(this, eventId, args);
	}

	/**
	 * Handle the error and show user-friendly messages to the screen.
	 * 
	 * @param error
	 *            error object
	 */
	public void handleError(Object error) {
		getHelper().handleError(this, error);
	}

	/**
	 * Process the error of processing result.
	 * 
	 * @return true if handled, otherwise false
	 */
	public boolean handleErrorResult(int reqIndex, Object error, Object component) {
		// Always passes -1 and null to the helper, whatever reqIndex and component hold.
		return getHelper().handleErrorResult(-1, error, null, this);
	}

	/**
	 * Show the loading dialog.
	 */
	protected void showLoading() {
		getHelper().showLoadingDialog(this);
	}

	/**
	 * Dismiss the loading dialog.
	 */
	public void hideLoading() {
		getHelper().dismissLoadingDialog();
	}
}
