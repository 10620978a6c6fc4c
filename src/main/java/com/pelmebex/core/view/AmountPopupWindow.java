/*
 * Popup that lets the user pick an amount from seven fixed options (1, 3, 5, 10, 20, 30, 50) and
 * stores the choice under the preference key "key_selection_amount". Showing it as a dropdown
 * binds the option views' clicks to the popup itself. A click sets amount, saves it and dismisses
 * the popup.
 */
package com.pelmebex.core.view;

import android.view.View;
import android.widget.PopupWindow;

import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.PrefsManager;

public class AmountPopupWindow extends PopupWindow implements View.OnClickListener {
	/**
	 * Starts at 5. Only the no-argument constructor replaces it with the saved preference, so the
	 * four-argument constructor keeps 5.
	 */
	public int amount = 5;
	
	public AmountPopupWindow() {
		amount = PrefsManager.getInstance().getIntOrDefault("key_selection_amount", 5);
	}
	
	public AmountPopupWindow(View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
	}
	
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		// Clicks are rebound on every show. The content view must therefore be set before showing
		// and must contain all seven item ids.
		bindItemClicks();
		
		super.showAsDropDown(anchor, xoff, yoff);
	}
	
	public void bindItemClicks() {
		this.getContentView().findViewById(ViewIds.item_1).setOnClickListener(this);
		this.getContentView().findViewById(ViewIds.item_3).setOnClickListener(this);
		this.getContentView().findViewById(ViewIds.item_5).setOnClickListener(this);
		this.getContentView().findViewById(ViewIds.item_10).setOnClickListener(this);
		this.getContentView().findViewById(ViewIds.item_20).setOnClickListener(this);
		this.getContentView().findViewById(ViewIds.item_30).setOnClickListener(this);
		this.getContentView().findViewById(ViewIds.item_50).setOnClickListener(this);
	}
	
	private void saveAndDismiss() {
		// save user's value
		PrefsManager.getInstance().putInt("key_selection_amount", amount);
		
		this.dismiss();
	}
	
	@Override
	public void onClick(View v) {
		// Ids outside the seven options are ignored, which leaves amount and the stored preference
		// unchanged.
		int id = v.getId();
		
		if (id == ViewIds.item_1) {
			amount = 1;
			saveAndDismiss();
		} else if (id == ViewIds.item_3) {
			amount = 3;
			saveAndDismiss();
		} else if (id == ViewIds.item_5) {
			amount = 5;
			saveAndDismiss();
		} else if (id == ViewIds.item_10) {
			amount = 10;
			saveAndDismiss();
		} else if (id == ViewIds.item_20) {
			amount = 20;
			saveAndDismiss();
		} else if (id == ViewIds.item_30) {
			amount = 30;
			saveAndDismiss();
		} else if (id == ViewIds.item_50) {
			amount = 50;
			saveAndDismiss();
		}
	}
}
