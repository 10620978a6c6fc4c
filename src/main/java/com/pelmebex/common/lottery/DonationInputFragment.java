/*
 * Collects a nickname, message and amount, validates them, then opens a PayDialog whose three
 * option listeners call payWithAlipay, payWithWallet or payWithYeepay. Each route shows loading
 * and sends a donate request through PredictionApi with its own code and this fragment as
 * callback, and onSuccess branches on that code. The Alipay branch hands the returned URL to
 * AlipayPayRunnable on a new thread, which reports back through handler. The bank card branch
 * opens a PlainWebViewFragment for result.
 */
package com.pelmebex.common.lottery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.PayDialog;
import mango.common.tabs.TabbedActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class DonationInputFragment extends BaseFragment implements View.OnClickListener, ResultCallback{

	
	private TextView submitButton;
	private EditText nickNameInput;
	private EditText messageInput;
	private EditText moneyInput;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutResIds.fragment_donation_input, container, false);
		setTitle(rootView, "我要上榜");
		nickNameInput = (EditText)rootView.findViewById(ViewIds.nick_name);
		messageInput = (EditText)rootView.findViewById(ViewIds.speak_to_us);
		moneyInput = (EditText)rootView.findViewById(ViewIds.money_number);
		submitButton = (TextView)rootView.findViewById(ViewIds.submit_btn);
		
		// With no session the nickname starts empty and must be typed before submitting.
		UserSession session = UserSession.getCurrent();
		if (session != null) nickNameInput.setText(session.name);
		
		
		submitButton.setOnClickListener(this);
		return rootView;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.submit_btn) {
			// Checks run in order: nickname present, amount present, amount parses and is
			// positive; each failure shows a toast and stops. "abc" fails parsing, "0" fails the
			// sign check, and "12.5" passes with labels such as 支付12.5元打赏. The raw string, not the
			// parsed value, goes into labels and requests, so "012" stays "012".
			final String price = moneyInput.getText().toString();
			if (TextUtils.isEmpty(nickNameInput.getText().toString())) {
				Toast.makeText(getActivity(), "亲，留一个响亮的大名吧～", Toast.LENGTH_SHORT).show();
			} else  {
				String speak = messageInput.getText().toString();
				if (TextUtils.isEmpty(speak)) {
					speak = "打赏一点儿小费给开发者, 爽爽哒!";
				}
				if (TextUtils.isEmpty(price)) {
					Toast.makeText(getActivity(), "亲，金额不能为空哦～", Toast.LENGTH_SHORT).show();
				} else {
					try {
						Double priceDouble = Double.valueOf(price);
						if (priceDouble <= 0) {
							Toast.makeText(getActivity(), "亲，多给点儿嘛!", Toast.LENGTH_SHORT).show();
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "亲，请输入正确的金额～", Toast.LENGTH_SHORT).show();
						return;
					}
					
					// Each listener gets the dialog so it can dismiss it after starting its
					// payment; coupon and coin options are hidden here.
					final PayDialog pdialog = PayDialog.showPayDialog(getActivity(), "我的打赏", speak);
					pdialog.setZhifubaoOption(new PayOptionsAlipayListener(this, pdialog), "支付" + price + "元打赏");
					pdialog.setWeixinOption(new PayOptionsWalletListener(this, pdialog), "支付" + price + "元打赏");
					pdialog.setYeepayOption(new PayOptionsYeepayListener(this, pdialog), "银行卡支付" + price + "元打赏");
					pdialog.hideCouponOption();
					pdialog.hideCoinOption();
				}
			}
		}
	}
	
	/**
	 * Built along with the fragment and read by AlipayPayRunnable from its worker thread, so it
	 * must stay reachable within the package.
	 */
	protected Handler handler = new PayResultHandler(this);
	/**
	 * Reads the fields again when an option is tapped and URL-encodes nickname and message as
	 * UTF-8; if encoding throws, the empty defaults are sent. Loading stays shown until onSuccess
	 * hides it.
	 */
	protected void payWithAlipay() {
		showLoading();
		String price = moneyInput.getText().toString();
		String speak = messageInput.getText().toString();
		String urlNickName = "";
		String message = "";
		try {
			urlNickName = URLEncoder.encode(nickNameInput.getText().toString(), "utf-8");
			message = URLEncoder.encode(speak, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PredictionApi.getInstance().donate(PAY_ALIPAY_DONATION, this, urlNickName, message, price, "", "");
	}
	
	protected void payWithWallet() {
		showLoading();
		String price = moneyInput.getText().toString();
		String speak = messageInput.getText().toString();
		String urlNickName = "";
		String message = "";
		try {
			urlNickName = URLEncoder.encode(nickNameInput.getText().toString(), "utf-8");
			message = URLEncoder.encode(speak, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PredictionApi.getInstance().donate(PAY_WEIXIN_DONATION, this, urlNickName, message, price, "", "");
	}

	
	/**
	 * Request codes passed to donate; onSuccess compares the code it receives with these values.
	 */
	public static final int PAY_ALIPAY_DONATION = 4;
	public static final int PAY_YEEPAY_DONATION = 8;
	public static final int PAY_WEIXIN_DONATION = 12;
	
	/**
	 * Unlike the other routes, passes the "yeepay" tag and the address from AppUtils.getIpAddress2
	 * instead of two empty strings.
	 */
	protected void payWithYeepay() {
		showLoading();
		String price = moneyInput.getText().toString();
		String speak = messageInput.getText().toString();
		String urlNickName = "";
		String message = "";
		try {
			urlNickName = URLEncoder.encode(nickNameInput.getText().toString(), "utf-8");
			message = URLEncoder.encode(speak, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PredictionApi.getInstance().donate(PAY_YEEPAY_DONATION, this, 
				urlNickName, message, price, "yeepay", AppUtils.getIpAddress2(getActivity(), false));
	}
	
	@Override
	public void onSuccess(int code, Object data) {
		hideLoading();
		switch (code) {
		case PAY_YEEPAY_DONATION:
			try {
				// An empty or missing "data" field shows a toast and backs out. A payload that is
				// not a JSONObject throws, and the exception is only logged.
				JSONObject json = (JSONObject)data;
				String url = json.optString("data", "");
				if (TextUtils.isEmpty(url)) {
					Toast.makeText(getActivity(), "未成功获取数据", Toast.LENGTH_SHORT).show();
					getActivity().onBackPressed();
				} else {
					// Started with request code 0 and all four web flags on.
					TabbedActivity.startItemForResult(
							getActivity(),
							0,
							PlainWebViewFragment.newArguments(url, "银行卡/信用卡支付", true, true, true, true)
							);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case PAY_WEIXIN_DONATION:
			break;	
		case PAY_ALIPAY_DONATION:
			String payurl = "";
			try {
				JSONObject json = (JSONObject)data;
				// optString yields an empty string when "data" is absent, and that string is still
				// handed to the runnable.
				payurl = json.optString("data", "");
				new Thread(new AlipayPayRunnable(this, payurl)).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;	
		default:
			break;
		}
	}
	
	@Override
	public void forwardActivityResult(int requestCode, int resultCode, Intent props) {
		super.forwardActivityResult(requestCode, resultCode, props);
		// Any RESULT_OK, such as the web payment page sets, closes the host activity; other codes
		// leave the form open.
		if (resultCode == Activity.RESULT_OK) {
			getActivity().finish();
		}
	}
}
