/*
 * Walks the user through a four-step 3D number pick and then submits it. Taps on number buttons
 * arrive in onSelected, which adds or removes numbers in ordered lists (danNums, shaNums and one
 * list per digit position) depending on the current step. The save button checks the counts and
 * advances step, and updateStepUi then switches the views while restoreSelection re-marks buttons
 * from those lists. Step 4 shows the buildResultList summaries, and the set button turns the lists
 * into JSON and sends them through PredictionApi with Fucai3dSubmitCallback. goBackStep moves back
 * one step and clears the lists of the later steps.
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
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DataLoader;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.listener.EventListener;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.NumsView;
import com.pelmebex.core.view.OnCircleSelectedListener;
import com.pelmebex.lottery.LotteryType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 3D选号
 */
public class Selection3dFragment extends BaseFragment implements View.OnClickListener, EventListener, OnCircleSelectedListener {
	DataLoader dataLoader;
	protected ChartItem trendData = null;
    /**
     * Only the save button moves step forward (1 to 2 to 3, and 3 to 4 through showResultConfirm),
     * and only goBackStep moves it back.
     */
    private int step=1;//1:选出7个胆码，2:选出2个杀码，3:选出定位码，4:确认选号结果
    /**
     * Each pick list keeps numbers in the order they were tapped, so index 0 is the first pick;
     * buildResultList and joinWithCommas take prefixes of these lists.
     */
    private ArrayList danNums=new ArrayList(); 
    private ArrayList shaNums=new ArrayList();
    private ArrayList dingweiHundreds=new ArrayList();
    private ArrayList dingweiTens=new ArrayList();
    private ArrayList dingweiUnits=new ArrayList();
    
    private View rootView;
    private Button backBtn;
    
    private TextView countText;
    private LinearLayout numbersRootLayout;
    private LinearLayout containerLayout;
    /**
     * Read and toggled by Fucai3dSubmitCallback.
     */
    TextView setBtn;
    
    /**
     * Paired by index with the eleven strings from buildResultList; both must keep the same length
     * and order.
     */
    private String[] betTypes = {"独胆", "双胆", "三胆", "杀一","杀二", "五码组选","六码组选", "七码组选","定位3*3*3", "定位4*4*4 ", "定位5*5*5 "};
	protected LinearLayout numsLayout;
	private RelativeLayout redTitleLayout;
	protected NumsView redNumsView;
	/**
	 * Filled by initPositionNumsViews; steps 3 and 4 read entries 0, 1 and 2 as the hundreds, tens
	 * and units views, so at least three must exist.
	 */
	protected ArrayList<NumsView> numsViews = new ArrayList<NumsView>();
	private TextView resultView;
	private TextView saveBtn;
	private TextView titleView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      
    	 rootView=inflater.inflate(LayoutResIds.fragment_master_3dselection, null);
    	 setTitle(rootView, "独胆");
         TextView setbtn = (TextView)rootView.findViewById(ViewIds.set_btn);
         setbtn.setOnClickListener(this);
         setbtn.setText("");
         setbtn.setBackgroundResource(DrawableRes.btn_title_bg);
        
         // The listener added here is removed in onDestroyView, so the two calls must stay paired.
         dataLoader = DataLoader.getInstance(getActivity());
         dataLoader.lotteryKey = TrendHelper.getCode(LotteryType.FUCAI3D);
         dataLoader.addListener(this);
         LotteryType trend_type = TrendHelper.getTypeByCode(dataLoader.lotteryKey);
         trendData = TrendHelper.getConfig(trend_type);
        
