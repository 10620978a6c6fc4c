/*
 * Shows one NumsView of number buttons for the lottery plan's span to lineWidth range, under a
 * title bar. A click on the title-bar icon reaches onShakeTriggered through
 * SingleDigitRefreshListener and randomly selects one number. initExtra rebuilds the view and
 * registers it in numsViews. Validity comes from its select count alone.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.NumsView;
import com.pelmebex.core.view.OnCircleSelectedListener;

public class SingleDigitFragment extends SelectionFragment implements OnCircleSelectedListener {
    /**
     * Assigned only in initExtra; onShakeTriggered, hasSelection and getWarningText read it
     * without a null check.
     */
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
        // Vibration depends on triggered, but one random number is selected in both cases.
        if (triggered) {
            vibrate();
        }
        this.numsView.randomSelect(1);
    }

    @Override
    protected void initExtra() {
        // Clearing first means a repeated call leaves exactly one NumsView in the layout and in
        // the list.
        this.numsLayout.removeAllViews();
        this.numsViews.clear();
        this.numsView = NumsView.createDefault(getContext());
        // The range bounds come from the inherited lotteryPlan, so the buttons follow the current
        // plan.
        this.numsView.addNumberRange(this.lotteryPlan.span, this.lotteryPlan.lineWidth, true, false);
        this.numsView.addTitleBar("猜1D", "至少选择1个号码", DrawableRes.yao, new SingleDigitRefreshListener(this));
        this.numsView.setSelectionListener(this);
        this.numsLayout.addView(this.numsView);
        this.numsViews.add(this.numsView);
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
        // Because the screen has one NumsView, a warning appears exactly when hasSelection is
        // false.
        return this.numsView.getSelectCount() < 1 ? "需要至少选择1个号码!" : "";
    }

    @Override
    protected void toggleFilter() {
    }

    @Override
    public void onSelected(CircleTextButton textButton, int position) {
        refreshNumsView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.shaking_btn) {
        }
    }
}
