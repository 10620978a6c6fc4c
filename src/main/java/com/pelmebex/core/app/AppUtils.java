/*
 * Static helpers for the client: building request URLs and intents, launching activities, apps and
 * market pages, small view, toast and dialog helpers, device identifiers and hashes, bitmap
 * reshaping, notifications and app-store lookups. Most methods stand alone and take a Context from
 * the caller. State kept between calls lives in two static fields: the device UUID cache, which is
 * also persisted in default SharedPreferences, and the last sound/vibrate notification time,
 * guarded by the class lock. Toast helpers can be called from any thread because calls made off
 * the main looper are reposted to it. Several helpers take alternating key/value varargs, and all
 * but appendQuery throw on an odd count.
 */
package com.pelmebex.core.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.pelmebex.core.ColorIds;
import com.pelmebex.core.DimenIds;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.api.SettingsException;
import com.pelmebex.core.io.IoUtils;
import com.pelmebex.core.model.Topic;
import com.pelmebex.core.model.TopicManager;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.rank.ImagePagerAdapter;
import mango.common.tabs.TabSpec;
import mango.common.campaign.PackageDownloadInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 程序的工具类，主要是客户端的特定环境下的工具。
 * 
 */
public class AppUtils {
	private static Random random = new Random();

	/**
	 * 将一个URL和参数键值对组合在一起，参数会自动排序并加入到URL后面，例如：
	 * http://www.example.com/api?appId=1&deviceCode=2&deviceToken=3
	 * 
	 * @param url
	 *            获取到的URL.
	 * @param params
	 *            参数列表，可以为空
	 * @return 一个完整的请求地址
	 */
	public static final String buildUrl(String url, Map params) {
		if (params == null || params.size() == 0) { // 直接返回，不需要参数
			return url;
		}
		final TreeMap<String, String> sortedParams;
		// A TreeMap argument is reused as is, so its own comparator sets the key order; any other
		// map is copied into a new TreeMap, so keys come out in natural string order.
		if (params instanceof TreeMap) {
			sortedParams = (TreeMap) params;
		} else {
			sortedParams = new TreeMap<String, String>(params);
		}

		final StringBuilder sb = new StringBuilder(url);
		// Only a url with no '?' gets one; a url that already has a query is extended with '&'
		// instead.
		if (url.indexOf('?') == -1) {
			sb.append('?');
		} else {
			sb.append('&');
		}

		Set<Map.Entry<String, String>> entries = sortedParams.entrySet();
		for (Map.Entry<String, String> p : entries) {
			String k = p.getKey(), v = p.getValue();
			// A null value still emits the key with an empty value ("k="); other values are
			// URL-encoded as UTF-8, so a space becomes '+'. Keys are appended without encoding.
			if (v == null) {
				v = "";
			} else {
				try {
					v = URLEncoder.encode(v, "utf8");
				} catch (Exception e) {
					v = "";
					e.printStackTrace();
				}
			}
			sb.append(k).append('=').append(v).append('&');
		}
		sb.setLength(sb.length() - 1);
		return sb.toString();
	}

	/**
	 * 包装系统提供的启动activity。
	 * 
	 * 
	 * @param context
	 * @param target
	 *            可以是Activity的类名或类
	 * @param extraObjects
	 */

	public static void launchActivity(Context context, Object target, String... extraObjects) {

		String packageName = context.getPackageName();
		String cls;
		// A String is taken as a fully qualified class name and a Class supplies getName();
		// anything else, including null, throws a RuntimeException before any intent is built.
		if (target instanceof String) {
			cls = (String) target;
		} else if (target instanceof Class) {
			cls = ((Class) target).getName();
		} else {
			throw new RuntimeException("Invalid parameter " + target);
		}

		// The component always uses the calling app's own package name, so only this app's
		// activities can be reached this way.
		startActivityByName(context, packageName, cls, extraObjects);
	}

	/*
	 * 通过id设置view显示内容
	 * 
	 * @param activity 页面
	 * 
	 * @param id view的id
	 * 
	 * @param text 需要的文本内容
	 */
	public static void setTextById(Object activity, int id, String text) {

		// The view found by id is cast to TextView, so a missing id throws NullPointerException
		// and a view of another type throws ClassCastException; an argument that is neither an
		// Activity nor a View is ignored.
		if (activity instanceof Activity)
			((TextView) ((Activity) activity).findViewById(id)).setText(text);
		else if (activity instanceof View)
			((TextView) ((View) activity).findViewById(id)).setText(text);
	}

