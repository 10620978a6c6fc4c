/*
 * Gathers static helpers for the lottery trend charts: fixed help text per chart kind, a
 * per-lottery ChartItem configuration, small numeric helpers, and two routines that turn a grid of
 * draw results into a grid of mark values for one page of rows. getConfig is the single source of
 * lottery settings; display names, codes, chart width and number counts all read fields of the
 * ChartItem it returns, and getTypeByCode scans every LotteryType through it. The two chart
 * builders read the last rowCount rows of the data grid, slice a column range per row and test
 * neighbouring rows, writing either the mark value or 0 into a new array. A lazily created shared
 * instance holds a Context; every other method is static and shares no fields.
 */
package com.pelmebex.common.trend;

import static com.pelmebex.lottery.LotteryType.*;

import android.content.Context;

import com.pelmebex.common.lottery.DantuoFragment;
import com.pelmebex.common.lottery.DoubleColorFilterFragment;
import com.pelmebex.common.lottery.DoubleDigitFragment;
import com.pelmebex.common.lottery.GroupSixFragment;
import com.pelmebex.common.lottery.GroupThreeFragment;
import com.pelmebex.common.lottery.MultiRowNumsFragment;
import com.pelmebex.common.lottery.GeneralPickFragment;
import com.pelmebex.common.lottery.OddEvenFragment;
import com.pelmebex.common.lottery.PositionFilterFragment;
import com.pelmebex.common.lottery.PositionFilterFragmentB;
import com.pelmebex.common.lottery.RandomNumFragment;
import com.pelmebex.common.lottery.RowNumsWithHintFragment;
import com.pelmebex.common.lottery.SingleDigitFragment;
import com.pelmebex.common.lottery.SumFilterFragment;
import com.pelmebex.common.lottery.TractorFragment;
import com.pelmebex.common.lottery.TripleSameFragment;
import com.pelmebex.common.lottery.BigSmallFragment;
import com.pelmebex.core.app.KeyValue;
import com.pelmebex.lottery.LotteryType;

import java.lang.reflect.Array;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 统计图表辅助帮助类
 */
public class TrendHelper {

	/** 单例 **/
	private static volatile TrendHelper instance = null;

	/**
	 * Guards the one-time creation in getInstance; it is static because it must exist before any
	 * instance does.
	 */
	private static Lock lock = new ReentrantLock();

	/**
	 * Context handed to the constructor; for the shared instance it is the one from whichever
	 * getInstance call created it, and Context arguments to later calls are not stored.
	 */
	private Context context;
	
	public TrendHelper(Context context) {
		this.context = context;
	}
	
	/**
	 * Returns the shared instance using double-checked locking: the unlocked null test lets later
	 * calls skip the lock, and the volatile field makes the fully built object visible to other
	 * threads once it is assigned.
	 */
	public static TrendHelper getInstance(Context context) {
		if (instance == null) {
			try {
				lock.lock();
				// The second test under the lock stops two threads that both saw null at the outer
				// check from each creating an instance.
				if (instance == null) {
					instance = new TrendHelper(context);
				}
			} finally {
				// Released in finally so that a constructor that throws still frees the lock for
				// the next caller.
				lock.unlock();
			}
		}
		return instance;
	}
	
