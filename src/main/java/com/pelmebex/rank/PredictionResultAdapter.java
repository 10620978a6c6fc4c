/*
 * Renders each PredictionResult as its category name and predicted numbers, highlighting numbers
 * that also appear in the hit list. Paging is off: updateItems replaces the whole list and hasMore
 * stays false.
 */
package com.pelmebex.rank;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.common.adapter.LoadMoreAdapter;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.rank.model.PredictionResult;

import java.util.ArrayList;

public class PredictionResultAdapter extends LoadMoreAdapter {

    public PredictionResultAdapter() {
        setHasMore(false);
    }

    /**
     * Clears, replaces and then notifies, so the list shows exactly the new items.
     */
    public void updateItems(ArrayList list) {
        clearItems();
        replaceItems(list);
        setHasMore(false);
        notifyDataSetChanged();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(LayoutResIds.list_entry_prediction, parent, false);
        }

        PredictionResult e = (PredictionResult) getItem(position);
        TextView resultT = (TextView) convertView.findViewById(ViewIds.result);

        // A null entry or a layout without the result view hides the row.
        if (e != null && resultT != null) {
            convertView.setVisibility(View.VISIBLE);
            AppUtils.setTextIfNotEmpty(convertView.findViewById(ViewIds.name), e.category.name);

            if (!TextUtils.isEmpty(e.predicted)) {
                if (!TextUtils.isEmpty(e.hit)) {
                    // Asterisks are padded with spaces before splitting on commas, and each
                    // predicted token is then matched exactly against every hit token. Example:
                    // predicted "03,07,12" with hit "07" shows 07 bold in red and the others
                    // plain.
                    String[] predicteds = e.predicted.replaceAll("\\*", "   *   ").split(",");
                    String[] hits = e.hit.split(",");
                    StringBuilder predictStr = new StringBuilder();
                    for (int i = 0; i < predicteds.length; i++) {
                        boolean flag = false;
                        for (int k = 0; k < hits.length; k++) {
                            if (!TextUtils.isEmpty(hits[k]) && !TextUtils.isEmpty(predicteds[i])
                                    && hits[k].equals(predicteds[i])) {
                                flag = true;
                                break;
                            } else {
                                flag = false;
                            }
                        }

                        if (flag) {
                            predictStr.append("<b><font color='#e44601'>" + predicteds[i] + "</font> &nbsp </b>");
                        } else {
                            predictStr.append("<font>" + predicteds[i] + " &nbsp </font>");
                        }
                    }
                    resultT.setText(Html.fromHtml(predictStr.toString()));
                } else {
                    // With no hits the numbers are shown plain, commas turned into double spaces.
                    resultT.setText(e.predicted.replaceAll(",", "  ").replaceAll("\\*", "   *   "));
                }
            } else {
                // An empty prediction shows the "(无)" placeholder.
                resultT.setText("(无)");
            }
        } else {
            convertView.setVisibility(View.GONE);
        }

        return convertView;
    }


    @Override
    public void onLoadMore() {
    }
}
