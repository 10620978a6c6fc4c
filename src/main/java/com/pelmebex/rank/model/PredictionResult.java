package com.pelmebex.rank.model;

/**
 * One category's prediction for one issue: the predicted numbers, the hits among them and the
 * draw.
 */
public class PredictionResult {
    public String id;
    public RankEntry category;
    public String issue;
    public String hit;
    public String predicted;
    public int result;
    public String drawNumbers;
    public String tags;
}
