/*
 * Keeps two app-wide lookup tables in public static fields. rankMap is filled once, when the class
 * is first initialized, from PredictionCategoryHelper. lotteries is filled by loadConfig, which
 * reads a cached JSON configuration, falls back to the JSON text embedded in CONFIGURATION_MANGO,
 * and passes the parsed JSONObject to ApiParsers.parseStyles. The result of that call becomes the
 * new lotteries map. lotteries is null until loadConfig has run, so code that reads it needs
 * loadConfig called first. Each later call rereads the cache and replaces the whole map instead of
 * merging into it.
 */
package com.pelmebex.core.app;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.pelmebex.core.api.ApiParsers;
import com.pelmebex.rank.PredictionCategoryHelper;

/**
 * 彩种配置信息
 */
public class LotteryConfig {
	/**
	 * Raw-typed map whose keys and values are whatever ApiParsers.parseStyles builds. It starts
	 * null, and loadConfig reassigns it rather than changing it in place. Code that holds an
	 * earlier reference therefore keeps seeing the old map after a reload.
	 */
	public static HashMap lotteries;
	/**
	 * The empty map created here is replaced as soon as the static block below runs, because
	 * static initializers execute in source order. Readers therefore see the result of
	 * PredictionCategoryHelper.parseCategoryData from the moment the class is initialized. This
	 * data is loaded once per class initialization and does not depend on loadConfig.
	 */
	public static HashMap rankMap = new  HashMap();
	static {
		// 默认载入 预测分类信息
		rankMap = PredictionCategoryHelper.parseCategoryData();
	}

	/**
	 * Public, mutable and initially null; no code in this class reads or assigns it, so its value
	 * depends entirely on callers.
	 */
	public static Marker listener = null;

	/**
	 * Loads or reloads lotteries, trying the cached file first and then the embedded string.
	 * Example: with no cache, the embedded string is parsed directly. With a corrupt cache, the
	 * first parse throws, lotteries becomes an empty map, and the embedded string is parsed in its
	 * place. JSON errors are caught and printed rather than passed to the caller.
	 */
	public static final void loadConfig(Context context) {
		// A null result means no cached copy exists, and that case uses the built-in string
		// directly. An empty file is not null, so it yields an empty string and goes down the
		// JSONException path.
		byte[] configFile = AppUtils.readCacheFile("__cfg_lk_1312");
		// 无缓存时使用内置的默认配置
		String configJosn = configFile == null ? CONFIGURATION_MANGO : new String(configFile);
		// The JSONObject constructor throws JSONException on malformed text, which sends control
		// to the catch block before lotteries is assigned. Until the catch block overwrites it,
		// lotteries keeps its previous value.
		try {
			// The cached bytes were turned into text with new String(byte[]), which uses the
			// platform default charset (UTF-8 on Android), so a cache in another encoding would
			// not decode the Chinese names correctly. The top level must be a JSON object;
			// parseStyles receives the whole object, including the count field and the data array.
			lotteries = ApiParsers.parseStyles(new JSONObject(configJosn));
		} catch (JSONException e) {
			// A cache that fails to parse falls back to the built-in configuration. The map stays
			// empty if that also fails, or if an edit breaks the JSON in CONFIGURATION_MANGO while
			// no cache exists.
			lotteries = new HashMap();
			// printStackTrace writes to standard error and execution continues. The caller gets no
			// signal that the cache was rejected, except through which entries lotteries ends up
			// holding.
			e.printStackTrace();
			// When configFile is null, the text that just failed was CONFIGURATION_MANGO itself,
			// so parsing it again would throw the same way. This check skips that retry.
			if (configFile != null) {
				try {
					// lotteries is reassigned only after parseStyles returns. If this throws, the
					// empty map assigned above stays in place instead of the value from before the
					// load or a null.
					lotteries = ApiParsers.parseStyles(new JSONObject(CONFIGURATION_MANGO));
				} catch (JSONException e2) {
					// A second failure is only printed; the method still returns normally with
					// lotteries set to the empty map.
					e2.printStackTrace();
				}
			}
		}
	}

