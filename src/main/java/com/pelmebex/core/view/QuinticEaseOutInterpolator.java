/*
 * Ease-out curve 1 + (t - 1)^5, so 0 gives 0, 0.5 gives 0.96875 and 1 gives 1.
 */
package com.pelmebex.core.view;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float val) {
		float tmp = val - 1.0F;
		return 1.0F + tmp * (tmp * tmp * tmp * tmp);
	}
}
