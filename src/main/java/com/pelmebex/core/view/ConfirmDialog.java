/*
 * Two-button confirmation dialog with a title, a content text and OK/cancel buttons from a fixed
 * layout. The setters return the dialog so calls can be chained. Both button clicks reach the
 * dialog's own onClick, which forwards them to an optional DialogInterface listener as
 * BUTTON_POSITIVE or BUTTON_NEGATIVE. A click never dismisses the dialog by itself, so the
 * listener has to do it.
 */
package com.pelmebex.core.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.pelmebex.core.ResourceIds;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;

// A dialog to display simple message content.
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private DialogInterface.OnClickListener buttonListener;
	private TextView contentView;
	private TextView titleView;
	
	public ConfirmDialog(Context context) {
		this(context, ResourceIds.common_dialog);
	}
	
	/**
	 * Views are looked up right after setContentView in setupViews, so every setter can be called
	 * as soon as the constructor returns.
	 */
	public ConfirmDialog(Context context, int theme) {
		super(context, theme);
		
		setupViews(context);
	}

	private void setupViews(Context context) {
		setContentView(LayoutResIds.dialog_1);
		this.titleView = (TextView) findViewById(ViewIds.text_title);
		this.contentView = (TextView) findViewById(ViewIds.text_content);
		
		findViewById(ViewIds.btn_cancel).setOnClickListener(this);
		findViewById(ViewIds.btn_ok).setOnClickListener(this);
	}
	
	public ConfirmDialog setContent(String content) {
		contentView.setText(content);
		
		return this;
	}
	
	public ConfirmDialog hideTitle() {
		titleView.setVisibility(View.GONE);
		
		return this;
	}
	
	/**
	 * A null argument leaves that button's current text unchanged.
	 */
	public ConfirmDialog setButtonTexts(String okText, String cancelText) {
		if (null != okText) {
			((TextView) findViewById(ViewIds.btn_ok)).setText(okText);
		}
		
		if (null != cancelText) {
			((TextView) findViewById(ViewIds.btn_cancel)).setText(cancelText);
		}
		
		return this;
	}
	
	public ConfirmDialog setButtonListener(DialogInterface.OnClickListener listener) {
		this.buttonListener = listener;
		
		return this;
	}

	@Override
	public void onClick(View view) {
		// With no listener set, clicks on either button do nothing.
		if (null != buttonListener) {
			int id = view.getId();
			
			if (id == ViewIds.btn_ok) {
				buttonListener.onClick(this, BUTTON_POSITIVE);
			} else if (id == ViewIds.btn_cancel) {
				buttonListener.onClick(this, BUTTON_NEGATIVE);
			}
		}
	}
}
