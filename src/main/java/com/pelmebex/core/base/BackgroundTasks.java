/*
 * Runs campaign loading and installed-package counting on a shared thread pool, and hands results
 * back to the main thread. A caller goes through loadCampaign, which queues a Runnable on the
 * executor. The worker calls dispatchTask, which picks the job by its action letter and runs it.
 * The campaign job fetches config text over the network, picks an app list for the given key and
 * refreshes its install state. It then posts a ConfigApplyTask to mainHandler, so the listener is
 * called on the main thread. Exceptions from any job are caught and logged on the worker, so the
 * listener hears nothing on failure.
 */
package com.pelmebex.core.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.common.config.WebUrls;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.listener.EventListener;
import mango.common.campaign.AppList;
import mango.common.campaign.CampaignConfig;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Singleton works collection.
 */
public class BackgroundTasks {
    /**
     * Pool sizing follows the CPU count; with 4 cores the pool keeps 5 core threads and can grow
     * to 9.
     */
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final int corePoolSize = cpuCount + 1;
    private static final int maxPoolSize = cpuCount * 2 + 1;
    private static final ThreadFactory threadFactory = new WorkerThreadFactory();
    /**
     * Bounded to 128 waiting tasks. A ThreadPoolExecutor adds threads past the core size only once
     * this queue is full. With the default policy, execute throws RejectedExecutionException when
     * both the queue and the maximum threads are full.
     */
    private static final BlockingQueue workQueue = new LinkedBlockingQueue(128);
    /**
     * Threads above the core count are ended after one idle second.
     */
    private static final Executor executor =
            new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1, TimeUnit.SECONDS,
                    workQueue, threadFactory);

    /**
     * Created eagerly at class load, so the constructor below runs on whichever thread first
     * touches the class.
     */
    private static BackgroundTasks instance = new BackgroundTasks();
    final String tag = "__lsca_9909";
    private Handler mainHandler;

    private BackgroundTasks() {
        // Bound to the main looper rather than the current thread, so posts run on the main thread
        // even if the instance is built on a worker.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static BackgroundTasks getInstance() {
        return instance;
    }

    /**
     * Runs on a worker thread. It walks a comma list of alternating id and package name, and for
     * each package the PackageManager finds, it stores the id and counts it.
     */
    private void countInstalledApps(Context context) {

    	// pairs of app id and package name
    	String str = "0,com.pelmebex.doubleball,1,com.xptool.predict,2,com.pelmebex.daletou,3,fucai3d.main,4,com.xptool.xuanhao,5,wangcai.tuijian,6,com.xptool.zgyuce,7,com.pelmebex.n11x5,8,com.pelmebex.kaijiang,9,wangcai.doubleball,10,daletou.xuanhao,11,daletou.yuce,12,qilecai.main,13,pailiefive.main,14,caipiao.zixun,15,com.xptool.graph,16,caipiao.xuetang,17,fucaithreed.yuce,18,qilecai.xuanhao,19,qilecai.yuce,20,pailiefive.yuce,21,huadongfifteenxfive.xuanhao,22,com.qihoo.lottery,23,com.jiuban.lottery.screen,24,com.esun.ui,25,com.lottery9188.Activity,26,ecp888.com,27,com.tencent.QQLottery,28,aolei.ydniu,29,com.zhcw.zhongcs_qh,30,com.zch.safelottery,31,com.yy.lottery,32,com.jingdong.app.mall,33,com.hotspot.android.lottery,34,com.lottery.ticket.activity,35,com.lotsynergy,36,com.iletou.app_ssq,37,com.caiyi.ssqdlt,38,org.benzkuai.kwproject.android.dcb,39,com.baike.shuangseqiu,40,com.pkg.luckydc.activity,41,buke.besttone.caipiao,42,com.hecai.caipiao,43,aolei.dlt,44,com.cpdyj.lottery,45,com.cwvs.jdd,46,com.talkweb.lottery,47,com.palmdream.RuyicaiAndroid,48,com.cai88.lottery,49,com.cailele.android,50,com.chinaway.android.lottery,51,com.caimao.cp,52,com.haozan.caiwang,53,com.cp2y.app,54,com.vodone.caibo,55,com.ljj.activity,56,com.cp918.Activity,57,com.dyj.lottery,58,com.cp2y.schema,59,com.lottery.main,60,com.cpbao.lottery,61,com.sinacp.ggaicai,62,com.qq.lottery51buy,63,com.qiqizhong,64,com.taobao.caipiao,65,com.okooo.html5,66,com.marsor.lottery,67,com.iletou.caipiao,68,com.acp.aicaitencent,69,com.wzlottery,70,com.lehecai.main,71,com.ubdyj.lottery,72,aolei.fc3d,73,aolei.ssq,74,com.cshome.fucaishuangseqiu,75,com.pingco.android.mix,76,com.uadyj.lottery,77,com.netease.caipiao,78,com.tencent.lottery,79,com.mrocker.kufa88";

    	// Tokens must come in id,name pairs; an odd count makes the second nextToken throw
    	// NoSuchElementException, which the worker's catch only logs.
    	StringTokenizer st = new StringTokenizer(str, ",");
    		
    	PackageManager manager = context.getPackageManager();
        ApplicationInfo info = null;
        int len = 0;
        int min = 0;
        
    	while(st.hasMoreElements())
    	{
    		String sitem = st.nextToken();
    		String sname = st.nextToken();
    		
            boolean installed = false;
            
            // getApplicationInfo throws for a package that is not installed, so the catch is the
            // normal not-installed path.
            try {
                info = manager.getApplicationInfo(sname, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // ignore
            	info = null;
            }

            installed = (info != null);
            
            if( installed == true )
            {
            	BaseConfig.saveValue("APP", "app", sitem, context);
            	len++;
            	// mycount tallies only installed ids 0 to 21, while totalcount counts every
            	// installed match; for example, installed ids 3, 15 and 40 give totalcount 3 and
            	// mycount 2.
            	if( Integer.parseInt(sitem) <= 21 )
            	{
            		min++;
            	}
            	DebugLog.logDebug("app", "install package " + sname + ", "+ sitem);
            }
    	}
    	
    	// Both totals are written even when nothing matched, so a run with no hits stores "0" for
    	// each.
    	BaseConfig.saveValue("APP", "totalcount", Integer.toString(len), context);
    	BaseConfig.saveValue("APP", "mycount", Integer.toString(min), context);

		
    }
    	
    /**
     * Blocking network fetch, so it must run only on a worker; IOException or JSONException escape
     * to the catch in submitTask.
     */
    private void loadCampaignConfig(EventListener listener, String appKey, Boolean fallb, Context context) throws IOException, JSONException {
        String config = AppUtils.requestText(WebUrls.campaignUrl);
        DebugLog.logVerbose("campaign", "Load campaign config from " + WebUrls.campaignUrl);
        DebugLog.logVerbose("campaign", config);

        CampaignConfig campaigns = new CampaignConfig(config);
        AppList appList = campaigns.getAppList(appKey);
        // With fallb true, an unknown key falls back to the "default" list. fallb is unboxed here,
        // so it must be non-null whenever the first lookup returns null.
        if (appList == null && fallb)
        {
        	appList = campaigns.getAppList("default");
        }
        if (appList == null) {
            DebugLog.logDebug("campaign", "No app config for " + appKey);
        } else {
        	// Install state is refreshed on the worker, before the list is handed to the main
        	// thread.
        	appList.refreshInstallState(context);
            postToMain(new ConfigApplyTask(this, listener, appList));
        }
        
    }
    
    
    /**
     * Wraps post so a failure to post is logged instead of ending the worker's run.
     */
    private final void postToMain(final Runnable r) {
        try {
            mainHandler.post(r);
        } catch (Throwable e) {
            DebugLog.logException("workder", e);
        }
    }

    /**
     * Returns at once. The listener is called later on the main thread, and only if a list was
     * found and no step threw.
     */
    public void loadCampaign(final EventListener listener, String appKey, Boolean fallb, Context context) {
    	submitTask("e", listener, appKey, fallb, context);
    }
    
    
    /**
     * args are positional and unchecked. "e" expects appKey, fallb and context in that order, "f"
     * expects a context, and any other action does nothing.
     */
    private final void dispatchTask(final String action, EventListener listener, Object... args) throws IOException, JSONException {
        if ("e".equals(action)) {
            loadCampaignConfig(listener, (String)args[0], (Boolean)args[1], (Context)args[2]);
        } else if ("f".equals(action)) {
            countInstalledApps((Context)args[0]);
        } 
    }

    private final void submitTask(final String action, final EventListener listener, final Object... args) {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Catching Throwable keeps a failed job from ending the pool thread; the error
                    // is only logged.
                    dispatchTask(action, listener, args);
                } catch (Throwable e) {
                    DebugLog.logVerboseException(e);
                }
            }
        });
    }
}
