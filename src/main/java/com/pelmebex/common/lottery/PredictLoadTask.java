/*
 * Runs the owner's loadPredictions; on any exception it sets predictStatus to 4 and sends message
 * 0 so views refresh.
 */
package com.pelmebex.common.lottery;

class PredictLoadTask implements Runnable {
final PredictFragment owner;

	PredictLoadTask(PredictFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		try {
			owner.loadPredictions();
		} catch (Exception e) {
			owner.predictStatus = 4;
			owner.handler.sendEmptyMessage(0);
			
			e.printStackTrace();
		}		
	}

}
