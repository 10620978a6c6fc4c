package com.pelmebex.rank.model;

/**
 * Ordered by name alone; value plays no part in comparison.
 */
public class NameKey implements Comparable {
    public String name;
    public String value;

    @Override
    public int compareTo(Object another) {
        return compareByName((NameKey) another);
    }

    public int compareByName(NameKey another) {
        return this.name.compareTo(another.name);
    }
}