	/**
	 * Maps a chart kind to its fixed explanation text by comparing enum constants with ==, so a
	 * null argument matches no branch and, like UNKNOW or any kind without a branch, yields the
	 * empty string.
	 */
	public static String getTrendDescription(TrendType trendType) {
		if (trendType == TrendType.UNKNOW) {
			return "";
		} else if (trendType == TrendType.WINNUMDISTRIBUTION) {
			return "指的是期号和相应的开奖号码处在可选号码中的基本位置。\n\n" +
					"红球显示红色, 蓝球显示蓝色, 连号显示棕红色";
		} else if (trendType == TrendType.ODDEVEN) {
			return "指的是开奖号码、红球和值、红球均值等等数值的奇偶分布。\n\n奇数:\n不能被2整除的数字, 如: 1、3、5、7等等\n\n" +
					"偶数:\n能被2整除的数字, 如: 0、2、4、6等等";
		} else if (trendType == TrendType.PRIMEPAY) {
			// The note that 0 counts as prime matches isPrime below, which returns true for 0
			// because its loop never runs.
			return "指的是开奖号码、红球和值、红球均值等等数值的质合分布。\n\n" +
					"质数:\n只能被1和该数字自身整除的数字, 如: 2、3、5、7、11、13等等。 注：我们把号码0作为质数处理。\n\n"
					+ 	"合数:\n除了质数的数字, 如: 4、6、8、9、10等等";
		} else if (trendType == TrendType.NUM_N_SYNTHESIZE) {
			return "指的是开奖号码的各个号码的大小、奇偶、质合的分布。\n\n" +
					"小号:\n小于最大可选号码的一半的号码\n\n" +
					"大号:\n大于等于最大可选号码的一半的号码\n\n" + 
					"奇数:\n不能被2整除的数字, 如: 1、3、5、7等等\n\n" +
					"偶数:\n能被2整除的数字, 如: 0、2、4、6等等\n\n" +
					"质数:\n只能被1和该数字自身整除的数字, 如: 2、3、5、7、11、13等等\n\n"
					+ 	"合数:\n除了质数的数字, 如: 4、6、8、9、10等等。 注：我们把号码0作为质数处理。";
		} else if (trendType == TrendType.RED_AC) {
			return "指的是开奖号码的红球的AC值的奇偶、质合分布。\n\n" +
					"AC值:\n将开奖号码的各个红球两两想减,得到n个不同的数值,用此数值减去红球的个数, 再减去1, 就得到AC值\n\nAC值在一定程度上反映了号码的离散性, 是世界著名彩票专家和数学家诺伯特·海奇和汉斯·里德威尔所提出的\n\n" +
					"奇数:\n不能被2整除的数字, 如: 1、3、5、7等等\n\n" +
					"偶数:\n能被2整除的数字, 如: 0、2、4、6等等\n\n" +
					"质数:\n只能被1和该数字自身整除的数字, 如: 2、3、5、7、11、13等等\n\n"
					+ 	"合数:\n除了质数的数字, 如: 4、6、8、9、10等等。 注：我们把号码0作为质数处理。";
		} else if (trendType == TrendType.RED_AND_SYNTHESIZE) {
			return "指的是开奖号码的所有红球的和值分布。\n\n" +
					"和值:\n将开奖号码的各个红球相加的数值\n\n" +
					"奇数:\n不能被2整除的数字, 如: 1、3、5、7等等\n\n" +
					"偶数:\n能被2整除的数字, 如: 0、2、4、6等等\n\n" +
					"质数:\n只能被1和该数字自身整除的数字, 如: 2、3、5、7、11、13等等\n\n"
					+ 	"合数:\n除了质数的数字, 如: 4、6、8、9、10等等。 注：我们把号码0作为质数处理。";
		} else if (trendType == TrendType.BLUE_AND_SYNTHESIZE) {
			return "指的是开奖号码的所有蓝球的和值分布。\n\n" +
					"和值:\n将开奖号码的各个蓝球相加的数值\n\n" +
					"奇数:\n不能被2整除的数字, 如: 1、3、5、7等等\n\n" +
					"偶数:\n能被2整除的数字, 如: 0、2、4、6等等\n\n" +
					"质数:\n只能被1和该数字自身整除的数字, 如: 2、3、5、7、11、13等等\n\n"
					+ 	"合数:\n除了质数的数字, 如: 4、6、8、9、10等等。 注：我们把号码0作为质数处理。";
		}else if (trendType == TrendType.NUM012) {
			return "指的是各个开奖号码取余3得到余0、余1、余2三个路径的走势。\n\n" +
					"红球显示红色, 蓝球显示蓝色";
		} else if (trendType == TrendType.BLUE_SYNTHESIZE) {
			// Unlike the other kinds, this text also explains the red-blue repeat,
			// blue-in-previous-red and four-interval columns.
			return "指的是开奖号码的蓝色号码的大小、奇偶、质合的分布。\n\n" +						"小号:\n小于最大可选号码的一半的号码\n\n" +
			"大号:\n大于等于最大可选号码的一半的号码\n\n" + 
			"奇数:\n不能被2整除的数字, 如: 1、3、5、7等等\n\n" +
			"偶数:\n能被2整除的数字, 如: 0、2、4、6等等\n\n" +
			"质数:\n只能被1和该数字自身整除的数字, 如: 2、3、5、7、11、13等等\n\n"
			+ 	"合数:\n除了质数的数字, 如: 4、6、8、9、10等等。 注：我们把号码0作为质数处理。" +"\n\n" +
				"红蓝冷热:\n本期的开奖号码中, 红球与蓝球是否重号, 重号则代表热, 不重号则代表冷\n\n"
				+"蓝中上红:\n上一期开奖号码的红球在本期开奖号码的蓝球中出现, 则代表热\n\n"
				+"四区间:\n最大可选号码除以4得到的一、二、三、四个区间";
		} else if (trendType == TrendType.SPAN_SYNTHESIZE) {
			return "指的是开奖号码的红球号码的跨度的奇偶、质合分布。\n\n" +
					"跨度:\n最大号码减去最小号码的差值\n\n" +
					"奇数:\n不能被2整除的数字, 如: 1、3、5、7等等\n\n" +
					"偶数:\n能被2整除的数字, 如: 0、2、4、6等等\n\n" +
					"质数:\n只能被1和该数字自身整除的数字, 如: 2、3、5、7、11、13等等\n\n"
					+ 	"合数:\n除了质数的数字, 如: 4、6、8、9、10等等。 注：我们把号码0作为质数处理。";
		} else if (trendType == TrendType.RED_THREE_REGION) {
			return "指的是红球各个号码分别分布在第一、二、三区间的走势。\n\n三分区:\n"
					+"从最小号码到最大号码平均分成小、中、大三个区间\n\n三区比:\n三个区间的各个区间所含有的中奖号码的个数的比值";
		} else if (trendType == TrendType.RED_FIVE_REGION) {
			return "指的是红球各个号码分别分布在第一、二、三、四、五区间的走势。\n\n五分区:\n"
					+"从最小号码到最大号码平均分成一、二、三、四、五共五个区间\n\n五区比:\n五个区间的各个区间所含有的中奖号码的个数的比值";
			
		} else if (trendType == TrendType.RED_SEVEN_REGION) {
			return "指的是红球各个号码分别分布在第一、二、三、四、五、六、七区间的走势。\n\n七分区:\n"
					+"从最小号码到最大号码平均分成一、二、三、四、五、六、七共七个区间\n\n七区比:\n七个区间的各个区间所含有的中奖号码的个数的比值";
		} else if (trendType == TrendType.RED_JMSHT) {
			return "指的是开奖号码的金木水火土的分布。\n\n" +
					"金:\n09 10 21 22 33 34\n\n" +
					"木:\n03 04 15 16 27 28\n\n" +
					"水:\n01 12 13 24 25\n\n" +
					"火:\n06 07 18 19 30 31\n\n" +
					"土:\n02 05 08 11 14 17 20 23 26 29 32 35";
		} else if (trendType == TrendType.BLUE_MOD4) {
			return "指的是开奖号码的蓝球取余4得到余0、余1、余2、余3的分布。";
		} else if (trendType == TrendType.RED_HEAD_TAIL) {
			return "指的是开奖号码的第一个红球和最后一个红球的奇偶、质合、大小的分布。\n\n" +
					"红首:\n第一个红球\n\n" +
					"红尾:\n最后一个红球\n\n" +
					"小号:\n小于最大可选号码的一半的号码\n\n" +
					"大号:\n大于等于最大可选号码的一半的号码\n\n" + 
					"奇数:\n不能被2整除的数字, 如: 1、3、5、7等等\n\n" +
					"偶数:\n能被2整除的数字, 如: 0、2、4、6等等\n\n" +
					"质数:\n只能被1和该数字自身整除的数字, 如: 2、3、5、7、11、13等等\n\n"
					+ 	"合数:\n除了质数的数字, 如: 4、6、8、9、10等等。 注：我们把号码0作为质数处理。";
		} else if (trendType == TrendType.RED_N_MISS) {
			return "红球第一大遗漏：指的是上一期开奖号码中，遗漏值最大的红球号码, 在本期开奖号码的红球中是否开出。如果没有开出则为“冷”，如开出则为“热”。\n\n"
					+ "如：双色球第2015058期红球号码06的遗漏值是20，是最大遗漏（即：第一大遗漏），然后在下期第2015059期开出了号码06，则认为第一大遗漏为“热”，若没有开出，则认为“冷”。\n\n"
					+ "前六大遗漏：指的是从第一大遗漏到第六大遗漏。 若都没有开出，则认为前六大遗漏为“冷”，若至少有一个开出，则认为“热”。";
		} else if (trendType == TrendType.BLUE_N_MISS) {
			return "蓝球第一大遗漏：指的是上一期开奖号码中，遗漏值最大的蓝球号码, 在本期开奖号码的蓝球中是否开出。如果没有开出则为“冷”，如开出则为“热”。\n\n"
					+ "如：双色球第2015058期蓝球号码11的遗漏值是27，是最大遗漏（即：第一大遗漏），然后在下期第2015059期开出了号码13，则认为第一大遗漏为“冷”，若开出的是号码11的话，则认为“热”。\n\n"
					+ "前六大遗漏：指的是从第一大遗漏到第六大遗漏。 若都没有开出，则认为前六大遗漏为“冷”，若至少有一个开出，则认为“热”。";
		} else if (trendType == TrendType.REDS_NEXT_BLUE) {
			return "指的是上一期开奖号码的红球在本期开奖号码的蓝球中出现的分布。";
		}
		return "";
	}
	