    	 numbersRootLayout=(LinearLayout)rootView.findViewById(ViewIds.numbersRootLayout);
         numsLayout = (LinearLayout)rootView.findViewById(ViewIds.nums_layout);
         redNumsView = (NumsView)rootView.findViewById(ViewIds.selection_reds_view);
         backBtn=(Button)rootView.findViewById(ViewIds.back_btn);
         resultView=(TextView)rootView.findViewById(ViewIds.result_view);
         saveBtn=(TextView)rootView.findViewById(ViewIds.save_btn);
         titleView=(TextView)rootView.findViewById(ViewIds.title_view);
         redTitleLayout=(RelativeLayout)rootView.findViewById(ViewIds.red_title_layout);
         countText=(TextView)rootView.findViewById(ViewIds.numberTextView);
         containerLayout=(LinearLayout)rootView.findViewById(ViewIds.containerLayout);
         setBtn=(TextView)rootView.findViewById(ViewIds.set_btn);
         
    	 saveBtn.setOnClickListener(this);
    	 backBtn.setOnClickListener(this);  
    	 setBtn.setOnClickListener(this);
    	 
    	 initRedNumsView();
         initPositionNumsViews(); 
         return rootView;
    }

    //选号确认页面
	private void showResultConfirm() {
		numbersRootLayout.setVisibility(View.GONE);
		containerLayout.setVisibility(View.VISIBLE);
		setTitle(rootView, "选号结果确认");
		setBtn.setText("提交");
		setBtn.setVisibility(View.VISIBLE);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    lp.setMargins(0,20,0,0);
		//处理结果集
		ArrayList resutList=buildResultList();
		
		// Clearing first stops the summary from showing twice when the user returns to step 4
		// after going back to step 3.
		containerLayout.removeAllViews();
		for(int i=0;i<betTypes.length;i++){
			String typeName=betTypes[i];
			// buildResultList returns exactly eleven entries, matching betTypes, so get(i) stays
			// in range.
			String tipsText=(String)resutList.get(i);
			TextView typeView=new TextView(getActivity());
			typeView.setTextSize(16.0f);
			typeView.setTextColor(Color.parseColor("#888888"));
			typeView.setText(typeName);
			TextView tipsView=new TextView(getActivity());
			tipsView.setTextSize(18.0f);
			tipsView.setTextColor(Color.parseColor("#4a4a4a"));
			tipsView.setText(tipsText);
			containerLayout.addView(typeView,lp); 
			containerLayout.addView(tipsView);
		}
	}
	
	/**
	 * Builds the text of each bet type by taking prefixes of the pick lists. For example, danNums
	 * [3,7,1,9,0,5,2] gives "3", "3  7", "3  7  1", and then the five-, six- and seven-number
	 * strings. It relies on at least seven dan picks, two sha picks and five picks per position,
	 * which step 4 only reaches after the count checks; otherwise get throws
	 * IndexOutOfBoundsException.
	 */
	private ArrayList buildResultList(){
		ArrayList<String> list=new ArrayList();
		
		
		String danStr=""+danNums.get(0);
		String danStr2=danStr+"  "+danNums.get(1);
		String danStr3=danStr2+"  "+danNums.get(2);
	    String shaStr="";
        shaStr+=""+shaNums.get(0);
		String shaStr1=shaNums.get(0)+"  "+shaNums.get(1);
		String zhequanStr1=danStr3+"  "+danNums.get(3)+"  "+danNums.get(4);
		String zhequanStr2=zhequanStr1+"  "+danNums.get(5);
		String zhequanStr3=zhequanStr2+"  "+danNums.get(6);
		// Each position contributes its first 3, 4 or 5 picks; joinWithSpaces leaves two trailing
		// spaces, so hundreds [1,2,3,...] become "1  2  3   *  " before the tens.
		String dwStr1=joinWithSpaces(dingweiHundreds,3)+" *  "+joinWithSpaces(dingweiTens,3)+" *  "+joinWithSpaces(dingweiUnits,3);
		String dwStr2=joinWithSpaces(dingweiHundreds,4)+" *  "+joinWithSpaces(dingweiTens,4)+" *  "+joinWithSpaces(dingweiUnits,4);
		String dwStr3=joinWithSpaces(dingweiHundreds,5)+" *  "+joinWithSpaces(dingweiTens,5)+" *  "+joinWithSpaces(dingweiUnits,5);
		
		list.add(danStr);
		list.add(danStr2);
		list.add(danStr3);
		list.add(shaStr);
		list.add(shaStr1);
		list.add(zhequanStr1);
		list.add(zhequanStr2);
		list.add(zhequanStr3);
		list.add(dwStr1);
		list.add(dwStr2);
		list.add(dwStr3);
		return list;
	}
	
	/**
	 * Appends two spaces after every one of the first length entries, including the last; the list
	 * must hold at least length entries.
	 */
	private String joinWithSpaces(ArrayList codeList,int length){
		String result="";
		for(int i=0;i<length;i++){
			result+=codeList.get(i)+"  ";
		}
		
		return result;
	}

	/**
	 * Rebuilds the screen for steps 1 to 3 from the stored lists; step 4 has its own layout, set
	 * up in showResultConfirm.
	 */
	private void updateStepUi() {
    	if (step==1) {
    		updateSelectedCount(danNums.size());
    		redTitleLayout.setVisibility(View.VISIBLE);
    		redNumsView.setVisibility(View.VISIBLE);
    		numsLayout.setVisibility(View.GONE);
    		redNumsView.setVisibility(View.VISIBLE);
    		titleView.setText("选出7个胆码，先选出最可能出现的号码，再选次可能出现的号码，以此类推");
            setTitle(rootView, "选出胆码");
            saveBtn.setText("下一步");
            showSelectedNumbers(step);
            // Re-enables the dan buttons that step 2 disabled, before restoreSelection marks the
            // dan picks again.
            redNumsView.enableAllNumbers();
            restoreSelection(step);
		}else if(step==2){
			updateSelectedCount(shaNums.size());
			numsLayout.setVisibility(View.GONE);
    		redNumsView.setVisibility(View.VISIBLE);
    		showSelectedNumbers(step);
    		redTitleLayout.setVisibility(View.VISIBLE);
    		redNumsView.setVisibility(View.VISIBLE);
    		 titleView.setText("选出2个杀码，优先选出最不可能出现的号码，然后选出次不可能出现的号码");
    		restoreSelection(step);
			setTitle(rootView, "选出杀码");
			 saveBtn.setText("下一步");
		}else if(step==3){
			updateSelectedCount(dingweiHundreds.size()+dingweiTens.size()+dingweiUnits.size());
			numsLayout.setVisibility(View.VISIBLE);
			NumsView bai_select_view = numsViews.get(0);
			NumsView shi_select_view = numsViews.get(1);
			NumsView ge_select_view  = numsViews.get(2);
            // The position views are cleared and then re-marked from the lists, so their state
            // always follows dingweiHundreds, dingweiTens and dingweiUnits.
            bai_select_view.clearSelection();
            shi_select_view.clearSelection();
            ge_select_view.clearSelection();
            bai_select_view.enableAllNumbers();
            shi_select_view.enableAllNumbers();
            ge_select_view.enableAllNumbers();
    		redNumsView.setVisibility(View.GONE);
    		 titleView.setText("选出百位十位个位上最可能出现的5个数字，先选出最可能出现的号码，再选次可能出现的号码，以此类推");
    		redTitleLayout.setVisibility(View.GONE);
    		redNumsView.setVisibility(View.GONE);
    		setTitle(rootView, "选出定位码");
    		resultView.setText("");
    		 saveBtn.setText("查看选号结果");
    		 showSelectedNumbers(step);
    		 restoreSelection(step);
		}

	}
    
    /**
     * Steps 1 and 2 share this single view; the two steps are kept apart only by selected and
     * enabled states.
     */
    protected void initRedNumsView() {
        redNumsView.columnCount = 5;
        redNumsView.itemSpacing = CommonUtils.dpToPxHalfScale(getActivity(), 4.0f);
        redNumsView.itemScale = 2.5f;
        redNumsView.addNumberRange(trendData.span, trendData.lineWidth, true, false);
        redNumsView.setSelectionListener(this);
        redNumsView.setAllNumbersClickable(true);
    }
    protected void initPositionNumsViews() {
        int ncolumn = trendData.gap - trendData.offset;
      	LayoutInflater inflater = LayoutInflater.from(getActivity());
      	for (int i = 0; i < ncolumn; i++) {
          LinearLayout layout = (LinearLayout)inflater.inflate(LayoutResIds.selection_item_layout, null);
          TextView item_title = (TextView)layout.findViewById(ViewIds.item_title);
           String title = CommonUtils.placeValueName(trendData.columnStart, i);
           item_title.setText(CommonUtils.insertNewlines(title));
          AppUtils.setChildVisibility(layout, ViewIds.item_subtitle, View.GONE);

          // The span-to-lineWidth range is counted inclusively, so span 0 and lineWidth 9 would
          // give 10 numbers and an offset of 5.
          int number_range = trendData.lineWidth - trendData.span + 1;
          int offset = number_range/2;
          NumsView nums_view = (NumsView)layout.findViewById(ViewIds.item_nums);
          nums_view.configure(offset,
                  CommonUtils.dpToPxHalfScale(getActivity(), 4.0f), 0, 2.5f);
          nums_view.addNumberRange(trendData.span, trendData.lineWidth, true, false);
          nums_view.setSelectionListener(this);

          numsLayout.addView(layout);
          numsViews.add(nums_view);
      }
    }
    
    @Override
	public boolean handleBackPressed(){
    	return goBackStep();
    }
    //回到上一步
    private boolean goBackStep(){
        boolean result=true;
    	if (step==3) {
			step=2;
			// updateStepUi runs before the lists are cleared, and no earlier step reads the
			// position lists.
			updateStepUi();
			dingweiHundreds.clear();
		    dingweiUnits.clear();
		    dingweiTens.clear();
		}else if(step==2){
			step=1;
			// This must run while shaNums is still filled: restoreSelection(1) uses it to deselect
			// the sha buttons on the shared redNumsView, and once the list is cleared those
			// buttons would stay selected.
			updateStepUi();
			dingweiHundreds.clear();
		    dingweiUnits.clear();
		    dingweiTens.clear();
			shaNums.clear();
		}else if(step==4){
			// Only swaps the visible layout and title back; the position lists stay filled so the
			// picks are still there.
			step=3;
			setTitle(rootView, "选出定位码");
			numbersRootLayout.setVisibility(View.VISIBLE);
	    	containerLayout.setVisibility(View.GONE);
	    	setBtn.setVisibility(View.GONE);
		}else{
		result=false;
        }
    	return result;
    }
    
    private void updateSelectedCount(int count) {
    	if (countText!=null){
    		countText.setText("已经选了"+count+"个号码");
    	}
	}
    
    /**
     * Shows the picks of a step in tap order, separated by commas. In step 3 a "*" follows each
     * non-empty position, so hundreds [1,4], tens [2] and units [] show as "1,4*2*".
     */
    private void showSelectedNumbers(int step) {
    	switch (step) {
		case 1:
			StringBuffer danSb = new StringBuffer();
        	for(int i=0;i<danNums.size();i++){
        		danSb.append(""+danNums.get(i));
        		if(i!=danNums.size()-1){
        			danSb.append(",");
        		}
        	}
			resultView.setText(danSb.toString());
			break;
		case 2:
			StringBuffer shaSb = new StringBuffer();
        	for(int i=0;i<shaNums.size();i++){
        		shaSb.append(""+shaNums.get(i));
        		if(i!=shaNums.size()-1){
        			shaSb.append(",");
        		}
        	}
			resultView.setText(shaSb.toString());
			break;
    	case 3:
	    	StringBuffer sb = new StringBuffer();
	    	for(int i=0;i<dingweiHundreds.size();i++){
	    		sb.append(""+dingweiHundreds.get(i));
	    		if(i!=dingweiHundreds.size()-1){
	    			sb.append(",");
	    		}
	    		
	    	}
	    	if(dingweiHundreds.size()!=0){
	    		sb.append("*");
	    	}
	    	for(int i=0;i<dingweiTens.size();i++){
	    		sb.append(""+dingweiTens.get(i));
	    		if(i!=dingweiTens.size()-1){
	    			sb.append(",");
	    		}
	    	}
	    	if(dingweiTens.size()!=0){
	    		sb.append("*");
	    	}
	    	for(int i=0;i<dingweiUnits.size();i++){
	    		sb.append(""+dingweiUnits.get(i));
	    		if(i!=dingweiUnits.size()-1){
	    			sb.append(",");
	    		}
	    	}
	    	
	    	resultView.setText(sb.toString());
	    	break;
    	default:
			break;
		}
    	
	}
    
    /**
     * Re-marks buttons after a step change. In step 2 the dan buttons stay selected but are
     * disabled, which is why step 2 counts with getEnableSelectNums: only the sha picks are
     * counted.
     */
    private void restoreSelection(int step) {
    	switch (step) {
		case 1:
        	for(int i=0;i<danNums.size();i++){
        		View b = redNumsView.getNumberItem((Integer)danNums.get(i));
    			b.setSelected(true);
    		}
        	for(int i=0;i<shaNums.size();i++){
        		View b = redNumsView.getNumberItem((Integer)shaNums.get(i));
    			b.setSelected(false);
    		}
			break;
		case 2:
			for(int i=0;i<shaNums.size();i++){
	    		View b = redNumsView.getNumberItem((Integer)shaNums.get(i));
				b.setSelected(true);
			}
			for(int i=0;i<danNums.size();i++){
				View b = redNumsView.getNumberItem((Integer)danNums.get(i));
				b.setEnabled(false);
			}
			break;
        case 3: 
        	//1.设置所有sha数字无法选中
        	for (int i=0;i<shaNums.size();i++) {
        		for (int j=0;j<numsViews.size();j++){
            		numsViews.get(j).getNumberItem((Integer)shaNums.get(i)).setEnabled(false);
            	}
        		
        	}
        	//2.设置已经存在的定位码为已选中
        	for (int i=0;i<dingweiHundreds.size();i++) {
        		numsViews.get(0).getNumberItem((Integer)dingweiHundreds.get(i)).setSelected(true);
        	}
        	for (int i=0;i<dingweiTens.size();i++) {
        		numsViews.get(1).getNumberItem((Integer)dingweiTens.get(i)).setSelected(true);
        	}
        	for (int i=0;i<dingweiUnits.size();i++) {
        		numsViews.get(2).getNumberItem((Integer)dingweiUnits.get(i)).setSelected(true);
        	}
			break;
		
		default:
			break;
		}
	}
    
    /**
     * Joins the first length entries with commas and no trailing comma, e.g. [1,2,3,4,5] with
     * length 5 gives "1,2,3,4,5"; the list must hold at least length entries.
     */
    private String joinWithCommas(ArrayList codeList,int length){
    	String result="";
		for(int i=0;i<length;i++){
			if(i==length-1){
				result+=codeList.get(i);
			}else{
			result+=codeList.get(i)+",";
			}
		}
		return result;
	}

    @Override
	public void onClick(View v) {
		if (v.getId()==ViewIds.back_btn) {
			if (!goBackStep()) {
				getActivity().finish();
			}
			
		} else if (v.getId()==ViewIds.set_btn) {
           
           
           // The set button does nothing before step 4; showResultConfirm makes it visible and
           // labels it.
           if(step==4){
        	   //提交给服务器
        	   String danMa="";
        	   // Dan and sha send every pick in tap order, but dingwei sends only the first five
        	   // of each position.
        	   for(int i=0;i<danNums.size();i++){
	        		if(i!=danNums.size()-1){
	        			danMa+=(danNums.get(i))+",";
	        		}else{
	        			danMa+=(danNums.get(i));
	        		}
           	   }
        	   String shaMa="";
        	   for(int i=0;i<shaNums.size();i++){
	        		if(i!=shaNums.size()-1){
	        			shaMa+=(shaNums.get(i))+",";
	        		}else{
	        			shaMa+=(shaNums.get(i));
	        		}
        	   }
        	   StringBuffer sb = new StringBuffer();
        	   // The payload looks like
        	   // {"dan":"3,7,1,9,0,5,2","sha":"4,8","dingwei":"1,2,3,4,5*...*..."}; a failing put
        	   // is printed and the rest is still sent.
        	   JSONObject jo = new JSONObject();
        	   sb.append(joinWithCommas(dingweiHundreds,5));
        	 
        	   sb.append("*");
        	   sb.append(joinWithCommas(dingweiTens,5));
        	 
        	   sb.append("*");
        	   sb.append(joinWithCommas(dingweiUnits,5));
        	 
        	   try {
			     jo.put("dan", danMa);
			     jo.put("sha", shaMa);
			     jo.put("dingwei", sb.toString());
        	   } catch (Exception e) {
        	     e.printStackTrace();
        	   }
			 
        	   String json_value = jo.toString();
        	   // Stays disabled until Fucai3dSubmitCallback re-enables it, so a second tap cannot send
        	   // the same picks twice.
        	   setBtn.setEnabled(false);
        	   PredictionApi.getInstance().publishMaster(1, new Fucai3dSubmitCallback(this), TrendHelper.getCode(LotteryType.FUCAI3D), json_value);
           
           }
		}

		// A separate if rather than else-if; the ids differ, so at most one branch runs for a
		// click.
		if (v.getId()==ViewIds.save_btn) {
			if (step==1) {
				int selectedSize = redNumsView.getSelectNums().size();
				if (selectedSize!=7) {
					Toast.makeText(getActivity(), "必须选出7个号码!", Toast.LENGTH_SHORT).show();	
				}else{
					step=2;
					updateStepUi();
				}
			}else if (step==2) {
				// Dan buttons stay selected but disabled in step 2, so counting only enabled
				// selections leaves just the sha picks.
				int selectedSize =  redNumsView.getEnableSelectNums().size();
				if (selectedSize!=2) {
					Toast.makeText(getActivity(), "必须选出2个号码!", Toast.LENGTH_SHORT).show();	
				}else{
					step=3;
					updateStepUi();
				}
			}else if (step==3) {
               
                NumsView bai_select_view = numsViews.get(0);
                NumsView shi_select_view = numsViews.get(1);
                NumsView ge_select_view  = numsViews.get(2);
                List baiList = bai_select_view.getEnableSelectNums();
                List shiList = shi_select_view.getEnableSelectNums();
                List geList  = ge_select_view.getEnableSelectNums();
                
                if (baiList.size()!=5) {
					Toast.makeText(getActivity(), "百位必须选出了5个号码", Toast.LENGTH_SHORT).show();	
				}else if(shiList.size()!=5){
					Toast.makeText(getActivity(), "十位必须选出了5个号码", Toast.LENGTH_SHORT).show();	
				}else if(geList.size()!=5){
					Toast.makeText(getActivity(), "个位必须选出了5个号码", Toast.LENGTH_SHORT).show();	
				}else{
					step=4;
					// Step 4 does not go through updateStepUi; showResultConfirm swaps the
					// layouts, and going back only swaps them again.
					showResultConfirm();
				}
			}
			
		}
		


	}
      
	/**
	 * Receives taps from every NumsView and routes them by step. The number comes from the button
	 * text, and the Integer is passed to remove(Object), so the value is removed and not the
	 * element at that index.
	 */
	@Override
	public void onSelected(CircleTextButton view, int index) {
	    if (step==1) {
	    	ArrayList sNums = redNumsView.getSelectNums();
	    	updateSelectedCount(sNums.size());
	    	// The toast only reports the count; it does not stop an eighth pick, which the save
	    	// button rejects later.
	    	if (sNums.size()==7) {
	    		 Toast.makeText(getActivity(), "已经选出了7个号码", Toast.LENGTH_SHORT).show();	
			}
	    	
			Integer curNum =Integer.valueOf(view.getText().toString());
			if (view.isSelected()) {
				danNums.add(curNum);
			}else{
				danNums.remove(curNum);
			}
			showSelectedNumbers(1);
		}else if(step==2){
        	ArrayList sNums = redNumsView.getEnableSelectNums();
        	updateSelectedCount(sNums.size());
        	if (sNums.size()==2) {
        		 Toast.makeText(getActivity(), "已经选出了2个号码", Toast.LENGTH_SHORT).show();	
			}
        		Integer curNum =Integer.valueOf(view.getText().toString());
        		if (view.isSelected()) {
    				shaNums.add(curNum);
    			}else{
    				shaNums.remove(curNum);
    			}
			showSelectedNumbers(2);
		}else if(step==3){
			//1.设置所有sha数字无法选中
			for (int i=0;i<shaNums.size();i++) {
        		for (int j=0;j<numsViews.size();j++){
            		numsViews.get(j).getNumberItem((Integer)shaNums.get(i)).setEnabled(false);
            	}
        	}
			//2.判断点击按钮所在组件
			NumsView bai_select_view = numsViews.get(0);
            NumsView shi_select_view = numsViews.get(1);
            NumsView ge_select_view  = numsViews.get(2);
            
            // The shown count is the total over the three positions, e.g. 5 + 5 + 3 = 13.
            int selecteCount=bai_select_view.getEnableSelectNums().size()+shi_select_view.getEnableSelectNums().size()+ge_select_view.getEnableSelectNums().size();
            updateSelectedCount(selecteCount);
            Integer curNum =Integer.valueOf(view.getText().toString());
            // The tapped button's owner is found through getSubItems, and that decides which
            // position list gets the number.
            if (bai_select_view.getSubItems().contains(view)){
            	if (bai_select_view.getEnableSelectNums().size()==5) {
            		Toast.makeText(getActivity(), "百位已经选出了5个号码", Toast.LENGTH_SHORT).show();
				}
            	if (view.isSelected()) {
    				dingweiHundreds.add(curNum);
    			}else{
    				dingweiHundreds.remove(curNum);
    			}
				
			}else if (shi_select_view.getSubItems().contains(view)){
				if (shi_select_view.getEnableSelectNums().size()==5) {     
            		Toast.makeText(getActivity(), "十位已经选出了5个号码", Toast.LENGTH_SHORT).show();
				}
				if (view.isSelected()) {
					dingweiTens.add(curNum);
    			}else{
    				dingweiTens.remove(curNum);
    			}
			}else if (ge_select_view.getSubItems().contains(view)){
				if (ge_select_view.getEnableSelectNums().size()==5) {
            		Toast.makeText(getActivity(), "个位已经选出了5个号码", Toast.LENGTH_SHORT).show();
				}
				if (view.isSelected()) {
					dingweiUnits.add(curNum);
    			}else{
    				dingweiUnits.remove(curNum);
    			}
			}
            showSelectedNumbers(3);
		}
	}
	@Override
	public void onDestroyView() {
		// Pairs with the addListener in onCreateView.
		dataLoader.removeListener(this);
		super.onDestroyView();
	}

	@Override
	public void onEvent(int event, Object... args) {
		

	}
         
}
