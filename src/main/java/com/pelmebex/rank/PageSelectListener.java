/*
 * Callback interface reporting a page change from one index to another.
 */
package com.pelmebex.rank;

public interface PageSelectListener {
    public void onPageChanged(int current, int next);
}
