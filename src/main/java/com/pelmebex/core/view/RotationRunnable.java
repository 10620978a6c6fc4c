/*
 * Animation step that raises the view's sweepAngle by 2 degrees and redraws about every 12 ms
 * until the angle reaches 360, then calls the view's end listener.
 */
package com.pelmebex.core.view;

import android.os.Handler;

class RotationRunnable implements Runnable {

    final MasterPredictingView view;

    final Handler handler;


    RotationRunnable(MasterPredictingView view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }


    @Override
    public void run() {
        // The angle rises after this check, so once it reaches 360 the task stops reposting.
        // Starting from 0, that takes 180 steps, roughly 2.2 seconds. A null listener simply ends
        // the loop.
        if (view.sweepAngle < 360) {
            // 如果转动的角度不到360度, 则重新处理该对象
            handler.postDelayed(this, 12);
            view.invalidate();
        } else if (view.listener != null) {
            // 如果转动的角度已经就结束, 则回调
            view.listener.onAnimationEnd();
        }
        // 步进位移的角度
        view.sweepAngle += 2;
    }
}
