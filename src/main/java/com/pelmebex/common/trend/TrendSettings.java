/*
 * Process-wide chart options: the lottery type and trend item, how many issues to show and its
 * cap, a zoom scale with sizes derived from it, many on/off display flags, and preference key
 * names, one of which TrendView uses to save the scale. getInstance lazily creates one shared
 * instance under a lock. The constructor is public, so other instances can also be built. The
 * static nightTheme flag lives outside any instance and is read directly by TrendChart while
 * drawing. After creation, fields are read and written with no locking.
 */
package com.pelmebex.common.trend;

import android.content.pm.ActivityInfo;

import com.pelmebex.lottery.LotteryType;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 走势图的设置类
 * 单例设计
 *
 */
public class TrendSettings 
{
	/**
	 * Static and separate from nightMode; TrendChart checks this one to choose its fill colours.
	 */
	public static boolean nightTheme = false;
	
	/**
	 * volatile, so the double-checked creation in getInstance publishes a fully built object to
	 * other threads.
	 */
	private static volatile TrendSettings instance;
	private static Lock lock = new ReentrantLock();
	
	public static TrendSettings getInstance() 
	{
		// The unlocked check skips the lock once the instance exists. The second check, under the
		// lock, keeps two threads that both saw null from each creating one.
		if (instance == null) 
		{
			try 
			{
				lock.lock();
				if (instance == null)
					instance = new TrendSettings();
			} 
			finally 
			{
				lock.unlock();
			}
		}
		return instance;
	}
	
	
	private LotteryType lotteryType = LotteryType.SHUANGSEQIU;	
	
	private int issueAmount = 100;	/*显示期数*/	
	private int selectionCount = 1;	/*选择号码数量*/
	
	/**
	 * setMaxIssueAmount lowers issueAmount to stay within this cap, while setIssueAmount stores
	 * any value as given.
	 */
	private int maxIssueAmount = issueAmount; /*允许的最大期数*/

	/**
	 * Kept within 0.2..2.25 by setScale; every getScaled method multiplies a base size by it.
	 */
	private float scale = 0.5f;
	
	/**
	 * Sizes at scale 1. Example: baseHeight 60 at the default 0.5 gives getScaledHeight 30.
	 */
	private int baseSize = 32;
	private int axisColor = 0xFF888888;
	private int baseWidth = 60;
	private int baseHeight = 60;
	private int baseSpacing = 120;
	
	private Marker trendItem = null;
	
	//================== 走势的配置项 ===============================================================
	public int columnOffset = 0;
	public int rowOffset = 0;
	public int lineStyle = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
	public int gridDensity = 1;
	
	private boolean showMissData = false;
	private boolean showPillar = true;
	private boolean showLayer = true;
	private boolean showBrokenLine = true;
	private boolean showDate = false;
	private boolean showOutFrame = true;
	private boolean showGridLine = true;
	private boolean pinHeaderOn = true;
	private boolean pinIssueBlock = true;
	private boolean needScale = true;
	private boolean nightMode = false;
	private boolean showTitleBar = true;
	private boolean reverse = false;
	private boolean showRegion = true;
	private boolean showNumsBar = true;
	
	public boolean showWinNums = false;			//显示中奖号码
	public boolean showSummary = true;			//显示汇总
	public boolean showHotCold = true;			//显示冷热
	public boolean showTrendLine = true;		//显示走势线
	public boolean showTotals = true;				//显示 总出
	public boolean showOmitBars = true;			//显示 红蓝柱
	public boolean showAxisLabels = true;		//显示号码
	public boolean showFrame = true;			//显示边框
	public boolean showHeader = true;			//显示表头
	public boolean showFooter = true;			//显示表尾
	public boolean showLegend = true;		//显示图例
	
