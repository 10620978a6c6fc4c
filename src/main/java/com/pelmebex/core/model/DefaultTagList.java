/*
 * A fixed list of eight Topic tags, each with an id, a label text and a hex display color, filled
 * in at construction.
 */
package com.pelmebex.core.model;

import java.util.ArrayList;

final class DefaultTagList extends ArrayList {

	DefaultTagList() {
		add(new Topic("3", "晒奖","#ffa800"));
		add(new Topic("4", "吐槽","#d20000"));
		add(new Topic("5", "预测","#035cff"));
		add(new Topic("6", "求号","#ee00c4"));
		add(new Topic("7", "发红包","#ff4800"));
		add(new Topic("8", "搞笑","#00d2ff"));
		add(new Topic("9","藏机图","#4f4f4f"));
		add(new Topic("10","建议","#009732"));
	}
}
