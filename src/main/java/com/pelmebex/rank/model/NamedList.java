package com.pelmebex.rank.model;

import java.util.ArrayList;

/**
 * title starts empty and items starts as an empty list, not null.
 */
public class NamedList {
    public String title = "";
    public ArrayList items = new ArrayList();
}
