/*
 * Holds process-wide static settings that init(Context, boolean) fills: package and device
 * details, version, channel identifiers, the buy-button flag and per-package feature flags. init
 * reads the default SharedPreferences and stores the first-seen install channel and the
 * buy_visible result there, so later launches reuse them instead of recomputing. It also records
 * the version code and calls migrateFromVersion when the stored code differs on an install that
 * already had a stored channel. configureForPackage is the only method here that sets the feature
 * flags, and init calls it last, so getters such as isLotteryEnabled and getLotteryType reflect
 * the package only after init has run.
 */
package com.pelmebex.core.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import java.io.File;

public class AppConfig {

	public static String umengChannel = "";//umeng 统计渠道
	public static String installChannel = "";//安装渠道
	
	public static int versionCode;
	public static String versionName;

	public static String packageName;
	public static String appLabel;
	public static int sdkVersion;
	public static String deviceModel = "";

	public static File filesDir;

	public static boolean debugEnabled;
	
	public static String uniqueId;
	public static String bundleId;
	
	public static boolean buyVisible;// 是否显示购买按钮
	
	/**社交开放平台相关*/
	public static String weixinAppId;
	public static String qqAppId;
	public static String weiboAppKey;
	
	/**
	 * Declared volatile, unlike the other fields, so a value written on one thread is visible to
	 * reads on other threads without locking.
	 */
	public volatile static String defaultLottery = "shuangseqiu"; //默认彩种
	
	/**是否有开奖历史记录列表 */
	public static boolean hasHistory;
	/**是否有投注功能 */
	public static boolean lotteryEnabled;
	/**是否有走势图模块 */
	public static boolean hasTrend;
	/**是否有升级功能 */
	public static boolean hasUpdate;
	/**分析模块 */
	public static boolean hasAnalysis;
	/**赔率 */
	public static boolean hasOdds;
	/**订阅 */
	public static boolean hasSubscription;
	
	/**投注预测 */
	public static boolean predictEnabled;
	/**是否有通知 */
	public static boolean hasNotice;
	/**是否有分享模块 */
	public static boolean hasShare;
	/**是否有和值统计 */
	public static boolean hasStats; //是否有和值统计。

	public AppConfig() {
		
	}
	
	/**
	 * Each call overwrites the static fields from the context, but installChannel and buyVisible
	 * come from the values persisted on the first call.
	 */
	public static void init(Context context, boolean isDebug) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		
		filesDir = context.getFilesDir();
		packageName = context.getPackageName();
		sdkVersion = Build.VERSION.SDK_INT;
		deviceModel = Build.MODEL;

		// If the package lookup fails, versionCode, versionName and appLabel keep their previous
		// values (0, null and null on a first call), and the version comparison below then uses
		// that code.
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
			versionCode = pi.versionCode;
			versionName = pi.versionName;
			
			appLabel = pi.applicationInfo.loadLabel(context.getPackageManager()).toString();
			
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// The fallback is the four-letter string "null", not a Java null, so uniqueId is always
		// non-null after init.
		try {
			uniqueId = AppUtils.getUuid(context);
		} catch (Exception e) {
			uniqueId = "null";
		}
		
		// When the signature hash cannot be read, the package name is used instead.
		try {
			bundleId = AppUtils.getSignatureSha1(context);
		} catch (Exception e) {
			bundleId = context.getPackageName();
		}
		// Missing meta-data yields the literal "unknow".
		umengChannel = AppUtils.getMetaDataString(context, "UMENG_CHANNEL", "unknow");
		
		// A missing _installChannel key marks a new install; the channel is written once, so
		// installChannel keeps the first channel even if a later build carries different
		// meta-data.
		boolean newInstall = false;
		installChannel = prefs.getString("_installChannel", null);
		if (installChannel == null) {
			newInstall = true;
			installChannel = umengChannel;
			editor.putString("_installChannel", installChannel).commit();
		}
		
		
		debugEnabled = isDebug;
		
