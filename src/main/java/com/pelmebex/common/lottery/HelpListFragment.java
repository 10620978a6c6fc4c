/*
 * Shows a list of help topics read from a string-array resource. Tapping a row opens a web page
 * titled with that item, at a URL built by joining the online static-file base URL with the page
 * name at the same position.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelmebex.common.adapter.HelpListAdapter;
import com.pelmebex.common.config.WebUrls;
import com.pelmebex.core.ReportIds;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.view.webview.WebviewFragment;

public class HelpListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Kept after onCreateView so that onItemClick can map a tapped position back to its title.
     */
    private String[] helpItems;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View myResult = inflater.inflate(LayoutResIds.list_page_1, container, false);

        helpItems = getResources().getStringArray(ReportIds.help_items);
        listView = (ListView) myResult.findViewById(ViewIds.list);
        // The adapter takes its context from container, so the fragment must be inflated with a
        // non-null parent.
        HelpListAdapter adapter = new HelpListAdapter(container.getContext());
        adapter.setTitles(helpItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        setTitle(myResult, "彩票学堂");
        bindBackButton(myResult);
        
        return myResult;
    }

    @Override
    public void onItemClick(AdapterView parent, View clickedView, int position,
            long id) {
        // The position indexes both helpItems and WebUrls.pageNames, so the two arrays must list
        // their entries in the same order and pairs must match. For example, position 2 opens
        // pageNames[2] titled helpItems[2].
        WebviewFragment.openWebPage(
                helpItems[position],
                AppUtils.joinPath(new String[] {
                        OnlineSettings.getInstance().staticFileUrl,
                        WebUrls.pageNames[position] }), clickedView
                        .getContext());
    }
}
