/*
 * Runs a flip animation over a whole set of balls at once. Each run reads the view's numberItems,
 * casts it to an ArrayList of CircleTextButton, and passes the same stored parameters to
 * Flip3DAnimation.startFlip for each ball.
 */
package com.pelmebex.core.view;

import com.pelmebex.core.app.Flip3DAnimation;

import java.util.ArrayList;

class BallAnimTask implements Runnable {
	final NumsView view;
	final float dx;
	final float dy;
	final int count;
	final boolean reverse;
	final boolean animate;
	final int duration;

	BallAnimTask(NumsView tv, float x, float y, int cycle, boolean r,
			boolean a, int d) {
		view = tv;
		dx = x;
		dy = y;
		count = cycle;
		reverse = r;
		animate = a;
		duration = d;
	}

	@Override
	public void run() {
		// The cast requires numberItems to be an ArrayList holding only CircleTextButton items;
		// any other element type fails when the loop reads it.
		ArrayList<CircleTextButton> balls = (ArrayList<CircleTextButton>) view.numberItems;
		for (CircleTextButton b : balls) {
			Flip3DAnimation.startFlip(b, dx, dy, count, reverse, animate,
					duration);
		}
	}
}