		// The stored value is a string; anything other than "true" or "false" leaves buyVisible
		// unchanged (false on a first call). The computation runs only when no value is stored
		// yet.
		if (prefs.contains("buy_visible")) {
			String buyVisibleStr = prefs.getString("buy_visible", null);
			if ("true".equals(buyVisibleStr))
			    buyVisible = true;
			else if ("false".equals(buyVisibleStr))
                buyVisible = false;
		} else {
			buyVisible = computeBuyVisible(umengChannel, installChannel, packageName, prefs);
			editor.putString("buy_visible", Boolean.toString(buyVisible)).commit();
		}
		
		int newVersionCode = versionCode;
		// A result of -1 means no version was ever recorded; in that case the current time and the
		// current version code are stored once as first-version data.
		int oldVersionCode = prefs.getInt("__version_code_x3312x__", -1);
		if (oldVersionCode == -1) {
			editor
			 .putLong("__vct_x3412x__", System.currentTimeMillis()) // set new version create time.
			 .putInt("__vcf_x3912x__", versionCode) // version code first.
			 .commit();
		}
		
		// On a fresh install the stored code is -1 and newInstall is true, so the code is recorded
		// without migration; an upgrade from stored 20150101 runs migrateFromVersion and skips
		// only its first step.
		if (oldVersionCode != newVersionCode) {
			editor.putInt("__version_code_x3312x__", newVersionCode).commit();
			
			if (!newInstall) {
				migrateFromVersion(newVersionCode, oldVersionCode, context);
			}
		}
		
