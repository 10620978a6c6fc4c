/*
 * Feeds a ListView with PredictionResult rows: each row shows the category name, optional tags and
 * the predicted numbers as HTML, and numbers that also appear in the draw are shown in bold red.
 * setItems swaps in a whole list and refreshes the view. The rows are display-only.
 */
package com.pelmebex.rank.predictiondetail;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.rank.model.PredictionResult;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 预测详情适配器
 */
public class PredictionAdapter extends BaseAdapter {
    /**
     * Compared with each row's category sortKey in getView; a match paints that row with the
     * highlight color.
     */
    private String selectedIssue;
    private ArrayList items;
    /**
     * Passed to buildPredictionHtml for every row; the fragment supplies its game code here.
     */
    private String issueName;

    public PredictionAdapter() {
        this.items = new ArrayList(0);
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list appear only after another
     * notifyDataSetChanged.
     */
    public void setItems(ArrayList items, String issueName) {
        this.items = items;
        this.issueName = issueName;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View convertView = view;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutResIds.fragment_prediction_detail_entry, viewGroup, false);
        }
        PredictionResult result = (PredictionResult) getItem(i);
        AppUtils.setTextIfNotEmpty(convertView.findViewById(ViewIds.title), result.category.name);
        View findViewById = convertView.findViewById(ViewIds.tags);
        if (TextUtils.isEmpty(result.tags)) {
            AppUtils.setVisibilityAll(View.GONE, findViewById);
        } else {
            AppUtils.setTextIfNotEmpty(findViewById, result.tags);
            AppUtils.setVisibilityAll(View.VISIBLE, findViewById);
        }
        ((TextView) convertView.findViewById(ViewIds.prediction)).setText(Html.fromHtml(buildPredictionHtml(result, this.issueName)));
        // The else branch resets the background to 0 because a recycled convertView may still
        // carry an earlier row's highlight.
        if (result.category.sortKey.equals(this.selectedIssue)) {
            convertView.setBackgroundColor(-52);
        } else {
            convertView.setBackgroundColor(0);
        }
        convertView.setTag(i);
        return convertView;
    }

    @Override
    public boolean isEnabled(int i) {
        // Every row reports itself as disabled, so no list item can be clicked or selected.
        return false;
    }

    /**
     * 构造预测的HTML形式，中奖号码红色加粗显示
     */
    private static String buildPredictionHtml(PredictionResult prediction, String issueName) {
        // Example: predicted "01,05,09" with draw "05,09,12" gives "01 ", then 05 and 09 each
        // wrapped in red bold tags with a space after them, and the last space is then cut.
        String numbers = prediction.predicted;
        String drawNumbers = prediction.drawNumbers;
        // 开奖号码
        if (TextUtils.isEmpty(drawNumbers)) {
            // With no draw yet, commas simply become spaces and nothing is highlighted.
            return numbers.replace(',', ' ');
        }
        StringBuilder buffer = new StringBuilder();
        String[] args1 = numbers.split(",");// 拆分参数
        String[] args2 = drawNumbers.split(",");// 拆分参数2
        // A set of drawn numbers turns each hit check into a hash lookup. Matching is exact string
        // equality, so "5" does not match "05".
        HashSet set = new HashSet(args2.length);
        for (String arg : args2) {
            set.add(arg);
        }
        int length = args1.length;
        for (int i = 0; i < length; i++) {
            String num = args1[i];
            if (set.contains(num)) {// 命中
                buffer.append("<font color='red'><b>").append(num).append("</b></font> ");
            } else {
                buffer.append(num).append(' ');
            }
        }
        // Drops the trailing space left after the last number.
        buffer.setLength(buffer.length() - 1);
        return buffer.toString();
    }
}
