/*
 * Seven int constants numbered 2131034112 through 2131034118 without gaps, in listing order, each
 * inlined into any class that reads it.
 */
package com.pelmebex.core;

public final class PredictionResIds {
    public static final int prediction = 2131034112;
    public static final int prediction_3d = 2131034113;
    public static final int prediction_daletou = 2131034114;
    public static final int prediction_level_des = 2131034115;
    public static final int service_agreement = 2131034116;
    public static final int tip_for_publish_live = 2131034117;
    public static final int wangcai_money = 2131034118;
}
