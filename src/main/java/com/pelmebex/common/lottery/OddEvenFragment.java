package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.NumsView;
import com.pelmebex.core.view.OnCircleSelectedListener;
import com.pelmebex.common.util.CommonUtils;

/**
 * Two-button screen for guessing that the drawn numbers are all odd or all even. Only the pick
 * matters, since nothing is saved or summarised.
 */
public class OddEvenFragment extends SelectionFragment implements OnCircleSelectedListener {
    private NumsView numsView;
    protected LinearLayout numsLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        refreshAll();
        return view;
    }

    @Override
    protected void bindViews(View view) {
        this.numsLayout = (LinearLayout) view.findViewById(ViewIds.nums_layout);
        this.numsLayout.setVisibility(View.VISIBLE);
        this.selectedView.setVisibility(View.GONE);
        this.saveButton.setVisibility(View.GONE);
        this.copyButton.setVisibility(View.GONE);
        this.filterButton.setVisibility(View.GONE);
    }

    @Override
    public void onShakeTriggered(boolean triggered) {
        if (triggered) {
            vibrate();
        }
        this.numsView.randomSelect(1);
    }

    @Override
    protected void initExtra() {
        this.numsLayout.removeAllViews();
        this.numsViews.clear();
        this.numsView = NumsView.createDefault(getContext());
        this.numsView.columnCount = 2;
        // Two columns keep both buttons on one line, 60dp apart.
        this.numsView.itemSpacing = CommonUtils.dpToPxHalfScale(getContext(), 60.0f);
        CircleTextButton text0 = CircleTextButton.createRedText(getContext(), "奇", 0.85f, false, 42);
        CircleTextButton text1 = CircleTextButton.createRedText(getContext(), "偶", 0.85f, false, 42);
        // Each description goes in as its own one-element array, in the same order as the buttons:
        // the first for 奇, the second for 偶.
        this.numsView.addDescViews(new TextView[]{NumsView.createDescView(getContext(), "开奖号码全部为奇数, 如1-9-5")});
        this.numsView.addDescViews(new TextView[]{NumsView.createDescView(getContext(), "开奖号码全部为偶数, 如6-2-8")});
        this.numsView.addNumberItems(new CircleTextButton[]{text0, text1});
        // The title bar's icon runs the same random pick as a shake, with vibration.
        this.numsView.addTitleBar("猜奇偶", "至少选择1个", DrawableRes.yao, new OddEvenRefreshListener(this));
        this.numsView.setSelectionListener(this);
        this.numsLayout.addView(this.numsView);
        this.numsViews.add(this.numsView);
        // Applies the current miss-description visibility to the descriptions just created.
        toggleMissesDes();
    }

    @Override
    protected String getSaveContent() {
        return "";
    }

    @Override
    protected String getCopyContent() {
        return "";
    }

    @Override
    protected void refreshNumsView() {
    }

    @Override
    protected void refreshNums() {
    }

    @Override
    protected boolean hasSelection() {
        if (this.numsView.getSelectCount() > 0) {
            return true;
        }
        return false;
    }

    @Override
    protected String getWarningText() {
        // Warns only when neither button is picked.
        return this.numsView.getSelectCount() < 1 ? "需要至少选择1个!" : "";
    }

    @Override
    protected void toggleFilter() {
    }

    @Override
    public void onSelected(CircleTextButton textButton, int position) {
        refreshNumsView();
    }

    /**
     * Here toggling misses only shows or hides the two descriptions.
     */
    @Override
    protected void toggleMisses() {
        toggleMissesDes();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.shaking_btn) {
        }
    }
}
