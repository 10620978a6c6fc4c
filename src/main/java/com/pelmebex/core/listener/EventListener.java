/*
 * A single callback that takes an event type code and any number of arguments.
 */
package com.pelmebex.core.listener;

/**
* 可以多个组件之间关联的回调接口
*/
public interface EventListener {
	void onEvent(int type, Object... params);
}
