package com.pelmebex.rank;

/**
 * A ranking as RankInfoCreator reads it from a parcel: its name, type, key and entry count.
 */
public class RankInfo {
    public String name;
    public String type;
    public String key;
    public int count;
}
