/*
 * Popup menu over a caller-supplied content view that holds four buttons, found by
 * ViewIds.btn_myzone, btn_publish, btn_refresh and btn_top. The constructor and each
 * showAsDropDown call run setupWindow, so the touch, outside-touch and focus settings are applied
 * whenever the window is shown. The four setters then attach click listeners to those buttons
 * inside the content view.
 */
package com.pelmebex.core.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.pelmebex.core.ViewIds;

public class ActionPopupWindow extends PopupWindow {


    public ActionPopupWindow(View view, int i, int j, boolean c) {
        // i, j and c go straight to PopupWindow as content width, height and focusable.
        // setupWindow must run after super, because getContentView only returns the view once
        // super has set it.
        super( view, i, j, c );
        setupWindow();
    }

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown( anchor, xoff, yoff );
        // setupWindow runs again after the window is shown, re-applying the same flags and a fresh
        // transparent background.
        setupWindow();
	}

	public void setupWindow() {

        // 设置外部可点击
        setTouchable( true );
        setOutsideTouchable( true );
        setFocusable( true );
        // Color 0 gives a fully transparent background drawable. PopupWindow uses a background to
        // handle outside touches and the back key.
        setBackgroundDrawable( new ColorDrawable( 0 ) );

        getContentView().setFocusableInTouchMode( true );
        getContentView().setFocusable( true );
    }


    public void setMyZoneListener(View.OnClickListener listener) {
        // Each setter needs the content view to contain its button id; otherwise findViewById
        // returns null and setOnClickListener throws.
        View view = getContentView();
        View btn = view.findViewById( ViewIds.btn_myzone );
        btn.setOnClickListener( listener );

    }

    public void setPublishListener(View.OnClickListener listener) {
        View view = getContentView();
        View btn = view.findViewById( ViewIds.btn_publish );
        btn.setOnClickListener( listener );
    }


    public void setRefreshListener(View.OnClickListener listener) {
        View view = getContentView();
        View btn = view.findViewById( ViewIds.btn_refresh );
        btn.setOnClickListener( listener );

    }

    public void setTopListener(View.OnClickListener listener) {
        View view = getContentView();
        View btn = view.findViewById( ViewIds.btn_top );
        btn.setOnClickListener( listener );
    }

}
