/*
 * A plain label, value and color triple of strings, all starting null.
 */
package com.pelmebex.rank.model;

public class LabelInfo {
    public String label;
    public String value;
    public String color;
}
