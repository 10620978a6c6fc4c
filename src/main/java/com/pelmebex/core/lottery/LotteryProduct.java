/*
 * Data holder for one lottery product with public mutable fields, built directly or from server
 * JSON. fromJson reads each field with an opt getter, so a missing or non-convertible key falls
 * back to the same default the field initializer uses. listFromJson applies fromJson to each array
 * element and collects the results.
 */
package com.pelmebex.core.lottery;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 彩种信息
 */
public class LotteryProduct {
    public int ticketId = -1;
    /**
     * 票价
     */
    public double price = 0;
    public double sale = 0;
    public String name = "";
    public String lotteryKey = "";
    public String url = "";
    public String iconUrl = "";
    public int color = -1;
    public int days = 0;
    public long startTime = 0;
    public long endTime = 0;
    public int times = 0;
    public int timesLeft = 0;
    public String masterNames = "";
    /**
     * issue and issueLeft have no initializer, so they start at 0, which matches fromJson's
     * fallback.
     */
    public int issue;
    public int issueLeft;
    /**
     * Neither constructor nor fromJson sets this, so it stays false unless it is assigned later.
     */
    public boolean enabled = false;

    public LotteryProduct() {

    }

    public LotteryProduct(int ticketId, double price, double sale, String name, String lotteryKey, String url, String iconUrl,
                          int color, int days, long startTime, long endTime, int times, int timesLeft, String masterNames, int issue, int issueLeft) {
        this.ticketId = ticketId;
        this.price = price;
        this.sale = sale;
        this.name = name;
        this.lotteryKey = lotteryKey;
        this.url = url;
        this.iconUrl = iconUrl;
        this.color = color;
        this.days = days;
        this.startTime = startTime;
        this.endTime = endTime;
        this.times = times;
        this.timesLeft = timesLeft;
        this.masterNames = masterNames;
        this.issue = issue;
        this.issueLeft = issueLeft;
    }


    public static LotteryProduct fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // A missing id becomes -1, the same as the field default.
        int ticketId = json.optInt("id", -1);
        double price = json.optDouble("price", 0), sale = json.optDouble("sale", 0);
        String name = json.optString("name", ""), lotteryKey = json.optString("lottery_key", "");
        String url = json.optString("url", ""), iconUrl = json.optString("icon_url", "");
        int color = json.optInt("color", -1);
        int days = json.optInt("days", 0);
        long startTime = json.optLong("start_time", 0), endTime = json.optLong("end_time", 0);
        int times = json.optInt("times", 0), timesLeft = json.optInt("times_left", 0);
        String masterNames = json.optString("master_names", "");
        int issue = json.optInt("issue", 0);
        int issueLeft = json.optInt("issue_left", 0);
        return new LotteryProduct(ticketId, price, sale, name, lotteryKey, url, iconUrl, color, days, startTime, endTime, times, timesLeft, masterNames, issue, issueLeft);
    }

    public static ArrayList listFromJson(JSONArray json) {
        if (json == null) {
            // A null array returns null, not an empty list.
            return null;
        }
        ArrayList list = new ArrayList();
        // An element that is not an object makes getJSONObject throw. The exception is printed and
        // the element skipped, so [{...}, 3, {...}] yields two products.
        for (int i = 0; i < json.length(); i++) {
            try {
                LotteryProduct product = fromJson(json.getJSONObject(i));
                list.add(product);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return list;
    }
}
