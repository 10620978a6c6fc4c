/*
 * Pairs a TrendType with a text, defaulting to UNKNOW and an empty string.
 */
package com.pelmebex.common.trend;

/**
 * 元素标识
 */
public class Marker {
    public TrendType type = TrendType.UNKNOW;
    public String text = "";

    public Marker() {

    }

    public Marker(TrendType type, String text) {
        this.type = type;
        this.text = text;
    }
}