	/**
	 * 使用需要执行的action启动一个activity
	 * 
	 * @param context
	 * @param packageName
	 * @param className
	 * @param extraObjects
	 *            Intent参数，必须成对出现
	 */
	public static void startActivityByName(Context context, String packageName, String className, String... extraObjects) {
		final ComponentName component = new ComponentName(packageName, className);
		final Intent intent = new Intent();
		intent.setComponent(component);
		// 支持Intent附带参数
		if (extraObjects != null && extraObjects.length != 0) {
			final int len = extraObjects.length;
			// Extras are read in pairs: the even index is the key, the next one the value, all
			// stored as String extras. An odd count throws ArrayIndexOutOfBoundsException after
			// the earlier pairs were added, and no activity is started.
			for (int i = 0; i < len; i += 2) {
				intent.putExtra(extraObjects[i], extraObjects[i + 1]);
			}
		}

		if (!(context instanceof Activity)) { // 非Activity的Context需要新任务标志
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// Failures such as an unknown class (ActivityNotFoundException) are not caught here and
		// reach the caller.
		context.startActivity(intent);
	}


	/**
	 * 创建一个排行榜默认TabSpec
	 * 
	 * @return
	 */
	public static TabSpec createRankLandingConfig() {
		RankTab rankLanding = new RankTab("ranklanding_social"); // 排行榜首页
		rankLanding.hasTitleBar = false;
		return rankLanding;
	}

	/**
	 * 检测应用是否安装
	 * 
	 * @param packageName
	 *            应用包名
	 * @param context
	 * @return
	 */
	public static boolean isPackageInstalled(String packageName, Context context) {
		boolean hasInstalled = false;
		try {
			// The returned PackageInfo is discarded; only whether the lookup throws matters, and
			// any exception, not just a missing package, yields false.
			context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			hasInstalled = true;
		} catch (Exception e) {
			hasInstalled = false;
		}
		return hasInstalled;
	}

	/**
	 * 
	 * @param packageName
	 *            要下载的应用包名
	 * @param storePackage
	 *            下载使用的市场包名
	 * @param context
	 * @return
	 */
	public static boolean openMarket(String packageName, String storePackage, Context context) {
		boolean result = false;
		// packageName is inserted into the market details URI without encoding.
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// A non-empty store package pins the intent to that app; null or empty leaves it open to
		// any app that handles market URIs.
		if (!TextUtils.isEmpty(storePackage)) {
			intent.setPackage(storePackage);
		}
		try {
			// Starting fails with an exception when nothing handles the URI or the pinned store is
			// absent; that case becomes false instead of propagating.
			context.startActivity(intent);
			result = true;
		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	/**
	 * 
	 * @param targetPackage
	 *            目标包名
	 * @param chooserTitle
	 *            选择器标题
	 * @param context
	 * @return
	 */
	public static boolean openMarketChooser(String targetPackage, String chooserTitle, Context context) {
		boolean result = false;
		Uri uri = Uri.parse("market://details?id=" + targetPackage);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			// The intent is always wrapped in a chooser, so a picker titled chooserTitle appears
			// even when a default handler is set; false comes back only if starting the chooser
			// throws.
			context.startActivity(Intent.createChooser(intent, chooserTitle));
			result = true;
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * 在本程序中查找一个能够打开URI的对应应用，找到了就强制打开
	 * 
	 * @param uri
	 *            要打开的地址
	 * @param context
	 * @return 返回true表示找到了对应的应用，否则未找到。
	 */
	public static boolean openUriInApp(String uri, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(uri));

		PackageManager pm = context.getPackageManager();
		// Searches activities of all installed apps that accept this VIEW intent in the default
		// category; the loop starts the first result only and stops.
		List<ResolveInfo> infoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		boolean result = false;
		for (ResolveInfo resolveInfo : infoList) {
			ActivityInfo info = resolveInfo.activityInfo;
			// Setting an explicit class skips the system's app picker. An empty list leaves result
			// false and starts nothing, while an exception from startActivity is not caught.
			intent.setClassName(info.packageName, info.name);

			context.startActivity(intent);
			result = true;
			break; // 找到第一个就跳出
		}

		return result;
	}

	/**
	 * 读取程序的自定义配置文件， 如果需要配置读取请在程序的AndroidManifest.xml文件里的application节点下面添加如下配置<br/>
	 * <code>
	 * &lt;meta-data android:name="[key]" android:value="[value]"&gt;&lt;/meta-data&gt;
	 * </code>
	 * 
	 * @param context
	 *            上下文
	 * @param key
	 *            要读取信息的key
	 * @param defaultValue
	 *            如果没有读到， 返回默认值
	 * @return 程序配置信息的值
	 */
	public static String getMetaDataString(Context context, String key, String defaultValue) {
		PackageManager packageManager = context.getPackageManager();
		try {
			// The GET_META_DATA flag is what makes metaData filled in; without it the bundle would
			// be null.
			ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null) {
				// Values pass through toString(), so an integer meta-data value 42 comes back as
				// "42". A missing key, a null bundle and NameNotFoundException all fall through to
				// defaultValue.
				Object r = appInfo.metaData.get(key);
				if (r != null) {
					return r.toString();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
		}

		return defaultValue;
	}

	/**
	 * 
	 * @param url
	 * @return
	 * @throws IOException
	 */
	public static String requestText(String url) throws IOException {
		// The full URL, query parameters included, is logged before the request. A malformed url
		// throws MalformedURLException, an IOException, before IoUtils is reached.
		DebugLog.logDebug("network", "Request url: " + url);

		return IoUtils.readUrlToString(new URL(url));
	}

	/**
	 * 
	 * @param fileName
	 * @param data
	 * @throws IOException
	 */
	public static void writeCacheFile(String fileName, byte[] data) throws IOException {
		// The file is created in AppConfig.filesDir, replacing any existing file of that name;
		// finally closes the stream even when write throws, and that write error still propagates.
		FileOutputStream fos = new FileOutputStream(new File(AppConfig.filesDir, fileName));
		try {
			fos.write(data);
		} finally {
			fos.close();
		}
	}

	/**
	 * 
	 * @param fileName
	 * @return
	 */
	public static byte[] readCacheFile(String fileName) {

		byte[] data = null;
		File file = new File(AppConfig.filesDir, fileName);
		// Null comes back both when the file is absent and when reading fails, so callers cannot
		// tell the two apart; a directory with that name also yields null because isFile is false.
		if (file.isFile() && file.exists()) { // 检查文件是否存在
			FileInputStream stream = null;
			try {
				stream = new FileInputStream(file);
				data = IoUtils.readBytes(stream);
			} catch (IOException e) {

				e.printStackTrace();
			} finally {
				IoUtils.closeQuietly(stream);
			}
		}
		return data;
	}

	/**
	 * 显示Toast，非主线程时切换到主线程显示
	 * 
	 * @param msg
	 * @param context
	 */
	public static void showToast(String msg, Context context) {
		if (context != null) {
			// A Toast is shown from the main looper's thread here; from any other thread the
			// message and context go into a ContextTask posted to a main-looper Handler and this
			// call returns at once. A null context shows nothing.
			if (Looper.getMainLooper() != Looper.myLooper()) {
				new Handler(Looper.getMainLooper()).post(new ContextTask(msg, context));
				return;
			}
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 顶部水平居中显示的Toast
	 * 
	 * @param msg
	 * @param context
	 */
	public static void showToastCentered(String msg, Context context) {
		if (context != null) {
			if (Looper.getMainLooper() != Looper.myLooper()) {
				new Handler(Looper.getMainLooper()).post(new CenteredToastTask(msg, context));
				return;
			}
			Toast aToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);

			// Anchored to the top and centred horizontally, offset 200 pixels down from the top
			// edge.
			aToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 200);
			aToast.show();
		}
	}

	/**
	 * 将成对的参数转换为一个键值对Bundle.
	 * <p>
	 * 
	 * @param objects
	 *            键值交替出现
	 * @return
	 */
	public static Bundle toBundle(String... objects) {
		final Bundle b = new Bundle();
		for (int i = 0, len = objects.length; i < len; ++i) {
			// The ++i inside the index reads the value and also advances i, so each pass consumes
			// one key and its value: ("a","1","b","2") gives {a=1, b=2}. An odd count throws
			// ArrayIndexOutOfBoundsException.
			b.putString(objects[i], objects[++i]); // use inc
		}
		return b;
	}

	/**
	 * 将多个键值对转换为一个HashMap.
	 * <p>
	 * 
	 * @param objects
	 *            键值交替出现
	 * @return a HashMap that associates Objects to Objects.
	 */
	public static HashMap toMap(String... objects) {

		// Initial capacity is one slot per pair; the loop pairs arguments the same way as
		// toBundle, with the same odd-count failure, and a repeated key keeps its last value.
		final HashMap map = new HashMap(objects.length / 2);

		for (int i = 0, len = objects.length; i < len; ++i) {
			map.put(objects[i], objects[++i]); // use inc
		}
		return map;
	}

	/** 用/的拼接网址路径. */
	public static String joinPath(String... pathElements) {
		StringBuilder sb = new StringBuilder();
		for (String element : pathElements) {
			final int len = sb.length();
			if (len > 0) {
				// A separator goes in only between elements and only when the text so far does not
				// already end with '/'.
				if (sb.charAt(len - 1) != '/') { // 避免出现重复的 /
					sb.append('/');
				}
			}
			if (element.charAt(0) == '/') { // 避免重复的 /
				sb.append(element, 1, element.length());
			} else {
				sb.append(element);
			}
		}
		return sb.toString();
	}

	/**
	 * 将参数转换为一个对象数组，作为方法参数传递。
	 * <p>
	 * 
	 * @param objects
	 * @return an Object[]
	 */
	public static Object[] toArray(Object... objects) {
		// Varargs already build the array, so it comes back as is; passing a single Object[]
		// returns that same array.
		return objects;
	}

	/**
	 * Process-wide cache of the id produced by getUuid; the value is also persisted in default
	 * SharedPreferences under the key read below.
	 */
	private static String uuid;

	/**
	 * 从设备和应用程序信息中获取一个能够代表该设备上的这个app唯一ID。<br>
	 * 由 IMEI、MAC、android_id、<i>制造商+产品+型号</i> 拼接后生成基于名称的UUID，生成失败时为"null"。
	 * <p>
	 * 
	 * @param c
	 * @return
	 */
	public static final String getUuid(Context c) {

		// Lookup order is the static cache, then the stored value, then a fresh value from device
		// data. The method is not synchronized, so two first calls on different threads can both
		// compute and store an id.
		if (uuid != null) {
			return uuid;
		}

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
		String uniqueID = prefs.getString("__uuid_0012_umeng_", null); // 沿用umeng的键

		if (uniqueID != null) {
			// A malformed stored string makes UUID.fromString throw IllegalArgumentException out
			// of this method.
			return (uuid = UUID.fromString(uniqueID).toString()); // 过滤不合格的旧UUID
		}

		// Each source below is appended as text; a source that throws is skipped and a null result
		// is appended as "null", so the string always starts with "-" and ends with manufacturer,
		// product and model.
		String deviceInfo = "-"; // 设备信息

		/** /////// 通过运营商读取IMEI */
		try { // try if to reject exception
			TelephonyManager tm = (TelephonyManager) c.getSystemService(c.TELEPHONY_SERVICE);
			if (tm != null) {
				deviceInfo += tm.getDeviceId();
			}
		} catch (Throwable e) {
		}

		/** /////// 读取手机wifi的mac地址。 */
		try {
			WifiManager wifiManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (wifiInfo != null) {
					deviceInfo += wifiInfo.getMacAddress();
				}
			}
		} catch (Throwable e) {
		}

		/** /////// 读取安卓id. */
		try {
			deviceInfo += Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Throwable e) {
		}

		/** /////// 读取安卓设备制造商信息. */
		deviceInfo += Build.MANUFACTURER + Build.PRODUCT + Build.MODEL;

		// 再次用uuid将以上信息转换为一个128 bit的唯一id
		UUID deviceUuid = null;
		try {
			// nameUUIDFromBytes yields a version-3, MD5-based UUID, so the same collected text
			// always maps to the same id.
			deviceUuid = UUID.nameUUIDFromBytes(deviceInfo.getBytes("utf8"));
		} catch (UnsupportedEncodingException e) {
			// 不可能的事情
		}

		/** /////// 输出 */
		if (deviceUuid != null) {
			uuid = deviceUuid.toString();
			// commit writes the id synchronously so later process starts read it back from
			// preferences instead of recomputing.
			prefs.edit().putString("__uuid_0012_umeng_", uuid).commit();

		} else {
			// The "null" id is kept only in the static field and never stored, so a new process
			// computes again.
			uuid = "null";
		}
		return uuid;
	}

	/**
	 * 安静地休眠一会，忽略中断。
	 */
	public static void sleepQuietly(long millis) {
		try {
			// The interrupt is printed but not restored, so the thread's interrupted status is
			// cleared and the sleep may end early without the caller knowing.
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取当前Apk程序的数字签名 。
	 * 
	 * @param context
	 * @return 签名证书SHA1值，以 : 隔开的大写十六进制字符串。
	 * @throws PackageManager.NameNotFoundException
	 * @throws NoSuchAlgorithmException
	 * @throws CertificateException
	 */
	public static String getSignatureSha1(Context context) throws PackageManager.NameNotFoundException, NoSuchAlgorithmException, CertificateException {
		String packageName = context.getPackageName();
		PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
		// Only the first signing certificate is used; it is parsed as X.509 and SHA-1 is taken
		// over its DER encoding.
		byte[] cert = packageInfo.signatures[0].toByteArray();
		InputStream input = new ByteArrayInputStream(cert);
		CertificateFactory cf = CertificateFactory.getInstance("X509");
		X509Certificate c = (X509Certificate) cf.generateCertificate(input);

		MessageDigest md = MessageDigest.getInstance("SHA1");
		byte[] publicKey = md.digest(c.getEncoded());

		StringBuilder hexString = new StringBuilder(publicKey.length * 2);

		for (int i = 0; i < publicKey.length; i++) {
			// Integer.toHexString sign-extends the byte: -85 gives "ffffffab", cut to "ab", while
			// 5 gives "5", padded to "05". Each byte is upper-cased and joined with ':', so a
			// digest prints as 20 pairs such as "AB:05:...".
			String appendString = Integer.toHexString(publicKey[i]);
			final int len = appendString.length();
			if (len == 1) {
				appendString = "0" + appendString;
			}
			if (len > 2) {
				appendString = appendString.substring(len - 2, len);
			}
			hexString.append(appendString.toUpperCase());
			if (i < publicKey.length - 1) {
				hexString.append(':');
			}
		}
		return hexString.toString();
	}

	/**
	 * 计算某个字符串的md5哈希值
	 * 
	 * @param s
	 *            要进行哈希的字符串
	 * @return 32个字符形式
	 */
	public static String md5(String s) {
		String result = null;
		// Null or empty input returns null instead of a hash. getBytes() uses the platform default
		// charset, so non-ASCII text hashes according to that charset; DataCodec.toHex formats the
		// 16-byte digest.
		if (!TextUtils.isEmpty(s)) {
			MessageDigest m = null;
			try {
				m = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
			result = DataCodec.toHex(m.digest(s.getBytes()));
		}
		return result;
	}

	/** 反射输出任意对象里的字段。 */
	public static String dump(Object object) {

		// Each element of a collection is dumped recursively under a running index, so nested
		// collections produce nested sections. A null argument reaches getClass() and throws
		// NullPointerException.
		if (object instanceof Collection) { // 集合，遍历它的每个元素
			final StringBuilder sb = new StringBuilder();
			int itemCount = 0;
			sb.append("\n#### Dump items in ").append(object.getClass().getName()).append('\n');
			for (Object e : (Collection) object) {
				sb.append("### item ").append(itemCount++).append('\n');
				sb.append(dump(e)).append('\n');
			}

			return sb.toString();
		} else { // 单独的对象，遍历它的字段。

			StringBuilder sb = new StringBuilder();
			StringBuilder static_sb = new StringBuilder();
			StringBuilder object_sb = new StringBuilder();

			// A Class argument dumps that class's own fields; otherwise the object's runtime class
			// is used. getFields lists only public fields, inherited ones included.
			Class<?> theClass = object instanceof Class ? (Class<?>) object : object.getClass();
			sb.append(theClass.getName());
			sb.append(" {");
			sb.append('\n');

			for (Field field : theClass.getFields()) {
				try {
					// Static and instance fields go into separate builders so every static field
					// prints before any instance field.
					StringBuilder theDump = Modifier.isStatic(field.getModifiers()) ? static_sb : object_sb;
					theDump.append(field.getName());
					theDump.append(": ");
					theDump.append(field.get(object));
					theDump.append('\n');
				} catch (IllegalAccessException e) {
					continue;
				}
			}
			if (static_sb.length() != 0) {
				sb.append("## static field ##\n");
				sb.append(static_sb.toString());
			}
			if (object_sb.length() != 0) {
				sb.append("\n## instance field ##\n");
				sb.append(object_sb.toString());
			}
			sb.append("}");
			return sb.toString();
		}
	}

	/**
	 * 将字符串组成一个以逗号隔开的列表。
	 * 
	 * @param list
	 *            字符串列表
	 * @return
	 */
	public static final String joinComma(String... list) {
		// A null or empty array gives ""; null elements print as "null". Example: ("a","b") gives
		// "a,b" once the trailing comma is trimmed.
		if (list == null || list.length == 0) {
			return "";
		}

		final StringBuilder sb = new StringBuilder();

		for (String e : list) {
			sb.append(e).append(',');
		}

		sb.setLength(sb.length() - 1);

		return sb.toString();

	}

	/**
	 * 将指定内容拷贝到剪贴板。
	 * 
	 * @param text
	 * @param context
	 */
	@SuppressWarnings("deprecation")
	public static boolean copyToClipboard(String text, Context context) {

		boolean okay = true;
		try {
			// ClipData-based copying needs API 11 (Honeycomb); older systems use the text
			// ClipboardManager. Any exception, a null service included, turns into false.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				android.content.ClipboardManager cm = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				cm.setPrimaryClip(ClipData.newPlainText("Copied", text));
			} else {
				android.text.ClipboardManager cm = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				cm.setText(text);
			}
		} catch (Exception e) {
			okay = false;
			e.printStackTrace();
		}
		return okay;
	}

	
	/**
	 * 設置點擊事件的listener
	 */
	public static void setClickListener(View v, int id, View.OnClickListener listener) {
		// A null root or an id missing under it leaves everything unchanged.
		if (v == null)
			return;
		View view = v.findViewById(id);
		if (view != null) {
			view.setOnClickListener(listener);
		}
	}


	/**
	 * 当文字不为空时设置TextView内容。（防止null字符串填充到textview)
	 * 
	 * @param obj
	 * @param text
	 */
	public static void setTextIfNotEmpty(Object obj, String text) {
		// obj is cast to TextView, so any other type throws ClassCastException; a null view or
		// null/empty text keeps the current text.
		TextView tv = (TextView) obj;
		if (tv != null && !TextUtils.isEmpty(text)) {
			tv.setText(text);
		}
	}

	/**
	 * 设置视图的可见性，视图可为null。
	 * 
	 * @param v
	 * @param visibility
	 */
	public static void setVisibility2(View v, int visibility) {
		if (v != null)
			v.setVisibility(visibility);
	}

	
	/**
	 * 设置子视图的显示或隐藏。
	 * 
	 * @param v
	 * @param id
	 * @param visibility
	 */
	public static void setChildVisibility(View v, int id, int visibility) {
		if (v == null)
			return;
		View sub = v.findViewById(id);
		if (sub != null)
			sub.setVisibility(visibility);
	}

	/**
	 * 对多个View集合调用setVisibility方法
	 * 
	 * @param visibility
	 *            需要的显示/隐藏标识
	 * @param views
	 *            需要改变可见性的集合
	 * @return 是否有成员的可见性被改变
	 */
	public static boolean setVisibilityAll(int visibility, View... views) {
		boolean changed = false;
		// true means at least one view's visibility differed and was set; the single-view branch
		// gives the same result as the loop. An empty array returns false, and a null element
		// throws NullPointerException.
		if (views.length == 1) {
			// 如果一个元素不用那么麻烦了，只需要判断改元素的visibility状态即可
			if (views[0].getVisibility() != visibility) {
				changed = true;
				views[0].setVisibility(visibility);
			}
		} else {
			for (View view : views) {
				if (view.getVisibility() != visibility) {
					changed = true;
					view.setVisibility(visibility);
				}
			}
		}
		return changed;
	}

	
	public static String getStringExtra(Bundle bundle, String name, String defValue) {
		String value = defValue;
		try {
			// defValue comes back for a missing or null value, and when the lookup throws, for
			// example on a null bundle.
			value = bundle.getString(name, defValue);
		} catch (Exception e) {
		}
		return value;
	}

	public static Boolean getBooleanExtra(Bundle bundle, String name, Boolean defValue) {
		// defValue is unboxed, so a null default throws NullPointerException, as does a null
		// bundle; the primitive result is boxed again.
		return bundle.getBoolean(name, defValue.booleanValue());
	}

	/*
	 * 通过qq群号打开群聊会话	
	 * @param groupId qq群号
	 * @param context 上下文
	 * @return 如果打开成功，返回true；否则返回false
	 */
	public static boolean openQq(String groupId, Context context) {
		
		Intent intent = new Intent();
		// groupId is appended to an already percent-encoded URI without further encoding.
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + groupId));
		boolean result = false;
		try {
		  // false comes back when no installed app handles this URI and startActivity throws.
		  context.startActivity(intent);
		  result = true;
		} catch (Exception e) {
			
		}
		
		return result;
	}

	/*
	 * 启动应用程序
	 * @param packageName 包名
	 * @param context 上下文
	 */
	public static void launchApp(String packageName, Context context) {
		PackageInfo pi = null;
		try {
			// A missing package leaves pi null, so nothing is started.
			pi = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (pi != null) {
			Intent resolveIntent = new Intent(Intent.ACTION_MAIN);
			resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			resolveIntent.setPackage(pi.packageName);

			// Finds launcher activities inside that package and starts the first one returned as
			// an explicit component; a package without one starts nothing.
			List resolveinfoList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);

			ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : (ResolveInfo) resolveinfoList.get(0);
			if (resolveinfo != null) {
				String pkgName = resolveinfo.activityInfo.packageName;
				String className = resolveinfo.activityInfo.name;

				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);

				// 设置ComponentName参数1:packagename参数2:MainActivity路径
				ComponentName cn = new ComponentName(pkgName, className);

				intent.setComponent(cn);
				context.startActivity(intent);
			}
		}

	}

	/**
	 * 网络是否可用
	 * 
	 * @param context
	 * @return true代表网络可用、false代表网络不可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Needs an active network that also reports isAvailable; no active network gives false.
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable();
	}

	/**
	 * 获取本地IP地址
	 * 
	 * @param context
	 * @param bToggleOpen
	 *            为true时如果wifi未开启则打开wifi
	 * @return
	 */
	public static String getIpAddress2(final Context context, boolean bToggleOpen) {
		String ipaddress = "";
		try {
			// 获取wifi服务
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// Wifi is switched on only when it is off and bToggleOpen is true; the address is read
			// right after in either case.
			boolean wifienable = wifiManager.isWifiEnabled();
			if (!wifienable && bToggleOpen) // wifi未开启
			{
				wifiManager.setWifiEnabled(true);
			}
			// 获取ip地址
			int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
			// ip地址是int型，转换成xxx.xxx.xxx.xxx型
			ipaddress = ((ipAddress & 0xff) + "." + (ipAddress >> 8 & 0xff) + "." + (ipAddress >> 16 & 0xff) + "." + (ipAddress >> 24 & 0xff));
		} catch (Exception e) {
			e.printStackTrace();

			// 使用nextElement方式
			try {
				// The fallback walks every interface; break leaves only the inner loop, so the
				// result is the first non-loopback address, IPv4 or IPv6, of the last interface
				// that has one.
				for (Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces(); enNetI.hasMoreElements();) {
					NetworkInterface netI = enNetI.nextElement();
					// 获取InetAddres
					for (Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses(); enumIpAddr.hasMoreElements();) {
						InetAddress inetAddress = enumIpAddr.nextElement();

						if (!inetAddress.isLoopbackAddress()) {
							ipaddress = inetAddress.getHostAddress().toString();
							break;
						}
					}
				}

			} catch (SocketException err) {
				e.printStackTrace();
			}
		}
		return ipaddress;
	}

	
	/**
	 * 设置点击事件
	 */
	public static void setClickListeners(View v, View.OnClickListener onClickListener, int... ids) {
		// Nothing is bound when the root, listener or ids are missing; ids not found under the
		// root are skipped.
		if (v == null || onClickListener == null || ids == null || ids.length <= 0)
			return;

		for (int id : ids) {
			View view = v.findViewById(id);
			if (view != null) {
				view.setOnClickListener(onClickListener);
			}
		}
	}


	/**
	 * 获取彩票logo url 
	 * @param lotteryKey
	 * @return
	 */
	public static String getLotteryLogoUrl(String lotteryKey) {
		// lotteryKey is inserted into the path without encoding.
		return "http://logo-cdn.example/static/lottery/logo/" + lotteryKey + ".square.jpg";
	}

	/**
	 * Join objects array with ", "
	 */
	public static String joinObjects(Object[] separators) {
		StringBuilder sb = new StringBuilder();
		for (Object obj : separators) {
			// Each element's toString() is followed by ", " and the final two characters are cut:
			// [1, "a"] gives "1, a". An empty array makes setLength(-2) throw, and a null element
			// throws NullPointerException.
			sb.append(obj.toString()).append(", ");
		}
		// remove the last ", " separator
		sb.setLength(sb.length() - 2);
		return sb.toString();
	}

	/**
	 * clientPreference中对应key的值和当前时间比较，并且判断是否超过intervalShareMills
	 * 
	 * @param clientPreference
	 * @param key
	 * @param intervalShareMills
	 *            间隔分享的时间(毫秒为单位)
	 * @return true 表示间隔intervalShareMills毫秒以上，否则返回false
	 */
	public static boolean isTimeExpired(SharedPreferences clientPreference, String key, long intervalShareMills) {
		// 获取客户端当前时间
		long nowMills = System.currentTimeMillis();

		// 获取key对应的包存数据, 若无，则默认为0
		long shareMills = clientPreference.getLong(key, 0);

		// 判断是否间隔intervalShareMills毫秒以上
		if (Math.abs(shareMills - nowMills) > intervalShareMills)
			return true;
		else
			return false;
	}

	/**
	 * Saves the current wall-clock milliseconds under key with commit; isTimeExpired compares
	 * against it using the absolute difference, so a missing key (0) counts as expired and so does
	 * a stored time more than the interval in the future. Example: saved at T, an interval of
	 * 60000 reads as expired only after T + 60 s.
	 */
	public static void saveTimestamp(SharedPreferences clientPreference, String key) {
		long nowMills = System.currentTimeMillis();
		clientPreference.edit().putLong(key, nowMills).commit();
	}

	/**
	 * 创建可点击的"DNA"标签
	 */
	public static TextView createDnaView(Context context, String category, String expertId) {
		TextView dnaView = new TextView(context);
		dnaView.setBackgroundResource(DrawableRes.common_round_bg);
		dnaView.setText("DNA");
		dnaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		dnaView.setTextColor(context.getResources().getColor(ColorIds.gray1));
		dnaView.setOnClickListener(new UrlClickListener(category, expertId));
		return dnaView;
	}

	/**
	 * 将bitmap转为圆形
	 * @param bitmap 原始bitmap
	 * @return
	 */
	public static Bitmap toCircle(Bitmap bitmap) {
		Bitmap output;
		if (bitmap == null) {
			output = null;
		} else {
			// The output has the input's size in ARGB_8888 so the area outside the mask can stay
			// transparent.
			output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);

			final int color = 0xff424242;
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			final RectF rectF = new RectF(rect);
			// The radius is half the height, computed with integer division: a 200x100 bitmap gets
			// radius 50 and becomes a pill shape, only square inputs become a true circle, and
			// height 101 also gives 50.
			final float roundPx = bitmap.getHeight() / 2;
			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

			// SRC_IN keeps source pixels only where the opaque gray mask was drawn, so the gray
			// itself never shows; the input bitmap is left intact and not recycled.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
		}
		return output;
	}

	public static void showNetworkError(Context context) {
		showDialog(context, "出错了", "请检查网络后重试", "知道了");

	}

	public static void showDialog(Context context, String title, String msg, String button) {
		MessageDialog.showSimple(context, title, msg, button, true);
	}

	public static void showError(Context context, String msg) {
		MessageDialog.showSimple(context, "出错了", msg, "知道了", true);

	}

	public static void toggleSoftInput(View view, boolean isShowing) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// true hides the keyboard for the view's window; false asks to show it for the view.
		if (isShowing) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		} else {
			imm.showSoftInput(view, 0);
		}
	}

	/** 创建广告滚动条 */
	public static ViewPager createBannerPager(Context context, ArrayList images) {
		ViewPager viewPager = new ViewPager(context);
		ImagePagerAdapter adapter = new ImagePagerAdapter(images, context);
		adapter.setPlaceholderRes(DrawableRes.ic_launcher);
		viewPager.setAdapter(adapter);
		// The first AutoScrollTask runs 5000 ms after creation on the pager's message queue.
		viewPager.postDelayed(new AutoScrollTask(context, adapter, viewPager), 5000);

		// 设置viewpager尺寸
		TypedValue tv = new TypedValue();
		int height;
		height = context.getResources().getDimensionPixelSize(DimenIds.banner_home_height);
		// The params are AbsListView.LayoutParams, the type a ListView or GridView takes for its
		// children; width matches the parent and height comes from the banner_home_height
		// dimension.
		viewPager.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

		return viewPager;
	}

	/**
	 * 根据输入类型弹出不同的提示框
	 * @param context
	 * @param content
	 */
	public static void showThrowableDialog(Context context, Object content) {
		String msg = "";
		// Only a Throwable produces a dialog; any other content is ignored. A null message becomes
		// "" so it is never printed as "null".
		if (content instanceof Throwable) {
			Throwable e = (Throwable) content;
			e.printStackTrace();
			msg = e.getMessage();
			if (msg == null) {
				msg = "";
			}
			if (content instanceof SettingsException) {
				MessageDialog.showSimple(context, "出错了", msg, "确定", true);
			} else if (content instanceof ServerError) {
				MessageDialog.showSimple(context, "出错了", "对不起，暂时无法完成您的请求。请确定您已经升级到最新版本，或稍后再试。" + "\n\n" + msg, "确定", true);
			} else if (content instanceof VolleyError) {
				MessageDialog.showSimple(context, "出错了", "请检查您的网络是否连通，并且您已经升级到最新版本。" + "\n\n" + msg, "确定", true);
			} else {
				MessageDialog.showSimple(context, "出错了", "对不起，暂时无法完成您的请求。请确定您已经升级到最新版本，或稍后再试。" + "\n\n" + msg, "确定", true);
			}
		}
	}

	/**
	 * Time of the last notification that was allowed sound and vibration; read and written only
	 * under the AppUtils class lock.
	 */
	private static long lastNotifyTime = 0;

	/**
	 * 发出通知
	 * 
	 * @param notifyId
	 *            通知id
	 * @param smallIcon
	 *            小图标
	 * @param largeIcon
	 *            大图标
	 * @param ticker
	 * @param title
	 * @param content
	 * @param contentView
	 * @param pendingIntent
	 * @param vibrator
	 *            为true时5秒内不重复声音和震动
	 * @param context
	 */
	public static void showNotification(int notifyId, int smallIcon, Bitmap largeIcon, String ticker, String title, String content,
			RemoteViews contentView, PendingIntent pendingIntent, boolean vibrator, Context context) {
		NotificationBuilder b = new NotificationBuilder(context, ticker, title, content, largeIcon, smallIcon, contentView, pendingIntent);
		final Notification notification = b.build();

		boolean canVibrate = true;
		synchronized (AppUtils.class) {
			// The throttle applies only when vibrator is true; abs also treats a stored time up to
			// 5 s in the future as recent. Calls at 0 s, 3 s and 6 s sound at 0, stay silent at 3
			// and sound at 6, because the time is updated only when sound plays.
			if (vibrator && Math.abs(lastNotifyTime - System.currentTimeMillis()) < 5000) {
				canVibrate = false;
			}

			if (canVibrate) {
				notification.defaults |= Notification.DEFAULT_SOUND;// 设置默认声音
				notification.defaults |= Notification.DEFAULT_VIBRATE;// 设置默认手机震动
				lastNotifyTime = (System.currentTimeMillis());// 设置最近一次提醒时间
			}
		}

		NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting with an id already in use replaces that notification.
		mManager.notify(notifyId, notification);
	}

	public static final void runInBackground(final String pkg) {
		BackgroundTask bTask = new BackgroundTask(pkg);
		bTask.start();
	}

	/** 根据文件名和扩展名，获取一个可读写的SD卡上的文件。 需要权限：WRITE_EXTERNAL_STORAGE */

	public static File getExternalFile(String fileName, String ext) {
		File file = null;
		// fileName must be non-empty and ext non-null; ext is appended directly, so it carries its
		// own dot: ("report", ".txt") gives report.txt in the external storage root. null comes
		// back when input is rejected, the root cannot be created or any exception occurs; the
		// file itself is not created.
		if (!TextUtils.isEmpty(fileName) && ext != null) {
			try {
				StringBuilder sb = new StringBuilder();
				sb.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/");

				String parentDir = sb.toString();

				File filePath = new File(parentDir);
				if (filePath.exists() || filePath.mkdirs()) {
					sb.setLength(0);
					sb.append(fileName).append(ext);
					file = new File(filePath, sb.toString());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}
	
	/**
	 * 缩小图片。
	 * 默认缩放到宽度为360px
	 * @param bitmap
	 * @return 新的Bitmap图片，缩放时原图片会被回收
	 */
	public static Bitmap scaleDefault(Bitmap bitmap){
		// Shrinks to 360 px wide keeping the aspect ratio; an image already 360 px wide or
		// narrower comes back as the same object and is not recycled.
		return scaleBitmap(bitmap, 360, true);
	}
	
	/**
	 * 将图片缩放到指定的宽度。
	 * @param bitmap 要缩放的图片
	 * @param targetWidth 指定的宽度，大于0才生效
	 * @param shrinkOnly true表示不会进行拉升操作，只会缩小图片。
	 * @return 如果保持了原尺寸，直接返回原图片。
	 */
	public static Bitmap scaleBitmap(final Bitmap bitmap, int targetWidth, boolean shrinkOnly){
		Bitmap resizedBitmap;
		if (bitmap == null) {
			resizedBitmap = null;
		} else if (targetWidth <= 0 || (targetWidth >= bitmap.getWidth() && shrinkOnly)){
			resizedBitmap = bitmap;
		} else {
			int height = bitmap.getHeight();
			int width = bitmap.getWidth();
			float heightProportion = (float) height / (float) width;
			// Example: 1080x720 with targetWidth 360 gives ratio 0.667, newHeight 240 and both
			// scale factors 0.333; newHeight is truncated toward zero.
			int newHeight = (int)(heightProportion * targetWidth);
			// calculate the scale
			float scaleWidth = (float) targetWidth / width;
			float scaleHeight = (float) newHeight / height;
			// createa matrix for the manipulation
			Matrix matrix = new Matrix();
			// resize the bit map
			matrix.postScale(scaleWidth, scaleHeight);

			// recreate the new Bitmap
			resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
			// After a scaled copy is made the input is recycled, so callers must switch to the
			// returned bitmap.
			bitmap.recycle();
		}
		return resizedBitmap;
	}

	
	public static Spanned fromHtmlWithTag(String content, String channe) {
		// Null or empty content yields an empty Spanned rather than null.
		if (TextUtils.isEmpty(content)) {
			return Html.fromHtml("");
		}
		String result;
		if (!TextUtils.isEmpty(channe)) {
			Topic topic = TopicManager.getTopic(channe);
			if (topic != null) {
				// A known topic puts a bold italic "#text#" in the topic's colour, plus two
				// spaces, before the content; an unknown channel leaves the content alone. The
				// content is parsed as HTML, so its own markup takes effect.
				result = "<b><i><font color='" + topic.color + "'> #" + topic.text + "# </font></i></b>  ";
			} else {
				result = "";
			}
			result += content;
		} else {
			result = content;
		}
		return Html.fromHtml(result);

	}
	
	public static void showExpertLevel(Context context, int resourceId) {
		InputStream inputStream = null;
		String content = "";
		try {
			inputStream = context.getResources().openRawResource(resourceId);
			// The raw resource is read as text; a read failure or empty text shows no dialog.
			content = IoUtils.readToString(inputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(content)) {
			MessageDialog.showDialog(context, "专家等级说明", content, true, "确定", true);
		}
	}

	/**
	 * 验证是否是手机号码
	 * 
	 * @param mPhoneNumber
	 * @return
	 */

	/** The form a password is sent in (login, register): its MD5 in hex, never the text. */
	public static String encodePassword(String password) {
		// md5 returns null for empty input, so an empty password also gives null.
		return md5(password);
	}

	public static boolean isPhoneNumber(String mPhoneNumber) {
		// Exactly 11 digits, starting with 1 and then 3, 4, 5, 7 or 8: "13800000000" matches,
		// "12800000000" and "1380000000" do not. A null argument throws NullPointerException, and
		// the pattern is compiled on each call.
		String str = "^[1][34578][0-9]{9}$"; // 正确的手机号码
		Pattern pattern = Pattern.compile(str);
		Matcher matcher = pattern.matcher(mPhoneNumber);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isDaletouInstalled(Context context) {
		return isPackageInstalled("com.pelmebex.daletou", context);
	}

	public static boolean isFucai3dInstalled(Context context) {
		return isPackageInstalled("fucai3d.main", context);
	}
	
	public static String findStoreInstalled(Context context, String packageName) {
		if (context == null || TextUtils.isEmpty(packageName))
			return "";
		// Scans the online settings market map for an entry whose packageName equals the requested
		// one and that is installed, so the result is that same packageName or ""; null context or
		// empty input returns "" without reading settings.
		HashMap<String, PackageDownloadInfo> map = OnlineSettings.getInstance().marketInfoMap;
		Iterator<String> iter = map.keySet().iterator();
		String appStoreName = "";
		while (iter.hasNext()) {
			String key = iter.next();
			if (map.get(key).packageName.equals(packageName) && isPackageInstalled(map.get(key).packageName, context)) {
				appStoreName = map.get(key).packageName;
				break;
			}
		}
		return appStoreName;
	}
	
	public static String findBaiduStore(Context context) {
		return findStoreInstalled(context, "com.baidu.appsearch");
	}

	public static String findQihooStore(Context context) {
		return findStoreInstalled(context, "com.qihoo.appstore");
	}

	public static String findTencentStore(Context context) {
		return findStoreInstalled(context, "com.tencent.android.qqdownloader");
	}
	
	public static String findXiaomiStore(Context context) {
		return findStoreInstalled(context, "com.xiaomi.market");
	}

	public static String findAnyStore(Context context) {
		// Four store packages are checked in a fixed order and the first installed one wins; ""
		// when none is installed.
		String appStore = findQihooStore(context);
		if (TextUtils.isEmpty(appStore)) {
			appStore = findTencentStore(context);
			if (TextUtils.isEmpty(appStore)) {
				appStore = findBaiduStore(context);
				if (TextUtils.isEmpty(appStore)) {
					appStore = findXiaomiStore(context);
				}
			}
		}

		return appStore;
	}
	
	public static String findStoreExcludingXiaomi(Context context) {
		// Same order as findAnyStore but stops after the third store.
		String appStore = findQihooStore(context);
		if (TextUtils.isEmpty(appStore)) {
			appStore = findTencentStore(context);
			if (TextUtils.isEmpty(appStore)) {
				appStore = findBaiduStore(context);
			}
		}

		return appStore;
	}

	/** 获取应用的第一个Launcher Activity的启动Intent。 */
	public static final Intent createLauncherIntent(Context ctx) {
		Intent i = new Intent();
		// A package with no launcher activity gives a null name, and the ComponentName constructor
		// throws NullPointerException for it.
		i.setComponent(new ComponentName(ctx, getLauncherActivityName(ctx)));
		return i;
	}

	/** 获取应用按显示名排序后的第一个Launcher Activity类名，没有则返回null */
	public static final String getLauncherActivityName(Context ctx) {

		PackageManager manager = ctx.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.setPackage(ctx.getPackageName());
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		final List<ResolveInfo> apps = manager.queryIntentActivities(intent, 0);
		// Sorted by user-visible label, so with several launcher activities the alphabetically
		// first label wins rather than manifest order; the loop returns on its first element.
		Collections.sort(apps, new ResolveInfo.DisplayNameComparator(manager));

		for (ResolveInfo app : apps) {
			return app.activityInfo.name;
		}
		return null;
	}

	/** 在网址后追加一堆参数。如果已经存在问号，采用&符号。 */
	public static final String appendQuery(String url, String... kvs) {
		final StringBuilder sb = new StringBuilder(url);
		// Adds '?' or '&' the same way buildUrl does, but keeps the caller's key order and never
		// sorts.
		if (url.indexOf('?') == -1) {
			sb.append('?');
		} else {
			sb.append('&');
		}
		for (int i = 0; i < kvs.length; i += 2) {
			try {
				String value = kvs[i + 1];
				if (value == null) {
					value = "";
				}
				sb.append(kvs[i]).append('=').append(URLEncoder.encode(value, "utf8")).append('&');
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (kvs.length > 0) {
			// Only the last character goes, which is the trailing '&' or, if nothing was appended,
			// the '?' or '&' added above: ("u", "k") gives "u". With no kvs the separator stays,
			// so appendQuery("u") gives "u?".
			sb.deleteCharAt(sb.length() - 1); // 删除尾部的&
		}
		return sb.toString();
	}

	/**
	 * 获取目前网络连接类型的名称， 例如 wifi, cmnet等。
	 */
	public static final String getNetworkTypeName(Context context) {
		final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo info = cm.getActiveNetworkInfo();
		// Lower-case "no" means no active network and upper-case "NO" means an empty type name;
		// otherwise the type name is lower-cased, such as "wifi" or "mobile".
		if (info == null) {
			return "no";
		}

		final String typeName = info.getTypeName();
		if (TextUtils.isEmpty(typeName)) {
			return "NO";
		}

		return typeName.toLowerCase();
	}

	/**
	 * 字符串分词。
	 * 
	 * @param s
	 *            要分词的字符串
	 * @param delimiters
	 *            分隔符列表，每个字符都认为是一个分隔符。
	 * @return HashSet<String>
	 */
	public static HashSet tokenize(final String s, final String delimiters) {
		// Every character in delimiters separates tokens, repeated delimiters yield no empty
		// tokens, and duplicates collapse: ("a,b,,a", ",") gives {a, b} in no set order.
		final StringTokenizer st = new StringTokenizer(s, delimiters);
		final HashSet<String> tokens = new HashSet(st.countTokens());
		String t;
		while (st.hasMoreElements()) {
			t = st.nextToken();
			if (!TextUtils.isEmpty(t))
				tokens.add(t);

		}
		return tokens;
	}
	
	/**
	 * 获取进程名称
	 * @param pid
	 * @return
	 */
	public static String getProcessName(int pid, Context cx) {
		ActivityManager am = (ActivityManager) cx.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
		// Linear scan of the processes this app can see; null when pid is not among them.
		for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
			if (procInfo.pid == pid) {
				return procInfo.processName;
			}
		}
		return null;
	}

}
