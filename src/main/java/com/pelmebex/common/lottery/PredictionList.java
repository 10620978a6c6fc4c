/*
 * A raw list filled with four fixed labels, used as the choices in the prediction type dialog.
 */
package com.pelmebex.common.lottery;

import java.util.ArrayList;

class PredictionList extends ArrayList {
	final PublishLiveFragment owner;
	PredictionList(PublishLiveFragment owner){
		super();
		this.owner = owner;
		add("预测双色球单注");
		add("预测双色球复式");
		add("预测大乐透单注");
		add("预测大乐透复式");
	}
}
