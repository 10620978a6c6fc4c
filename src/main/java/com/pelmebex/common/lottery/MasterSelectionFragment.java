/*
 * Walks the user through a five-step number-selection flow for the SHUANGSEQIU lottery on one
 * screen: red picks, red kills, blue picks and blue kills in ranked order, then a confirmation
 * page. The four ArrayList fields hold each step's numbers in click order and are the shared
 * state: onSelected fills them, refreshStep and restoreSelections redraw the grids from them, and
 * goBackStep empties the lists of the steps being left. The save button only advances when the
 * grid holds the exact count for the step. buildResultTexts depends on those counts when it takes
 * fixed-length prefixes for the result page. On that page the set button joins the lists into a
 * JSON string and sends it through PredictionApi, and SubmitCallback handles the reply.
 */
package com.pelmebex.common.lottery;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.common.trend.ChartItem;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.DataLoader;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.listener.EventListener;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.NumsView;
import com.pelmebex.core.view.OnCircleSelectedListener;
import com.pelmebex.lottery.LotteryType;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Registered as the click listener of every button, as the data loader's event listener and as the
 * selection listener of both number grids.
 */
public class MasterSelectionFragment extends  BaseFragment  implements View.OnClickListener,EventListener,OnCircleSelectedListener {
    /**
     * Both grids are configured in setupNumsViews; wherever an item is looked up, its index is the
     * ball number minus one.
     */
    protected NumsView redNumsView, blueNumsView;
    private LinearLayout containerLayout, numbersLayout; /*containerLayout 显示选号结果，numbersLayout 显示选号区域*/
    private TextView titleView; /*title view display step text*/
    private TextView saveBtn, cleanBtn,numberTextView;
    private TextView resultView;  /*show select result text*/
    private RelativeLayout redTitleLayout, blueTitleLayout; /* show hide red |blue nums*/
    /**
     * Value 5 is the confirmation page, which has no grid and is entered only through showResults.
     */
    private int step = 1;  /*when user touch 下一步 add step 1-5*/
    /**
     * Shared instance; this fragment adds itself as listener in onCreateView and removes itself in
     * onDestroyView.
     */
    DataLoader lotteryHelper;
    private View rootView;
    /**
     * Integer ball numbers in the order the user clicked them; the order carries meaning, since
     * buildResultTexts reads prefixes, so the first red pick is the 独胆.
     */
    private ArrayList redPicks = new ArrayList(), redKills = new ArrayList();
    /**
     * Same click-order lists for blue; the first 3 and 5 picks and the first 5 kills feed the
     * result page.
     */
    private ArrayList bluePicks = new ArrayList(), blueKills = new ArrayList();
    private Button backBtn;
    /**
     * Order must match the list from buildResultTexts, because showResults pairs them by index; 11
     * entries.
     */
    private String stepTitles[] = new String[]{"红球独胆", "红球双胆", "红球三胆", "红球12码", "红球20码", "红球25码", "红球杀三", "红球杀六", "蓝球定三", "蓝球定五", "蓝球杀五"};
    /**
     * Read once when the fragment object is built; may be null, which onCreateView checks.
     */
    private UserSession userInfo = UserSession.getCurrent();
    /**
     * Stays empty when there is no user, so the guide flag key is then just show_guide.
     */
    private String guideSuffix = "";
    /**
     * Assigned in onCreateView before setupNumsViews reads its range fields.
     */
    protected ChartItem trendData = null;
    /**
     * Same view as the title-bar set button; package-private so SubmitCallback can re-enable it.
     */
    TextView submitBtn;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the inflater applies no parent layout params to the root view.
        rootView = inflater.inflate(LayoutResIds.fragment_master_selection, null);
        setTitle(rootView, "选出红球胆码");
        // The set button starts blank; showResults later labels it 提交, and onClick only submits
        // from it when step is 5.
        TextView setBtn = (TextView) rootView.findViewById(ViewIds.set_btn);
        setBtn.setOnClickListener(this);
        setBtn.setText("");
        setBtn.setBackgroundResource(DrawableRes.btn_title_bg);
        lotteryHelper = DataLoader.getInstance(getActivity());
        // The key must be set before getConfig below, which looks the chart config up by this
        // code.
        lotteryHelper.lotteryKey = TrendHelper.getCode(LotteryType.SHUANGSEQIU);
        lotteryHelper.addListener(this);
        trendData = TrendHelper.getConfig(TrendHelper.getTypeByCode(lotteryHelper.lotteryKey));
        numbersLayout = (LinearLayout) rootView.findViewById(ViewIds.numbersLayout);
        redNumsView = (NumsView) rootView.findViewById(ViewIds.selection_reds_view);
        backBtn = (Button) rootView.findViewById(ViewIds.back_btn);
        blueNumsView = (NumsView) rootView.findViewById(ViewIds.selection_blues_view);
        resultView = (TextView) rootView.findViewById(ViewIds.result_view);
        cleanBtn = (TextView) rootView.findViewById(ViewIds.clean_btn);
        saveBtn = (TextView) rootView.findViewById(ViewIds.save_btn);
        titleView = (TextView) rootView.findViewById(ViewIds.title_view);
        redTitleLayout = (RelativeLayout) rootView.findViewById(ViewIds.red_title_layout);
        blueTitleLayout = (RelativeLayout) rootView.findViewById(ViewIds.blue_title_layout);
        numberTextView = (TextView) rootView.findViewById(ViewIds.numberTextView);
        containerLayout = (LinearLayout) rootView.findViewById(ViewIds.containerLayout);
        // Same set_btn view as setBtn above, kept in a field for showResults, goBackStep and
        // SubmitCallback.
        submitBtn = (TextView) rootView.findViewById(ViewIds.set_btn);
        cleanBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // Must follow the trendData assignment, because the grids are built from its ranges.
        setupNumsViews();