	public boolean showCursor = true;
	public boolean showCrosshair = true;
	public boolean showValues = true;
	public boolean showTooltip = true;		//显示注释
	public boolean showMarkers = true;
	public boolean showBadges = true;
	public boolean showSelection = true;	//选号
	public boolean showLegendTitle = true;
	
	/**
	 * Preference key names; TrendView saves the zoom scale under scaleRatioKey.
	 */
	public String needNightKey 					= "trend_set_need_night";
	public String screenOrientationKey 	= "trend_set_screen_orientation";
	
	public String issueAmountKey 		= "trend_set_key_issue_amount";	/*显示期数*/
	public String selectionBarAmountKey 		= "trend_set_key_selection_bar_amount";	/*选择横条*/
	public String lianhaoKey 				= "trend_set_key_set_lianhao";	/*联号*/
	public String missDataKey 			= "trend_set_key_isneed_show_missdata";		/*是否显示漏数*/
	public String pillarKey 				= "trend_set_key_isneed_show_pillar";			/*是否显示柱状图*/
	public String layerKey 					= "trend_set_key_isneed_show_layer";
	public String brokenLineKey 	= "trend_set_key_isneed_show_brokenline";	/*是否显示折线*/
	public String dateKey 				= "trend_set_key_isneed_show_date";				/*是否显示日期*/
	public String outFrameKey 		= "trend_set_key_isneed_show_outframe";	/*是否显示大外边框*/
	public String gridLineKey 		= "trend_set_key_isneed_show_gridline";		/*是否显示网格线*/
	
	public String pinHeaderKey	 	= "trend_set_key_isneed_pin_header";	/*是否固定表头*/
	public String pinIssueBlockKey 	= "trend_set_key_isneed_pin_issueblock";	/*是否固定期号列*/
	public String scaleRatioKey 	= "trend_set_key_scale_ratio";		/*缩放比例*/
	
	public String needScaleKey = "trend_set_key_need_scale";	/*是否需要缩放*/
	public String reverseKey = "trend_set_key_isreverse";	/*是否反向显示*/
	public String regionKey = "trend_set_key_isneed_show_region";	/*是否显示位置*/
	public String titleBarKey = "trend_set_key_isneed_show_titlebar";	/*是否显示标题栏*/
	public String numsBarKey = "trend_set_key_isneed_show_numsbar";	/*是否显示一行号码的bar*/
	
	
	public int pendingState = 0;
	
	/**
	 * Every instance, shared or not, starts with a WINNUMDISTRIBUTION trend item.
	 */
	public TrendSettings() 
	{
		//默认走势：基本分布
		trendItem = new Marker(TrendType.WINNUMDISTRIBUTION, "基本分布");
	}
	
	public void setLotteryType(LotteryType lotteryType) 
	{
		this.lotteryType = lotteryType;
	}

	public LotteryType getLotteryType() 
	{
		return lotteryType;
	}

	public void setLineStyle(int lineStyle) 
	{
		this.lineStyle = lineStyle;
	}

	public int getLineStyle() 
	{
		return lineStyle;
	}

	/**
	 * Not compared with maxIssueAmount. TrendView multiplies this value by the scaled height to
	 * get its content height.
	 */
	public void setIssueAmount(int issueAmount) 
	{
		this.issueAmount = issueAmount;
	}

	public int getIssueAmount() 
	{
		return issueAmount;
	}
	
	public void setSelectionCount(int count) 
	{
		this.selectionCount = count;
	}

	public int getSelectionCount() 
	{
		return selectionCount;
	}
	
	/**
	 * Example: issueAmount 100 with a max of 50 leaves both at 50, and raising the max later does
	 * not restore 100.
	 */
	public void setMaxIssueAmount(int max) 
	{
		maxIssueAmount = max;
		//期数超过最大期数时截到最大期数
		if (issueAmount>maxIssueAmount)
			issueAmount = maxIssueAmount;
	}

	public int getMaxIssueAmount() 
	{
		return maxIssueAmount;
	}
	
