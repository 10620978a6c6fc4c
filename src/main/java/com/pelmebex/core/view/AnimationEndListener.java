/*
 * Callback with one method, run when an animation has finished.
 */
package com.pelmebex.core.view;

public interface AnimationEndListener {

	void onAnimationEnd();
}