	public static String getCurrentDisplayName() {
		// Relies on TrendSettings holding a lottery type that getConfig handles.
		return getDisplayName(TrendSettings.getInstance().getLotteryType());
	}
	
	/**
	 * Precondition: type must be one that getConfig builds an item for; for UNKNOW or an unhandled
	 * constant getConfig returns null and reading label throws NullPointerException.
	 */
	public static String getDisplayName(LotteryType type) {
		return getConfig(type).label;
	}
	
	/**
	 * An unknown code does not produce a null config here, because getTypeByCode falls back to
	 * SHUANGSEQIU; an unmatched code therefore yields that lottery's label.
	 */
	public static String getDisplayNameByCode(String code) {
		return getConfig(getTypeByCode(code)).label;
	}
	
	/**
	 * Returns the code string that getTypeByCode matches against, for example "shuangseqiu" for
	 * SHUANGSEQIU, so getTypeByCode(getCode(t)) gives back t when no earlier enum constant uses
	 * the same code.
	 */
	public static String getCode(LotteryType type) {
		return getConfig(type).name;
	}
		
	/**
	 * Calls equals on code, so code must not be null; like the two checks after it, each call
	 * builds a full config just to read one code.
	 */
	public static boolean isQilecai(String code) {
		return code.equals(getCode(LotteryType.QILECAI));
	}
	
	public static boolean isDaletou(String code) {
		return code.equals(getCode(LotteryType.DALETOU));
	}
	
	public static boolean isShuangseqiu(String code) {
		return code.equals(getCode(LotteryType.SHUANGSEQIU));
	}
	
	/**
	 * Adds two to the sum of rowStart and columnStart; with rowStart 6 and columnStart 1 the width
	 * is 6 + 2 + 1 = 9.
	 */
	public static int getChartWidth(LotteryType type) {
		ChartItem config = getConfig(type);
		return config.rowStart + 2 + config.columnStart;
	}
	
	/**
	 * A positive gap wins; with gap 0 or below the result falls back to rowStart, so gap 0 and
	 * rowStart 5 give 5.
	 */
	public static int getPickCount(LotteryType type) {
		ChartItem config = getConfig(type);
		return config.gap > 0 ? config.gap : config.rowStart;
	}
	
	public static int getNumberCount(LotteryType type) {
		// SHUANGSEQIU is answered with a fixed 11 before any config is read.
		if (type == LotteryType.SHUANGSEQIU) {
			return 11;
		} else {
			// With a positive gap the count spans spanStart to lineStart inclusive, so spanStart 0
			// and lineStart 9 give 10; otherwise integer division drops any remainder and throws
			// ArithmeticException when columnStart is 0.
			ChartItem config = getConfig(type);
			// When gap is not positive, the main range is split by the main-area count.
			return config.gap > 0 ? config.lineStart - config.spanStart + 1 : config.lineWidth / config.columnStart;
		}
	}
	
	/**
	 * Scans LotteryType.values() in declaration order and returns the first constant whose config
	 * code equals name, rebuilding a config for every constant visited. Constants with a null
	 * config are skipped, and when nothing matches the result is SHUANGSEQIU rather than null.
	 */
	public static LotteryType getTypeByCode(String name) {
		for (LotteryType item : LotteryType.values()) {
			ChartItem config = getConfig(item);
			if (config != null && config.name.equals(name)) {
				return item;
			}
		}
		return LotteryType.SHUANGSEQIU;
	}
	
