package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.view.list.AccountListView;

/**
 * The coin account's history (旺彩币明细): the page header over an AccountListView that loads the
 * records of the type given in the arguments ("" for every record).
 */
public class AccountDetailFragment extends BaseFragment {

    public static Bundle buildArgs() {
        Bundle args = new Bundle();
        args.putString("type", "");
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(getActivity());
        page.setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(LayoutResIds.header_4, page);
        setTitle(page, "旺彩币明细");

        AccountListView list = new AccountListView(getActivity());
        page.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        list.setQuery(0, getArguments().getString("type", ""), null);
        list.refresh();
        return page;
    }
}
