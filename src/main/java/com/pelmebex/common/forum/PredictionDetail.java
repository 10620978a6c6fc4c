/*
 * Builds a prediction's detail from JSON: plain fields first, then, only when content is empty, a
 * grid of rows and cells from data and hit_data. The number of cells per row comes from the
 * lottery type picked by the type field. Each option's boolean sets the checked flag of the
 * matching cell.
 */
package com.pelmebex.common.forum;

import android.text.TextUtils;

import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.model.LotteryType;
import com.pelmebex.core.model.LotteryTypeManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PredictionDetail {

    public String openData = "";
    public String description = "";
    public String content = "";
    public String categoryId = "";
    public String issue = "";
    /**
     * This stays false when is_open is "0" or missing.
     */
    public boolean open = false;
    public String lotteryKey = "";
    /**
     * True when the trend config for the lottery key has at least one mark.
     */
    public boolean hasRecords = false;
    public ArrayList<PredictionRow> rows = new ArrayList<PredictionRow>();

    public static PredictionDetail fromJson(JSONObject jo) {
        if (jo == null) {
            return new PredictionDetail();
        }
        JSONArray ja, ja1;
        PredictionDetail result = new PredictionDetail();
        result.openData = jo.optString("open_data", "");
        result.description = jo.optString("des", "");
        result.content = jo.optString("content", "");
        result.categoryId = jo.optString("category_id", "");
        result.issue = jo.optString("issue", "");
        result.lotteryKey = jo.optString("lottery_key", "");
        result.hasRecords = TrendHelper.getConfig(
                TrendHelper.getTypeByCode(result.lotteryKey)).marks.size() > 0;
        // Any value other than "0" counts as open, for example "1" or "yes".
        result.open = (jo.optString("is_open", "0").equals("0")) ? false : true;
        LotteryType type = LotteryTypeManager.findTypeById(jo.optString("type", "1"));
        // Content predictions return here and skip the grid, so their rows list stays empty.
        if (!TextUtils.isEmpty(result.content)) {
            return result;
        }

        int row, cell;
        ja = jo.optJSONArray("data");
        ja1 = jo.optJSONArray("hit_data");
        if (ja != null && ja.length() > 0) {
            for (row = 0; row < ja.length(); row++) {
                JSONArray jr = ja.optJSONArray(row);
                PredictionRow pr = new PredictionRow();
                // Cells follow the type's options, not the JSON width. For example, three options
                // with a two-item row give a third cell with no numbers that still has its checked
                // flag.
                for (cell = 0; cell < type.options.size(); cell++) {
                    PredictionCell pc = new PredictionCell();
                    pc.checked = (Boolean) type.options.get(cell);
                    if (jr != null && jr.length() > cell) {
                        String cl = jr.optString(cell, "");
                        if (!TextUtils.isEmpty(cl)) {
                            // A cell string like "03,07,12" splits into three numbers; an empty
                            // string adds none.
                            String[] ss = cl.split(",");
                            for (int i = 0; i < ss.length; i++) {
                                pc.numbers.add(ss[i]);
                            }
                        }
                    }
                    // hit numbers
                    if (ja1 != null) {
                        // Hit data is matched by the same row and cell index. A missing row or
                        // cell leaves hitNumbers empty.
                        JSONArray jr1 = ja1.optJSONArray(row);
                        if (jr1 != null && jr1.length() > cell) {
                            String cl = jr1.optString(cell, "");
                            if (!TextUtils.isEmpty(cl)) {
                                String[] ss = cl.split(",");
                                for (int i = 0; i < ss.length; i++) {
                                    pc.hitNumbers.add(ss[i]);
                                }
                            }
                        }
                    }
                    pr.cells.add(pc);
                }
                result.rows.add(pr);
            }
        }
        return result;
    }
}
