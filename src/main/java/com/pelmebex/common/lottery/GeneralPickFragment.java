/*
 * Builds a pick screen with one NumsView row for each position, creating gap - offset rows that
 * each hold the numbers from span to lineWidth. Selections flow out three ways: getSaveContent
 * joins them into a compact string, getCopyContent builds readable text, and getWarningText and
 * hasSelection decide whether the picks are complete. refreshNums reads the loaded profile JSON
 * from dataManager to set the issue label and to attach a miss label under each number. The
 * numsViews list, filled by initExtra, is the state that every other method walks.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.ViewIds;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.NumsView;
import com.pelmebex.core.view.OnCircleSelectedListener;
import com.pelmebex.common.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class GeneralPickFragment extends SelectionFragment implements OnCircleSelectedListener {

    protected LinearLayout numsContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the root view first, so the views bound from it exist before
        // refreshAll runs.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        refreshAll();
        return rootView;
    }

    @Override
    protected void bindViews(View rootView) {
        // initExtra fills this container later, so it must be bound before the rows are built.
        // toggleFilter below is empty, so the filter button is hidden.
        numsContainer = (LinearLayout) rootView.findViewById(ViewIds.nums_layout);
        numsContainer.setVisibility(View.VISIBLE);
        filterButton.setVisibility(View.GONE);
    }

    @Override
    public void onShakeTriggered(boolean startVibrate) {
        if (startVibrate)
            vibrate();
        // Each row gets exactly one random pick, so a shake fills every position.
        for (int i = 0; i < numsViews.size(); i++) {
            ((NumsView) numsViews.get(i)).randomSelect(1);
        }
    }

    @Override
    protected void initExtra() {
        // Removing the old rows and clearing the list keeps a repeated initExtra from stacking
        // duplicate rows or leaving stale entries in numsViews.
        numsContainer.removeAllViews();
        numsViews.clear();
        // For example, gap 3 and offset 0 give three rows; gap equal to offset gives no rows at
        // all.
        int numsCount = lotteryPlan.gap - lotteryPlan.offset;

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < numsCount; i++) {
            LinearLayout item = (LinearLayout) layoutInflater.inflate(LayoutResIds.selection_item_layout, null);

            TextView title = (TextView) item.findViewById(ViewIds.item_title);
            title.setText(CommonUtils.insertNewlines(CommonUtils.placeValueName(lotteryPlan.columnStart, i)));

            AppUtils.setChildVisibility(item, ViewIds.item_subtitle, View.GONE);

            // Integer division over the count of numbers in a row: span 0 and lineWidth 9 give 10
            // numbers in 5 columns, while span 1 and lineWidth 11 give 11 numbers and still 5
            // columns.
            int columnCount = (lotteryPlan.lineWidth - lotteryPlan.span + 1) / 2;
            NumsView numsView = (NumsView) item.findViewById(ViewIds.item_nums);
            numsView.configure(columnCount, CommonUtils.dpToPxHalfScale(getActivity(), 4.0f), 0, 2.5f);
            // The same span and lineWidth bounds drive columnCount above and descLength in
            // refreshNums, so the miss labels line up with the buttons.
            numsView.addNumberRange(lotteryPlan.span, lotteryPlan.lineWidth, true, false);
            numsView.setSelectionListener(this);

            numsContainer.addView(item);
            numsViews.add(numsView);
        }
    }

    @Override
    protected void refreshNumsView() {
        // This runs after every selection through onSelected and only keeps selectedView hidden.
        selectedView.setVisibility(View.GONE);
    }

    @Override
    protected boolean hasSelection() {
        // Counts picks across all rows, so a single pick in any one row is enough for true.
        int selected = 0;
        for (int i = 0; i < numsViews.size(); i++) {
            NumsView temp = (NumsView) numsViews.get(i);
            selected += temp.getSelectCount();
        }
        return selected > 0;
    }

    @Override
    protected String getWarningText() {
        // Fails as soon as one row has no pick. hasSelection can be true while this still warns,
        // until every row has at least one pick. An empty string means there is no warning.
        boolean flag = true;
        for (int i = 0; i < numsViews.size(); i++) {
            NumsView temp = (NumsView) numsViews.get(i);
            if (temp.getSelectCount() > 0) {
                continue;
            } else {
                flag = false;
                break;
            }
        }
        return flag ? "" : "请至少选择一注号码";
    }

    @Override
    protected void toggleFilter() {

    }

    @Override
    protected String getSaveContent() {
        // Picks within a row are joined with "," and rows are separated by "-". With picks 1,3 in
        // row 0, 5 in row 1 and none in row 2, the result is "1,3-5-".
        String content = "";
        for (int i = 0; i < numsViews.size(); i++) {
            NumsView numsView = (NumsView) numsViews.get(i);
            ArrayList btns = numsView.getSubItems();
            int selected = 0;
            for (int j = 0; j < btns.size(); j++) {
                CircleTextButton btn = (CircleTextButton) btns.get(j);
                // Null slots in getSubItems are skipped, so only real selected buttons add text.
                if (btn != null && btn.isSelected()) {
                    content += (selected > 0 ? "," : "") + btn.getText();
                    selected++;
                }
            }
            content += i < numsViews.size() - 1 ? "-" : "";
        }
        return content;
    }

    @Override
    protected void refreshNums() {
        JSONObject nums = dataManager.profileJson;
        String miss = "";
        // Without a loaded profile the method does nothing, which leaves the issue and the rows as
        // they were.
        if (nums != null && dataManager.profileLoaded) {
            try {
                // The expected number of miss entries is numbers per row times gap. For example,
                // 10 numbers and gap 3 give 30. The map is used only when its size matches
                // exactly.
                int tempCount = (lotteryPlan.lineWidth - lotteryPlan.span + 1) * lotteryPlan.gap;
                if (nums.has("issue")) {
                    issue = nums.optString("issue", "???");
                    issueView.setText("第" + issue + "期");
                }

                // A profile without "miss_reds" leaves this empty object in place. Its length of 0
                // fails the size check, so no labels are added.
                JSONObject numsObj = new JSONObject();
                if (nums.has("miss_reds")) {
                    numsObj = nums.getJSONObject("miss_reds");
                }
                if (numsObj != null && numsObj.length() == tempCount) {
                    for (int i = 0; i < numsViews.size(); i++) {
                        NumsView numsView = (NumsView) numsViews.get(i);
                        int descLength = lotteryPlan.lineWidth - lotteryPlan.span + 1;
                        TextView[] tempArr = new TextView[descLength];
                        for (int j = 0; j < descLength; j++) {
                            miss = "";
                            // Keys are built from a running index across rows. With descLength 10,
                            // row 1 column 3 uses index 13 passed through padTwoDigits. A missing
                            // key gives an empty label.
                            if (numsObj.has(CommonUtils.padTwoDigits(i * descLength + j))) {
                                miss = numsObj.getString(CommonUtils.padTwoDigits(i * descLength + j));
                            }
                            tempArr[j] = NumsView.createDescView(getActivity(), miss);
                        }
                        numsView.addDescViews(tempArr);
                    }
                }

            } catch (Exception ex) {
                // Any JSON or view failure is only printed. Rows that already received miss labels
                // keep them.
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected String getCopyContent() {
        // Every row adds a line with its place name even when nothing is picked. Picked numbers
        // follow, each followed by two spaces.
        String str = lotteryPlan.label + "选号: ";
        for (int i = 0; i < numsViews.size(); i++) {
            NumsView nums = (NumsView) numsViews.get(i);
            str += "\n" + CommonUtils.placeValueName(lotteryPlan.columnStart, i) + " ";
            for (CircleTextButton b : (ArrayList<CircleTextButton>) nums.getSubItems()) {
                if (b.isSelected())
                    str += b.getText() + "  ";
            }
        }

        return str;
    }

    @Override
    public void onSelected(CircleTextButton view, int position) {
        // This is called by each NumsView on selection because initExtra registered this fragment
        // as its listener.
        refreshNumsView();
    }

    @Override
    public void onClick(View v) {
        // The shaking_btn branch is empty, so only super.onClick acts on clicks.
        super.onClick(v);
        int id = v.getId();
        if (id == ViewIds.shaking_btn) {
        }
    }
}
