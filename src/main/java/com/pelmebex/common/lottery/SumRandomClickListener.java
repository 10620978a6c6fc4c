/*
 * Title-bar random button for SumFilterFragment, handled as an automatic shake so it vibrates and
 * picks one value.
 */
package com.pelmebex.common.lottery;

import android.view.View;

class SumRandomClickListener implements View.OnClickListener {
	final SumFilterFragment owner;
	
	SumRandomClickListener(SumFilterFragment sumfilterfragment) {
        super();
        owner = sumfilterfragment;
    }
	
	public void onClick(View view) {
		owner.onShakeTriggered(true);
	}
}
