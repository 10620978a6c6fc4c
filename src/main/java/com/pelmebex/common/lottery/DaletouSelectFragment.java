/*
 * Walks the user through a five-step Daletou number selection in one fragment: red picks, red
 * kills, blue picks, blue kills, then a summary that can be submitted. The step field drives
 * everything: refreshStep redraws the grids and prompts for steps 1–4, showSummary draws step 5,
 * and goToPreviousStep moves back while clearing the lists of the step being left and later ones.
 * onSelected mirrors each grid tap into one of four lists, so list order is tap order, and the
 * save button checks the required count before advancing. On submit the four lists are joined into
 * comma strings, packed into JSON and sent through PredictionApi.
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

public class DaletouSelectFragment extends BaseFragment
   implements View.OnClickListener, EventListener, OnCircleSelectedListener
{
   /**
    * Shared loader from DataLoader.getInstance; onCreateView stores the lottery key on it and
    * registers this fragment as a listener, and onDestroyView removes that listener again.
    */
   DataLoader selectionHelper;
   /**
    * Looked up in onCreateView from the key set on selectionHelper; setupNumsViews reads its
    * ranges, so it must be loaded before the grids are built.
    */
   protected ChartItem trendData = null;
   private TextView titleView;
   // 1: red picks, 2: red kills, 3: blue picks, 4: blue kills, 5: summary
   private int step = 1;
   private TextView resultView;
   protected NumsView redsView;
   protected NumsView bluesView;
   private TextView cleanBtn;
   private RelativeLayout redTitleLayout;
   private TextView saveBtn;
   private RelativeLayout blueTitleLayout;
   private View rootView;
   private Button backBtn;
   private TextView numberTextView;
   /**
    * Red picks in tap order; order matters because buildSummaryList takes the first 1, 2, 3, 10
    * and 20 entries as separate summary rows.
    */
   private ArrayList redNums;
   /**
    * Red kills in tap order; buildSummaryList reads the first 3 and the first 6 entries.
    */
   private ArrayList redKillNums;
   /**
    * Blue picks in tap order; buildSummaryList reads the first 1, 2 and 6 entries.
    */
   private ArrayList blueNums;
   /**
    * Blue kills in tap order; buildSummaryList reads the first 3 entries.
    */
   private ArrayList blueKillNums;
   private LinearLayout numbersLayout;
   private LinearLayout containerLayout;
   private String[] ballLabels;
   TextView setBtn;
   private UserSession userInfo;
   private String userKey;

   public DaletouSelectFragment()
   {
      this.redNums = new ArrayList();

      this.redKillNums = new ArrayList();

      this.blueNums = new ArrayList();

      this.blueKillNums = new ArrayList();

      this.step = 1;
      // There are eleven labels, matched by index to the eleven strings built in buildSummaryList.
      // Reordering or adding one here needs the same change there, or showSummary mislabels rows or
      // throws on datalist.get(i).
      this.ballLabels = new String[] { "红球独胆", "红球双胆", "红球三胆", "红球10码", "红球20码", "红球杀三", "红球杀六", "蓝球定一", "蓝球定二", "蓝球定六", "蓝球杀三" };

      this.userInfo = UserSession.getCurrent();

      // Stays empty when there is no current session; onCreateView replaces it with the session id
      // and appends it to the guide preference key.
      this.userKey = "";
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      this.rootView = inflater.inflate(LayoutResIds.fragment_master_selection_daletou, null);
      setTitle(this.rootView, "选出红球胆码");
      TextView setBtn = (TextView)this.rootView.findViewById(ViewIds.set_btn);
      setBtn.setOnClickListener(this);
      setBtn.setText("");
      setBtn.setBackgroundResource(DrawableRes.btn_title_bg);

      // The order here matters: the lottery key is stored on the loader before trendData is looked
      // up from it, and setupNumsViews at the end reads trendData.
      this.selectionHelper = DataLoader.getInstance(getActivity());

      this.selectionHelper.lotteryKey = TrendHelper.getCode(LotteryType.DALETOU);
      this.selectionHelper.addListener(this);
      this.trendData = TrendHelper.getConfig(TrendHelper.getTypeByCode(this.selectionHelper.lotteryKey));
      this.numbersLayout = ((LinearLayout)this.rootView.findViewById(ViewIds.numbersLayout));

      this.redsView = ((NumsView)this.rootView.findViewById(ViewIds.selection_reds_view));

      this.backBtn = ((Button)this.rootView.findViewById(ViewIds.back_btn));

      this.bluesView = ((NumsView)this.rootView.findViewById(ViewIds.selection_blues_view));

      this.resultView = ((TextView)this.rootView.findViewById(ViewIds.result_view));

      this.cleanBtn = ((TextView)this.rootView.findViewById(ViewIds.clean_btn));

      this.saveBtn = ((TextView)this.rootView.findViewById(ViewIds.save_btn));

      this.titleView = ((TextView)this.rootView.findViewById(ViewIds.title_view));

      this.redTitleLayout = ((RelativeLayout)this.rootView.findViewById(ViewIds.red_title_layout));

      this.blueTitleLayout = ((RelativeLayout)this.rootView.findViewById(ViewIds.blue_title_layout));

      this.numberTextView = ((TextView)this.rootView.findViewById(ViewIds.numberTextView));

      this.containerLayout = ((LinearLayout)this.rootView.findViewById(ViewIds.containerLayout));

      this.setBtn = ((TextView)this.rootView.findViewById(ViewIds.set_btn));

      this.cleanBtn.setOnClickListener(this);
      this.saveBtn.setOnClickListener(this);
      this.backBtn.setOnClickListener(this);

      this.setBtn.setOnClickListener(this);
      // Needs redsView, bluesView and trendData, all assigned above.
      setupNumsViews();
      if (this.userInfo != null)
      {
         this.userKey = this.userInfo.id;
      }

      // Writes the per-user guide flag as true when it is not yet set; with no session the key is
      // the prefix alone. Nothing else in this fragment reads it.
      if (!PrefsManager.getInstance().getBooleanAfterInit(getActivity(), "show_guide" + this.userKey))
      {
         PrefsManager.getInstance().putBoolean("show_guide" + this.userKey, true);
      }

      return this.rootView;
   }

   /**
    * Draws step 5: hides the grids, shows the container and adds one label and one value row per
    * entry of ballLabels. The container is emptied first, so going back to step 4 and forward
    * again does not stack a second copy of the rows.
    */
   private void showSummary()
   {
      this.numbersLayout.setVisibility(View.GONE);
      this.containerLayout.setVisibility(View.VISIBLE);
      setTitle(this.rootView, "选号结果确认");
      this.setBtn.setText("提交");
      this.setBtn.setVisibility(View.VISIBLE);
      ArrayList datalist = buildSummaryList();
      // The 20px top margin goes only on each label, which spaces the pairs apart.
      LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

      layoutParam.setMargins(0, 20, 0, 0);
      this.containerLayout.removeAllViews();
      for (int i = 0; i < this.ballLabels.length; i++)
      {
         String ballLabel = this.ballLabels[i];
         String dateString = (String)datalist.get(i);

         TextView itemTitleView = new TextView(getActivity());
         itemTitleView.setTextSize(16.0F);
         itemTitleView.setTextColor(Color.parseColor("#888888"));
         itemTitleView.setText(ballLabel);

         TextView itemDateView = new TextView(getActivity());
         itemDateView.setTextSize(18.0F);
         itemDateView.setTextColor(Color.parseColor("#4a4a4a"));
         itemDateView.setText(dateString);

         this.containerLayout.addView(itemTitleView, layoutParam);
         this.containerLayout.addView(itemDateView);
      }
   }

   /**
    * Builds eleven strings from prefixes of the four lists, in ballLabels order. It reads fixed
    * indexes, so it needs at least 20 red picks, 6 red kills, 6 blue picks and 3 blue kills; the
    * save button checks the grid counts before showSummary runs. Example: red picks 5,12,30,… give
    * "5", "5 12" and "5 12 30", while the loop-built rows end in a space, so blue picks 3,9,… give
    * "3 9 " for the two-number row.
    */
   private ArrayList buildSummaryList()
   {
      ArrayList oneList = new ArrayList();

      String firstStr = "" + this.redNums.get(0);

      String secondStr = "" + this.redNums.get(0) + " " + this.redNums.get(1);

      String thridStr = "" + this.redNums.get(0) + " " + this.redNums.get(1) + " " + this.redNums.get(2);

      String redTenMaStr = "";
      for (int j = 0; j < 10; j++)
         redTenMaStr = redTenMaStr + this.redNums.get(j) + " ";

      String redTwentyMaStr = "";
      for (int j = 0; j < 20; j++)
         redTwentyMaStr = redTwentyMaStr + this.redNums.get(j) + " ";

      String redKillThreeStr = "";
      for (int j = 0; j < 3; j++)
         redKillThreeStr = redKillThreeStr + this.redKillNums.get(j) + " ";

      String redKillSixStr = "";
      for (int j = 0; j < 6; j++)
         redKillSixStr = redKillSixStr + this.redKillNums.get(j) + " ";

      String blueOneStr = "" + this.blueNums.get(0);

      String blueTwoStr = "";
      for (int j = 0; j < 2; j++)
         blueTwoStr = blueTwoStr + this.blueNums.get(j) + " ";

      String blueSixStr = "";
      for (int j = 0; j < 6; j++)
         blueSixStr = blueSixStr + this.blueNums.get(j) + " ";

      String blueKillStr = "";
      for (int j = 0; j < 3; j++)
         blueKillStr = blueKillStr + this.blueKillNums.get(j) + " ";

      oneList.add(firstStr);
      oneList.add(secondStr);
      oneList.add(thridStr);
      oneList.add(redTenMaStr);
      oneList.add(redTwentyMaStr);
      oneList.add(redKillThreeStr);

      oneList.add(redKillSixStr);
      oneList.add(blueOneStr);
      oneList.add(blueTwoStr);
      oneList.add(blueSixStr);
      oneList.add(blueKillStr);

      return oneList;
   }

   /**
    * Covers steps 1–4 only. Step 5 is drawn by showSummary.
    */
   private void refreshStep()
   {
      if (this.step == 1)
      {
         setSelectedCount(this.redNums.size());
         this.redTitleLayout.setVisibility(View.VISIBLE);
         this.redsView.setVisibility(View.VISIBLE);
         this.blueTitleLayout.setVisibility(View.GONE);
         this.bluesView.setVisibility(View.GONE);
         this.titleView.setText("请根据红球号码出现的可能性从大到小，先选最可能出现的号码，再选次可能出现的号码，依此类推，最终选出20个号码。");
         setTitle(this.rootView, "选出红球胆码");
         this.saveBtn.setText("下一步");
         showSelectedNumbers(this.step);
         // Undoes the disabling that restoreSelection(2) applies to red picks, so coming back from
         // step 2 makes every red number tappable again before the picks are reselected.
         this.redsView.enableAllNumbers();
         restoreSelection(this.step);
      }
      else if (this.step == 2)
      {
         setSelectedCount(this.redKillNums.size());
         showSelectedNumbers(this.step);
         this.redTitleLayout.setVisibility(View.VISIBLE);
         this.redsView.setVisibility(View.VISIBLE);
         this.blueTitleLayout.setVisibility(View.GONE);
         this.bluesView.setVisibility(View.GONE);

         this.titleView.setText("请选出6个你想要杀掉的红球号码，先选最不可能出现的，再选次不可能出现的，依此类推。");
         // In this step restoreSelection disables the red picks, so the same number cannot be both
         // picked and killed.
         restoreSelection(this.step);
         setTitle(this.rootView, "选出红球杀码");
         this.saveBtn.setText("下一步");
      }
      else if (this.step == 3)
      {
         setSelectedCount(this.blueNums.size());
         this.redTitleLayout.setVisibility(View.GONE);
         this.redsView.setVisibility(View.GONE);
         this.blueTitleLayout.setVisibility(View.VISIBLE);
         this.bluesView.setVisibility(View.VISIBLE);
         // Re-enables blue numbers that restoreSelection(4) disabled, for the case of coming back
         // from step 4.
         this.bluesView.enableAllNumbers();
         this.titleView.setText("请根据蓝球号码出现的可能性从大到小，先选最可能出现的号码，再选次可能出现的号码，依此类推，最终选出6个号码。");
         setTitle(this.rootView, "选出蓝球胆码");
         this.saveBtn.setText("下一步");
         showSelectedNumbers(this.step);
         restoreSelection(this.step);
      }
      else if (this.step == 4)
      {
         setSelectedCount(this.blueKillNums.size());
         this.titleView.setText("请选出3个你想要杀掉的蓝球号码，先选最不可能出现的，再选次不可能出现的，依此类推。");
         this.redTitleLayout.setVisibility(View.GONE);
         this.redsView.setVisibility(View.GONE);
         this.blueTitleLayout.setVisibility(View.VISIBLE);
         this.bluesView.setVisibility(View.VISIBLE);
         setTitle(this.rootView, "选出蓝球杀码");
         this.resultView.setText("");
         this.saveBtn.setText("查看选号结果");
         showSelectedNumbers(this.step);
         restoreSelection(this.step);
      }
   }

   /**
    * Gives both grids seven columns with the same spacing and scale, fills them from trendData,
    * and routes every tap to onSelected.
    */
   protected void setupNumsViews()
   {
      this.redsView.columnCount = 7;
      this.redsView.itemSpacing = CommonUtils.dpToPxHalfScale(getActivity(), 4.0F);
      this.redsView.itemScale = 2.5F;
      this.redsView.addNumberRange(this.trendData.span, this.trendData.lineWidth, true);
      this.redsView.setSelectionListener(this);
      this.redsView.setAllNumbersClickable(true);

      this.bluesView.columnCount = 7;
      this.bluesView.itemSpacing = CommonUtils.dpToPxHalfScale(getActivity(), 4.0F);
      this.bluesView.itemScale = 2.5F;
      this.bluesView.addNumberRange(this.trendData.spanStart, this.trendData.lineStart, false);
      this.bluesView.setSelectionListener(this);
      this.bluesView.setAllNumbersClickable(true);
   }

   @Override
   public boolean handleBackPressed()
   {
      // Returns what goToPreviousStep returns, which is false only when the step is 1.
      return goToPreviousStep();
   }

   /**
    * Moves one step back, clears the list of the step being left and of all later steps, and
    * returns true; at step 1 it changes nothing and returns false. refreshStep runs before the
    * clear so restoreSelection can still read the list being dropped: going from step 2 to 1
    * unselects the kill numbers in the red grid, then empties redKillNums. Going from step 3 to 2,
    * restoreSelection(2) clears the blue grid's selection.
    */
   private boolean goToPreviousStep()
   {
      boolean flag = true;
      if (this.step == 4)
      {
         this.step -= 1;
         refreshStep();
         this.blueKillNums.clear();
      }
      else if (this.step == 3)
      {
         this.step -= 1;
         refreshStep();
         this.blueNums.clear();
         this.blueKillNums.clear();
      }
      else if (this.step == 2)
      {
         this.step -= 1;
         refreshStep();
         this.blueKillNums.clear();
         this.blueNums.clear();
         this.redKillNums.clear();
      }
      else if (this.step == 5)
      {
         // The step-4 grid state is still in place, so only the layouts and title are swapped back
         // and refreshStep is not needed.
         this.step = 4;
         setTitle(this.rootView, "选出蓝球杀码");
         this.numbersLayout.setVisibility(View.VISIBLE);
         this.containerLayout.setVisibility(View.GONE);
         this.setBtn.setVisibility(View.GONE);
      }
      else
      {
         flag = false;
      }
      return flag;
   }

   @Override
   public void onDestroyView()
   {
      // Pairs with addListener in onCreateView.
      this.selectionHelper.removeListener(this);
      super.onDestroyView();
   }

   /**
    * Events from DataLoader are received but ignored.
    */
   @Override
   public void onEvent(int eventId, Object... args)
   {
   }

   /**
    * Does nothing when the layout has no such view, since findViewById then returns null.
    */
   private void setSelectedCount(int count)
   {
      if (this.numberTextView != null)
         this.numberTextView.setText("已经选了" + count + "个号码");
   }

   /**
    * Shows the given step's list in tap order, comma-separated with no trailing comma: [5,12,30]
    * gives "5,12,30", and an empty list gives empty text. Any step outside 1–4 leaves resultView
    * unchanged.
    */
   private void showSelectedNumbers(int step)
   {
      switch (step)
      {
      case 1:
         StringBuffer firstStr = new StringBuffer();

         for (int i = 0; i < this.redNums.size(); i++)
         {
            firstStr.append("" + this.redNums.get(i));
            if (i != this.redNums.size() - 1)
               firstStr.append(",");
         }
         this.resultView.setText(firstStr.toString());
         break;
      case 2:
         StringBuffer secondStr = new StringBuffer();
         for (int i = 0; i < this.redKillNums.size(); i++)
         {
            secondStr.append("" + this.redKillNums.get(i));
            if (i != this.redKillNums.size() - 1)
               secondStr.append(",");
         }
         this.resultView.setText(secondStr.toString());
         break;
      case 3:
         StringBuffer thridStr = new StringBuffer();
         for (int i = 0; i < this.blueNums.size(); i++)
         {
            thridStr.append("" + this.blueNums.get(i));
            if (i != this.blueNums.size() - 1)
               thridStr.append(",");
         }
         this.resultView.setText(thridStr.toString());
         break;
      case 4:
         StringBuffer fourStr = new StringBuffer();
         for (int i = 0; i < this.blueKillNums.size(); i++)
         {
            fourStr.append("" + this.blueKillNums.get(i));
            if (i != this.blueKillNums.size() - 1)
               fourStr.append(",");
         }
         this.resultView.setText(fourStr.toString());
      }
   }

   /**
    * Re-applies the stored lists to the grid of a step. Number n sits at item n − 1, so number 7
    * is item 6; this relies on the grid starting at 1. Pick steps reselect their picks and
    * unselect the kill list, while kill steps reselect the kills and disable the picks. The red
    * steps also clear the blue grid's selection.
    */
   private void restoreSelection(int step)
   {
      switch (step)
      {
      case 1:
         for (int i = 0; i < this.redNums.size(); i++)
         {
            this.redsView.getNumberItem(((Integer)this.redNums.get(i)).intValue() - 1).setSelected(true);
         }

         for (int i = 0; i < this.redKillNums.size(); i++)
         {
            this.redsView.getNumberItem(((Integer)this.redKillNums.get(i)).intValue() - 1).setSelected(false);
         }

         this.bluesView.clearSelection();
         break;
      case 2:
         for (int i = 0; i < this.redKillNums.size(); i++)
         {
            this.redsView.getNumberItem(((Integer)this.redKillNums.get(i)).intValue() - 1).setSelected(true);
         }

         for (int i = 0; i < this.redNums.size(); i++)
         {
            this.redsView.getNumberItem(((Integer)this.redNums.get(i)).intValue() - 1).setEnabled(false);
         }

         this.bluesView.clearSelection();
         break;
      case 3:
         for (int i = 0; i < this.blueNums.size(); i++)
         {
            this.bluesView.getNumberItem(((Integer)this.blueNums.get(i)).intValue() - 1).setSelected(true);
         }

         for (int i = 0; i < this.blueKillNums.size(); i++)
         {
            this.bluesView.getNumberItem(((Integer)this.blueKillNums.get(i)).intValue() - 1).setSelected(false);
         }

         break;
      case 4:
         for (int i = 0; i < this.blueKillNums.size(); i++)
         {
            this.bluesView.getNumberItem(((Integer)this.blueKillNums.get(i)).intValue() - 1).setSelected(true);
         }

         for (int i = 0; i < this.blueNums.size(); i++)
         {
            this.bluesView.getNumberItem(((Integer)this.blueNums.get(i)).intValue() - 1).setEnabled(false);
         }
      }
   }

   /**
    * Handles back, submit, clean and save. The clean check starts a new if chain, but all four ids
    * differ, so one click acts in at most one branch.
    */
   @Override
   public void onClick(View view)
   {
      if (view.getId() == ViewIds.back_btn)
      {
         // At step 1 there is no earlier step, so the activity is closed.
         boolean flag = goToPreviousStep();
         if (!flag)
            getActivity().finish();
      }
      else if ((view.getId() == ViewIds.set_btn) && (this.step == 5))
      {
         // Joins each list with commas and no trailing comma, e.g. red picks 5,12,30 give
         // "5,12,30"; the four strings become the JSON values below.
         String redNum = "";
         for (int i = 0; i < this.redNums.size(); i++)
         {
            if (i != this.redNums.size() - 1)
               redNum = redNum + this.redNums.get(i) + ",";
            else
               redNum = redNum + this.redNums.get(i);
         }
         String redKillNum = "";
         for (int i = 0; i < this.redKillNums.size(); i++)
         {
            if (i != this.redKillNums.size() - 1)
               redKillNum = redKillNum + this.redKillNums.get(i) + ",";
            else
               redKillNum = redKillNum + this.redKillNums.get(i);
         }
         String blueNum = "";
         for (int i = 0; i < this.blueNums.size(); i++)
         {
            if (i != this.blueNums.size() - 1)
               blueNum = blueNum + this.blueNums.get(i) + ",";
            else
               blueNum = blueNum + this.blueNums.get(i);
         }
         String blueKillNum = "";
         for (int i = 0; i < this.blueKillNums.size(); i++)
         {
            if (i != this.blueKillNums.size() - 1)
               blueKillNum = blueKillNum + this.blueKillNums.get(i) + ",";
            else
               blueKillNum = blueKillNum + this.blueKillNums.get(i);
         }
         JSONObject jsonData = new JSONObject();
         try
         {
            jsonData.put("hong_dan", redNum);
            jsonData.put("hong_sha", redKillNum);
            jsonData.put("lan_dan", blueNum);
            jsonData.put("lan_sha", blueKillNum);
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
         String content = jsonData.toString();
         // Stays disabled until DaletouSubmitCallback answers, so repeated taps cannot start a second
         // publish while one is pending.
         this.setBtn.setEnabled(false);
         PredictionApi.getInstance().publishMaster(1, new DaletouSubmitCallback(this), TrendHelper.getCode(LotteryType.DALETOU), content);
      }

      if (view.getId() == ViewIds.clean_btn)
      {
         // Resets only the current step: the result text and count go to zero, that step's grid
         // items are unselected and its list is emptied, while earlier steps' lists stay.
         this.resultView.setText("");
         setSelectedCount(0);
         if (this.step == 1)
         {
            for (int i = 0; i < this.redNums.size(); i++)
            {
               this.redsView.getNumberItem(((Integer)this.redNums.get(i)).intValue() - 1).setSelected(false);
            }

            this.redNums.clear();
         }
         else if (this.step == 2)
         {
            for (int i = 0; i < this.redKillNums.size(); i++)
            {
               this.redsView.getNumberItem(((Integer)this.redKillNums.get(i)).intValue() - 1).setSelected(false);
            }

            this.redKillNums.clear();
         }
         else if (this.step == 3)
         {
            for (int i = 0; i < this.blueNums.size(); i++)
            {
               this.bluesView.getNumberItem(((Integer)this.blueNums.get(i)).intValue() - 1).setSelected(false);
            }

            this.blueNums.clear();
         }
         else if (this.step == 4)
         {
            for (int i = 0; i < this.blueKillNums.size(); i++)
            {
               this.bluesView.getNumberItem(((Integer)this.blueKillNums.get(i)).intValue() - 1).setSelected(false);
            }

            this.blueKillNums.clear();
         }
      }
      else if (view.getId() == ViewIds.save_btn)
      {
         if (this.step == 1)
         {
            // Step 1 counts every selected red item, since nothing is disabled yet. Steps 2–4
            // count only enabled selections, and in the kill steps restoreSelection has disabled
            // the earlier picks.
            if (this.redsView.getSelectNums().size() != 20)
               Toast.makeText(getActivity(), "必须选出20个号码!", Toast.LENGTH_SHORT).show();
            else
            {
               this.step += 1;
               refreshStep();
            }
         }
         else if (this.step == 2)
         {
            if (this.redsView.getEnableSelectNums().size() != 6)
               Toast.makeText(getActivity(), "必须选出6个号码!", Toast.LENGTH_SHORT).show();
            else
            {
               this.step += 1;
               refreshStep();
            }
         }
         else if (this.step == 3)
         {
            if (this.bluesView.getEnableSelectNums().size() != 6)
               Toast.makeText(getActivity(), "必须选出6个号码!", Toast.LENGTH_SHORT).show();
            else
            {
               this.step += 1;
               refreshStep();
            }
         }
         else if (this.step == 4)
         {
            if (this.bluesView.getEnableSelectNums().size() != 3)
               Toast.makeText(getActivity(), "必须选出3个号码!", Toast.LENGTH_SHORT).show();
            else
            {
               // There is no refreshStep branch for step 5, so showSummary draws it.
               this.step += 1;
               showSummary();
            }
         }
      }
   }

   /**
    * Mirrors a grid tap into the current step's list: the number is parsed from the button text
    * and added if the button is now selected, removed if not. The count toast is only a notice;
    * taps past the limit are still recorded, and the exact count is enforced when save is pressed.
    */
   @Override
   public void onSelected(CircleTextButton view, int position)
   {
      if (this.step == 1)
      {
         ArrayList list = this.redsView.getSelectNums();
         setSelectedCount(list.size());
         if (list.size() >= 20)
         {
            Toast.makeText(getActivity(), "已经选出了20个号码", Toast.LENGTH_SHORT).show();
         }
         Integer num = Integer.valueOf(view.getText().toString());
         // num is an Integer, so remove(Object) is chosen and removes the value 12, not the
         // element at index 12.
         if (view.isSelected())
            this.redNums.add(num);
         else
            this.redNums.remove(num);
         showSelectedNumbers(1);
      }
      else if (this.step == 2)
      {
         ArrayList list = this.redsView.getEnableSelectNums();
         setSelectedCount(list.size());
         if (list.size() >= 6)
         {
            Toast.makeText(getActivity(), "已经选出了6个号码", Toast.LENGTH_SHORT).show();
         }
         Integer num = Integer.valueOf(view.getText().toString());
         if (view.isSelected())
            this.redKillNums.add(num);
         else
            this.redKillNums.remove(num);
         showSelectedNumbers(2);
      }
      else if (this.step == 3)
      {
         ArrayList list = this.bluesView.getEnableSelectNums();
         setSelectedCount(list.size());
         if (list.size() >= 6)
         {
            Toast.makeText(getActivity(), "已经选出了6个号码", Toast.LENGTH_SHORT).show();
         }
         Integer num = Integer.valueOf(view.getText().toString());
         if (view.isSelected())
            this.blueNums.add(num);
         else
            this.blueNums.remove(num);
         showSelectedNumbers(3);
      }
      else if (this.step == 4)
      {
         ArrayList list = this.bluesView.getEnableSelectNums();
         setSelectedCount(list.size());
         if (list.size() >= 3)
         {
            Toast.makeText(getActivity(), "已经选出了3个号码", Toast.LENGTH_SHORT).show();
         }
         Integer num = Integer.valueOf(view.getText().toString());
         if (view.isSelected())
            this.blueKillNums.add(num);
         else
            this.blueKillNums.remove(num);
         showSelectedNumbers(4);
      }
   }
}
