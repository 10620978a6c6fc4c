/*
 * Drives LoginActivity through phone login, third-party sign-in, registration and logout against
 * the ApiServer that PageTestSupport starts. Each outcome is read from four places: UserSession's
 * static current session, the sid saved in the "config" preferences, the server's sessions map and
 * the push alias. Every test starts and ends signed out. Server answers arrive asynchronously, so
 * each step that needs the server waits with waitFor, while input checks made before any request
 * are asserted right after the click.
 */
package com.pelmebex.app.shuangseqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.pelmebex.PageTestSupport;
import com.pelmebex.common.util.ShareDialogs;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.kaijiangdaletou.wxapi.WXEntryActivity;
import com.pelmebex.server.Account;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends PageTestSupport {
    private Application app;

    @Before
    public void signedOut() {
        app = RuntimeEnvironment.getApplication();
        UserSession.logout(app);
    }

    @After
    public void logout() {
        UserSession.logout(app);
    }

    private LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The sid the app stored on login, or null when there is none; tests look it up in
     * server.sessions, which maps sid to user id.
     */
    private String sid() {
        return app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("sid", null);
    }

    @Test
    public void phoneLoginRefusesBadNumbersThenSignsInWithTheRightPassword() throws Exception {
        LoginActivity activity = login();
        View button = activity.findViewById(ViewIds.btn_login);
        button.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits: refused locally, since the toast is read at once without waiting.
        type(activity, ViewIds.edit_phone, "1380013800");
        button.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(activity, ViewIds.edit_phone, "13800138000");
        type(activity, ViewIds.edit_password, "caiyou12");
        button.performClick();
        // A well-formed number with the wrong password goes to the server; only its refusal toast
        // ends the wait.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.isLoggedIn());

        type(activity, ViewIds.edit_password, "caiyou123");
        button.performClick();
        waitFor(UserSession::isLoggedIn);
        assertEquals("u100", UserSession.getCurrent().id);
        assertEquals("老彩民", UserSession.getCurrent().name);
        // Proves that the sid the app saved is one the server issued for this user.
        assertEquals("u100", server.sessions.get(sid()));
        assertEquals("u100", PushManager.getInstance().getAlias());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void qqWeiboAndWeixinSignInThroughTheirStandInsAndTheServer() throws Exception {
        // Registers both package names, the ones SocialApps checks for, with the shadow
        // PackageManager.
        for (String pkg : new String[] {"com.tencent.mobileqq", "com.tencent.mm"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        login().findViewById(ViewIds.qqBtn).performClick();
        waitFor(UserSession::isLoggedIn);
        String qqUser = UserSession.getCurrent().id;
        assertTrue(UserSession.getCurrent().name.startsWith("QQ用户"));
        UserSession.logout(app);

        // this package hides the Weibo and WeChat buttons; their sign-in is the same code
        View weibo = login().findViewById(ViewIds.weiboBtn);
        assertEquals(View.GONE, weibo.getVisibility());
        // performClick fires the listener even on a GONE view, so the hidden Weibo sign-in still
        // runs.
        weibo.performClick();
        waitFor(UserSession::isLoggedIn);
        assertTrue(UserSession.getCurrent().name.startsWith("微博用户"));
        // A different account from the QQ one.
        assertNotEquals(qqUser, UserSession.getCurrent().id);
        UserSession.logout(app);

        // WeChat answers through the app's WXEntryActivity with a code, exchanged for its token
        OnlineSettings.getInstance().weixinTokenUrl = server.baseUrl() + "/sns/oauth2/access_token";
        LoginActivity activity = login();
        activity.findViewById(ViewIds.weixinBtn).performClick();
        // The click is answered by starting WXEntryActivity; building it from that intent runs the
        // exchange of the code for a token at weixinTokenUrl.
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        waitFor(UserSession::isLoggedIn);
        assertTrue(UserSession.getCurrent().name.startsWith("微信用户"));
        // The new session is also the one the server holds for the saved sid.
        assertEquals(UserSession.getCurrent().id, server.sessions.get(sid()));
    }

    @Test
    public void registerWithTheIssuedCodeThenLogIn() throws Exception {
        // The extra opens the registration form, which the next line waits to see shown.
        Intent intent = new Intent(app, LoginActivity.class).putExtra("ik_for_regist", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(ViewIds.layout_regist_info).getVisibility() == View.VISIBLE);
        type(activity, ViewIds.reginfo_edit_phone, "13900139000");
        activity.findViewById(ViewIds.reginfo_btn_get_code).performClick();
        // Account.codeFor reads the code the server issued for the number; polling until it is
        // non-null means the code request has arrived.
        waitFor(() -> Account.codeFor(server, "13900139000") != null);
        String code = Account.codeFor(server, "13900139000");
        type(activity, ViewIds.reginfo_edit_password, "mima2024");
        // Always a wrong code: "000001" if the issued one is "000000", else "000000" (an issued
        // "483920" gives "000000").
        type(activity, ViewIds.reginfo_edit_code, code.equals("000000") ? "000001" : "000000");
        activity.findViewById(ViewIds.reginfo_btn_ok).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, ViewIds.reginfo_edit_code, code);
        activity.findViewById(ViewIds.reginfo_btn_ok).performClick();
        waitFor(UserSession::isLoggedIn);
        String id = UserSession.getCurrent().id;
        assertEquals("13900139000", UserSession.getCurrent().phone);
        UserSession.logout(app);

        // A fresh login with the new password returns the same user id as registration did.
        LoginActivity again = login();
        type(again, ViewIds.edit_phone, "13900139000");
        type(again, ViewIds.edit_password, "mima2024");
        again.findViewById(ViewIds.btn_login).performClick();
        waitFor(UserSession::isLoggedIn);
        assertEquals(id, UserSession.getCurrent().id);
    }

    @Test
    public void logoutByTheBackKeyAndFromAPageClearsTheSession() throws Exception {
        LoginActivity activity = login();
        type(activity, ViewIds.edit_phone, "13800138000");
        type(activity, ViewIds.edit_password, "caiyou123");
        activity.findViewById(ViewIds.btn_login).performClick();
        waitFor(UserSession::isLoggedIn);
        // Kept to check later that the back press removed exactly this session on the server.
        String first = sid();

        // back while logged in logs out on the server, then leaves
        LoginActivity back = login();
        // A second LoginActivity opened while signed in; back logs out, clears the saved sid and
        // the server's entry, then finishes.
        back.onBackPressed();
        waitFor(() -> !UserSession.isLoggedIn());
        assertTrue(back.isFinishing());
        assertNull(server.sessions.get(first));
        assertNull(sid());

        LoginActivity again = login();
        type(again, ViewIds.edit_phone, "13800138000");
        type(again, ViewIds.edit_password, "caiyou123");
        again.findViewById(ViewIds.btn_login).performClick();
        waitFor(UserSession::isLoggedIn);
        assertEquals("u100", PushManager.getInstance().getAlias());

        // the web page's logout dialog: confirmed, the session ends and the push alias is unbound
        ShareDialogs.showLogoutDialog(again, null);
        // showLogoutDialog shows a MessageDialog, and its OK button is the confirmation.
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(ViewIds.btn_ok).performClick();
        waitFor(() -> !UserSession.isLoggedIn());
        assertNull(PushManager.getInstance().getAlias());
        // The first session was already removed by the back press, so an empty map shows the
        // second one is gone too.
        assertTrue(server.sessions.isEmpty());
    }
}
