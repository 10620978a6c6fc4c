/*
 * Page data: a title, ad images, banners, ranked lists and two NamedLists, prior and latest, all
 * created non-null.
 */
package com.pelmebex.rank.model;

import java.util.ArrayList;

public class PredictionSet {
    public String title = "";// 标题
    public ArrayList adImages = new ArrayList(3);

    public ArrayList banners = new ArrayList();
    public ArrayList rankedLists = new ArrayList(20);
    public NamedList prior = new NamedList();
    public NamedList latest = new NamedList();
}
