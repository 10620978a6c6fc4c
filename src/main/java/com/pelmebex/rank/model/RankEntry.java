package com.pelmebex.rank.model;

/**
 * Ordered by sortKey alone, so entries with equal keys compare as equal.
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
        return this.sortKey.compareTo(another.sortKey);
    }
}
