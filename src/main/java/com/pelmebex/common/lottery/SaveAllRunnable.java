/*
 * Worker-thread body for save-all: started from FilterResultFragment.onClick, it calls saveAll.
 */
package com.pelmebex.common.lottery;

class SaveAllRunnable implements Runnable {
  
  final FilterResultFragment fragment;
  
  SaveAllRunnable(FilterResultFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.saveAll();
  }
}
