/*
 * Lets page JavaScript drive native screens through a single entry point. invoke moves each call
 * to the main thread, where runCommand dispatches on the command name and reads an optional JSON
 * or plain-text parameter. The commands share, log statistics events, copy text and launch another
 * app, log in or out, open tabbed pages, or close the host. The context given at construction
 * backs every dialog, toast and page start, and closeActivity can finish it only when it is an
 * Activity. LogoutCallback reads this object's context and calls closeActivity once logout
 * succeeds.
 */
package com.pelmebex.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.common.lottery.AccountDetailFragment;
import com.pelmebex.common.lottery.DaletouSelectFragment;
import com.pelmebex.common.lottery.DonationFragment;
import com.pelmebex.common.lottery.DonationInputFragment;
import com.pelmebex.common.lottery.HelpFragment;
import com.pelmebex.common.lottery.ShareFragment;
import com.pelmebex.common.lottery.MasterHistoryFragment;
import com.pelmebex.common.lottery.MasterSelectionFragment;
import com.pelmebex.common.lottery.NumberLibraryFragment;
import com.pelmebex.common.lottery.RechargeFragment;
import com.pelmebex.common.lottery.RecommendFragment;
import com.pelmebex.common.lottery.Selection3dFragment;
import com.pelmebex.common.lottery.SelectionFragment;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.webview.ReloadingWebviewFragment;
import com.pelmebex.share.ShareContent;
import com.pelmebex.lottery.LotteryType;
import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewBridge {

    /**
     * The context should be the hosting Activity, because closeActivity casts it; with any other
     * context that call only prints an exception.
     */
    public WebViewBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * The WebView calls this on its own background thread, not the main thread; the command builds
     * dialogs and starts pages, so it runs on the main thread. A malformed JSON parameter is
     * logged, and unknown commands do nothing.
     */
    @JavascriptInterface
    public void invoke(final String cmd, final String parameter) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    runCommand(cmd, parameter);
                } catch (Exception e) {
                    DebugLog.logDebug("webview", "cmd " + cmd + " failed: " + e);
                }
            }
        });
    }

    /**
     * Branches match cmd exactly and exclude each other. In the branches that parse JSON, a
     * non-empty parameter that is not valid JSON throws JSONException, which invoke then logs.
     */
    void runCommand(final String cmd, final String parameter) throws JSONException {
        DebugLog.logDebug("webview", "cmd " + cmd + ", parameter " + parameter);
        JSONObject jsonObj = null;
        // An empty parameter becomes an empty object, so each optString below yields an empty
        // string instead of failing.
        if ("share".equals(cmd)) {
        	if(!TextUtils.isEmpty(parameter)) {
        		jsonObj = new JSONObject(parameter);
        	}
        	
        	if (jsonObj == null) {
        		jsonObj = new JSONObject();
        	}
        	final String title = jsonObj.optString("title");
        	final String desc = jsonObj.optString("description");
        	final String url = jsonObj.optString("url");
        	final String pageId = jsonObj.optString("pageId");
        	// A failure to show the dialog is swallowed, so the share event below is still logged
        	// with the page id.
        	try {
				ShareDialogs.showShareDialog(context, new ShareContent(pageId, title, desc, url));
			} catch (Exception e) {
			}
        	
            //do statistics
            BaseConfig.logEventPair("SHARE", "showed-page-id", pageId, context);
        } else if("umeng_statistics_click".equals(cmd)) {
        	// Only the key field is used; an empty parameter logs nothing.
        	if(!TextUtils.isEmpty(parameter)) {
        		jsonObj = new JSONObject(parameter);
        		final String keyTag = jsonObj.optString("key");
        		BaseConfig.logEvent(keyTag, context);
        	}
            
        } else if ("umeng_statistics_click_with_value".equals(cmd)) {
        	// Logs one event with a named value, and missing fields arrive as empty strings.
        	if(!TextUtils.isEmpty(parameter)) {
        		jsonObj = new JSONObject(parameter);
        		
        		final String click_event_key = jsonObj.optString("key");
        		final String click_event_value_key = jsonObj.optString("value_key");
        		final String click_event_value = jsonObj.optString("value");
        		//do statistics
        		BaseConfig.logEventPair(click_event_key, click_event_value_key, click_event_value, context);
        	}
        	
        } else if ("close".equals(cmd)) {
        	closeActivity();
        } else if ("follow_wangcai".equals(cmd)) {
        	// Here the parameter is plain text, not JSON, and nothing else happens if the
        	// clipboard copy fails. The other app is launched only when it is installed, and the
        	// same copied-to-clipboard toast appears either way.
        	if(AppUtils.copyToClipboard(parameter, context)) {
        		boolean isInstalled = AppUtils.isPackageInstalled("com.tencent.mm", context);
            	if(isInstalled) {
            		//to launch wechat
            		Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            		context.startActivity(LaunchIntent);
            		
            		AppUtils.showToast("已复制微信号"+" "+parameter+" "+"到剪贴板。", context);
            	} else {
            		AppUtils.showToast("已复制微信号"+" "+parameter+" "+"到剪贴板。", context);
            	}
        	}
        } else if("userlogout".equals(cmd)) {
        	// On a success with id 1, LogoutCallback shows a toast and closes this screen; on an
        	// error it shows a retry toast.
        	ResultCallback logoutCallBack = new LogoutCallback(this);
        	ShareDialogs.showLogoutDialog(context, logoutCallBack);
        } else if("userlogin".equals(cmd)) {
        	// need_goto_social defaults to false. When it is true, the login screen receives a
        	// follow-up tab for HelpFragment carrying the ik_goto argument; otherwise it receives
        	// null.
        	boolean goto_social = false;
        	if(!TextUtils.isEmpty(parameter)) {
        		jsonObj = new JSONObject(parameter);
        		if(null != jsonObj) {
        			goto_social = jsonObj.optBoolean("need_goto_social", false);
        		}
        	}
        	
        	TabItem ti = null;
        	if(goto_social) {
        		Bundle bundle = new Bundle();
                bundle.putString("ik_goto", "goto_ranklanding_socail");
        		ti = new TabItem(HelpFragment.class, bundle);
        	}
        	
        	LoginActivity.startWithSpec(context, ti);
        } else if("open-page-v1".equals(cmd)) {
        	// The parameter is a bare page key. These three if groups are independent, but a key
        	// can equal only one literal, so at most one page opens.
        	if("master-prediction-history".equals(parameter)) {
                Bundle args = new Bundle();
                // The history pages differ only in the lotterykey code passed to
                // MasterHistoryFragment.
                args.putString("lotterykey", TrendHelper.getCode(LotteryType.SHUANGSEQIU));
        		TabbedActivity.startTab(context, MasterHistoryFragment.class, args);
        	}
        	
        	if("master-prediction-history-3d".equals(parameter)) {
                Bundle args = new Bundle();
                args.putString("lotterykey", TrendHelper.getCode(LotteryType.FUCAI3D));
        		TabbedActivity.startTab(context, MasterHistoryFragment.class, args);
        	} else if("master-prediction-history-daletou".equals(parameter)) {
                Bundle args = new Bundle();
                args.putString("lotterykey", TrendHelper.getCode(LotteryType.DALETOU));
        		TabbedActivity.startTab(context, MasterHistoryFragment.class, args);
        	}
        	
        	if("master-submit-prediction".equals(parameter)) {
        		TabbedActivity.startTab(context, MasterSelectionFragment.class, null);
        	} else if("master-submit-prediction-3d".equals(parameter)) {
        		TabbedActivity.startTab(context, Selection3dFragment.class, null);
        	} else if("master-submit-prediction-daletou".equals(parameter)) {
        		TabbedActivity.startTab(context, DaletouSelectFragment.class, null);
        	} else if("feed-back".equals(parameter)) {
        		new com.umeng.fb.m(context).f();
        	} else if("donation".equals(parameter)) {
        		TabbedActivity.startTab(context, DonationInputFragment.class, null);
        	} else if("showdonation".equals(parameter)) {
        		TabbedActivity.startTab(context, DonationFragment.class, null);
        	} else if("mycoin".equals(parameter)) {
        		TabbedActivity.startTab(context, RechargeFragment.class, null);
        	} else if("coindetail".equals(parameter)) {
        		Bundle bundle = AccountDetailFragment.buildArgs();
        		TabbedActivity.startTab(context, AccountDetailFragment.class, bundle);
        	} else if("mynums".equals(parameter)) {
        		TabbedActivity.startTab(context, NumberLibraryFragment.class, null);
        	} else if("recomendations".equals(parameter)) {
        		TabbedActivity.startTab(context, RecommendFragment.class, null);
        	} else if("nums_selection".equals(parameter)) {
        		//选号
        		LotteryType lType = TrendHelper.getTypeByCode(AppConfig.defaultLottery);
        		TabbedActivity.startWithSpec(SelectionFragment.createPage(context, lType, true, false), context);
        	} else if("master".equals(parameter)) {
        		// Opens a reloading web page for the master home URL from PredictionApi, with
        		// extra boolean flags set on the tab item.
        		TabItem ti_temp = ReloadingWebviewFragment.createArguments(PredictionApi.getInstance().getMasterLoginUrl("master_home_page_v1"), 
        				"加载中...", true, true, true, false).putBoolean("ksenfp_c0032_", true).putBoolean("KUWTAST_c0032_", true);
        		TabbedActivity.startItem(context, ti_temp);
        	} else if("invite-for-coin".equals(parameter)) {
        		// A signed-out user goes to login with the share page as the follow-up tab. In
        		// both cases the current screen is closed afterwards.
        		if(UserSession.isLoggedIn()) {
        			TabbedActivity.startTab(context, ShareFragment.class, null);
        		} else {
        			TabItem ti = new TabItem(ShareFragment.class);
        			LoginActivity.startWithSpec(context, ti);
        		}
        		
        		closeActivity();
        	}
        }
    }
    
    /**
     * Package-visible so LogoutCallback can close the page. A non-Activity context throws a
     * ClassCastException that is only printed.
     */
    final void closeActivity() {
        try {
        	((Activity)this.context).finish();
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    /**
     * Package-visible so LogoutCallback can show its toasts on this context.
     */
    Context context;
    private WebView webView;

}
