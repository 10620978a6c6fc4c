/*
 * Receives navigation taps from the detail header as "left" or "right".
 */
package com.pelmebex.rank.predictiondetail;

public interface DetailActionListener {
    void onNavigate(String direction);
}
