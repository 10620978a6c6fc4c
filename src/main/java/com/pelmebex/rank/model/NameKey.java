package com.pelmebex.rank.model;

/**
 * Ordered by name alone, numeric ids by value ("9" before "10"); value plays no part in comparison.
 */
public class NameKey implements Comparable {
    public String name;
    public String value;

    @Override
    public int compareTo(Object another) {
        return compareByName((NameKey) another);
    }

    public int compareByName(NameKey another) {
        int d = this.name.length() - another.name.length();
        return d != 0 ? d : this.name.compareTo(another.name);
    }
}
