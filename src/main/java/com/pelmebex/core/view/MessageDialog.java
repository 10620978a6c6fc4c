/*
 * Full-width message dialog whose single layout holds a title, main and secondary text, an input
 * field, an image area and OK/cancel buttons with a divider between them. Each instance setter
 * checks that its view was found. The static helpers build, fill and show a dialog in one call.
 * They only do so for a BaseActivity context that is not destroyed, and return null otherwise. The
 * OK button dismisses the dialog, then reports BUTTON_POSITIVE to an optional listener.
 */
package com.pelmebex.core.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.core.ResourceIds;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.base.BaseActivity;
import com.pelmebex.core.app.AppUtils;

public class MessageDialog extends Dialog {
	private TextView titleView;
	private TextView mainContentView;
	private TextView otherContentView;
	private TextView okButton;
	private TextView cancelButton;
	private View midSplitLine;
	private ImageView iconView;
	private LinearLayout dialogLayout;
	private LinearLayout imagesLayout;
	private EditText inputView;

	public MessageDialog(Context context, int theme) {
		super(context, theme);
		
		setupViews(context);
	}

	private void setupViews(Context context) {
		setContentView(LayoutResIds.common_dialog);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		
		dialogLayout = (LinearLayout)findViewById(ViewIds.dialog_layout);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Forces the dialog layout to the screen width in pixels, with the height wrapping its
		// content.
		dialogLayout.setLayoutParams(new FrameLayout.LayoutParams(dm.widthPixels, FrameLayout.LayoutParams.WRAP_CONTENT));
		
		iconView = (ImageView)findViewById(ViewIds.icon_view);
		titleView = (TextView)findViewById(ViewIds.title_view);
		inputView = (EditText)findViewById(ViewIds.contents_input);
		mainContentView = (TextView)findViewById(ViewIds.contents_main);
		otherContentView = (TextView)findViewById(ViewIds.contents_other);
		cancelButton = (TextView)findViewById(ViewIds.btn_cancel);
		midSplitLine = findViewById(ViewIds.btns_mid_split);
		okButton = (TextView)findViewById(ViewIds.btn_ok);
		
		imagesLayout = (LinearLayout)findViewById(ViewIds.contents_imgs_layout);
	}

	public void setTitleText(String str) {
		if (null != titleView) { titleView.setText(str); }
	}
	
	/**
	 * visibility is applied to the main text.
	 */
	public void setMainContent(String str, int visibility) {
		if (null != mainContentView) {
			mainContentView.setText(str);
			mainContentView.setVisibility(visibility);
		}
	}
	
	/**
	 * Renders the string as HTML markup through Html.fromHtml; visibility applies to the main text
	 * view.
	 */
	public void setMainHtmlContent(String html, int visibility) {
		if (null != mainContentView) {
			mainContentView.setText(Html.fromHtml(html));
			mainContentView.setVisibility(visibility);
		}
	}
	
	/**
	 * Shows the mid divider, makes the cancel button visible and replaces its listener with one
	 * that only dismisses the dialog.
	 */
	public void setCancelButtonText(String str) {
		if (null != cancelButton) {
			this.showMidSplit();
			
			cancelButton.setText(str);
			cancelButton.setVisibility(View.VISIBLE);
			
			cancelButton.setOnClickListener(new DismissClickListener2(this));
		}
	}
	
	/**
	 * Unlike setCancelButtonText, this leaves the divider as it is and installs the caller's
	 * listener.
	 */
	public void setCancelButton(String text, int visibility, View.OnClickListener click) {
		if (null != cancelButton) {
			cancelButton.setText(text);
			cancelButton.setVisibility(visibility);
			
			cancelButton.setOnClickListener(click);
		}
	}
	
	public void setOkButton(String text, int visibility, View.OnClickListener click) {
		if (null != cancelButton) {
			okButton.setText(text);
			okButton.setVisibility(visibility);
			
			okButton.setOnClickListener(click);
		}
	}
	
