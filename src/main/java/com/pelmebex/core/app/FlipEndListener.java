/*
 * Maps each of two flags fixed at construction to a visibility: the first is applied in
 * onAnimationStart and the second in onAnimationEnd. A false flag means INVISIBLE rather than
 * GONE, so the view keeps its layout space during and after the flip.
 */
package com.pelmebex.core.app;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows or hides the flipped view as the flip starts and as it ends.
 */
final class FlipEndListener implements Animation.AnimationListener {
    private final View view;
    private final boolean startVisibility;
    private final boolean endVisibility;

    FlipEndListener(View view, boolean startVisibility, boolean endVisibility) {
        this.view = view;
        this.startVisibility = startVisibility;
        this.endVisibility = endVisibility;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(startVisibility ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(endVisibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Repeats leave the visibility as it is.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