		// A null default leaves each of these fields null when the manifest has no such meta-data.
		weixinAppId = AppUtils.getMetaDataString(context, "WEIXIN_APP_ID", (String)null);
		qqAppId = AppUtils.getMetaDataString(context, "QQ_APP_ID", (String)null);
		weiboAppKey = AppUtils.getMetaDataString(context, "WEIBO_APP_KEY", (String)null);
		
		
		configureForPackage(packageName,umengChannel,versionCode);
	}

	/**
	 * 计算是否显示购买按钮.
	 * @param umengChannel
	 * @param installChannel
	 * @param packageName
	 * @param prefs
	 * @return
	 */
	private final static boolean computeBuyVisible(String umengChannel, String installChannel, String packageName, SharedPreferences prefs) {
		boolean finalBuyVisible = false;
		
		// The website_id or account_position keys force true for any package; otherwise a package
		// outside the isUnlistedPackage list shows the button when either channel is outside the
		// isUnlistedChannel list, and a listed package never does. Example: an unlisted package
		// whose umengChannel matches an array entry but whose installChannel does not still gets
		// true.
		if (prefs.contains("website_id") || prefs.contains("account_position")) {
			finalBuyVisible = true;
		} else if (isUnlistedPackage(packageName)) {// 未上架包
			if (isUnlistedChannel(umengChannel)) { // umeng 包
				finalBuyVisible = true;
			} else if (isUnlistedChannel(installChannel)) { // 第一次安装渠道
				finalBuyVisible = true;
			} else if (isUnlistedChannel(umengChannel) || isUnlistedChannel(installChannel)) {
				finalBuyVisible = true;
			}
		} else {
			// 上架包不显示购买按钮
		}
		
		return finalBuyVisible;
	}
	
	/**
	 * 是否是未上架渠道.
	 * @param channel
	 * @return
	 */
	private final static boolean isUnlistedChannel(String channel) {
		// Starts as true and flips to false only on an exact match, so a null or empty channel
		// counts as unlisted.
		boolean isUl = true;
		String[] c = {"lianxiang", "c91", "anzhuo", "liantong", "dianxin", "yidong", "uc", "huawei"};
		for (String ch : c) {
			if (ch.equals(channel)){
				isUl = false;
				break;
			}
		}
		return isUl;
	}
	
	/**
	 * 是否是未上架包.
	 * @param pkg
	 * @return
	 */
	private final static boolean isUnlistedPackage(String pkg) {
		// Same exact-match rule as isUnlistedChannel: a null package name returns true.
		boolean isUl = true;
		String[] pkgs = {"com.xptool.predict", "wangcai.doubleball", "com.pelmebex.doubleball", "com.pelmebex.daletou", "fucai3d.main", "fucaithreed.main", "com.pelmebex.kaijiang"};
		for (String p : pkgs) {
			if (p.equals(pkg)){
				isUl = false;
				break;
			}
		}
		return isUl;
	}
	
	/**
	 * 版本升级.
	 * @param newVersionCode
	 * @param oldVersionCode
	 * @param context
	 */
	public static void migrateFromVersion( int newVersionCode, int oldVersionCode, Context context) {
		// Each step runs when the previous version code is below its threshold, so an upgrade from
		// an old enough code runs all three in order, while one from 20150101 runs only the last
		// two.
		if (20141211 > oldVersionCode) {
			// The history import runs on its own thread and this method does not wait for it.
			new StartupThread(context).start();
		}
		
		if (20150501 > oldVersionCode) {
			PrefsManager.getInstance().getEditor().remove("website_id").commit();
		}
		
		if (20151023 > oldVersionCode) {
			// Folds three boolean subscription keys into one semicolon-separated string and
			// deletes the old keys; with shuangseqiu and fucai3d set, key_lottery_subscription
			// becomes "shuangseqiu;fucai3d".
			final SharedPreferences prefs = PrefsManager.getInstance().prefs;
			StringBuilder sb = new StringBuilder();
			if (prefs.getBoolean("key_sub_prefix_shuangseqiu", false)) {
				sb.append("shuangseqiu;");
			}
			if (prefs.getBoolean("key_sub_prefix_daletou", false)) {
				sb.append("daletou;");
			}
			if (prefs.getBoolean("key_sub_prefix_fucai3d", false)) {
				sb.append("fucai3d;");
			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove("key_sub_prefix_shuangseqiu")
				.remove("key_sub_prefix_daletou")
				.remove("key_sub_prefix_fucai3d");
			// Only when at least one flag was set: the trailing separator is trimmed and the new
			// key written, so with none set the old keys are just removed.
			if (sb.length() > 0) {
				sb.setLength(sb.length() - 1);
				editor.putString("key_lottery_subscription", sb.toString());
			}
			editor.commit();
		}
	}

	public static boolean isLotteryEnabled() {
		return lotteryEnabled;
	}
	
	public static boolean isPredictEnabled() {
		return predictEnabled;
	}
	
	/**
	 * Each branch sets only the flags it names; any other flag, and every flag for a package that
	 * matches no branch, keeps its previous value, false unless set earlier. The first matching
	 * branch wins.
	 */
	public static void configureForPackage(String packageName,String channel,int versionCode){
		if ("com.pelmebex.doubleball".equals(packageName)) {
			lotteryEnabled = true;
			hasSubscription = true;
			hasHistory = true;
			hasTrend = true;
			hasAnalysis = true;
			hasOdds = true;
			predictEnabled = true;// 投注推测&大师预测.
			hasNotice = true;
			hasShare = true;
			hasStats = true;
		} else if ("com.pelmebex.daletou".equals(packageName)) {
			lotteryEnabled = true;
			hasSubscription = true;
			hasHistory = true;
			hasAnalysis = true;
			predictEnabled = true;
			hasTrend = true;
			hasOdds = true;
			hasNotice = true;
			hasShare = true;
			hasStats = true;
		} else if ("fucai3d.main".equals(packageName)) {
			lotteryEnabled = false;
			
			hasAnalysis = true; //统计
			hasOdds = true;
			hasNotice = true;
			hasShare = true; //分享
			hasStats = true;
			
			predictEnabled = true;//大师预测
		} else if ("com.pelmebex.kaijiang".equals(packageName)) {
			lotteryEnabled = true; 
			hasOdds = true; //赔率
			
			hasAnalysis = true;//统计
			
			predictEnabled = true; //大师预测
			
			hasShare = true; //分享
			hasNotice = false;
			hasStats = true;
		} else if ("com.pelmebex.kaijiangthreed".equals(packageName)) {
			lotteryEnabled = true; 
			hasOdds = true; //赔率
			
			hasAnalysis = true;//统计
			
			predictEnabled = true; //大师预测
			
			hasShare = true; //分享
			hasNotice = false;
			hasStats = true;
		} else if ("com.xptool.predict".equals(packageName)) {
			lotteryEnabled = true; //投注
			
			hasTrend = true;// 走势图
			hasHistory = true;// 开奖历史
			
			hasAnalysis = true; //分析
			hasOdds = true;
			
			predictEnabled = true; // 大师预测
			
			hasShare = true;
			hasNotice = false;
			hasStats = true;
		} else if ("com.xptool.xuanhao".equals(packageName)) {
			lotteryEnabled = false; //投注
		} else if ("wangcai.tuijian".equals(packageName)) {
			lotteryEnabled = false;

			hasHistory = true; //开奖历史
			
			hasAnalysis = true; //分析
			hasOdds = true;
			
			predictEnabled = true; //雷达推荐
			
			hasShare = true;
			hasNotice = false;
			hasStats = true;
		} else if ("com.nx.ssq".equals(packageName)) {
			hasTrend = true;// 走势图
			lotteryEnabled = true;
			
			hasHistory = true;// 开奖历史
			
			hasAnalysis = true; //统计分析
			hasOdds = true;
			
			predictEnabled = true; // 大师预测

			hasShare = true;
			hasNotice = true;
			hasStats = true;
		} else if ("com.pelmebex.kaijiangdaquan".equals(packageName)) {
			lotteryEnabled = true;
		} else if ("com.pelmebex.kaijiangdaletou".equals(packageName)) {
			hasTrend = true;
			hasHistory = true;
			hasAnalysis = false;
		} else if ("com.xptool.graph".equals(packageName)) {
			hasTrend = true;
			hasHistory = true;
		} else if ("com.pelmebex.kaijiangdaletou".equals(packageName)) {
			hasTrend = true;
			hasHistory = true;
		}
	
	}
	
	/**
	 * 获取彩票标识。
	 * @return
	 */
	public static String getLotteryType(){
		// Maps the package name to a lottery identifier, e.g. "fucai3d.main" gives "fucai3d"; an
		// unmatched name is returned as is, which is null if init has not run. The first matching
		// branch wins.
		if("com.pelmebex.doubleball".equals(packageName)){
			return "ssq";
		}else if("com.nx.ssq".equals(packageName)){
			return "ssq2015";
		}else if("com.pelmebex.daletou".equals(packageName)){
			return "daletou";
		}else if("fucai3d.main".equals(packageName)){
			return "fucai3d";
		}else if("com.pelmebex.kaijiang".equals(packageName)){
			return "ssqkaijiang";
		}else if("com.xptool.predict".equals(packageName)){
			return "kexueyuce";
		}else if("wangcai.tuijian".equals(packageName)){
			return "yucedashi";
		}else if("com.pelmebex.kaijiangthreed".equals(packageName)){
			return "kaijiang3D";
		}else if("com.pelmebex.kaijiangdaletou".equals(packageName)){
			return "kaijiangdaletou";
		}else if("com.xptool.graph".equals(packageName)){
			return "graph";
		}else if("com.pelmebex.kaijiangdaquan".equals(packageName)){
			return "kaijiangdaquan";
		}else if("com.xptool.xuanhao".equals(packageName)){
			return "xuanhao";
		}else if("fucaithreed.yuce".equals(packageName)){
			return "fucai3dyuce_0510";
		}else if("daletou.xuanhao".equals(packageName)){
			return "daletouxuanhao_0510";
		}else if("daletou.yuce".equals(packageName)){
			return "daletouyuce_0510";
		}else if("com.xptool.graph".equals(packageName)){
			return "graph_0510";
		}else if("com.pelmebex.kaijiangdaletou".equals(packageName)){
			return "kaijiangdaletou_0510";
		}
		return packageName;
	}

	public static final boolean isDoubleballApp() {
		return "com.pelmebex.doubleball".equals(packageName);
	}
	
	public static final boolean isWangcaiApp() {
		return "com.wangcaiyuce".equals(packageName);
	}

	/**
	 * These return fixed package names and do not depend on init.
	 */
	public static final String getDaletouPackage() {
		return "com.pelmebex.daletou";
	}
	
	public static final String getFucai3dPackage() {
		return "fucai3d.main";
	}
	
	public static final String getKaijiangThreedPackage() {
		return "com.pelmebex.kaijiangthreed";
	}
	
	public static final String getXiaomiMarketPackage() {
		return "com.xiaomi.market";
	}

}
