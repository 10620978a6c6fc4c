/*
 * Base screen for one prediction. The static launchers pack prediction, issue, match and user
 * details into a TabItem for TabbedActivity, and onCreateView unpacks the same keys into fields.
 * showUserInfo and showIssueInfo then render those fields into rootView, so onCreateView must run
 * before them. onClick, onSuccess and onItemsChanged are empty here, while the fields stay
 * protected for subclasses.
 */
package com.pelmebex.rank;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.core.view.NetworkImageView;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.api.SettingsException;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.rank.model.PredictionDetail;
import com.pelmebex.rank.model.SelectionState;

import org.json.JSONException;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

public class PredictionDetailFragment extends BaseFragment implements View.OnClickListener,
        ResultCallback {
    protected PredictionDetail detail;
    protected String matchId;
    protected String predictionId;
    protected String userIconUrl;
    protected String userName;
    protected String viewCount;
    protected View rootView;
    protected String userSessionId;

    //是否免费预测数据
    protected boolean isFree;
    protected SelectionState resultItem;
    protected String issue;
    protected boolean isReady;
    protected TextView actionText;

    /**
     * Same as launchWithReady with isReady false, so showIssueInfo picks its first action text.
     */
    public static final void launch(Class clazz, Context context, String predictionId,
                                    String issue, String matchId, boolean isFree, String userName,
                                    String viewCount, String userIconUrl, String userSessionid) {
        launchWithReady(clazz, context, predictionId, issue, matchId, isFree, false, userName,
                viewCount, userIconUrl, userSessionid);
    }

    /**
     * calss names the fragment class that the TabItem carries. Each key written here must match
     * the one onCreateView reads, or that value falls back to its default.
     */
    public static final void launchWithReady(Class calss, Context context, String predictionId,
                                             String issue, String matchId, boolean isFree, boolean isReady, String userName,
                                             String viewCount, String userIconUrl, String userSessionid) {
        TabbedActivity.startItem(context, (new TabItem(calss))
                .putString("__k_pdf_0112__", predictionId)
                .putString("__k_pdf_issue__", issue)
                .putString("__k_mui_0112__", matchId)
                .putString("__k_user_name__", userName)
                .putBoolean("__k_user_free__", isFree)
                .putBoolean("__k_user_ready__", isReady)
                .putString("__k_user_icon_url__", userIconUrl)
                .putString("__k_user_views__", viewCount)
                .putString("__k_usi_id__", userSessionid));
    }

    /**
     * These defaults last only until onCreateView overwrites them from the arguments.
     */
    public PredictionDetailFragment() {
        super();
        detail = null;
        resultItem = null;
        issue = "";
        isFree = true;
        isReady = false;
    }

    /**
     * Any failure ends the screen. A SettingsException shows its own message and anything else
     * shows a fixed text. onBackPressed then runs only when getActivity() returns non-null.
     */
    @Override
    public void handleError(Object obj) {
        hideLoading();
        if (obj instanceof SettingsException) {
            AppUtils.showToast(((SettingsException) obj).getMessage(), getActivity());
        } else {
            AppUtils.showToast("\u672a\u6210\u529f\u83b7\u53d6\u9884\u6d4b\u6570\u636e, \u8bf7\u7a0d\u540e\u91cd\u8bd5", getActivity());
        }
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Needs rootView from onCreateView. Each findViewById result is cast and used without a null
     * check, so the layout must contain icon, icon_paid, username and views.
     */
    protected void showUserInfo() {
        NetworkImageView networkimageview = (NetworkImageView) rootView
                .findViewById(ViewIds.icon);
        // icon_color serves as the immediate, default and error image, so a missing or failing
        // userIconUrl still shows it.
        networkimageview.setImageResource(DrawableRes.icon_color);
        networkimageview.setErrorImageResId(DrawableRes.icon_color);
        networkimageview.setDefaultImageResId(DrawableRes.icon_color);
        networkimageview.setImageUrl(userIconUrl);
        networkimageview.setNeedToCircle(true);
        ImageView imageview = (ImageView) rootView
                .findViewById(ViewIds.icon_paid);
        int i;
        // The paid marker shows only for non-free predictions.
        if (!isFree) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        // isFree defaults to true, so the paid marker stays hidden unless the launcher passed
        // false.
        imageview.setVisibility(i);
        View textview = rootView.findViewById(ViewIds.username);
        String s;
        // A null or empty userName is replaced by a fixed placeholder name.
        if (TextUtils.isEmpty(userName)) {
            s = "(\u65e0\u540d\u5927\u795e)";
        } else {
            s = userName;
        }
        AppUtils.setTextIfNotEmpty(textview, s);
        // viewCount is appended as-is before a fixed suffix; onCreateView defaults it to "0".
        AppUtils.setTextIfNotEmpty(rootView.findViewById(ViewIds.views),
                (new StringBuilder()).append(viewCount)
                        .append("\u6b21\u67e5\u770b").toString());
    }

    protected void showIssueInfo() {
        // Writes the same label into both issue views. The label wraps issue in fixed text, so an
        // empty issue still gives non-empty text.
        AppUtils.setTextIfNotEmpty(rootView.findViewById(ViewIds.issue),
                (new StringBuilder()).append("\u7b2c").append(issue)
                        .append("\u671f (\u5f85\u5f00\u5956)").toString());
        AppUtils.setTextIfNotEmpty(rootView.findViewById(ViewIds.issue_for_other),
                (new StringBuilder()).append("\u7b2c").append(issue)
                        .append("\u671f (\u5f85\u5f00\u5956)").toString());
        // actionText is not assigned in this class, so this block runs only after a subclass sets
        // it.
        if (actionText != null) {
            if (!isReady) {
                actionText.setText("\u672a\u4e0a\u4f20\u9884\u6d4b\u53f7\u7801");
            } else {
                actionText.setText("\u67e5\u770b\u9884\u6d4b\u53f7\u7801");
            }
        }
    }

    protected void onItemsChanged(int i, int j) {

    }

    @Override
    public void onSuccess(int i, Object obj) throws JSONException {

    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater,
                             ViewGroup viewgroup, Bundle bundle) {
        View view = layoutinflater.inflate(
                LayoutResIds.fragment_prediction_detail, viewgroup, false);
        rootView = view;
        Bundle bundle2 = getArguments();
        // Without arguments or a prediction id, the host activity is finished and null is returned
        // instead of the inflated view; getActivity() must be non-null at this point.
        if (bundle2 == null
                || bundle2.getString("__k_pdf_0112__") == null) {
            getActivity().finish();
            view = null;
        } else {
            predictionId = bundle2.getString("__k_pdf_0112__");
            // Defaults when a key is absent: empty issue, name and icon URL, view count "0", free
            // true, ready false. matchId and userSessionId stay null.
            issue = AppUtils.getStringExtra(bundle2, "__k_pdf_issue__", "");
            matchId = bundle2.getString("__k_mui_0112__");
            viewCount = AppUtils.getStringExtra(bundle2,
                    "__k_user_views__", "0");
            userIconUrl = AppUtils.getStringExtra(bundle2,
                    "__k_user_icon_url__", "");
            userName = AppUtils.getStringExtra(bundle2,
                    "__k_user_name__", "");
            isFree = AppUtils.getBooleanExtra(bundle2,
                    "__k_user_free__", Boolean.valueOf(true));
            isReady = AppUtils.getBooleanExtra(bundle2,
                    "__k_user_ready__", Boolean.valueOf(false));
            userSessionId = bundle2.getString("__k_usi_id__");
        }
        return view;
    }


}
