/*
 * Shows a payment dialog built from the pay_dialog layout, stretched to the full screen width.
 * initViews looks up the title, contents, payment option rows, their labels, and the coupon and
 * coin rows. Public setters fill these in, attach click listeners or hide rows; each one checks
 * for null, so it does nothing when the layout lacks that view. showPayDialog builds, fills and
 * shows the dialog in one call.
 */
package com.pelmebex.core.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ResourceIds;
import com.pelmebex.core.ViewIds;

public class PayDialog extends Dialog {

	private LinearLayout rootLayout;

	// 图标
	private ImageView iconView;

	// 标题
	private TextView titleView;

	// 内容主要部分
	private TextView contentsView;

	private LinearLayout zhifubaoLayout;
	private LinearLayout weixinLayout;
	private LinearLayout yeepayLayout;
	private LinearLayout couponLayout;
	private LinearLayout coinLayout;
	private LinearLayout plansLayout;

	private TextView zhifubaoButton;
	private TextView weixinButton;
	private TextView couponButton;
	private TextView coinButton;
	private TextView yeepayButton;

	public PayDialog(Context context, int theme) {
		super(context, theme);
		initViews(context);
	}

	private void initViews(Context context) {
		// The content must be set before the findViewById calls below, which search it.
		setContentView(LayoutResIds.pay_dialog);

		setCancelable(true);
		setCanceledOnTouchOutside(true);

		rootLayout = (LinearLayout) findViewById(ViewIds.dialog_layout);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The width is the full display width in pixels, and the height wraps the content. The
		// cast requires dialog_layout to be a LinearLayout.
		FrameLayout.LayoutParams baseLp = new FrameLayout.LayoutParams(dm.widthPixels,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		rootLayout.setLayoutParams(baseLp);
		iconView = (ImageView) findViewById(ViewIds.icon_view);
		titleView = (TextView) findViewById(ViewIds.title_view);
		contentsView = (TextView) findViewById(ViewIds.contents_main);

		zhifubaoLayout = (LinearLayout) findViewById(ViewIds.pay_zhifubao_layout);
		weixinLayout = (LinearLayout) findViewById(ViewIds.pay_weixin_layout);
		yeepayLayout = (LinearLayout) findViewById(ViewIds.pay_yeepay_layout);
		couponLayout = (LinearLayout) findViewById(ViewIds.pay_coupon_layout);
		coinLayout = (LinearLayout) findViewById(ViewIds.pay_coin_layout);
		plansLayout = (LinearLayout) findViewById(ViewIds.pay_plans_layout);

		zhifubaoButton = (TextView) findViewById(ViewIds.pay_zhifubao_btn);
		weixinButton = (TextView) findViewById(ViewIds.pay_weixin_btn);
		couponButton = (TextView) findViewById(ViewIds.pay_coupon_btn);
		coinButton = (TextView) findViewById(ViewIds.pay_coin_btn);
		yeepayButton = (TextView) findViewById(ViewIds.pay_yeepay_btn);

		// 设置点击对话框之外其他地方不关闭
		setCanceledOnTouchOutside(false);
		setCancelable(true);
	}

	// 设置标题文字
	public void setTitleText(String msg) {
		if (titleView != null) {
			titleView.setText(msg);
		}
	}

	// 设置内容文字
	public void setContentsText(String msg) {
		if (contentsView != null) {
			contentsView.setText(msg);
		}
	}

	/**
	 * The listener goes on the whole row layout, not the label, so a tap anywhere in the row
	 * triggers it.
	 */
	public void setZhifubaoOption(View.OnClickListener listener, String label) {
		if (zhifubaoLayout != null) {
			zhifubaoLayout.setOnClickListener(listener);
		}
		setZhifubaoText(label);
	}

	public void setZhifubaoText(String label) {
		if (zhifubaoButton != null) {
			zhifubaoButton.setText(label);
		}
	}

	public void setWeixinOption(View.OnClickListener listener, String label) {
		if (weixinLayout != null) {
			weixinLayout.setOnClickListener(listener);
		}
		setWeixinText(label);
	}

	public void setWeixinText(String label) {
		if (weixinButton != null) {
			weixinButton.setText(label);
		}
	}

	public void setYeepayOption(View.OnClickListener listener, String label) {
		if (yeepayLayout != null) {
			yeepayLayout.setOnClickListener(listener);
		}
		setYeepayText(label);
	}

	public void setYeepayText(String label) {
		if (yeepayButton != null) {
			yeepayButton.setText(label);
		}
	}

	/**
	 * GONE removes the row from layout entirely, so nothing is left blank in its place.
	 */
	public void hideCouponOption() {
		if (couponLayout != null) {
			couponLayout.setVisibility(View.GONE);
		}
	}

	public void hideCoinOption() {
		if (coinLayout != null) {
			coinLayout.setVisibility(View.GONE);
		}
	}

	// 显示对话框
	public static PayDialog showPayDialog(Context context, String title, String contents) {
		PayDialog tipDialog = null;
		try {
			tipDialog = new PayDialog(context, ResourceIds.common_dialog);
			tipDialog.setTitleText(title);
			tipDialog.setContentsText(contents);
			tipDialog.show();
		} catch (Exception e) {
			tipDialog = null;
			e.printStackTrace();
		}
		return tipDialog;
	}

}
