/*
 * Adapter for a single page of account balance history, loaded through PredictionApi for the
 * owning list's lotteryKey. onLoadMore starts the request with this adapter as callback. onSuccess
 * replaces all rows and passes false to setHasMore. getItemView renders each AccountItem's time,
 * note, signed change and resulting balance, colouring gains differently from losses.
 */
package com.pelmebex.core.view.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.common.adapter.LoadMoreAdapter;
import com.pelmebex.core.ColorIds;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DateUtils;
import com.pelmebex.core.model.AccountItem;

import java.util.ArrayList;

class AccountAdapter extends LoadMoreAdapter implements ResultCallback {

    private int lastId = -1;
    final AccountListView listView;

    AccountAdapter(AccountListView listView) {
        this.listView = listView;
    }

    @Override
    public void onLoadMore() {
        // Reads lotteryKey from the list view, so setQuery must have run first.
        PredictionApi.getInstance().getCaibiHistory(0, listView.lotteryKey, this);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutResIds.coins_item, parent, false);
        }
        AccountItem item = (AccountItem) getItem(position);
        AppUtils.setTextIfNotEmpty(convertView.findViewById(ViewIds.time), DateUtils.formatMonthDayTime(item.createTime));
        AppUtils.setTextIfNotEmpty(convertView.findViewById(ViewIds.comment), item.body);
        TextView addsub = (TextView) convertView.findViewById(ViewIds.addsub);
        // Only positive values get a "+"; negatives carry their own "-". E.g. 1.5 with units "X"
        // shows "+1.500X" and -2 shows "-2.000X".
        addsub.setText((item.balanceChange > 0 ? "+" : "") + String.format("%.3f", item.balanceChange) + item.units);
        if (item.balanceChange > 0) {
            addsub.setTextColor(listView.getResources().getColor(ColorIds.red1));
        } else {
            addsub.setTextColor(listView.getResources().getColor(ColorIds.black3));
        }
        // Unlike the change, the balance is not rounded: 12.0 shows as "12.0".
        AppUtils.setTextIfNotEmpty(convertView.findViewById(ViewIds.left), Double.toString(item.afterBalance) + item.units);
        return convertView;
    }

    @Override
    public void onSuccess(int apiId, Object result) {
        ArrayList<AccountItem> items = (ArrayList<AccountItem>) result;
        // Each success replaces the rows instead of appending.
        replaceItems(items);
        setHasMore(false);
        lastId = items.size() <= 0 ? -1 : items.get(items.size() - 1).id;
        // An empty result also shows a short toast to the user.
        if (items.size() <= 0) {
            Toast.makeText(listView.getContext(), "没有账户记录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleError(Object res) {
        // Any failure only shows a retry toast; the rows shown stay as they were.
        Toast.makeText(listView.getContext(), "未成功获取数据, 请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