        if (userInfo != null)
            guideSuffix = userInfo.id;
        // The guide flag is kept per user by suffixing the user id; if it is not yet true it is
        // written as true, so this branch runs only the first time for each user.
        if(!PrefsManager.getInstance().getBooleanAfterInit(getActivity(),"show_guide"+guideSuffix)){
            PrefsManager.getInstance().putBoolean("show_guide"+guideSuffix,true);
        }
        return rootView;
    }

    /**
     * 显示各步骤的选号结果
     */
    private void showResults() {
        // Hides the grids and shows the result container; goBackStep reverses exactly these
        // visibility changes when leaving step 5.
        numbersLayout.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
        setTitle(rootView, "选号结果确认");
        submitBtn.setText("提交");
        submitBtn.setVisibility(View.VISIBLE);
        // Needs at least 25 red picks, 6 red kills, 5 blue picks and 5 blue kills, or get() throws
        // IndexOutOfBoundsException; step 5 is only reached after the grid count checks in
        // onClick.
        ArrayList contents = buildResultTexts();  /*获取选号结果*/

        // One params object with a 20 px top margin is reused for every title view; result views
        // take default params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 20, 0, 0);
        // Clearing first keeps a second visit to step 5 from stacking another copy of the rows.
        containerLayout.removeAllViews();

        /*把结果展示到页面上*/
        for (int i = 0; i < stepTitles.length; i++) {
            String title = stepTitles[i];
            // Index i pairs stepTitles[i] with the i-th text, so both sequences must keep the same
            // 11-entry order.
            String subTitle = (String) contents.get(i);
            TextView stepTitle = new TextView(getActivity());
            stepTitle.setTextSize(16);
            stepTitle.setTextColor(Color.parseColor("#888888"));
            stepTitle.setText(title);

            TextView stepResult = new TextView(getActivity());
            stepResult.setTextSize(18);
            stepResult.setTextColor(Color.parseColor("#4a4a4a"));
            stepResult.setText(subTitle);
            containerLayout.addView(stepTitle, params);
            containerLayout.addView(stepResult);
        }
    }


    /**
     * 获取各步骤选号结果的文本
     */
    private ArrayList buildResultTexts() {
        ArrayList list = new ArrayList();
        String singleText = "", doubleText = "", threeText = "";
        // Each text is a prefix of a click-ordered list, e.g. redPicks [5, 12, 30, ...] gives 5,
        // then 5 12, then 5 12 30.
        singleText += this.redPicks.get(0);
        doubleText += this.redPicks.get(0) + " " + redPicks.get(1);
        threeText += this.redPicks.get(0) + " " + this.redPicks.get(1) + " " + this.redPicks.get(2);
        String text13 = "";
        // Takes the first 12 picks, each followed by a space, for the 红球12码 row.
        for (int i = 0; i < 12; i++) {
            text13 += redPicks.get(i) + " ";
        }
        String text20 = "";
        for (int i = 0; i < 20; i++) {
            text20 += redPicks.get(i) + " ";
        }
        String text25 = "";
        for (int i = 0; i < 25; i++) {
            text25 += redPicks.get(i) + " ";
        }
        String killText3 = "";
        for (int i = 0; i < 3; i++) {
            killText3 += redKills.get(i) + " ";
        }
        String killText6 = "";
        for (int i = 0; i < 6; i++) {
            killText6 += redKills.get(i) + " ";
        }
        String text3 = "";
        for (int i = 0; i < 3; i++) {
            text3 += bluePicks.get(i) + " ";
        }
        String blueText5 = "";
        for (int i = 0; i < 5; i++) {
            blueText5 += bluePicks.get(i) + " ";
        }
        String killBlueText5 = "";
        for (int i = 0; i < 5; i++) {
            killBlueText5 += blueKills.get(i) + " ";
        }

        // Added in the same order as stepTitles, which showResults relies on.
        list.add(singleText);
        list.add(doubleText);
        list.add(threeText);
        list.add(text13);
        list.add(text20);
        list.add(text25);
        list.add(killText3);
        list.add(killText6);
        list.add(text3);
        list.add(blueText5);
        list.add(killBlueText5);

        return list;
    }

    /**
     * 刷新当前模式下对应步骤状态
     */
    private void refreshStep() {
        // Step 1 clears the red grid and then reselects redPicks through restoreSelections, so the
        // grid matches the list.
        if (this.step == 1) {
            showSelectedCount(redPicks.size());
            redTitleLayout.setVisibility(View.VISIBLE);
            redNumsView.setVisibility(View.VISIBLE);
            blueTitleLayout.setVisibility(View.GONE);
            blueNumsView.setVisibility(View.GONE);
            titleView.setText("请根据红球号码出现的可能性从大到小，先选最可能出现的号码，再选次可能出现的号码，依此类推，最终选出25个号码。");
            setTitle(rootView, "选出红球胆码");
            saveBtn.setText("下一步");
            showPickedNumbers(this.step);
            redNumsView.clearSelection();
            restoreSelections(step);

        } else if (this.step == 2) {
            showSelectedCount(redKills.size());
            showPickedNumbers(this.step);
            redTitleLayout.setVisibility(View.VISIBLE);
            redNumsView.setVisibility(View.VISIBLE);
            blueTitleLayout.setVisibility(View.GONE);
            blueNumsView.setVisibility(View.GONE);
            titleView.setText("请选出6个你想要杀掉的红球号码，先选最不可能出现的，再选次不可能出现的，依此类推。");
            restoreSelections(step);
            setTitle(rootView, "选出红球杀码");
            saveBtn.setText("下一步");

        } else if (this.step == 3) {
            showSelectedCount(bluePicks.size());
            redTitleLayout.setVisibility(View.GONE);
            redNumsView.setVisibility(View.GONE);
            blueTitleLayout.setVisibility(View.VISIBLE);
            blueNumsView.setVisibility(View.VISIBLE);
            blueNumsView.clearSelection();
            titleView.setText("请根据蓝球号码出现的可能性从大到小，先选最可能出现的号码，再选次可能出现的号码，依此类推，最终选出5个号码。");
            setTitle(rootView, "选出蓝球胆码");
            saveBtn.setText("下一步");
            showPickedNumbers(this.step);
            restoreSelections(step);

        } else if (this.step == 4) {
            showSelectedCount(blueKills.size());
            titleView.setText("请选出5个你想要杀掉的蓝球号码，先选最不可能出现的，再选次不可能出现的，依此类推。");
            redTitleLayout.setVisibility(View.GONE);
            redNumsView.setVisibility(View.GONE);
            blueTitleLayout.setVisibility(View.VISIBLE);
            blueNumsView.setVisibility(View.VISIBLE);
            setTitle(rootView, "选出蓝球杀码");
            resultView.setText("");
            // The label changes because the next save opens the confirmation page instead of
            // another grid.
            saveBtn.setText("查看选号结果");
            showPickedNumbers(this.step);
            restoreSelections(step);

        }
    }

    /**
     * Both grids use 7 columns, 4 dp spacing converted by CommonUtils and the same item scale;
     * they differ only in the trendData fields and flag passed to addNumberRange.
     */
    protected void setupNumsViews() {
        // 红球
        redNumsView.columnCount = 7;
        redNumsView.itemSpacing = CommonUtils.dpToPxHalfScale(getActivity(), 4.0f);
        redNumsView.itemScale = 2.5f;
        redNumsView.addNumberRange(trendData.span, trendData.lineWidth, true);
        // Every toggle on either grid reaches onSelected.
        redNumsView.setSelectionListener(this);
        redNumsView.setAllNumbersClickable(true);

        // 蓝球
        blueNumsView.columnCount = 7;
        blueNumsView.itemSpacing = CommonUtils.dpToPxHalfScale(getActivity(), 4.0f);
        blueNumsView.itemScale = 2.5f;
        blueNumsView.addNumberRange(trendData.spanStart, trendData.lineStart, false);
        blueNumsView.setSelectionListener(this);
        blueNumsView.setAllNumbersClickable(true);
    }

    /**
     * Returns goBackStep's result; at step 1 that is false, so the back press is not handled here.
     */
    @Override
    public boolean handleBackPressed() {
        return goBackStep();
    }

    /**
     * 退回到上一步
     *
     * @return 是否退回了一步
     */
    private boolean goBackStep() {
        // Each branch moves one step back and empties the list of the step being left and of every
        // later step, so those steps must be redone; leaving step 5 keeps all lists.
        boolean handled = true;
        if (this.step == 4) {/*蓝球杀码*/
            step = 3;
            // refreshStep runs before the clear so that restoreSelections(3) still sees the kills
            // it deselects on the grid.
            refreshStep();
            blueKills.clear();

        } else if (this.step == 3) {/*蓝球胆码*/
            step = 2;
            // restoreSelections(2) resets the blue grid, matching the blue lists emptied right
            // after.
            refreshStep();
            blueKills.clear();
            bluePicks.clear();

        } else if (this.step == 2) {/*红球杀码*/
            step = 1;
            // As above, restoreSelections(1) must see redKills before they are cleared to deselect
            // them on the shared red grid.
            refreshStep();
            blueKills.clear();
            bluePicks.clear();
            redKills.clear();

        } else if (this.step == 5) {  /*选号结果确认页面*/
            step = 4;
            // Returning from step 5 only swaps the panels and title back; the step 4 grid keeps its
            // state and selection.
            setTitle(rootView, "选出蓝球杀码");
            numbersLayout.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);

        } else {
            // Step 1 has no earlier step, so false tells the caller to leave the screen.
            handled = false;  /*红球胆码*/
        }
        return handled;
    }


    @Override
    public void onClick(View v) {
        // When goBackStep has nothing to undo, the back button closes the whole activity.
        if (v.getId() == ViewIds.back_btn) {
            if (!goBackStep())
                getActivity().finish();

        }
        /*点击提交后*/
        else if (v.getId() == ViewIds.set_btn && step == 5) {

            /*提交红球胆码*/
            String hong_dan = "";
            // Each list is joined with commas and no trailing comma, e.g. [3, 17, 22] gives
            // 3,17,22; an empty list gives an empty string.
            for (int i = 0; i < redPicks.size(); i++) {
                if (i != redPicks.size() - 1)
                    hong_dan += redPicks.get(i) + ",";
                else
                    hong_dan += redPicks.get(i);
            }

            String hong_sha = "";
            for (int i = 0; i < redKills.size(); i++) {
                if (i != redKills.size() - 1)
                    hong_sha += redKills.get(i) + ",";
                else
                    hong_sha += redKills.get(i);
            }

            /*提交蓝球胆码*/
            String lan_dan = "";
            for (int i = 0; i < bluePicks.size(); i++) {
                if (i != bluePicks.size() - 1)
                    lan_dan += bluePicks.get(i) + ",";
                else
                    lan_dan += bluePicks.get(i);

            }
            String lan_sha = "";
            for (int i = 0; i < blueKills.size(); i++) {
                if (i != blueKills.size() - 1)
                    lan_sha += blueKills.get(i) + ",";
                else
                    lan_sha += blueKills.get(i);
            }

            // The four joined strings go into one JSON object under fixed keys, passed to
            // publishMaster as a string.
            JSONObject jsonObject = new JSONObject();
            // A failure here is only logged; whatever was already put is still sent.
            try {
                jsonObject.put("hong_dan", hong_dan);  /*红球胆码*/
                jsonObject.put("hong_sha", hong_sha);  /*红球杀码*/
                jsonObject.put("lan_dan", lan_dan);         /*蓝球胆码*/
                jsonObject.put("lan_sha", lan_sha);        /*蓝球杀码*/
            } catch (Exception e) {
                e.printStackTrace();
            }
            String json = jsonObject.toString();
            // Stays disabled until SubmitCallback re-enables it on success or error, so repeated
            // taps send nothing while the request is pending.
            submitBtn.setEnabled(false);
            // The callback holds this fragment so it can update the button and finish the
            // activity.
            PredictionApi.getInstance().publishMaster(1,new SubmitCallback(this), TrendHelper.getCode(LotteryType.SHUANGSEQIU), json);
        }

        /*重新选值*/
        if (v.getId() == ViewIds.clean_btn) {
            // This if is separate from the chain above and is tested on every click; only the
            // current step's numbers are deselected and its list emptied, the other steps keep
            // theirs.
            resultView.setText("");
            showSelectedCount(0);
            if (this.step == 1) {//清空红球胆码
                for (int i = 0; i < redPicks.size(); i++) {
                    // Item index is the ball number minus one, e.g. ball 7 is item 6.
                    redNumsView.getNumberItem(((Integer) redPicks.get(i)).intValue() - 1).setSelected(false);
                }
                redPicks.clear();

            } else if (this.step == 2) {// 清空红球杀码
                for (int i = 0; i < redKills.size(); i++) {
                    redNumsView.getNumberItem(((Integer) redKills.get(i)).intValue() - 1).setSelected(false);
                }
                redKills.clear();

            } else if (this.step == 3) { // 清空蓝球胆码
                for (int i = 0; i < bluePicks.size(); i++) {
                    blueNumsView.getNumberItem(((Integer) bluePicks.get(i)).intValue() - 1).setSelected(false);
                }
                bluePicks.clear();

            } else if (this.step == 4) {  // 清空蓝球杀码
                for (int i = 0; i < blueKills.size(); i++) {
                    blueNumsView.getNumberItem(((Integer) blueKills.get(i)).intValue() - 1).setSelected(false);
                }
                blueKills.clear();
            }

          /*点击 "下一步" 后*/
        } else if (v.getId() == ViewIds.save_btn) {

            /*点击 下一步 的时候，各个步骤进行判断，成立才可以再下一步*/
            if (this.step == 1) {
                // Step 1 counts every selected red item; the later steps use getEnableSelectNums.
                ArrayList selectList = redNumsView.getSelectNums();
                // Exactly 25, the longest prefix buildResultTexts reads.
                if (selectList.size() != 25)
                    Toast.makeText(getActivity(), "必须选出25个号码!", Toast.LENGTH_SHORT).show();
                else {         /*点击下一步时，如果选号结果满足要求就进入到下一步*/
                    this.step = 2;          /*红球杀码*/
                    refreshStep();
                }

            } else if (this.step == 2) {
                // Counts through getEnableSelectNums, not getSelectNums: the step-1 picks stay
                // selected on this shared red grid but restoreSelections(2) disabled them.
                ArrayList list = redNumsView.getEnableSelectNums();
                // Exactly 6, matching the 红球杀六 row.
                if (list.size() != 6)
                    Toast.makeText(getActivity(), "必须选出6个号码!", Toast.LENGTH_SHORT).show();
                else {         /*点击下一步时，如果选号结果满足要求就进入到下一步*/
                    this.step = 3;              /*蓝球胆码*/
                    refreshStep();
                }

            } else if (this.step == 3) {
                ArrayList selectList = blueNumsView.getEnableSelectNums();
                if (selectList.size() != 5)
                    Toast.makeText(getActivity(), "必须选出5个号码!", Toast.LENGTH_SHORT).show();
                else {         /*点击下一步时，如果选号结果满足要求就进入到下一步*/
                    this.step = 4;            /*蓝球杀码*/
                    refreshStep();
                }

            } else if (this.step == 4) {
                ArrayList selectList = blueNumsView.getEnableSelectNums();
                // Exactly 5 blue kills, which the 蓝球杀五 row reads in full.
                if (selectList.size() != 5)
                    Toast.makeText(getActivity(), "必须选出5个号码!", Toast.LENGTH_SHORT).show();
                else {         /*点击下一步时，如果选号结果满足要求就进入到下一步*/
                    // Step 5 is entered through showResults, because refreshStep has no step-5
                    // branch.
                    this.step = 5;   /*选号结果确认*/
                    showResults();    /*显示结果，并最后提交*/
                }
            }
        }
    }

    @Override
    public void onSelected(CircleTextButton item, int position) {
        // The Toast at the limit is only a notice; the click still toggles and is recorded, and
        // the save button enforces the exact count.
        if (this.step == 1) { /*红球胆码*/
            ArrayList redPickList = redNumsView.getSelectNums(); /*取出被选中号码*/
            showSelectedCount(redPickList.size());
            if (redPickList.size() >= 25)
                Toast.makeText(getActivity(), "已经选出了25个号码", Toast.LENGTH_SHORT).show();

            // The number comes from the item's label; Integer.valueOf makes remove(number) below
            // remove by value, not by index.
            Integer number = Integer.valueOf(item.getText().toString());  /*取出当前被选中号码*/
            // The item's selected flag decides whether the number is appended or removed, which
            // keeps the list in click order.
            if (item.isSelected())
                this.redPicks.add(number);
            else
                this.redPicks.remove(number);

            showPickedNumbers(1);

        } else if (this.step == 2) { /*红球杀码*/
            ArrayList redKillList = redNumsView.getEnableSelectNums(); /*取出被杀掉的号码*/
            showSelectedCount(redKillList.size());
            if (redKillList.size() >= 6)
                Toast.makeText(getActivity(), "已经选出了6个号码", Toast.LENGTH_SHORT).show();

            Integer number = Integer.valueOf(item.getText().toString());
            if (item.isSelected())
                this.redKills.add(number);
            else
                this.redKills.remove(number);

            showPickedNumbers(2);

        } else if (this.step == 3) {  /*蓝球胆码*/
            ArrayList bluePickList = blueNumsView.getEnableSelectNums();
            showSelectedCount(bluePickList.size());
            if (bluePickList.size() >= 5)
                Toast.makeText(getActivity(), "已经选出了5个号码", Toast.LENGTH_SHORT).show();

            Integer number = Integer.valueOf(item.getText().toString());
            if (item.isSelected())
                this.bluePicks.add(number);
            else
                this.bluePicks.remove(number);

            showPickedNumbers(3);

        } else if (this.step == 4) { /*蓝球杀码*/
            ArrayList blueKillList = blueNumsView.getEnableSelectNums();
            showSelectedCount(blueKillList.size());
            if (blueKillList.size() >= 5)
                Toast.makeText(getActivity(), "已经选出了5个号码", Toast.LENGTH_SHORT).show();

            Integer number = Integer.valueOf(item.getText().toString());
            if (item.isSelected())
                this.blueKills.add(number);
            else
                this.blueKills.remove(number);

            showPickedNumbers(4);
        }
    }

    /**
     * 将被选号码显示出来
     *
     * @param step 步骤
     */
    private void showPickedNumbers(int step) {
        // Writes the given step's list to resultView as one comma-separated line, e.g. [8, 2]
        // gives 8,2, and an empty list clears the text.
        switch (step) {
            case 1: /*红球胆码*/
                StringBuffer singleSbf = new StringBuffer();
                for (int i = 0; i < redPicks.size(); i++) {
                    singleSbf.append("" + redPicks.get(i));
                    if (i != redPicks.size() - 1)
                        singleSbf.append(",");
                }
                resultView.setText(singleSbf.toString());
                break;

            case 2: /*红球杀码*/
                StringBuffer killSbf = new StringBuffer();
                for (int i = 0; i < redKills.size(); i++) {
                    killSbf.append("" + redKills.get(i));
                    if (i != redKills.size() - 1)
                        killSbf.append(",");
                }
                resultView.setText(killSbf.toString());
                break;

            case 3:     /*蓝球胆码*/
                StringBuffer threeSbf = new StringBuffer();
                for (int i = 0; i < bluePicks.size(); i++) {
                    threeSbf.append("" + bluePicks.get(i));
                    if (i != bluePicks.size() - 1)
                        threeSbf.append(",");
                }
                resultView.setText(threeSbf.toString());
                break;

            case 4:     /*蓝球杀码*/
                StringBuffer blueKillSbf = new StringBuffer();
                for (int i = 0; i < blueKills.size(); i++) {
                    blueKillSbf.append("" + blueKills.get(i));
                    if (i != blueKills.size() - 1)
                        blueKillSbf.append(",");
                }
                resultView.setText(blueKillSbf.toString());
                break;

        }
    }

    /**
     * 显示已经选中个数
     *
     * @param count 已选个数
     */
    private void showSelectedCount(int count) {
        // Skipped when the counter view was not found in the layout.
        if (numberTextView != null)
            numberTextView.setText("已经选了" + count + "个号码");
    }

    /**
     * 恢复所有选择状态
     *
     * @param step 步骤
     */
    private void restoreSelections(int step) {
        // Pushes list state back onto the grid of the given step: that step's numbers become
        // selected, and the other list of the same colour is deselected (steps 1 and 3) or
        // disabled (steps 2 and 4).
        switch (step) {
            case 1:
                for (int i = 0; i < redPicks.size(); i++) {
                    redNumsView.getNumberItem(((Integer) redPicks.get(i)).intValue() - 1).setSelected(true);
                }
                for (int i = 0; i < redKills.size(); i++) {
                    redNumsView.getNumberItem(((Integer) redKills.get(i)).intValue() - 1).setSelected(false);
                }
                // The blue grid is reset while a red step is shown.
                blueNumsView.resetAll(false);
                break;

            case 2:
                for (int i = 0; i < redKills.size(); i++) {
                    redNumsView.getNumberItem(((Integer) redKills.get(i)).intValue() - 1).setSelected(true);
                }
                for (int i = 0; i < redPicks.size(); i++) {
                    // Disabled rather than deselected, so the step-1 picks stay shown as selected
                    // while kills are chosen.
                    redNumsView.getNumberItem(((Integer) redPicks.get(i)).intValue() - 1).setEnabled(false);
                }
                blueNumsView.resetAll(false);
                break;

            case 3:
                for (int i = 0; i < bluePicks.size(); i++) {
                    blueNumsView.getNumberItem(((Integer) bluePicks.get(i)).intValue() - 1).setSelected(true);
                }
                for (int i = 0; i < blueKills.size(); i++) {
                    blueNumsView.getNumberItem(((Integer) blueKills.get(i)).intValue() - 1).setSelected(false);
                }
                break;

            case 4:
                for (int i = 0; i < blueKills.size(); i++) {
                    blueNumsView.getNumberItem(((Integer) blueKills.get(i)).intValue() - 1).setSelected(true);
                }
                for (int i = 0; i < bluePicks.size(); i++) {
                    blueNumsView.getNumberItem(((Integer) bluePicks.get(i)).intValue() - 1).setEnabled(false);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with addListener in onCreateView, so the shared loader stops calling this fragment
        // once its view is gone.
        lotteryHelper.removeListener(this);
        super.onDestroyView();
    }

    /**
     * Loader events are received but ignored.
     */
    @Override
    public void onEvent(int eventType, Object... params) {

    }


}