	/**
	 * Hides the cancel button and the divider but keeps OK visible, which gives a single-button
	 * layout.
	 */
	public void hideButtons() {
		if (null != cancelButton) {
			cancelButton.setVisibility(View.GONE);
		}
		
		if (null != midSplitLine) { midSplitLine.setVisibility(View.GONE); }
		
		if (null != okButton) { okButton.setVisibility(View.VISIBLE); }
		
		midSplitLine.setVisibility(View.GONE);
	}
	
	public void showMidSplit() {
		if (null != midSplitLine) { midSplitLine.setVisibility(View.VISIBLE); }
	}
	
	public void setInputVisibility(int visibility) {
		if (null != inputView) {
			inputView.setVisibility(visibility);
		}
	}
	
	public void setInputText(String text) {
		if (null != inputView) {
			inputView.setText(text);
		}
	}
	
	public EditText getInputView() {
		return inputView;
	}
	
	/**
	 * Returns an empty string, not null, when no input view was found.
	 */
	public String getInputText() {
		return null == inputView ? "" : inputView.getText().toString();
	}
	
	/**
	 * Sets the visibility of the dialog-layout child with the given id; showSimpleNoTitle uses it
	 * for non-image parts too.
	 */
	public void setImagesVisibility(int id, int visibility) {
		AppUtils.setChildVisibility(dialogLayout, id, visibility);
	}
	
	public static MessageDialog showSimple(Context context, String title, String mainContent, String okButton, boolean canBack) {
		return showDialog(context, title, mainContent, false, okButton, canBack);
	}
	
	/**
	 * The title is set but its area is hidden after showing, together with the buttons and both
	 * split lines, so no button is left to close the dialog.
	 */
	public static MessageDialog showSimpleNoTitle(Context context,	String title, String mainContent, String okButton, boolean canBack) {
		MessageDialog dialog = showDialog(context, title, mainContent, false, okButton, canBack);
		
		if (null != dialog) {
			dialog.setImagesVisibility(ViewIds.title_layout, View.GONE);
			dialog.setImagesVisibility(ViewIds.btns_layout, View.GONE);
			dialog.setImagesVisibility(ViewIds.btns_split_line, View.GONE);
			dialog.setImagesVisibility(ViewIds.contents_split_line, View.GONE);
		}
		
		return dialog;
	}

	public static MessageDialog showDialog(Context context,	String title, String content, boolean isHtml, String okButton, boolean cancelable) {
		return showDialogWithListener(context, title, content, isHtml, okButton, cancelable, null);
	}
	
	public static MessageDialog showDialogWithListener(Context context,	String title, String content, boolean isHtml, String okButton, boolean cancelable, final DialogInterface.OnClickListener listener) {
		MessageDialog dialog = null;
		
		// A null context, a non-BaseActivity context or a destroyed activity yields null, so
		// callers must check the result.
		if (null != context && context instanceof BaseActivity && !((BaseActivity)context).destroyed) {					
			dialog = new MessageDialog(context, ResourceIds.common_dialog);
			dialog.setTitleText(title);
			
			if (isHtml) {
				dialog.setMainHtmlContent(content, View.VISIBLE);
			} else {
				dialog.setMainContent(content, View.VISIBLE);
			}
			
			// The OK button dismisses the dialog, then calls the listener if one is given.
			final MessageDialog shown = dialog;
			final View.OnClickListener confirm = new ConfirmClickListener(dialog);
			dialog.setOkButton(okButton, View.VISIBLE, new View.OnClickListener() {
				public void onClick(View v) {
					confirm.onClick(v);
					if (null != listener) { listener.onClick(shown, DialogInterface.BUTTON_POSITIVE); }
				}
			});
			// The cancel button gets empty text and is hidden; its listener dismisses only if it
			// is later made visible.
			dialog.setCancelButton("", View.GONE, new CancelClickListener2(dialog));
			
			// Runs after both buttons are configured, so OK ends up as the only visible button.
			dialog.hideButtons();
			
			// Replaces the cancelable value of true set in setupViews, before the dialog is shown.
			dialog.setCancelable(cancelable);
			dialog.show();
		}
		
		return dialog;
	}
}
