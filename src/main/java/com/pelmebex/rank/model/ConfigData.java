package com.pelmebex.rank.model;

import java.util.ArrayList;

public class ConfigData {
    public double threshold = -1.0;
    public boolean visible = true;
    public boolean enabled = true;
    /**
     * identifier is volatile, so a write from one thread is visible to reads on other threads.
     */
    public volatile String identifier;
    public String title;
    public String subtitle;
    public String image;
    public ArrayList tagList = new ArrayList();
    public boolean loaded = false;
    public int count = 0;
    public boolean cached = false;
    public double ratio = 0;
}
