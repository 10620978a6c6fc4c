/*
 * A key plus enabled and selected flags; the flags start false.
 */
package com.pelmebex.rank.model;

public class SelectionState {
    public String key;
    public boolean enabled;
    public boolean selected;
}
