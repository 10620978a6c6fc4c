package com.pelmebex.common.trend;

/**
 * 形状风格枚举
 */
public enum ShapeStyle {
    /**
     * Each shape comes in solid and hollow variants; TEXT and NONE draw no outline.
     */
    CIRCLE_SOLID,   // 实心圆
    CIRCLE_HOLLOW,  // 空心圆
    RECT_SOLID,     // 实心方形
    RECT_HOLLOW,    // 空心方形
    ROUNDRECT_SOLID,   // 实心圆角矩形
    ROUNDRECT_HOLLOW,  // 空心圆角矩形
    TEXT,           // 仅文字
    NONE            // 无形状
}
