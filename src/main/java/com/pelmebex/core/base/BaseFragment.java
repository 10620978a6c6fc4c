/*
 * Base fragment that reads a TabItem from its arguments, uses it to set up the shared page header,
 * and reports page stats. onAttach fills fsState, and onViewCreated reads it to show or hide the
 * title, header and back button. onResume and onPause bracket each visit with matching start and
 * end stats calls. Loading, error and event handling go to the host when it is a BaseActivity, so
 * one dialog helper serves the whole screen; otherwise a helper owned by this fragment is created
 * on first use. Activity results are passed down to nestedFragment when one is set.
 */
package com.pelmebex.core.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.pelmebex.common.util.ShareDialogs;
import com.pelmebex.core.ViewIds;
import com.pelmebex.share.ShareContent;
import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

public class BaseFragment extends Fragment {
    /**
     * Only refreshIfPending reads this flag in this class.
     */
    public boolean needsRefresh = false;
    /**
     * Filled in onAttach, which the fragment lifecycle runs before onViewCreated, so the header
     * code there can read it without a null check.
     */
    protected TabItem fsState;

    /**
     * Whatever getArguments() holds, fsState is non-null afterwards: a fresh TabItem stands in when
     * getArguments() is null or has no entry under the key.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Bundle args = getArguments();
        if (args != null) {
            // getParcelable returns null when the key is missing, and the next check covers that
            // case.
            fsState = args.getParcelable("___kbs_fs___");
            if (fsState == null) {
                fsState = new TabItem();
            }
        } else {
            fsState = new TabItem();
        }
    }

    /**
     * Target for forwarded activity results; while it is null, results stop at this fragment.
     */
    private BaseFragment nestedFragment = null;

