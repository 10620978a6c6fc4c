/*
 * Turns a JSON object keyed by lottery code into a list of per-lottery groups of best predictions.
 * parseLotteries checks three fixed codes, parseLottery walks that code's array, and
 * parsePrediction fills one entry. Each entry's ranked category is looked up through the lottery's
 * helper in LotteryConfig.rankMap.
 */
package com.pelmebex.common.forum;

import android.text.TextUtils;

import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.lottery.LotteryType;
import com.pelmebex.rank.PredictionCategoryHelper;
import com.pelmebex.rank.model.RankEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryPredictions {

    public String lotteryKey = "";
    public String lotteryName = "";
    /**
     * Holds the PredictionEntry objects built by parsePrediction.
     */
    public ArrayList predictions = new ArrayList();

    public static PredictionEntry parsePrediction(String lotteryKey, JSONObject json) {
        PredictionEntry result = new PredictionEntry();
        // An empty entry is returned rather than null, so callers can read its fields without
        // checking.
        if (json == null || TextUtils.isEmpty(lotteryKey)) {
            return result;
        }
        result.lotteryKey = lotteryKey;
        result.lotteryName = TrendHelper.getDisplayNameByCode(result.lotteryKey);
        result.description = json.optString("desc", "推荐");
        result.issue = json.optString("issue", "");
        String predictId = json.optString("predict_id", "");
        // With no predict_id the prediction stays null, which the score adapter shows as empty
        // text.
        if (!TextUtils.isEmpty(predictId)) {
            PredictionCategoryHelper helper = (PredictionCategoryHelper) LotteryConfig.rankMap
                    .get(result.lotteryKey);
            result.prediction = (RankEntry) helper.entryMap.get(predictId);
        }
        return result;
    }

    public static ArrayList parseLotteries(JSONObject json) {
        ArrayList result = new ArrayList();
        if (json == null || json.length() <= 0) {
            return result;
        }
        // Groups appear in this fixed order, and any other keys are skipped. For example, JSON
        // holding only the second and third codes gives two groups.
        String key = TrendHelper.getCode(LotteryType.SHUANGSEQIU);
        if (json.has(key)) {
            result.add(parseLottery(key, json));
        }
        key = TrendHelper.getCode(LotteryType.DALETOU);
        if (json.has(key)) {
            result.add(parseLottery(key, json));
        }
        key = TrendHelper.getCode(LotteryType.FUCAI3D);
        if (json.has(key)) {
            result.add(parseLottery(key, json));
        }
        return result;
    }

    public static LotteryPredictions parseLottery(String lotteryKey,
                                                  JSONObject json) {
        LotteryPredictions result = new LotteryPredictions();
        result.lotteryKey = lotteryKey;
        result.lotteryName = TrendHelper
                .getDisplayNameByCode(result.lotteryKey);
        JSONArray data = json.optJSONArray(lotteryKey);
        if (data != null && data.length() > 0) {
            for (int i = 0; i < data.length(); i++) {
                // An element that is not an object is logged and skipped, so one bad entry leaves
                // the rest of the group intact.
                try {
                    JSONObject item = data.getJSONObject(i);
                    result.predictions.add(parsePrediction(lotteryKey, item));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
