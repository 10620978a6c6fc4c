/*
 * Invite-for-coin screen: onCreateView wires four share buttons and two copy-to-clipboard targets,
 * then requests the user's referral info. onSuccess fills the referral code, coin count and share
 * title, text and URL, appends the code to the URL and loads the QR image from refer_url. If any
 * required field is missing, an error dialog appears whose dismissal backs out of the screen
 * through InviteDismissListener. shareTo refuses to share until all four share fields are
 * non-empty.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.core.view.NetworkImageView;
import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.StringResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.share.ShareContent;
import com.pelmebex.share.ShareUtils;

import org.json.JSONObject;

public class ShareFragment extends BaseFragment implements
        View.OnClickListener, ResultCallback {

    private TextView wxTimelineBtn;
    private TextView wxFriendBtn;
    private TextView qqZoneBtn;
    private TextView qqBtn;
    private TextView codeView;
    private TextView shareDesView;
    private NetworkImageView qrCodeView;

    /**
     * Empty until onSuccess fills them from the referral response.
     */
    private String referCode = "";
    private String shareUrl = "";
    private String shareTitle = "";
    private String shareContent = "";
    private String referUrl = "";
    /**
     * Default coin count shown in the description before the response arrives; the response's
     * give_caibi replaces it, falling back to 1.
     */
    private int giveCaibi = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        LayoutInflater myInflater = inflater;
        View myResult = myInflater.inflate(LayoutResIds.fragment_invite_for_coin,
                container, false);
        setTitle(myResult, "邀请好友得旺彩币");

        qrCodeView = (NetworkImageView) myResult.findViewById(ViewIds.img_scan);
        wxFriendBtn = (TextView) myResult.findViewById(ViewIds.share_wxfriend_btn);
        wxFriendBtn.setOnClickListener(this);
        wxTimelineBtn = (TextView) myResult
                .findViewById(ViewIds.share_wxtimeline_btn);
        wxTimelineBtn.setOnClickListener(this);
        qqBtn = (TextView) myResult.findViewById(ViewIds.share_qq_btn);
        qqBtn.setOnClickListener(this);
        qqZoneBtn = (TextView) myResult.findViewById(ViewIds.share_qqzone_btn);
        qqZoneBtn.setOnClickListener(this);
        codeView = (TextView) myResult.findViewById(ViewIds.code_view);
        // Offline placeholder. A successful response replaces it with the referral code.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            codeView.setText("(请联网后获取)");
        }
        codeView.setOnClickListener(this);
        shareDesView = (TextView) myResult.findViewById(ViewIds.share_des);
        // First rendered with an empty code and the default count, then re-rendered in onSuccess
        // once the response is valid.
        shareDesView.setText(getResources().getString(
                StringResIds.invite_for_coin_des, referCode, giveCaibi));
        shareDesView.setOnClickListener(this);

        requestReferInfo();

        BaseConfig.logEvent("INVITE_FOR_COIN", getActivity());

        return myResult;
    }

    private void requestReferInfo() {
        showLoading();
        // Task id 0 is the one handled by case 0 in onSuccess.
        PredictionApi.getInstance().getReferInfo(0, this, 0);
    }

    /**
     * key names the share channel passed to ShareUtils, for example "qq" or "wxtimeline".
     */
    private void shareTo(String key) {
        // Any missing field means the referral response has not succeeded yet, so a network-error
        // toast is shown instead of sharing.
        if (TextUtils.isEmpty(referCode) || TextUtils.isEmpty(shareUrl)
                || TextUtils.isEmpty(shareTitle)
                || TextUtils.isEmpty(shareContent)) {
            Toast.makeText(getActivity(), "出现网络错误, 请稍后重试", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        ShareContent content = new ShareContent("", key, shareTitle,
                shareContent, shareUrl);
        ShareUtils.share(getActivity(), content);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.share_wxfriend_btn) {
            shareTo("weixin");// 微信好友
        } else if (id == ViewIds.share_wxtimeline_btn) {
            shareTo("wxtimeline");// 微信朋友圈
        } else if (id == ViewIds.share_qq_btn) {
            shareTo("qq");// QQ好友
        } else if (id == ViewIds.share_qqzone_btn) {
            shareTo("qqzone");// QQ空间
        } else if (id == ViewIds.share_des) {
            // The description and the code view both copy referCode. The toast only appears when
            // the copy reports success.
            if (AppUtils.copyToClipboard(referCode, getActivity())) {
                Toast.makeText(getActivity(), "已复制您的兑换码", Toast.LENGTH_SHORT).show();
            }
        } else if (id == ViewIds.code_view) {
            if (AppUtils.copyToClipboard(referCode, getActivity())) {
                Toast.makeText(getActivity(), "已复制您的兑换码", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showLoadError() {
        MessageDialog.showSimple(getActivity(), "出错了", "未成功邀请数据, 请稍后重试", "确定",
                true).setOnDismissListener(
                new InviteDismissListener(this));
    }

    @Override
    public void onSuccess(int taskId, Object result) {
        switch (taskId) {
            case 0:
                try {
                    // The loading indicator is hidden first, and again in the catch block, so it
                    // clears on both success and failure.
                    hideLoading();
                    JSONObject json = (JSONObject) result;
                    referCode = json.optString("refer_code", "");
                    codeView.setText(referCode);
                    giveCaibi = json.optInt("give_caibi", 1);// 获取得彩币数量,默认为1
                    // getJSONObject throws when "share" is missing or not an object. That is
                    // caught below and shown as the load error.
                    JSONObject shareJson = json.getJSONObject("share");
                    if (shareJson != null) {
                        shareUrl = shareJson.optString("url", "");
                        shareTitle = shareJson.optString("title", "");
                        shareContent = shareJson.optString("content", "");
                    }
                    if (TextUtils.isEmpty(referCode)
                            || TextUtils.isEmpty(shareUrl)
                            || TextUtils.isEmpty(shareTitle)
                            || TextUtils.isEmpty(shareContent)) {
                        showLoadError();
                    } else {
                        // The referral code is appended as a URL fragment: url "u" with code
                        // "AB12" becomes "u#AB12".
                        shareUrl = shareUrl + "#" + referCode;
                        shareDesView.setText(getResources().getString(
                                StringResIds.invite_for_coin_des, referCode,
                                giveCaibi));
                        // refer_url is loaded as the QR code image; a missing key gives an empty
                        // URL.
                        referUrl = json.optString("refer_url", "");
                        qrCodeView.setImageUrl(referUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                    showLoadError();
                }
                break;
        }
    }
}
