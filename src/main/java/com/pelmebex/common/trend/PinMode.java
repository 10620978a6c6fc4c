package com.pelmebex.common.trend;

public enum PinMode {
    /**
     * FLOAT leaves the element unpinned; every other value fixes it to one edge.
     */
    FLOAT,      // 悬浮
    PIN_LEFT,   // 固定在左侧
    PIN_RIGHT,  // 固定在右侧
    PIN_TOP,    // 固定在顶部
    PIN_BOTTOM  // 固定在底部
}
