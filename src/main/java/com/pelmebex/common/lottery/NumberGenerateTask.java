package com.pelmebex.common.lottery;

import android.os.Handler;

/**
 * A self-reposting runnable. Each run adds one row, then schedules itself on the same handler
 * after delay ms.
 */
class NumberGenerateTask
  implements Runnable
{
  final RandomNumFragment fragment;
  final Handler handler;
  final int delay;

  NumberGenerateTask(RandomNumFragment fragment, Handler handler, int delay)
  {
    this.fragment = fragment;
    this.handler = handler;
    this.delay = delay;
  }

  @Override
  public void run()
  {
    // adds one row per tick until the requested amount is reached or the fragment stops
    if ((this.fragment.generatedCount >= this.fragment.selectPopup.amount) || (this.fragment.stopped))
      return;
    this.fragment.addRow();
    this.fragment.generatedCount++;
    this.handler.postDelayed(this, this.delay);
  }
}