   /**
    * Assumes target holds a Button with ViewIds.shareBtn; the button is made visible each time this
    * is bound.
    */
   public void bindShareButton(View target, final String urlString, final String title, final String iconUrlString) {
        Button shareBtn = (Button)target.findViewById(ViewIds.shareBtn);
        shareBtn.setVisibility(View.VISIBLE);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The first ShareContent field is passed empty; the dialog gets the URL, title
                    // and icon URL from the bind call.
                    ShareDialogs.showShareDialog(v.getContext(),
                            new ShareContent("", urlString, title, iconUrlString));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public void bindShareButtonWithView(final View target, final String title, final String desc, final String urlString) {
        Button shareBtn = (Button)target.findViewById(ViewIds.shareBtn);
        shareBtn.setVisibility(View.VISIBLE);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The text is the title, a space, desc, then the URL with no separator; for
                    // example, "Win", "now" and "u1" give "Win nowu1".
                    intent.putExtra(Intent.EXTRA_TEXT, title + " " + desc + urlString);
                    // NEW_TASK lets startActivity work even when the view's context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    target.getContext().startActivity(Intent.createChooser(intent, "分享"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Header setup runs only when getArguments() is non-null; otherwise the header is left as laid out.
        if (getArguments() != null) {
            // When visible is false the whole header is hidden and no title is set; an empty title
            // leaves the laid-out text.
            if (fsState.visible) {
                String title = fsState.title;
                if (!TextUtils.isEmpty(title)) {
                    setTitle(view, title);
                }
            } else {
                hideHeader(view);
            }

            // enabled decides between a working back button and an invisible one that still keeps
            // its space.
            if (fsState.enabled) {
                bindBackButton(view);
            } else {
                hideBackButton(view);
            }
        }
    }

    /**
     * Calls onResume() again to restart page stats; needsRefresh is not reset here.
     */
    public void refreshIfPending() {
        if (needsRefresh) {
            // Only the page start and event calls are repeated; onPause is not called first.
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A null or empty page name skips stats in both onResume() and onPause(), keeping start and end paired.
        String page = getPageName();
        if (!TextUtils.isEmpty(page)) {
            StatsHelper.startPage(page);
            // getActivity can be null when the fragment is not attached; the start call still
            // runs, but the event needs the activity.
            if (getActivity() != null) {
                StatsHelper.logEvent(page, getActivity());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved before the stats calls, so subclasses record their tab even when the page has no
        // stats name.
        saveTabIndex();

        String page = getPageName();
        if (!TextUtils.isEmpty(page)) {
            StatsHelper.endPage(page);

            if (getActivity() != null) {
                StatsHelper.endEvent(page, getActivity());
            }
        }
    }

    /**
     * Called as the page is left; pages with inner tabs remember the current one here.
     */
    public void saveTabIndex() {
    }

    /**
     * Gets the page name, for stats info report.
     *
     * @return the page name
     */
    public String getPageName() {
        return null;
    }

    /**
     * The dialog helper, created on first use.
     */
    private PageDialogHelper helper;

    private final PageDialogHelper getHelper() {
        if (helper == null) {
            helper = new PageDialogHelper();
        }
        return helper;
    }

    protected void bindBackButton(View obj) {
        getHelper().bindBackButton(obj);
    }

    protected void hideBackButton(View obj) {
        getHelper().hideBackButton(obj);
    }

    protected void hideHeader(View obj) {
        getHelper().hideHeader(obj);
    }

    public void setTitle(View obj, String title) {
        getHelper().setTitle(obj, title);
    }

    /**
     * Event dispatcher to provide chance for derived class to handle event.
     *
     * @return true if the event was processed
     */
    protected boolean dispatchEvent(int eventId, Object... args) {
        // A host BaseActivity routes through its own helper. Otherwise this fragment's helper gets
        // the activity, and with a null activity it returns false.
        FragmentActivity context = getActivity();
        if (context instanceof BaseActivity) {
            return ((BaseActivity) context).dispatchEvent(eventId, args);
        } else {
            return getHelper().dispatchEvent(getActivity(), eventId, args);
        }
    }

    public void showLoading() {
        FragmentActivity context = getActivity();
        if (context != null) {
            // Using the host's helper keeps show and hide on the same helper, since hideLoading
            // takes the same route; a detached fragment does neither.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showLoading();
            } else {
                getHelper().showLoadingDialog(getActivity());
            }
        }
    }

    public void hideLoading() {
        FragmentActivity context = getActivity();
        if (context != null) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).hideLoading();
            } else {
                getHelper().dismissLoadingDialog();
            }
        }
    }

    public boolean handleBackPressed() {
        return false;
    }

    public void handleError(Object error) {
        FragmentActivity context = getActivity();
        // Does nothing when the fragment is detached or the host is not a BaseActivity; no local
        // helper is used here.
        if (context != null && context instanceof BaseActivity) {
            ((BaseActivity) context).handleError(error);
        }
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        // Each nested fragment passes the result to its own nestedFragment, so results travel down
        // the chain until one has none.
        if (nestedFragment != null) {
            nestedFragment.forwardActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same forwarding as forwardActivityResult, so results arriving from the framework also
        // reach the nested chain.
        if (nestedFragment != null) {
            nestedFragment.forwardActivityResult(requestCode, resultCode, data);
        }
    }

    public void saveState(TabItem tabItem, int selTabIdx) {
        FragmentActivity context = getActivity();
        if (context != null) {
            // Hands the tab item and selected index to TabbedActivity with the host activity;
            // skipped when detached.
            TabbedActivity.startItemForResult(context, selTabIdx, tabItem);
        }
    }

    public boolean handleErrorResult(int reqIndex, Object error, Object component) {
        boolean handled = false;
        FragmentActivity context = getActivity();
        if (context != null && context instanceof BaseActivity) {
            // The host's version ignores reqIndex and component and calls its helper with -1 and
            // null. False is returned when the fragment is detached or hosted by another activity
            // type.
            handled = ((BaseActivity) context).handleErrorResult(reqIndex, error, context);
        }

        return handled;
    }
}
