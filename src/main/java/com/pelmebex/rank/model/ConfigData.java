package com.pelmebex.rank.model;

import java.util.ArrayList;

public class ConfigData {
    public double price = -1.0;
    public boolean paid = true;
    public boolean enabled = true;
    /**
     * issue is volatile, so a write from one thread is visible to reads on other threads.
     */
    public volatile String issue;
    public String number;
    public String next;
    public String previous;
    public ArrayList results = new ArrayList();
    public boolean canUseExchangeCode = false;
    public int remainExchangeCode = 0;
    public boolean affordable = false;
    public double balance = 0;
}
