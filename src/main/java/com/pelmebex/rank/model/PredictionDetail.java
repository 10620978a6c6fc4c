/*
 * Bundles prediction info, selection state and three lists.
 */
package com.pelmebex.rank.model;

import java.util.ArrayList;

/**
 * 预测详情
 */
public class PredictionDetail {
    public PredictionInfo info;
    public SelectionState state;
    public ArrayList entries;
    public ArrayList history;
    public ArrayList related;

    /**
     * The lists start empty, not null; info and state stay null until assigned.
     */
    public PredictionDetail() {
        entries = new ArrayList(0);
        history = new ArrayList(0);
        related = new ArrayList(0);
    }
}
