package com.pelmebex.rank.model;

import java.util.ArrayList;

/**
 * name starts empty and values starts as an empty list, not null.
 */
public class NamedList {
    public String name = "";
    public ArrayList values = new ArrayList();
}