	public void setShowMissData(boolean d) 
	{
		showMissData = d;
	}
	public boolean isShowMissData()
	{
		return showMissData;
	}
	
	public void setShowPillar(boolean d) 
	{
		showPillar = d;
	}
	public boolean isShowPillar()
	{
		return showPillar;
	}
	
	public void setShowLayer(boolean d) 
	{
		showLayer = d;
	}
	public boolean isShowLayer()
	{
		return showLayer;
	}
	
	public void setShowBrokenLine(boolean d) 
	{
		showBrokenLine = d;
	}
	public boolean isShowBrokenLine()
	{
		return showBrokenLine;
	}
	
	public void setNightMode(boolean d) 
	{
		nightMode = d;
	}
	public boolean isNightMode()
	{
		return nightMode;
	}
	
	public void setPinHeaderOn(boolean d) 
	{
		pinHeaderOn = d;
	}
	public boolean isPinHeaderOn()
	{
		return pinHeaderOn;
	}
	
	public void setShowDate(boolean d) 
	{
		showDate = d;
	}
	public boolean isShowDate()
	{
		return showDate;
	}
	
	public void setShowOutFrame(boolean d) 
	{
		showOutFrame = d;
	}
	public boolean isShowOutFrame()
	{
		return showOutFrame;
	}
	
	public void setShowGridLine(boolean d) 
	{
		showGridLine = d;
	}
	public boolean isShowGridLine()
	{
		return showGridLine;
	}
	
	/**
	 * 设置是否显示标题栏
	 */
	public void setShowTitleBar(boolean d) 
	{
		showTitleBar = d;
	}
	public boolean isShowTitleBar()
	{
		return showTitleBar;
	}
	
	/**
	 * 设置是否反向显示
	 */
	public void setReverse(boolean d) 
	{
		
		reverse = d;
	}
	public boolean isReverse()
	{
		return reverse;
	}
	
	
	/**
	 * The cast truncates: 32 × 0.5 gives 16, and at the 0.2 minimum 6.4 becomes 6. TrendView uses
	 * this as its text size.
	 */
	public int getScaledSize()
	{
		
		return (int)(baseSize*scale);
	}
	

	public int getScaledWidth()
	{
		return (int)(baseWidth*scale);
	}
	
	
	public int getScaledHeight()
	{
		return (int)(baseHeight*scale);
	}
	
	

	public int getScaledSpacing()
	{
		return (int)(baseSpacing*scale);
	}


	/**
	 * Values at or below 0.2 become 0.2, and values at or above 2.25 become 2.25. NaN fails both
	 * tests and is stored as is.
	 */
	public void setScale(float scale)
	{
		if (scale <= .2f)
		{
			scale = .2f;
		}
		else if (scale >= 2.25f)
		{
			scale = 2.25f;
		}
		
		this.scale = scale;
	}
	
	public float getScale()
	{
		return scale;
	}
	
	public void setNeedScale(boolean d) 
	{
		needScale = d;
	}
	
	public boolean isNeedScale()
	{
		return needScale;
	}
	//-------------------------------------
	public boolean isLegendSupported()
	{

		// Returns true whatever the lottery type or settings.
		return true;
	}
	
	public void setTrendItem(Marker trend)
	{
		this.trendItem = trend;
	}
	
	public Marker getTrendItem()
	{
		return this.trendItem;
	}
	
	
	public void setPinIssueBlock(boolean d) 
	{
		pinIssueBlock = d;
	}
	public boolean isPinIssueBlock()
	{
		return pinIssueBlock;
	}
	
	public void setShowRegion(boolean d) 
	{
		showRegion = d;
	}
	public boolean isShowRegion()
	{
		return this.showRegion;
	}
	
	public void setShowNumsBar(boolean d) 
	{
		showNumsBar = d;
	}
	public boolean isShowNumsBar()
	{
		return this.showNumsBar;
	}
}
