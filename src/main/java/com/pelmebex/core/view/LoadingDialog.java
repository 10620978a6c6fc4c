/*
 * Progress dialog built from the loading_dialog layout, with an optional message line. The static
 * showLoading methods create the dialog with the common_dialog theme and set or hide the message,
 * but they do not show it; callers must call show(). The back key or a touch outside the dialog
 * cancels it.
 */
package com.pelmebex.core.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ResourceIds;
import com.pelmebex.core.ViewIds;

public class LoadingDialog extends Dialog {

    /**
     * 信息视图.
     */
	private TextView messageView;

    public LoadingDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
	}

    /**
     * 初始化视图.
     *
     * @param context 上下文
     */
	private void initView(Context context) {
		setContentView(LayoutResIds.loading_dialog);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		messageView = (TextView) findViewById(ViewIds.des_view);
	}

    /**
     * 设置等待对话框的信息.
     *
     * @param message 信息
     * @param visibility 视图的可见性
     */
	public void setMessage(String message, int visibility) {
		// messageView is null if the layout lacks des_view; in that case the message is silently
		// dropped.
		if (messageView != null) {
			messageView.setText(message);
			messageView.setVisibility(visibility);
		}
	}

    /**
     * 创建等待对话框(不显示).
     *
     * @param context 上下文
     * @return 对话框对象
     */
	public static LoadingDialog showLoading(Context context) {
		return showLoading(context, "");
	}

    /**
     * 创建等待对话框(不显示).
     *
     * @param context 上下文
     * @param message 对话框的信息
     * @return 对话框对象
     */
	public static LoadingDialog showLoading(Context context, String message) {
		LoadingDialog dialog = new LoadingDialog(context,
                ResourceIds.common_dialog);
		// A null or empty message hides the text view with GONE, so the dialog shows only the
		// loading content.
		if (!TextUtils.isEmpty(message)) {
			dialog.setMessage(message, View.VISIBLE);
		} else {
			dialog.setMessage("", View.GONE);
		}
		return dialog;
	}

}
