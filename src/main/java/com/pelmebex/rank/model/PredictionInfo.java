/*
 * Basic issue data for one prediction; the issue strings and result default to "", so emptiness
 * checks never meet null.
 */
package com.pelmebex.rank.model;

/**
 * 预测基本信息
 */
public class PredictionInfo {
    public String issue = "";
    public String nextIssue = "";
    public String prevIssue = "";
    public String result = "";
    public double odds = 0;
    public double winRate;
    public boolean hit = false;
    public boolean finished;
}
