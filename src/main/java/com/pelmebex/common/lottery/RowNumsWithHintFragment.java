/*
 * Builds a picker with one inflated selection_item_layout row per place value, each holding a
 * NumsView over the plan's number range. The views are kept in numsLayout and numsViews in
 * matching order. Shaking, selection checks and the save and copy text all iterate numsViews by
 * index. refreshNums uses dataManager's loaded profile JSON to show the issue and to add per-cell
 * miss descriptions. Save and copy stay visible.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.NumsView;
import com.pelmebex.core.view.OnCircleSelectedListener;
import com.pelmebex.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class RowNumsWithHintFragment extends SelectionFragment implements OnCircleSelectedListener {
    /**
     * Holds the inflated row layouts that initExtra creates, one per numsViews entry and in the
     * same order.
     */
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
        // selectedView is not hidden here; refreshNumsView hides it whenever a number is selected.
        this.numsLayout.setVisibility(View.VISIBLE);
        // Only the filter button is hidden; save and copy rely on getSaveContent and getCopyContent.
        this.filterButton.setVisibility(View.GONE);
    }

    @Override
    public void onShakeTriggered(boolean triggered) {
        if (triggered) {
            vibrate();
        }
        // Each row gets one random pick, so after a shake getWarningText finds every row filled.
        for (int i = 0; i < this.numsViews.size(); i++) {
            ((NumsView) this.numsViews.get(i)).randomSelect(1);
        }
    }

    @Override
    protected void initExtra() {
        this.numsLayout.removeAllViews();
        this.numsViews.clear();
        // The rows shown are gap minus offset, for example gap 3 and offset 1 give 2; zero or less
        // builds none.
        int ballCount = this.lotteryPlan.gap - this.lotteryPlan.offset;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < ballCount; i++) {
            // Inflated without a parent; it joins numsLayout only after its NumsView is
            // configured.
            LinearLayout lineNumsLayout = (LinearLayout) inflater.inflate(LayoutResIds.selection_item_layout, null);

            TextView titleView = (TextView) lineNumsLayout.findViewById(ViewIds.item_title);
            // Row i is titled with the place name at columnStart plus i, with newlines added by
            // insertNewlines.
            titleView.setText(CommonUtils.insertNewlines(CommonUtils.placeValueName(this.lotteryPlan.columnStart, i)));

            AppUtils.setChildVisibility(lineNumsLayout, ViewIds.item_subtitle, View.GONE);
            // Integer half of the range size: span 1 and lineWidth 10 give 10 cells, so 5 goes to
            // configure.
            int rowCount = ((this.lotteryPlan.lineWidth - this.lotteryPlan.span) + 1) / 2;
            NumsView numsView = (NumsView) lineNumsLayout.findViewById(ViewIds.item_nums);
            numsView.configure(rowCount, CommonUtils.dpToPxHalfScale(getContext(), 4.0f), 0, 2.5f);
            // Every row lists the whole span to lineWidth range.
            numsView.addNumberRange(this.lotteryPlan.span, this.lotteryPlan.lineWidth, true, false);
            numsView.setSelectionListener(this);
            this.numsLayout.addView(lineNumsLayout);
            // List order matches layout order, and the index-based keys and titles depend on it.
            this.numsViews.add(numsView);
        }
    }

    @Override
    protected String getSaveContent() {
        String saveContent = "";
        for (int i = 0; i < this.numsViews.size(); i++) {
            ArrayList<CircleTextButton> subItems = ((NumsView) this.numsViews.get(i)).getSubItems();
            int posIndex = 0;
            for (int j = 0; j < subItems.size(); j++) {
                CircleTextButton numberBtn = (CircleTextButton) subItems.get(j);
                if (numberBtn != null && numberBtn.isSelected()) {
                    // Only selected, non-null buttons count; posIndex restarts per row so the
                    // commas separate numbers within a row.
                    saveContent = saveContent + (posIndex > 0 ? "," : "") + numberBtn.getText();
                    posIndex++;
                }
            }
            // Rows are joined with dashes whether empty or not: rows holding 2, nothing and 7,8
            // give "2--7,8".
            saveContent = saveContent + (i < this.numsViews.size() + -1 ? "-" : "");
        }
        return saveContent;
    }

    @Override
    protected String getCopyContent() {
        // The label comes first, then one line per row with the place name and each selected
        // number followed by two spaces.
        String helper = this.lotteryPlan.label + "选号: ";
        for (int i = 0; i < this.numsViews.size(); i++) {
            // The place name uses the same columnStart-plus-index rule as the row titles set in
            // initExtra.
            helper = (helper + "\n" + CommonUtils.placeValueName(this.lotteryPlan.columnStart, i)) + " ";
            Iterator iterator = ((NumsView) this.numsViews.get(i)).getSubItems().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                CircleTextButton textButton = (CircleTextButton) iterator.next();
                if (textButton.isSelected()) {
                    helper = helper + textButton.getText() + "  ";
                }
            }
        }
        return helper;
    }

    @Override
    protected void refreshNumsView() {
        // Runs after every selection through onSelected and keeps selectedView hidden.
        this.selectedView.setVisibility(View.GONE);
    }

    @Override
    protected void refreshNums() {
        JSONObject lotteryInfo = this.dataManager.profileJson;
        // The body is skipped unless profile JSON is present and the data manager reports it
        // loaded.
        if (lotteryInfo != null && this.dataManager.profileLoaded) {
            // rowCount here means cells per row in the full range, for example 10 for span 0 to 9.
            int rowCount = (this.lotteryPlan.lineWidth - this.lotteryPlan.span) + 1;
            // Counted as gap rows even though initExtra builds gap minus offset views.
            int rows = this.lotteryPlan.gap;
            try {
                int cellItemCount = rowCount * rows;
                if (lotteryInfo.has("issue")) {
                    // The issue is updated before miss_reds is parsed, so a later exception does
                    // not undo it.
                    this.issue = lotteryInfo.optString("issue", "???");
                    this.issueView.setText("第" + this.issue + "期");
                }
                JSONObject missRedsJsonObject = new JSONObject();
                if (lotteryInfo.has("miss_reds")) {
                    // Throws JSONException when miss_reds is not a JSON object, and the catch
                    // below absorbs it.
                    missRedsJsonObject = lotteryInfo.getJSONObject("miss_reds");
                }
                // Miss counts are keyed by the two-digit index of each cell across all rows
                if (missRedsJsonObject != null && missRedsJsonObject.length() == cellItemCount) {
                    // Reached only when miss_reds has exactly rowCount times rows keys, for
                    // example 30 for 10 cells and 3 rows; otherwise no descriptions are added.
                    int i = 0;
                    while (i < this.numsViews.size()) {
                        NumsView nummnV = (NumsView) this.numsViews.get(i);
                        TextView[] desViews = new TextView[rowCount];
                        for (int j = 0; j < rowCount; j++) {
                            String missRedText = "";
                            // The key index is row times rowCount plus cell, so row 2, cell 4 with
                            // 10 cells gives 24.
                            String tmpKey = CommonUtils.padTwoDigits((i * rowCount) + j);
                            if (missRedsJsonObject.has(tmpKey)) {
                                missRedText = missRedsJsonObject.getString(tmpKey);
                            }
                            desViews[j] = NumsView.createDescView(getContext(), missRedText);
                        }
                        nummnV.addDescViews(desViews);
                        i++;
                    }
                }
            } catch (Exception e) {
                // Any failure ends the update; rows already processed keep their descriptions and
                // the rest get none.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected boolean hasSelection() {
        int totalCount = 0;
        for (int i = 0; i < this.numsViews.size(); i++) {
            totalCount += ((NumsView) this.numsViews.get(i)).getSelectCount();
        }
        // Any single pick in any row is enough here.
        if (totalCount > 0) {
            return true;
        }
        return false;
    }

    @Override
    protected String getWarningText() {
        boolean onePerLine = true;
        for (int i = 0; i < this.numsViews.size(); i++) {
            // Stops at the first row with no pick; every row needs at least one for the warning to
            // be empty.
            if (((NumsView) this.numsViews.get(i)).getSelectCount() <= 0) {
                onePerLine = false;
                break;
            }
        }
        // An empty string means no warning; with one row still empty the message is returned even
        // though hasSelection is true.
        return !onePerLine ? "请至少选择一注号码" : "";
    }

    @Override
    protected void toggleFilter() {
    }

    @Override
    public void onSelected(CircleTextButton textButton, int position) {
        // The only effect of a selection is refreshNumsView hiding selectedView.
        refreshNumsView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == ViewIds.shaking_btn) {
        }
    }
}
