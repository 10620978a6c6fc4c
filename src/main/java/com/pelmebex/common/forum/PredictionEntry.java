/*
 * One best prediction: its lottery, description, issue and ranked category.
 */
package com.pelmebex.common.forum;

import com.pelmebex.rank.model.RankEntry;

public class PredictionEntry {

    public String lotteryKey = "";
    public String lotteryName = "";
    public String description = "";
    public String issue = "";
    public RankEntry prediction = null;
}
