package com.pelmebex.rank.model;

import java.util.ArrayList;

public class PredictionSet {
    public String title = "";// 标题
    /**
     * Initial capacities of 3 and 20 only presize the lists; they still grow.
     */
    public ArrayList recent = new ArrayList(3);

    public ArrayList hot = new ArrayList();
    public ArrayList latest = new ArrayList(20);
    public NamedList wins = new NamedList();
    public NamedList losses = new NamedList();
}