	/**
	 * Builds a new ChartItem on every call and caches nothing, so changes a caller makes to the
	 * result do not reach other callers. All eighteen markers and seventeen listener entries are
	 * created before the branch is chosen, even when the result is null.
	 */
	public static ChartItem getConfig(LotteryType name) {
		Marker m1 = new Marker(TrendType.WINNUMDISTRIBUTION, "基本分布");
		Marker m2 = new Marker(TrendType.ODDEVEN, "奇偶分布");
		Marker m3 = new Marker(TrendType.PRIMEPAY, "质合分布");
		Marker m4 = new Marker(TrendType.NUM_N_SYNTHESIZE, "第N位");
		Marker m5 = new Marker(TrendType.RED_AC, "红球AC值");
		Marker m6 = new Marker(TrendType.RED_AND_SYNTHESIZE, "和值综合");
		Marker m7 = new Marker(TrendType.NUM012, "012路");
		Marker m8 = new Marker(TrendType.BLUE_SYNTHESIZE, "蓝号综合");
		Marker m9 = new Marker(TrendType.SPAN_SYNTHESIZE, "跨度综合");
		
		Marker m10 = new Marker(TrendType.RED_THREE_REGION, "三区分布");
		Marker m11 = new Marker(TrendType.RED_JMSHT, "五行分布");
		Marker m12 = new Marker(TrendType.RED_HEAD_TAIL, "红球首尾");
		
		Marker m13 = new Marker(TrendType.RED_FIVE_REGION, "五区分布");
		Marker m14 = new Marker(TrendType.RED_SEVEN_REGION, "七区分布");
		
		Marker m15 = new Marker(TrendType.RED_N_MISS, "红球遗漏");
		Marker m16 = new Marker(TrendType.BLUE_N_MISS, "蓝球遗漏");
		Marker m17 = new Marker(TrendType.REDS_NEXT_BLUE, "蓝中上红");
		Marker m18 = new Marker(TrendType.BLUE_AND_SYNTHESIZE, "蓝球和值");
		
		// Each entry pairs a tab label with the fragment's fully qualified class name as a string,
		// not a Class reference.
		KeyValue v1 = new KeyValue("随机选号", RandomNumFragment.class.getName());
		KeyValue v2 = new KeyValue("普通选号", DoubleColorFilterFragment.class.getName());
		KeyValue v3 = new KeyValue("胆拖选号", DantuoFragment.class.getName());
		KeyValue v4 = new KeyValue("直选", RowNumsWithHintFragment.class.getName());
		KeyValue v5 = new KeyValue("通选", GeneralPickFragment.class.getName());
		KeyValue v55 = new KeyValue("包选", MultiRowNumsFragment.class.getName());
		KeyValue v6 = new KeyValue("组三", GroupThreeFragment.class.getName());
		KeyValue v7 = new KeyValue("组六", GroupSixFragment.class.getName());
		KeyValue v8 = new KeyValue("和值选号", SumFilterFragment.class.getName());
		KeyValue v9 = new KeyValue("1D", PositionFilterFragment.class.getName());
		KeyValue v10 = new KeyValue("2D", PositionFilterFragmentB.class.getName());
		KeyValue v11 = new KeyValue("猜1D", SingleDigitFragment.class.getName());
		KeyValue v12 = new KeyValue("猜2D", DoubleDigitFragment.class.getName());
		KeyValue v13 = new KeyValue("猜大小", BigSmallFragment.class.getName());
		KeyValue v14 = new KeyValue("猜奇偶", OddEvenFragment.class.getName());
		KeyValue v15 = new KeyValue("拖拉机", TractorFragment.class.getName());
		KeyValue v16 = new KeyValue("猜三同", TripleSameFragment.class.getName());
		
		// Stays null for UNKNOW and for any constant that no branch below matches, which is why
		// getTypeByCode tests for null.
		ChartItem config = null;
		if (name == UNKNOW) {
			config = null;
		} else if (name == SHUANGSEQIU) {
			// Six-argument overload; its numeric arguments feed the fields such as rowStart,
			// columnStart, gap and lineWidth that getChartWidth, getPickCount and getNumberCount
			// read.
			config = new ChartItem("shuangseqiu", "双色球", 6, 1, 33, 16);
			// SHUANGSEQIU gets fifteen markers and three listeners; most other lotteries get only
			// the eight-marker set m1 to m7 plus m9 and no listeners.
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9,m11,m10,m12,m15,m16,m17,m8);
			config.addListeners(v1,v2,v3);
		} else if (name == FUCAI3D) {
			// Seven-argument overload, one numeric argument more than the SHUANGSEQIU form.
			config = new ChartItem("fucai3d", "福彩3D", 3, 0, 0, 9, 3);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
			// Fifteen listener entries: the random pick plus every pick mode above except v2 and
			// v3.
			config.addListeners(v1,v4,v5,v55,v6,v7,v8,v9,v10,v11,v12,v13,v14,v15,v16);
		} else if (name == FUCAI3DSHIJIHAO) {
			config = new ChartItem("fucai3dshijihao", "福彩3D试机号", 3, 0, 0, 9, 3);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
			config.addListeners(v1,v4,v5,v55,v6,v7,v8,v9,v10,v11,v12,v13,v14,v15,v16);
		} else if (name == XIN3D) {
			// Same markers as FUCAI3D, but no listeners are added.
			config = new ChartItem("xin3d", "新3D", 3, 0, 0, 9, 3);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == QILECAI) {
			config = new ChartItem("qilecai", "七乐彩", 7, 1, 30, 30);
			// offset is set after construction, and QILECAI is the only entry that changes it.
			config.offset = 1;
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9,m10,m12);
			config.addListeners(v1,v2);
		} else if (name == DALETOU) {
			config = new ChartItem("daletou", "大乐透", 5, 2, 35, 12);
			// DALETOU has the largest marker set, seventeen, and is the only entry that adds m13,
			// m14 and m18.
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9,m13,m14,m11,m12,m15,m16,m17,m18,m8);
			config.addListeners(v1,v2,v3);
		} else if (name == QIXINGCAI) {
			config = new ChartItem("n7xingcai", "七星彩", 7, 0, 0, 9, 7);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
			config.addListeners(v1,v4);
		} else if (name == PAILIE3) {
			config = new ChartItem("pailie3", "排列三", 3, 0, 0, 9, 3);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
			config.addListeners(v1,v4);
		} else if (name == PAILIE5) {
			config = new ChartItem("pailie5", "排列五", 5, 0, 0, 9, 5);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
			config.addListeners(v1,v4);
		} else if (name == SHENGFUCAI) {
			config = new ChartItem("n14changshengfucai", "14场胜负彩", 0, 0, 0, 0, 0);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == RENXUANJIU) {
			config = new ChartItem("renxuan9chang", "任选9场", 0, 0, 0, 0, 0);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == SICHANGJINQIU) {
			config = new ChartItem("n4changjinqiucai", "四场进球", 0, 0, 0, 0, 0);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == LIUCHANGBAN) {
			config = new ChartItem("n6changbanquanchang", "6场半全场", 0, 0, 0, 0, 0);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == FUCAI15XUAN5) {
			// Five-argument overload, two numeric arguments fewer than the seven-argument form.
			config = new ChartItem("huadong_fucai15x5", "华东福彩15选5", 5, 0, 15);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == DONGFANG6JIA1) {
			config = new ChartItem("huadong_dongfang6jia1", "东方6+1", 6, 1, 0, 9, 6);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == BEIJINGTICAI33XUAN7) {
			config = new ChartItem("beijing_ticai33x7", "北京体彩33选7", 7, 0, 33);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == SHANGHAITIANTIANCAIXUAN4) {
			config = new ChartItem("shanghai_fucaitiantiancaixuan4", "福彩天天彩选4", 4, 0, 0, 9, 4);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == JIANGSUTICAI7WEISHU) {
			config = new ChartItem("jiangsu_ticai7weishu", "江苏体彩7位数", 7, 0, 0, 9, 7);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == ZHEJIANGTICAI6JIA1) {
			config = new ChartItem("zhejiang_ticai6jia1", "浙江体彩6加1", 6, 1, 0, 9, 6);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == ZHEJIANG20XUAN5) {
			config = new ChartItem("zhejiang_ticai20x5", "浙江体彩20选5", 5, 0, 20);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == FUJIAN36XUAN7) {
			config = new ChartItem("fujian_fujian36x7", "福建36选7", 7, 1, 36, 36);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == FUJIAN22XUAN5) {
			config = new ChartItem("fujian_ticai22x5", "福建体彩22选5", 5, 0, 22);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == FUJIAN31XUAN7) {
			config = new ChartItem("fujian_ticai31x7", "福建体彩31选7", 7, 1, 31, 31);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == GUANGDONG36XUAN7) {
			config = new ChartItem("guangdong_fucai36x7", "广东福彩36选7", 6, 1, 36, 36);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == GUNAGDONG26XUAN5) {
			config = new ChartItem("guangdong_fucai26x5", "广东福彩26选5", 5, 0, 26);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == GUANGDONGHAOCAI1) {
			// The only entry without m9, so it gets seven markers.
			config = new ChartItem("guangdong_nanyuefengcaihaocai1", "南粤风采好彩1", 4, 0, 36);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7);
		} else if (name == SHENZHENFENGCAI) {
			config = new ChartItem("shenzhen_shenzhenfengcai", "深圳风采", 8, 0, 35);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == GUANGXISHUANGCAI) {
			config = new ChartItem("guangxifucaikuaileshuangcai", "广西福彩快乐双彩", 6, 1, 24, 24);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == HEILONGJIANG6JIA1) {
			config = new ChartItem("heilongjiang_ticai6jia1", "黑龙江体彩6+1", 6, 1, 0, 9, 6);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == HEILONGJIANG22XUAN5) {
			config = new ChartItem("heilongjiang_fucai22x5", "福彩22选5", 5, 0, 22);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == HEILONGJIANGP62) {
			config = new ChartItem("heilongjiang_fucaip62", "黑龙江P62", 6, 1, 0, 9, 6);
			// Overwrites the spanStart and lineStart values the constructor set; if gap is
			// positive, getNumberCount then returns 1 - 0 + 1 = 2 for this lottery.
			config.spanStart=0;
			config.lineStart=1;
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == HEILONGJIANG36XUAN7) {
			config = new ChartItem("heilongjiang_fucai36x7", "黑龙江36选7", 7, 1, 36, 36);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == LIAONING35XUAN7) {
			config = new ChartItem("liaoning_fucai35x7", "辽宁35选7", 7, 1, 35, 35);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == YANZHAOFENG20XUAN5) {
			config = new ChartItem("hebei_yanzhaofengcai20x5", "燕赵风采20选5", 5, 0, 20);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == YANZHAOFENGPAILIE7) {
			config = new ChartItem("hebei_yanzhaofengcaipailie7", "燕赵风采排列7", 7, 0, 0, 9, 7);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == YANZHAOFENGPAILIE5) {
			config = new ChartItem("hebei_yanzhaofengcaipailie5", "燕赵风采排列5", 5, 0, 0, 9, 5);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == YANZHAOFENGHAOYUNCAI2) {
			config = new ChartItem("hebei_yanzhaofengcaihaoyuncai2", "燕赵风采好运彩2", 0, 0, 0, 0, 0);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == YANZHAOFENGHAOYUNCAI3) {
			config = new ChartItem("hebei_yanzhaofengcaihaoyuncai3", "燕赵风采好运彩3", 0, 0, 0, 0, 0);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == ZHONGYUANFENG22XUAN5) {
			config = new ChartItem("henan_zhongyuanfengcai22x5", "中原风采22选5", 5, 0, 22);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == CHUTIANFENG22XUAN5) {
			config = new ChartItem("hubei_chutianfengcai22x5", "楚天风采22选5", 5, 0, 22);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == QILUFENG23XUAN5) {
			config = new ChartItem("shandong_qilufengcai23x5", "齐鲁风采23选5", 5, 0, 23);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == YUNNANTIANTIANLE) {
			config = new ChartItem("yunguichuantiantianle", "云贵川天天乐", 5, 0, 22);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == XINJIANG25XUAN7) {
			config = new ChartItem("xinjiang_xinjiangfengcai25x7", "新疆风采25选7", 7, 1,25, 25);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == XINJIANG35XUAN7) {
			config = new ChartItem("xinjiang_xinjiangfengcai35x7", "新疆风采35选7", 7, 1,35, 35);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == XINJIANG18XUAN7) {
			config = new ChartItem("xinjiang_xinjiangfengcai18x7", "新疆风采18选7", 7, 0,18);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == ANHUI25XUAN5) {
			config = new ChartItem("anhui_fucai25x5", "安徽福彩25选5", 5, 0, 25);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == HAINAN4JIA1) {
			config = new ChartItem("hainan_hainan4jia1", "海南4+1", 4, 1, 0, 9, 4);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == CHONGQINGSHISHICAI) {
			config = new ChartItem("chongqing_shishicai", "重庆时时彩", 5, 0, 0, 9, 5);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == CHONGQING11XUAN5) {
			config = new ChartItem("chongqing_chongqing11x5", "重庆11选5", 5, 0, 11);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == CHONGQINGNONGCHANG) {
			config = new ChartItem("chongqing_xingyunnongchang", "重庆幸运农场", 5, 0, 20);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == SHANGHAISHISHILE) {
			config = new ChartItem("shanghai_shishile", "上海时时乐", 0, 0, 0, 0, 0);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == SHANGHAI11XUAN5) {
			config = new ChartItem("shanghai_n11x5", "上海11选5", 5, 0, 11);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == JIANGXI11XUAN5) {
			config = new ChartItem("jiangxi_n11x5", "江西11选5", 5, 0, 11);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == JIANGXISHISHILE) {
			config = new ChartItem("jiangxi_shishicai", "江西时时彩", 5, 0, 0, 9, 5);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == CAI11YUNDUOJIN) {
			config = new ChartItem("shandong_11yunduojin", "十一运夺金", 5, 0, 11);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == SHANDONGQUNYINGHUI) {
			config = new ChartItem("shandong_shandongqunyinghui", "山东群英会", 5, 0,20);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == KUAILEPUKE3) {
			config = new ChartItem("shandong_kuailepuke3", "快乐扑克3", 0, 0, 0, 0, 0);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == KUAILE8) {
			config = new ChartItem("beijing_kuaile8", "快乐8", 0, 0, 0, 0, 0);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == PK10) {
			config = new ChartItem("beijing_pkshi", "PK拾", 0, 0, 0, 0, 0);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == YONGTANDUOJIN) {
			config = new ChartItem("shanxi_yongtanduojin", "泳坛夺金", 4,0,1,8,4);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == GUANGDONG11XUAN5) {
			config = new ChartItem("guangdong_n11x5", "广东11选5", 5, 0, 11);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == GUANGDONGKUAILESHIFEN) {
			config = new ChartItem("guangdong_kuaileshifen","广东快乐十分",8,0,20);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == GUANGXIKUAILESHIFEN) {
			config = new ChartItem("guangxi_kuaileshifen","广西快乐十分",5,0,21);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == HUNANKUAILESHIFEN) {
			config = new ChartItem("hunan_kuaileshifen","湖南快乐十分",8,0,20);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == HUNANXINGYUNSAICHE) {
			config = new ChartItem("hunan_xingyunsaiche", "湖南幸运赛车", 0, 0, 0);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == HAINAN8XUAN3) {
			config = new ChartItem("hunan_n8x3", "海南8选3", 3, 0, 8);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == GUANGXIKUAI3) {
			config = new ChartItem("guangxi_kuai3", "广西快3", 3,0,1,6,3);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == JILINXINKUAI3) {
			config = new ChartItem("jilin_xinkuai3", "吉林新快3", 3,0,1,6,3);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == JIANGSULAOKUAI3) {
			config = new ChartItem("jiangsu_laokuai3", "江苏老快3", 3,0,1,6,3);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == ANHUILEKUAI3) {
			config = new ChartItem("anhui_lekuai3", "安徽乐快3", 3,0,1,6,3);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == NEIMENGGUKUAI3) {
			config = new ChartItem("neimenggu_kuai3", "内蒙古快3", 3,0,1,6,3);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == BEIJINGKUAI3) {
			config = new ChartItem("beijing_kuai3", "北京快3", 3,0,1,6,3);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == FUJIANKUAI3) {
			config = new ChartItem("fujian_kuai3", "福建快3", 3,0,1,6,3);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == SHANGHAIKUAI3) {
			config = new ChartItem("shanghai_kuai3", "上海快3", 3,0,1,6,3);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == GANSUKUAI3) {
			config = new ChartItem("gansu_kuai3", "甘肃快3", 3,0,1,6,3);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == HEBEIKUAI3) {
			config = new ChartItem("hebei_kuai3", "河北快3", 3,0,1,6,3);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == HENANKUAI3) {
			config = new ChartItem("henan_kuai3", "河南快3", 3,0,1,6,3);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == QINGHAIKUAI3) {
			config = new ChartItem("qinghai_kuai3", "青海快3", 3,0,1,6,3);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} else if (name == GUIZHOUKUAI3) {
			config = new ChartItem("guizhou_kuai3", "贵州快3", 3,0,1,6,3);
			config.addMarks(m1, m2, m3, m4, m5,m6,m7,m9);
		} 
		// Null for UNKNOW and unmatched constants, so callers that read fields straight off the
		// result, such as getDisplayName and getCode, need a handled type.
		return config;
	}

	/**
	 * 格式化断点开奖号码
	 */
	public static String formatNumber(int number) {
		// Pads to at least two digits and keeps the sign in front: 7 gives "07", 0 gives "00", -3
		// gives "-03", while 12 and -12 pass through as "12" and "-12".
		String num = number >= 10 ? number + "" : number > 0 ? "0" + number
				: number == 0 ? "00"
						: number < 0 && number > -10 ? "-0" + (-number)
								: number + "";
		return num;
	}

	/**
	 * 是否质数
	 */
	public static boolean isPrime(int n) {
		boolean ret = true;

		// Works on the absolute value, so -7 is treated like 7.
		n = n < 0 ? -n : n;

		// Trial division only up to the square root, since any factor above it pairs with one
		// below. For n = 0, 1, 2 or 3 the loop never runs and the result stays true; for 4, i = 2
		// divides it and the result is false.
		for (int i = 2; i * i <= n; i++) {
			if (n % i == 0) {
				ret = false;
				break;
			}
		}

		return ret;
	}

	/**
	 * 是否奇数
	 */
	public static boolean isOdd(int n) {
		// The absolute value is taken first because Java's % keeps the sign of the dividend: -3 %
		// 2 is -1, which would fail the == 1 test, while 3 % 2 is 1.
		return (n < 0 ? -n : n) % 2 == 1;
	}

	/**
	 * 数组中是否在包含某个数
	 */
	public static boolean contains(int[] nums, int n) {
		// True when indexOf finds n at any position; nums must not be null.
		return indexOf(nums, n) > -1 ;
	}

	/**
	 * 获取某个数在数组中的索引
	 */
	public static int indexOf(int[] nums, int n) {
		int ret = -1;

		// Does not stop at the first match, so later hits overwrite earlier ones and the result is
		// the last index: for {5, 3, 5} and 5 it returns 2; it returns -1 when n is absent or nums
		// is empty.
		for (int i = 0; i < nums.length; i++) {
			ret = n == nums[i] ? i : ret;
		}

		return ret;
	}

	/**
	 * 生成矩阵的某一行数据
	 * 
	 * @param matrix
	 *            源矩阵
	 * @param row
	 *            行索引
	 * @param column
	 *            列索引
	 * @param count
	 *            长度
	 */
	public static int[] sliceRow(int[][] matrix, int row, int column, int count) {
		int[] ret = null;

		// Out-of-range rows give an empty array instead of throwing, and buildPatternChart depends
		// on this when it asks for rows before the first or after the last data row. The column
		// range is not checked here, so column + count must not exceed the row's length.
		if (matrix == null || matrix.length <= 0 || row < 0
				|| row >= matrix.length || column < 0 || count < 0) {
			ret = new int[]{};
		} else {
			// A count of 0 passes the guard and also yields an empty array.
			ret = new int[count];

			for (int i = 0; i < count; i++) {
				ret[i] = matrix[row][column + i];
			}
		}

		return ret;
	}
	
	/**
	 * 获取连号、分带、隔带形成的形态图
	 * 
	 * @param rowCount 一页显示的期号数
	 * @return 每期每个开奖号码的标记颜色
	 */
	public static int[][] buildPatternChart(int rowCount,int[][] data, int column, int count, int minNum, int maxNum) {
		int[][] filterData = null;
		
		// Invalid arguments give an empty outer array, not null; rowCount is not checked here and
		// must be non-negative, since it sizes the array below.
		if (data == null || data.length <= 0 || column < 0 || count <= 0 || minNum < 0 || maxNum < minNum) {
			filterData = new int[][]{};
		} else {
			// Takes the last rowCount rows of data, so result row i maps to data row startRow + i.
			// If rowCount exceeds data.length, startRow is negative, the leading rows slice as
			// empty and their result rows stay all 0.
			int startRow = data.length - rowCount;
			
			// One slot per possible number from minNum to maxNum, so 1 to 33 gives 33 slots, but
			// only as many leading slots as the row has distinct drawn numbers in range are
			// written; the rest keep Java's default 0.
			filterData = new int[rowCount][maxNum - minNum + 1];
			
			for (int i = 0; i < rowCount; i++) {
				// Neighbours are sliced from the full data grid; rows before index 0 or past the
				// last row come back empty, and the length checks below skip any test that would
				// need them.
				int[] current = TrendHelper.sliceRow(data, startRow + i, column, count);

				int[] lastOne = TrendHelper.sliceRow(data, startRow + i - 1, column, count);
				
				int[] lastTwo = TrendHelper.sliceRow(data, startRow + i - 2, column, count);
				
				int[] nextOne = TrendHelper.sliceRow(data, startRow + i + 1, column, count);
				
				int[] nextTwo = TrendHelper.sliceRow(data, startRow + i + 2, column, count);
				
				// x is the output slot: it advances once per drawn number found, so slot 0 holds
				// the smallest drawn number in range, slot 1 the next, and so on.
				int x = 0;
				for (int k = minNum; k <= maxNum; k++) {
					// indexOf gives the last position of k in the slice, which is its only
					// position when the draw repeats no number.
					int y = TrendHelper.indexOf(current, k);
					if (y > -1) {
						// Each test below begins with !show, so the first pattern that matches
						// settles the slot and later tests are skipped; the mark written is the
						// same whichever matched. The first three look for three consecutive
						// numbers inside this draw by comparing array neighbours, so they assume
						// the slice is sorted ascending: for a draw starting 3, 4, 5, k = 5 at y =
						// 2 has 4 and 3 before it.
						boolean show = false;
						//1.连号
						if (!show && k > minNum + 1 && current.length > 0 
								&& y - 2 >= 0 
								&& current[y - 1] == k - 1 && current[y - 2] == k - 2) {
							show = true;
						} 
						// k is the middle of a run: for 3, 4, 5 at positions 0 to 2, k = 4 at y =
						// 1 has 3 before it and 5 after it.
						if (!show && k > minNum && k < maxNum && current.length > 0 
								&& y - 1 >= 0 
								&& y + 1 < current.length  
								&& current[y - 1] == k - 1 && current[y + 1] == k + 1) {
							show = true;
						} 
						// k opens a run: k = 3 at y = 0 is followed by 4 and 5.
						if (!show && k < maxNum - 1 && current.length > 0 
								&& y + 2 < current.length  
								&& current[y + 1] == k + 1 && current[y + 2] == k + 2) {
							show = true;
						} 
						//2.红拖
						if (!show && i > 1 
								&& lastOne.length > 0 && lastTwo.length > 0
								&& TrendHelper.contains(lastOne, k) 
								&& TrendHelper.contains(lastTwo, k)) {
							// k was also drawn in each of the two previous rows, a vertical run of
							// three ending here; i > 1 needs two earlier rows on the page, not
							// just in the data.
							show = true;
						} 
						//3.重号
						if (!show && i > 0 
								&& lastOne.length > 0 && nextOne.length > 0
								&& i < data.length - 1
								&& TrendHelper.contains(lastOne, k) 
								&& TrendHelper.contains(nextOne, k)) {
							// k appears in both the previous and next rows, so this row is the
							// middle of a vertical run; for the last data row nextOne is empty and
							// the length check stops the test.
							show = true;
						} 
						//4.蓝拖
						if (!show && i < data.length - 2 
								&& nextOne.length > 0 && nextTwo.length > 0 
								&& TrendHelper.contains(nextOne, k)
								&& TrendHelper.contains(nextTwo, k)) {
							// k appears in the next two rows, so this row starts a vertical run;
							// near the end of the data nextTwo slices empty and the test fails.
							show = true;
						} 
						//5.隔一拖一
						if (!show && i > 1 
								&& k > minNum + 1
								&& lastOne.length > 0 && lastTwo.length > 0 
								&& TrendHelper.contains(lastOne, k - 1)
								&& TrendHelper.contains(lastTwo, k - 2)) {
							// A down-right diagonal ends here: the previous row has k - 1 and the
							// row before has k - 2, as in 7, 8, 9 going down with 9 in this row.
							show = true;
						} 
						//6.拖预示一
						if (!show && i > 1 
								&& k < maxNum - 1
								&& lastOne.length > 0 && lastTwo.length > 0 
								&& TrendHelper.contains(lastOne, k + 1)
								&& TrendHelper.contains(lastTwo, k + 2)) {
							// A down-left diagonal ends here: the previous row has k + 1 and the
							// row before has k + 2, as in 11, 10, 9 going down.
							show = true;
						} 
						//7.预示拖一
						if (!show && nextOne.length > 0 && nextTwo.length > 0
								&& i < data.length - 2
								&& k > minNum + 1
								&& TrendHelper.contains(nextOne, k - 1)
								&& TrendHelper.contains(nextTwo, k - 2)) {
							// A down-left diagonal starts here: the next row has k - 1 and the one
							// after has k - 2.
							show = true;
						} 
						//8.一拖预示
						if (!show && nextOne.length > 0 && nextTwo.length > 0 
								&& i < data.length - 2
								&& k < maxNum - 1
								&& TrendHelper.contains(nextOne, k + 1)
								&& TrendHelper.contains(nextTwo, k + 2)) {
							// A down-right diagonal starts here: the next row has k + 1 and the
							// one after has k + 2.
							show = true;
						} 
						//9.隔一遗一(上)
						if (!show && lastOne.length > 0 && nextOne.length > 0 
								&& i > 0
								&& k > minNum
								&& i < data.length - 1
								&& k < maxNum
								&& TrendHelper.contains(lastOne, k - 1)
								&& TrendHelper.contains(nextOne, k + 1)) {
							// Middle of a down-right diagonal: the previous row has k - 1 and the
							// next row has k + 1.
							show = true;
						} 
						//10.隔一遗一(下)
						if (!show && lastOne.length > 0 && nextOne.length > 0 && i < data.length - 1 
								&& i > 0
								&& k > minNum
								&& i < data.length - 1
								&& k < maxNum
								&& TrendHelper.contains(nextOne, k - 1)
								&& TrendHelper.contains(lastOne, k + 1)) {
							// Middle of a down-left diagonal: the previous row has k + 1 and the
							// next row has k - 1.
							show = true;
						} 

						if (show) {
							// -8583160 is the mark value the Javadoc calls a colour; 0 means no
							// mark, the same as a slot that is never written.
							filterData[i][x] = -8583160;
						} else {
							filterData[i][x] = 0;
						}
						x++;
					}
				}
			}
		}
		
		return filterData;
	}
	
	/**
	 * 生成间隔图的位置坐标
	 * 
	 * @param rowCount 一页显示的期号数
	 * @return 每期每个位置的标记颜色
	 */
	public static int[][] buildDifferenceChart(int rowCount,int[][] data, int column, int count, int minNum, int maxNum) {
		int[][] filterData = null;
		
		if (data == null || data.length <= 0 || column < 0 || count <= 0 || minNum < 0 || maxNum < minNum) {
			// Same guard as buildPatternChart: invalid arguments give an empty outer array, not
			// null.
			filterData = new int[][]{};
		} else {
			// Same last-rowCount-rows window as buildPatternChart, but data rows are indexed
			// directly here with no slicing guard, so rowCount must not exceed data.length or
			// realRow goes negative.
			int startRow = data.length - rowCount;
			
			// One slot per column position in the sliced range, unlike the pattern chart, which
			// packs drawn numbers into leading slots.
			filterData = new int[rowCount][count];
			
			for (int i = 0; i < rowCount; i++) {
				for (int j = 0; j < count; j++) {
					// A cell is marked when it and two vertical neighbours on the page form an
					// equal-step sequence; the three tests cover this cell as the first, middle
					// and last of those rows, and each bounds i by 0 and rowCount, so rows above
					// the page are never read.
					boolean show = false;
					int realRow = startRow + i;
					// realCol must stay inside every row, so column + count must not exceed the
					// row length.
					int realCol = j + column;
					//1.间隔一样 向下间隔拖一矩阵
					if (!show && i + 2 < rowCount && data[realRow + 1][realCol] - data[realRow][realCol] == data[realRow + 2][realCol] - data[realRow + 1][realCol]) {
						// The cell starts the sequence: values 4, 7, 10 in rows i to i + 2 give
						// steps 3 and 3. Equal steps of 0, such as 5, 5, 5, also match.
						show = true;
					} 					
					//2.向上向下间隔一样 向上间隔拖一错位相等矩阵
					if (!show && i > 0 && i + 1 < rowCount && data[realRow -1][realCol] - data[realRow][realCol] == data[realRow][realCol] - data[realRow + 1][realCol]) {
						// The cell is the middle: with 4, 7, 10 the test compares 4 - 7 and 7 -
						// 10, both -3.
						show = true;
					}  					
					//3.向上间隔拖一错位相等矩阵
					if (!show && i > 1 && data[realRow - 2][realCol] - data[realRow - 1][realCol] == data[realRow - 1][realCol] - data[realRow][realCol]) {
						// The cell ends the sequence, so the test checks rows i - 2 and i - 1
						// above it.
						show = true;
					}
					
					if (show) {
						// Same mark value as buildPatternChart; every unmatched cell is set to 0
						// explicitly.
						filterData[i][j] = -8583160;
					} else {
						filterData[i][j] = 0;
					}
				}
			}
		}
		
		return filterData;
	}
}
