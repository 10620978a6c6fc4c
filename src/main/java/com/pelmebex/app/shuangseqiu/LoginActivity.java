/*
 * Runs a login and registration screen: phone and password login, SMS-code registration or profile
 * completion, and third-party sign-in through Weibo, QQ and WeChat. Clicks validate the input,
 * show loading and send requests through PredictionApi, each tagged with an integer request id.
 * Replies come back to onSuccess or handleError, which switch on that id. Phone login,
 * registration and the WeChat path all end with a session-details request (id 16); its reply saves
 * the UserSession, binds a push alias and calls navigateAfterLogin. Intent extras read in onCreate
 * set the registration panel state and the screen navigateAfterLogin opens before it finishes the
 * activity.
 */
package com.pelmebex.app.shuangseqiu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.common.config.WebUrls;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.base.BaseActivity;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.core.view.webview.WebviewFragment;
import com.pelmebex.social.SocialApps;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabSpec;
import mango.common.tabs.TabbedActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own views and as the ResultCallback for every PredictionApi
 * request it sends, so the request id passed with each call must match a case in onSuccess.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

    private EditText phoneEdit;
    private EditText passwordEdit;

    private TextView forgetButton;
    private TextView loginButton;

    private TextView weiboButton;
    private TextView weixinButton;
    private TextView qqButton;

    /**
     * Target item read from the "fragmentspec" extra; when non-null it takes priority over every
     * other destination in navigateAfterLogin.
     */
    private TabItem fragmentSpec;
    /**
     * Second-priority destination, read from the "hostactivityspecSpec" extra; it is used only
     * when fragmentSpec is null.
     */
    private TabSpec hostActivitySpec;
	Tencent tencent;

    /**
     * Read from the "jump_flag" extra with default 0; navigateAfterLogin acts only on the value 2,
     * and only when no spec or web URL was given.
     */
    private int jumpFlag = 0;
    /**
     * Profile being built during login; applyLoginResult, case 11 and case 16 fill it in turn
     * before it is saved.
     */
    private UserSession userInfo = null;
    /**
     * Overwritten in onCreate by the "web_url" extra, so it becomes null when that extra is
     * absent; TextUtils.isEmpty treats null and "" alike.
     */
    private String webUrl = "";

    LinearLayout registInfoLayout;
    private EditText regPhoneEdit;
    EditText regPasswordEdit;
    private EditText regCodeEdit;
    private TextView getCodeButton;
    TextView registOkButton;

    private TextView registBackButton;
    TextView registTitle;

	// app获取授权用的
	private SsoHandler weiboAuth;
	
	/**
	 * Created lazily on the first WeChat login and reused by later attempts.
	 */
	private IWXAPI wxApi;

    /**
     * Starts the screen so that navigateAfterLogin opens the given tab item after a successful
     * login.
     */
    public static void startWithSpec(Context context, TabItem item) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("fragmentspec", item);
        
        context.startActivity(intent);
    }

    /**
     * Starts the screen with a jump flag; for example, flag 2 makes a successful login open the
     * search-number web page.
     */
    public static void startWithFlag(Context context, int flag) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("jump_flag", flag);
        
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up in order after setContentView, and the intent extras are read before
        // postDelayedStep, which depends on forRegist and forInfos.
        super.onCreate(savedInstanceState);
        
        setContentView(LayoutResIds.fragment_login);

        setPageTitle("");
        bindBackButton();
        
        // Title-bar setting button gets a listener but stays invisible, so its set_btn branch in
        // onClick runs only if other code makes it visible.
        TextView settingButton = (TextView)findViewById(ViewIds.set_btn);
        settingButton.setBackgroundResource(DrawableRes.btn_title_bg);
        settingButton.setText("");
        settingButton.setOnClickListener(this);
        settingButton.setVisibility(View.INVISIBLE);
        
        // Starts with an empty session object that the login callbacks fill in.
        userInfo = new UserSession();
        
        phoneEdit = (EditText)findViewById(ViewIds.edit_phone);
        passwordEdit = (EditText)findViewById(ViewIds.edit_password);
                
        forgetButton = (TextView)findViewById(ViewIds.btn_forget);
        forgetButton.setOnClickListener(this);
        
        loginButton= (TextView)findViewById(ViewIds.btn_login);
        loginButton.setOnClickListener(this);
        
        weiboButton = (TextView)findViewById(ViewIds.weiboBtn);
        weixinButton = (TextView)findViewById(ViewIds.weixinBtn);
        qqButton = (TextView)findViewById(ViewIds.qqBtn);
        
        weiboButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        
        // The WeChat button may be hidden here and again by the package-name checks below; hiding
        // it twice has no extra effect.
        if (AppConfig.isWangcaiApp()) {
        	weixinButton.setVisibility(View.GONE);
        }
        
        // Missing extras give null for both specs and 0 for jumpFlag, which leaves
        // navigateAfterLogin only the webUrl or jumpFlag fallbacks.
        fragmentSpec = (TabItem)getIntent().getParcelableExtra("fragmentspec");
        hostActivitySpec = (TabSpec)getIntent().getParcelableExtra("hostactivityspecSpec");
        webUrl = getIntent().getStringExtra("web_url");
        jumpFlag = getIntent().getIntExtra("jump_flag", 0);

        // The registration panel swallows clicks (its onClick branch does nothing) and starts
        // hidden; the delayed step may change its state later.
        registInfoLayout = (LinearLayout)findViewById(ViewIds.layout_regist_info);
        registInfoLayout.setOnClickListener(this);
        registInfoLayout.setVisibility(View.GONE);
        
        registTitle = (TextView)registInfoLayout.findViewById(ViewIds.page_header_title);
        regPhoneEdit = (EditText)registInfoLayout.findViewById(ViewIds.reginfo_edit_phone);
        regPasswordEdit = (EditText)registInfoLayout.findViewById(ViewIds.reginfo_edit_password);
        regCodeEdit = (EditText)registInfoLayout.findViewById(ViewIds.reginfo_edit_code);
        
        getCodeButton = (TextView)registInfoLayout.findViewById(ViewIds.reginfo_btn_get_code);
        getCodeButton.setOnClickListener(this);
        
        registOkButton = (TextView)registInfoLayout.findViewById(ViewIds.reginfo_btn_ok);
        registOkButton.setOnClickListener(this);
        
        registBackButton = (TextView)registInfoLayout.findViewById(ViewIds.page_header_back_btn);
        registBackButton.setOnClickListener(new LoginClickListener(this));
        
        // Both flags default to false; they decide the delayed view step and, for forInfos,
        // whether the panel verifies a code instead of registering.
        forRegist = getIntent().getBooleanExtra("ik_for_regist", false);
        forInfos = getIntent().getBooleanExtra("ik_for_infos", false);
        postDelayedStep(forRegist, forInfos);

        // Prefills the last phone number saved before a login, code or register request, and puts
        // the cursor after its last character.
        String cachedPhone = PrefsManager.getInstance().getStringOrDefault("key_for_verify_phone", "");
        if (!TextUtils.isEmpty(cachedPhone)) {
            phoneEdit.setText(cachedPhone);
            phoneEdit.setSelection(cachedPhone.length());
        }
        // Only warns an already logged-in user; the screen still stays open.
        if (UserSession.isLoggedIn()) {
        	AppUtils.showToast("您当前已登录，请勿重新登录", this);
        }
        
        // Per-package button hiding, compared against the exact AppConfig.packageName string; a
        // package not listed keeps both Weibo and WeChat buttons.
        if ("fucaithreed.yuce".equals(AppConfig.packageName)) {
        	weiboButton.setVisibility(View.GONE);
        	weixinButton.setVisibility(View.GONE);
        } else if ("".equals(AppConfig.packageName)) {
        	weiboButton.setVisibility(View.GONE);
        	weixinButton.setVisibility(View.GONE);
        } else if ("daletou.yuce".equals(AppConfig.packageName)) {
        	weiboButton.setVisibility(View.GONE);
        	weixinButton.setVisibility(View.GONE);
        } else if ("com.xptool.graph".equals(AppConfig.packageName)) {
        	weiboButton.setVisibility(View.GONE);
        	weixinButton.setVisibility(View.GONE);
        } else if ("com.pelmebex.kaijiangdaletou".equals(AppConfig.packageName)) {
        	weiboButton.setVisibility(View.GONE);
        	weixinButton.setVisibility(View.GONE);
        }
        
        BaseConfig.logEvent("LOGIN_SHOW", getApplicationContext());
    }

    /**
     * Sets text, enabled state and visibility of the get-code button in one call, and does nothing
     * if the button has not been bound yet.
     */
    public void setGetCodeState(String text, boolean enable, int visibility) {
        if (getCodeButton != null) {
            getCodeButton.setText(text);
            getCodeButton.setEnabled(enable);
            getCodeButton.setVisibility(visibility);
        }
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so when called from onCreate
     * or onClick the updater runs on the UI thread.
     */
    void postDelayedStep(final boolean showProgress, final boolean hideInput) {
        Handler handler = new Handler();
        // The 100 ms delay lets the LoginViewUpdater run after the current layout pass rather than
        // during onCreate or the click itself.
        handler.postDelayed(new LoginViewUpdater(this, showProgress, hideInput), 100);
    }
    
    /**
     * Dispatches on view id; each third-party and login branch first checks for an existing
     * session and finishes the screen instead of logging in twice.
     */
    @Override
    public void onClick(View click) {
        if (click.getId() == ViewIds.weiboBtn) {
            if (UserSession.isLoggedIn()) {
            	AppUtils.showToast("", this);
            	finish();
            	return;
            }

    		loginWeibo();
        }
        else if (click.getId() == ViewIds.qqBtn) {
            if (UserSession.isLoggedIn()) {
                Toast.makeText(this, "", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            
            // QQ and WeChat logins need their apps installed; Weibo is started without such a
            // check.
            if (SocialApps.isQqInstalled(this)) {
            	loginQq();
            } else {
            	Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            }
        }
        else if (click.getId() == ViewIds.weixinBtn) {
            if (UserSession.isLoggedIn()) {
                Toast.makeText(this, "", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            
            if (SocialApps.isWeixinInstalled(this)) {
            	loginWeixin();
            } else {
            	Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            }
        }
        else if (click.getId() == ViewIds.page_header_back_btn) {
            finish();
        }
        else if (click.getId() == ViewIds.set_btn) {
            // Flag is set before the delayed step so the updater can tell the panel was opened
            // from the setting button.
            fromSetButton = true;
            postDelayedStep(true, false);
        }
        else if (click.getId() == ViewIds.btn_forget) {
            // Opens the password-reset web page only when a network is available; otherwise a
            // dialog explains that a connection is needed.
            if (AppUtils.isNetworkAvailable(this)) {
            	WebviewFragment.openWebPage("", WebUrls.getResetUrl(), this);
            } else {
            	MessageDialog.showSimple(this, "", "需要联网来重置密码，请联网后重试", "", true);
            }
        }
        else if (click.getId() == ViewIds.btn_login) {
            if (UserSession.isLoggedIn()) {
                AppUtils.showToast("", this);
                finish();
                return;
            }
            
            // The phone number is trimmed, so surrounding spaces neither fail the empty check nor
            // reach the phone-number check.
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                AppUtils.showToast("请输入手机号", this);
                return;
            }
            else if (!AppUtils.isPhoneNumber(phone)) {
                AppUtils.showToast("请输入正确的手机号", this);
                return;
            }
            
            String password = passwordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                AppUtils.showToast("", this);
                return;
            }
            
            // The password is encoded before it is sent; the encoded value is what phoneLogin
            // receives.
            password = AppUtils.encodePassword(password);
            if (AppUtils.isNetworkAvailable(this)) {
                // Saving the phone before the request lets the next onCreate prefill it, even if
                // this login fails.
                PrefsManager.getInstance().putString("key_for_verify_phone", phone);
                AppUtils.toggleSoftInput(phoneEdit, true);
                // The login button stays disabled until onSuccess case 2 or handleError enables it
                // again.
                loginButton.setEnabled(false);
                showLoading();
                
                // Request id 2 routes the reply to the login case of onSuccess.
                PredictionApi.getInstance().phoneLogin(2, this, phone, password);
            } else {
            	MessageDialog.showSimpleNoTitle(this, "", "需要联网来获得被忘记的密码，请联网后重试", "", true);
            }
            
        }
        else if (click.getId() == ViewIds.layout_regist_info) {
            // do nothing
        }
        else if (click.getId() == ViewIds.reginfo_btn_get_code) {
            // The get-code branch checks the phone number the same way as login, but uses the
            // registration panel's field.
            String phone = regPhoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                AppUtils.showToast("请输入手机号", this);
                return;
            }
            else if (!AppUtils.isPhoneNumber(phone)) {
                AppUtils.showToast("请输入正确的手机号", this);
                return;
            }
            
            if (AppUtils.isNetworkAvailable(this)) {
                getCodeButton.setEnabled(false);
                // Resets the countdown to 60 seconds and sends message 0 to the countdown handler;
                // the button is disabled first so it cannot be tapped again meanwhile.
                countdownSeconds = countdownTotal;
                countdownHandler.sendEmptyMessage(0);
                
                PrefsManager.getInstance().putString("key_for_verify_phone", phone);
                
                // Both requests use id 0, so sending a profile code and a registration code share
                // one reply case.
                if (forInfos) {
                    PredictionApi.getInstance().sendVerifyCode(0, this, phone);
                } else {
                    PredictionApi.getInstance().registerVerifyCode(0, this, phone);
                }
            } else {
                if (forInfos) {
                    MessageDialog.showSimpleNoTitle(this, "", "需要联网来完善资料，请联网后重试", "", true);
                } else {
                    MessageDialog.showSimpleNoTitle(this, "", "需要联网来进行注册，请联网后重试", "", true);
                }
            }
        }
        else if (click.getId() == ViewIds.reginfo_btn_ok) {
            String phone = regPhoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                AppUtils.showToast("请输入手机号", this);
                return;
            }
            else if (!AppUtils.isPhoneNumber(phone)) {
                AppUtils.showToast("请输入正确的手机号", this);
                return;
            }

            String password = regPasswordEdit.getText().toString().trim();
            // In profile-completion mode (forInfos) the password may be empty; in registration
            // mode it must be non-empty and at least 4 characters.
            if (!forInfos && TextUtils.isEmpty(password)) {
                AppUtils.showToast("", this);
                return;
            }
            
            // Example: with forInfos false, "abc" has length 3 and stops here; "abcd" goes on and
            // is encoded.
            if (!forInfos && password.length() < 4) {
                AppUtils.showToast("新密码需要至少4位", this);
                return;
            }
            else {
                // With forInfos true and an empty password this yields "", since encoding runs
                // only on a non-empty value.
                password = !TextUtils.isEmpty(password) ? AppUtils.encodePassword(password) : "";
            }
            
            String verifyCode = regCodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                AppUtils.showToast("", this);
                return;
            }
            
            if (AppUtils.isNetworkAvailable(this)) {
                PrefsManager.getInstance().putString("key_for_verify_phone", phone);
                
                AppUtils.toggleSoftInput(regPhoneEdit, true);
                showLoading();
                registOkButton.setEnabled(false);
                
                // Profile completion sends only the code (id 3); registration sends phone, encoded
                // password and code (id 1).
                if (forInfos) {
                    PredictionApi.getInstance().verifyCode(3, this, verifyCode);
                } else {
                    PredictionApi.getInstance().register(1, this, phone, password, verifyCode);
                }
            } else {
                if (forInfos) {
                    MessageDialog.showSimpleNoTitle(this, "", "需要联网来完善资料，请联网后重试", "", true);
                } else {
                    MessageDialog.showSimpleNoTitle(this, "", "需要联网来进行注册，请联网后重试", "", true);
                }
            }
        }
    }

	@Override
	public void onBackPressed() {
		// Back is routed through logoutOrGoBack, so a logged-in user is logged out instead of
		// leaving right away.
		logoutOrGoBack();
	}

    /**
     * If logged in with a current session, it sends a logout request (id 0) to BackPressedCallback
     * and does not call super, so the screen stays until that callback acts. If logged in but the
     * session is null, nothing happens.
     */
    final void logoutOrGoBack() {
    	if (UserSession.isLoggedIn()) {
    		UserSession session = UserSession.getCurrent();
    		if (session != null) {
    			String id = session.id;
    			String token = session.token;
                PredictionApi.getInstance().logout(0, new BackPressedCallback(this), id, token);
            }
    		
    	} else {
    		super.onBackPressed();
    	}
    }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Weibo SSO returns its result through this method, so it is forwarded to the handler
        // created by loginWeibo; before a Weibo login weiboAuth is null and nothing is forwarded.
        super.onActivityResult(requestCode, resultCode, data);
        
        if (weiboAuth != null) {
        	weiboAuth.authorizeCallBack(requestCode, resultCode, data);
        }
    }

	// 微博登录
	private void loginWeibo() {
		// Clears the in-progress flag before a new attempt; the listener built with this activity
		// receives the result.
		loginInProgress = false;
		
		String url = "http://api.weibo.com/oauth2/default.html";
		String appKey = AppConfig.weiboAppKey;
		String scope = "email,"
				+ "direct_messages_read,direct_messages_write,"
				+ "friendships_groups_read,friendships_groups_write,"
				+ "statuses_to_me_read,follow_app_official_microblog,"
				+ "invitation_write";
		
		showLoading();
		
		// Builds the auth info from the app key, redirect URL and scope list, then keeps the
		// SsoHandler in a field so onActivityResult can reach it.
		AuthInfo authInfo = new AuthInfo(this, appKey, url, scope);
 		weiboAuth = new SsoHandler(this, authInfo);
 		weiboAuth.authorize(new WeiboAuthListener(this));
	}

	private void loginQq() {
        loginInProgress = false;
		
        showLoading();
		// A new Tencent instance is created on each QQ login and kept in the field while the
		// listener gets the result.
		tencent = Tencent.createInstance(AppConfig.qqAppId, getApplicationContext());
		tencent.login(LoginActivity.this, "all", new QQLoginListener(this));
	}
	
	// 微信登录
	private void loginWeixin() {
    	// Loading is shown before the installed check, so if WeChat is not installed nothing here
    	// hides it again.
    	showLoading();
    	
    	if (wxApi == null) {
    		wxApi = WXAPIFactory.createWXAPI(this, AppConfig.weixinAppId, true);
    	}
        
        if (wxApi.isWXAppInstalled()) {
            // Registers the app id, then sends an auth request with the user-info scope.
            wxApi.registerApp(AppConfig.weixinAppId);
            
            // send oauth request  
            SendAuth.Req req = new SendAuth.Req();  
            req.scope = "snsapi_userinfo";  
            
            // The WeChat reply arrives outside this activity, so a LoginCallback wrapping it is
            // published through LotteryConfig.listener before the request is sent.
            LotteryConfig.listener = new LoginCallback(this);
            wxApi.sendReq(req);
        }
    }

    @Override
    public void onSuccess(int requestId, Object obj) throws JSONException {
        // Loading is hidden first for every request id; cases that chain another request (10) show
        // it again.
        hideLoading();
        
        switch (requestId) {
        // Verification-code reply: succeed == 1 shows a sending toast, and any server "message" is
        // shown as well, whether or not it succeeded.
        case 0: {
            JSONObject jObject = (JSONObject)obj;
            if (jObject != null && jObject.optJSONObject("data") != null) {
                JSONObject jData = jObject.optJSONObject("data");
                int succeed = jData.optInt("succeed", 0);
                if (succeed == 1) {
                    AppUtils.showToast("正在发送验证码", this);
                }
                
                String msg = jData.optString("message", "");
                if (!TextUtils.isEmpty(msg)) {
                    AppUtils.showToast(msg, this);
                }
            } else {
                AppUtils.showToast("出错了，请稍后重试", this);
            }
            break;
        }
        // Registration reply: the OK button is enabled again first; on success the top-level
        // object is passed to applyLoginResult, which starts the session-details request.
        case 1: {
            // registe
            registOkButton.setEnabled(true);
            
            JSONObject jObject = (JSONObject)obj;
            if (jObject != null && jObject.optJSONObject("data") != null) {
                JSONObject jData = jObject.optJSONObject("data");
                int succeed = jData.optInt("succeed", 0);
                if (succeed == 1) {
                    AppUtils.showToast("注册成功，正在进行登录", this);
                    applyLoginResult(jObject);
                }
                
                String msg = jData.optString("message", "");
                if (!TextUtils.isEmpty(msg)) {
                    AppUtils.showToast(msg, this);
                }
            } else {
                AppUtils.showToast("出错了，请稍后重试", this);
            }
            break;
        }
        // Phone-login reply: the login button is enabled again before any early return, so a
        // missing "data" object still leaves it usable.
        case 2: {
        	// login
            loginButton.setEnabled(true);
            
            JSONObject jObject = (JSONObject)obj;
            if (jObject != null) {
                JSONObject jData = jObject.optJSONObject("data");
                if (jData == null) {
                    AppUtils.showToast("登录出错了，请稍后重试", this);
                    return;
                }
                
                int succeed = jData.optInt("succeed", 0);
                if (succeed == 1) {
                    applyLoginResult(jObject);
                }
                
                String msg = jData.optString("message", "");
                if (!TextUtils.isEmpty(msg)) {
                    AppUtils.showToast(msg, this);
                }
            } else {
                AppUtils.showToast("登录出错了，请稍后重试", this);
            }
            break;
        }
        // Code-verification reply in profile mode: on success the phone saved at request time is
        // copied into the current session (only if one exists) and into userInfo, then navigation
        // runs.
        case 3: {
            registOkButton.setEnabled(true);
            
            JSONObject jObject = (JSONObject)obj;
            if (jObject != null) {
                JSONObject jData = jObject.optJSONObject("data");
                if (jData == null) {
                    AppUtils.showToast("出错了，请稍后重试", this);
                    return;
                }
                                
                int succeed = jData.optInt("succeed", 0);
                if (succeed == 1) {
                    String phone = PrefsManager.getInstance().getStringOrDefault("key_for_verify_phone", "");
                    if (!TextUtils.isEmpty(phone) && UserSession.isLoggedIn()) {
                        UserSession.getCurrent().phone = phone;
                        userInfo.phone = phone;
                    }
                    
                    navigateAfterLogin();
                }
                
                String msg = jData.optString("message", "");
                if (!TextUtils.isEmpty(msg)) {
                    AppUtils.showToast(msg, this);
                }
            } else {
                AppUtils.showToast("出错了，请稍后重试", this);
            }
            break;
        }
        // WeChat auth reply: getString throws JSONException if access_token, openid or
        // refresh_token is missing, and onSuccess passes that exception on.
        case 10: {  // 微信登录
			JSONObject json = (JSONObject)obj;
			String token = json.getString("access_token");
			String openId = json.getString("openid");
			
			String refreshToken = json.getString("refresh_token");
			
			showLoading();
			
			// Exchanges the WeChat tokens for an app login; id 11 routes the reply to the next
			// case.
			PredictionApi.getInstance().login(11, this, "weixin", token, openId, 
					refreshToken, AppConfig.weixinAppId, AppConfig.umengChannel);
			
			break;
        }
        case 11:
        	// Replaces userInfo with the session parsed from the login reply, then asks for its
        	// details with id 16.
        	userInfo = UserSession.fromJson((JSONObject)obj);			
			PredictionApi.getInstance().getUserSession(16, this, userInfo.id, userInfo.token);
        	break;
        // Session-details reply: only a non-empty "sid" saves and reloads the session, binds the
        // push alias to the user id and navigates; without it the screen stays open.
        case 16: {
			JSONObject json = (JSONObject)obj;
			String alias = json.optString("sid", "");
			String status = json.optString("", "0");
			if (status.equals("1")) {
				userInfo.statusText = "";
			} else if (status.equals("2")) {
				userInfo.statusText = "";
			} else {
				userInfo.statusText = "";
			}
			
			String phone = json.optString("phone", "");
			userInfo.phone = phone;
			
			if (!TextUtils.isEmpty(alias)) {
				userInfo.sid = alias;
				// Saving and then loading again makes the stored preferences the source of the
				// current session.
				UserSession.saveToPreferences(this, userInfo);
				UserSession.loadFromPreferences(this);
				
				boolean result = PushManager.getInstance().bindAlias(this, userInfo.id);
				DebugLog.logDebug("log", "Binding alias for user to: " + userInfo.id + " result:" + result);
				
				AppUtils.showToast("", this);
				navigateAfterLogin();
			}
			
			break;
        }
        default:
            break;
        }

    }

    @Override
    public void handleError(Object result) {
        super.handleError(result);
        
        // Both buttons are enabled again whichever request failed, since the error carries no
        // request id here.
        registOkButton.setEnabled(true);
        loginButton.setEnabled(true);
    }

    /**
     * Copies id, token, name, phone and icon from the top level of the reply (not from "data")
     * into userInfo, then asks for the session details with id 16; navigation waits for that
     * reply.
     */
    private void applyLoginResult(JSONObject jObject) {
        String accessToken = jObject.optString("token", "");
        String id = jObject.optString("id", "");
        String headUrl = jObject.optString("icon", "");
        String nickName = jObject.optString("name", "");
        String status = jObject.optString("", "0");
        String phone = jObject.optString("phone", "");
        
        if (status.equals("1")) {
            userInfo.statusText = "";
        } else if (status.equals("2")) {
            userInfo.statusText = "";
        } else {
        	userInfo.statusText = "";
        }
        
        userInfo.id = id;
        userInfo.token = accessToken;
        userInfo.name = nickName;
        userInfo.phone = phone;
        userInfo.icon = headUrl;
        
        PredictionApi.getInstance().getUserSession(16, this, id, accessToken);
    }

    /**
     * Picks one destination in priority order: fragmentSpec, hostActivitySpec, a non-empty webUrl,
     * then jumpFlag 2. Example: with no specs, no URL and jumpFlag 0, it opens nothing and only
     * finishes.
     */
    private void navigateAfterLogin() {
        if (fragmentSpec != null) {
            TabbedActivity.startItem(LoginActivity.this, fragmentSpec);
        } else if (hostActivitySpec != null) {
            TabbedActivity.startWithSpec(hostActivitySpec, this);
        } else {
            if (!TextUtils.isEmpty(webUrl)) {
                TabbedActivity.startItem(this, new TabItem(WebviewFragment.class).putString("url", webUrl));
            } else if (jumpFlag == 2) {
                TabbedActivity.startItem(this, WebviewFragment.buildArguments(
                        PredictionApi.getInstance().getWebLoginUrl("/static/search_number.html"), 
                        "", true, true, true, false).putBoolean("ksenfp_c0032_", true).putBoolean("", true));
            }
        }
        
        // Finishes in every branch, so the login screen is never left under the destination.
        finish();
    }
    
    /**
     * Length of the get-code countdown in seconds, copied into countdownSeconds when a code is
     * requested.
     */
    private final int countdownTotal = 60;
    /**
     * Set from intent extras in onCreate; forInfos switches the registration panel to code sending
     * and verification for completing a profile.
     */
    boolean forInfos = false;
    boolean forRegist = false;

    /**
     * Cleared at the start of the Weibo and QQ logins.
     */
    boolean loginInProgress = false;
    boolean fromSetButton = false;
    int countdownSeconds = 0;
    
    /**
     * Created when the activity is constructed, so it is bound to the thread that builds the
     * activity; it receives message 0 when a code request starts the countdown.
     */
    Handler countdownHandler = new CountdownHandler(this);
}
