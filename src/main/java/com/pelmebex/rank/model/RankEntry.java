package com.pelmebex.rank.model;

/**
 * Ordered by sortKey alone, numeric ids by value ("9" before "10"), so entries with equal keys
 * compare as equal.
 */
public class RankEntry implements Comparable {
    public String sortKey;
    public String name;
    public NameKey nameKey;

    @Override
    public int compareTo(Object another) {
        return compareByKey((RankEntry) another);
    }

    public int compareByKey(RankEntry another) {
        int d = this.sortKey.length() - another.sortKey.length();
        return d != 0 ? d : this.sortKey.compareTo(another.sortKey);
    }
}
