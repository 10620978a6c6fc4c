package com.pelmebex.rank.model;

/**
 * An expert in the landing's prior/latest lists: name, icon and a short message.
 */
public class ExpertItem {
    public String name;
    public String icon;
    public String message;
}