	/**
	 * Built-in configuration, written as one string split across many concatenated literals; the
	 * compiler folds them into a single constant. The splits fall in the middle of keys and values
	 * (for example "s" + "tyle"), so edits must be made across line ends with every quote kept
	 * escaped. Each element of the data array has key, name, style, timeformat and openinfo. The
	 * redblue entries here also carry a styleinfo array of two numbers, such as [6, 1] or [5, 2].
	 * Nothing in this class checks the count field against the length of the array.
	 */
	private final static String CONFIGURATION_MANGO = "{\"count\": 76, \"data\": "
			+ "[{\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \""
			+ "\", \"name\": \"福彩26选5\", \"key\": \"guangdong_fucai26x5\"}, {\"timeformat\":"
			+ " \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name\": \"十一运夺金"
			+ "\", \"key\": \"shandong_11yunduojin\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"s"
			+ "tyle\": \"red\", \"openinfo\": \"\", \"name\": \"山东群英会\", \"key\": \"shandong"
			+ "_shandongqunyinghui\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"string\""
			+ ", \"openinfo\": \"\", \"name\": \"快乐扑克3\", \"key\": \"shandong_kuailepuke3\"},"
			+ " {\"style\": \"redblue\", \"openinfo\": \"\", \"name\": \"黑龙江体彩6+1\", \"key\":"
			+ " \"heilongjiang_ticai6jia1\", \"timeformat\": \"yyyy年MM月dd日\", \"styleinfo\": "
			+ "[6, 1]}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\""
			+ ", \"name\": \"幸运农场\", \"key\": \"chongqing_xingyunnongchang\"}, {\"timeformat\""
			+ ": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name\": \"体彩7位数"
			+ "\", \"key\": \"jiangsu_ticai7weishu\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"sty"
			+ "le\": \"red\", \"openinfo\": \"\", \"name\": \"江西11选5\", \"key\": \"jiangxi_n11"
			+ "x5\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", "
			+ "\"name\": \"上海时时乐\", \"key\": \"shanghai_shishile\"}, {\"timeformat\": \"yyyy年M"
			+ "M月dd日\", \"style\": \"string\", \"openinfo\": \"\", \"name\": \"快乐8\", \"key\": "
			+ "\"beijing_kuaile8\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openin"
			+ "fo\": \"\", \"name\": \"上海11选5\", \"key\": \"shanghai_n11x5\"}, {\"timeformat\":"
			+ " \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name\": \"南粤风采好彩1\""
			+ ", \"key\": \"guangdong_nanyuefengcaihaocai1\"}, {\"timeformat\": \"yyyy年MM月dd日\","
			+ " \"style\": \"red\", \"openinfo\": \"\", \"name\": \"燕赵风采好运彩2\", \"key\": \"he"
			+ "bei_yanzhaofengcaihaoyuncai2\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"re"
			+ "d\", \"openinfo\": \"\", \"name\": \"易乐11选5\", \"key\": \"zhejiang_n11x5\"}, {\""
			+ "style\": \"redblue\", \"openinfo\": \"\", \"name\": \"广东福彩36选7\", \"key\": \""
			+ "guangdong_fucai36x7\", \"timeformat\": \"yyyy年MM月dd日\", \"styleinfo\": [6, 1]}"
			+ ", {\"style\": \"redblue\", \"openinfo\": \"\", \"name\": \"福彩P62\", \"key\": \"h"
			+ "eilongjiang_fucaip62\", \"timeformat\": \"yyyy年MM月dd日\", \"styleinfo\": [6, 1]},"
			+ " {\"style\": \"redblue\", \"openinfo\": \"\", \"name\": \"深圳风采\", \"key\": \"sh"
			+ "enzhen_shenzhenfengcai\", \"timeformat\": \"yyyy年MM月dd日\", \"styleinfo\": [7,"
			+ " 1]}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", \""
			+ "name\": \"体彩22选5\", \"key\": \"fujian_ticai22x5\"}, {\"timeformat\": \"yyyy年MM月"
			+ "dd日\", \"style\": \"red\", \"openinfo\": \"每天20:30开奖\", \"name\": \"福彩3D\", \"k"
			+ "ey\": \"fucai3d\"}, {\"style\": \"redblue\", \"openinfo\": \"\", \"name\": \"海南4+"
			+ "1\", \"key\": \"hainan_hainan4jia1\", \"timeformat\": \"yyyy年MM月dd日\", \"styleinf"
			+ "o\": [4, 1]}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\":"
			+ " \"\", \"name\": \"福彩22选5\", \"key\": \"heilongjiang_fucai22x5\"}, {\"timeformat"
			+ "\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name\": \"燕赵风采20"
			+ "选5\", \"key\": \"hebei_yanzhaofengcai20x5\"}, {\"timeformat\": \"yyyy年MM月dd日\", "
			+ "\"style\": \"red\", \"openinfo\": \"\", \"name\": \"江西时时彩\", \"key\": \"jiangx"
			+ "i_shishicai\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\""
			+ ": \"\", \"name\": \"广西快乐十分\", \"key\": \"guangxi_kuaileshifen\"}, {\"timeforma"
			+ "t\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"周二、五、日20:30开奖\","
			+ " \"name\": \"七星彩\", \"key\": \"n7xingcai\"}, {\"timeformat\": \"yyyy年MM月dd日\","
			+ " \"style\": \"red\", \"openinfo\": \"\", \"name\": \"云贵川天天乐\", \"key\": \"yunguic"
			+ "huantiantianle\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openin"
			+ "fo\": \"\", \"name\": \"好运11选5\", \"key\": \"heilongjiang_11x5\"}, {\"timeformat"
			+ "\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name\": \"广西福彩快"
			+ "乐双彩\", \"key\": \"guangxifucaikuaileshuangcai\"}, {\"timeformat\": \"yyyy年MM"
			+ "月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name\": \"燕赵风采好运彩3\", \"key\""
			+ ": \"hebei_yanzhaofengcaihaoyuncai3\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"styl"
			+ "e\": \"red\", \"openinfo\": \"\", \"name\": \"吉林新快3\", \"key\": \"jilin_xinkuai"
			+ "3\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"每天20:3"
			+ "0开奖\", \"name\": \"福彩3D试机号\", \"key\": \"fucai3dshijihao\"}, {\"timeformat\": \""
			+ "yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name\": \"新疆风采18选7\", "
			+ "\"key\": \"xinjiang_xinjiangfengcai18x7\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"s"
			+ "tyle\": \"red\", \"openinfo\": \"\", \"name\": \"齐鲁风采23选5\", \"key\": \"shandong"
			+ "_qilufengcai23x5\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"open"
			+ "info\": \"\", \"name\": \"4场进球彩\", \"key\": \"n4changjinqiucai\"}, {\"timeformat"
			+ "\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name\": \"新疆风采3"
			+ "5选7\", \"key\": \"xinjiang_xinjiangfengcai35x7\"}, {\"timeformat\": \"yyyy年MM月d"
			+ "d日\", \"style\": \"red\", \"openinfo\": \"\", \"name\": \"中原风采22选5\", \"key\": "
			+ "\"henan_zhongyuanfengcai22x5\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"r"
			+ "ed\", \"openinfo\": \"\", \"name\": \"燕赵风采排列5\", \"key\": \"hebei_yanzhaofengc"
			+ "aipailie5\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\":"
			+ " \"\", \"name\": \"湖北快3\", \"key\": \"hubei_kuai3\"}, {\"timeformat\": \"yyyy年MM"
			+ "月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name\": \"重庆11选5\", \"key\": \""
			+ "chongqing_chongqing11x5\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\""
			+ ", \"openinfo\": \"\", \"name\": \"海南8选3\", \"key\": \"hunan_n8x3\"}, {\"timeform"
			+ "at\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name\": \"湖南快乐"
			+ "十分\", \"key\": \"hunan_kuaileshifen\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"sty"
			+ "le\": \"red\", \"openinfo\": \"每天开奖\", \"name\": \"新3D\", \"key\": \"xin3d\"}, {\"s"
			+ "tyle\": \"redblue\", \"openinfo\": \"\", \"name\": \"黑龙江36选7\", \"key\": \"heil"
			+ "ongjiang_fucai36x7\", \"timeformat\": \"yyyy年MM月dd日\", \"styleinfo\": [7, 1]}, "
			+ "{\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name"
			+ "\": \"福彩25选5\", \"key\": \"anhui_fucai25x5\"}, {\"style\": \"redblue\", \"openin"
			+ "fo\": \"周二、四、日21:15开奖\", \"name\": \"双色球\", \"key\": \"shuangseqiu\", \"ti"
			+ "meformat\": \"yyyy年MM月dd日\", \"styleinfo\": [6, 1]}, {\"timeformat\": \"yyyy年MM"
			+ "月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name\": \"安徽乐快3\", \"key\": \""
			+ "anhui_lekuai3\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openin"
			+ "fo\": \"每天19:10开奖\", \"name\": \"福彩15选5\", \"key\": \"huadong_fucai15x5\"}, {"
			+ "\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"每天20:30开奖"
			+ "\", \"name\": \"排列三\", \"key\": \"pailie3\"}, {\"timeformat\": \"yyyy年MM月dd日\","
			+ " \"style\": \"red\", \"openinfo\": \"每天20:30开奖\", \"name\": \"排列五\", \"key\": "
			+ "\"pailie5\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"string\", \"openinf"
			+ "o\": \"\", \"name\": \"幸运赛车\", \"key\": \"hunan_xingyunsaiche\"}, {\"style\": \""
			+ "redblue\", \"openinfo\": \"\", \"name\": \"福建36选7\", \"key\": \"fujian_fujian36x"
			+ "7\", \"timeformat\": \"yyyy年MM月dd日\", \"styleinfo\": [7, 1]}, {\"timeformat\": \""
			+ "yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name\": \"重庆时时彩\", \"k"
			+ "ey\": \"chongqing_shishicai\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"s"
			+ "tring\", \"openinfo\": \"\", \"name\": \"6场半全场\", \"key\": \"n6changbanquanchan"
			+ "g\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", \""
			+ "name\": \"楚天风采22选5\", \"key\": \"hubei_chutianfengcai22x5\"}, {\"style\": \"re"
			+ "dblue\", \"openinfo\": \"\", \"name\": \"体彩31选7\", \"key\": \"fujian_ticai31x7\""
			+ ", \"timeformat\": \"yyyy年MM月dd日\", \"styleinfo\": [7, 1]}, {\"timeformat\": \"yyy"
			+ "y年MM月dd日\", \"style\": \"string\", \"openinfo\": \"\", \"name\": \"任选9场\", \"key\""
			+ ": \"renxuan9chang\"}, {\"style\": \"redblue\", \"openinfo\": \"\", \"name\": \"福彩3"
			+ "5选7\", \"key\": \"liaoning_fucai35x7\", \"timeformat\": \"yyyy年MM月dd日\", \"sty"
			+ "leinfo\": [7, 1]}, {\"style\": \"redblue\", \"openinfo\": \"\", \"name\": \"新疆风"
			+ "采25选7\", \"key\": \"xinjiang_xinjiangfengcai25x7\", \"timeformat\": \"yyyy年MM月"
			+ "dd日\", \"styleinfo\": [7, 1]}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"r"
			+ "ed\", \"openinfo\": \"\", \"name\": \"广东11选5\", \"key\": \"guangdong_n11x5\"}, {"
			+ "\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name\": \""
			+ "快乐彩\", \"key\": \"zhejiang_kuailecai\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"s"
			+ "tyle\": \"red\", \"openinfo\": \"\", \"name\": \"泳坛夺金\", \"key\": \"shanxi_yongta"
			+ "nduojin\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \""
			+ "每天开奖\", \"name\": \"新3D试机号\", \"key\": \"xin3dshijihao\"}, {\"style\": \"redb"
			+ "lue\", \"openinfo\": \"周一、三、六20:30开奖\", \"name\": \"大乐透\", \"key\": \"dale"
			+ "tou\", \"timeformat\": \"yyyy年MM月dd日\", \"styleinfo\": [5, 2]}, {\"timeformat\":"
			+ " \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name\": \"广东快乐十"
			+ "分\", \"key\": \"guangdong_kuaileshifen\"}, {\"timeformat\": \"yyyy年MM月dd日\", \""
			+ "style\": \"string\", \"openinfo\": \"\", \"name\": \"14场胜负彩\", \"key\": \"n14"
			+ "changshengfucai\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"string\", \"op"
			+ "eninfo\": \"\", \"name\": \"PK拾\", \"key\": \"beijing_pkshi\"}, {\"timeformat\": "
			+ "\"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name\": \"东方6+1\", \""
			+ "key\": \"huadong_dongfang6jia1\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": "
			+ "\"red\", \"openinfo\": \"\", \"name\": \"燕赵风采排列7\", \"key\": \"hebei_yanzhaofen"
			+ "gcaipailie7\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\""
			+ ": \"\", \"name\": \"辽宁11选5\", \"key\": \"liaoning_n11x5\"}, {\"style\": \"redblue"
			+ "\", \"openinfo\": \"周一、三、五21:15开奖\", \"name\": \"七乐彩\", \"key\": \"qilecai\""
			+ ", \"timeformat\": \"yyyy年MM月dd日\", \"styleinfo\": [7, 1]}, {\"timeformat\": \"yyy"
			+ "y年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name\": \"北京体彩33选7\","
			+ " \"key\": \"beijing_ticai33x7\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \""
			+ "red\", \"openinfo\": \"\", \"name\": \"江苏老快3\", \"key\": \"jiangsu_laokuai3\"},"
			+ " {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo\": \"\", \"name"
			+ "\": \"广西快3\", \"key\": \"guangxi_kuai3\"}, {\"style\": \"redblue\", \"openinfo\""
			+ ": \"\", \"name\": \"浙江体彩6+1\", \"key\": \"zhejiang_ticai6jia1\", \"timeformat\""
			+ ": \"yyyy年MM月dd日\", \"styleinfo\": [6, 1]}, {\"timeformat\": \"yyyy年MM月dd日\", "
			+ "\"style\": \"red\", \"openinfo\": \"\", \"name\": \"体彩20选5\", \"key\": \"zhejian"
			+ "g_ticai20x5\"}, {\"timeformat\": \"yyyy年MM月dd日\", \"style\": \"red\", \"openinfo"
			+ "\": \"\", \"name\": \"福彩天天彩选4\", \"key\": \"shanghai_fucaitiantiancaixuan4\"}]}";

}
