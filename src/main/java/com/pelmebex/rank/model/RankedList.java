/*
 * Pairs one RankEntry with its item list; both start null.
 */
package com.pelmebex.rank.model;

import java.util.ArrayList;

public class RankedList {
    public RankEntry entry;
    public ArrayList items;
}
