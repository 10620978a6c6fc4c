package com.pelmebex.rank.model;

import com.pelmebex.rank.ExpertProfile;
import com.pelmebex.rank.MasterInfo;

/**
 * One expert in a category ranking, as the rank list and the landing cards show it.
 */
public class ExpertEntry {
    public String id;
    public String recentResult;
    public String issue;
    public String date;
    public double price;
    public int rankChange;
    public int viewCount;
    public int rank;
    public int latestStreak;
    public int maxHit;
    public MasterInfo user;
    public String name;
    public String avatar;
    public String description;
    public int hitCount;
    public int totalCount;
    public int followCount;
    public int level;
    public double winRate;
    public ExpertProfile profile;
}
