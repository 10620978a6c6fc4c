/*
 * View animation that gives a 3D flip: it rotates a view about one axis around a fixed pivot while
 * moving a Camera along z. For each frame, applyTransformation interpolates the angle, builds a
 * matrix from the Camera and shifts it so the rotation happens about (centerX, centerY). startFlip
 * centers one on a view, gives it a decelerating interpolator and a fill-after end state, and
 * attaches a FlipEndListener built from the view and the two visibility flags.
 */
package com.pelmebex.core.app;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * A Rotate3dAnimation to flip the view.
 */
public class Flip3DAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depth;
    /**
     * Values 0, 1 and 2 select rotation about X, Y and Z. Any other value applies only the depth
     * translation.
     */
    private final int axis;

    /**
     * Stays null until initialize runs, and applyTransformation uses it, so initialize must come
     * first. The animation framework calls initialize before it applies any frame.
     */
    private Camera camera;
    private final boolean reverse;

    public Flip3DAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depth,
                           int axis, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.axis = axis;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // The angle is linear in interpolatedTime. From 0 to 90 degrees at time 0.5, the result is
        // 45.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        // save and restore bracket this frame's translation and rotation, so changes do not pile
        // up on the reused Camera across frames.
        camera.save();
        if (reverse) {
            // With reverse, z goes from 0 out to depth; otherwise it comes back from depth to 0.
            // With depth 1 at time 0.25, z is 0.25 or 0.75.
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        switch (axis) {
            case 0:
                camera.rotateX(degrees);
                break;
            case 1:
                camera.rotateY(degrees);
                break;
            case 2:
                camera.rotateZ(degrees);
                break;
        }
        // Writes the camera's combined transform into the Transformation's matrix, replacing what
        // was there.
        camera.getMatrix(matrix);
        camera.restore();

        // Together with the post-translation, this moves the pivot to the origin before rotating
        // and back afterwards. The view therefore turns about (centerX, centerY) and not about its
        // top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    public static void startFlip(View view, float startDegrees, float endDegrees, int axis, boolean startVisibility, boolean endVisibility, int duration) {
        // The pivot comes from the view's current size. A view that has not been laid out has
        // width 0 and pivots at its corner.
        float centerX = view.getWidth() / 2.0f;
        float centerY = view.getHeight() / 2.0f;
        Flip3DAnimation animation = new Flip3DAnimation(startDegrees, endDegrees, centerX, centerY, 1.0f, axis, false);
        animation.setDuration(duration);
        // Keeps the final rotation applied after the animation ends.
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new FlipEndListener(view, startVisibility, endVisibility));
        view.startAnimation(animation);
    }
}
