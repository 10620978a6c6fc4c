/*
 * Screen that lists the promoted apps that can be installed. On every resume it asks
 * BackgroundTasks to load the campaign for AppConfig.packageName, and shows a loading indicator
 * only while the list is empty. The result arrives through onEvent, which keeps apps that have a
 * ready download and are not this app itself, hands them to the adapter and hides the indicator.
 */
package mango.common.campaign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelmebex.core.ViewIds;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.base.BackgroundTasks;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.listener.EventListener;

import java.util.ArrayList;
import java.util.Iterator;

public class CampaignFragment extends BaseFragment implements EventListener {

    private CampaignAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResIds.list_page_1, container, false);
        setTitle(view, OnlineSettings.getInstance().titleAppList);
        ListView listView = (ListView)view.findViewById(ViewIds.list);
        CampaignAdapter campaignAdapter = new CampaignAdapter(this, getActivity());
        listView.setAdapter(campaignAdapter);
        listView.setOnItemClickListener(campaignAdapter);
        bindBackButton(view);
        adapter = campaignAdapter;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCampaign();
    }

    private void loadCampaign() {
        // When rows are already shown from an earlier resume, they stay visible while the reload
        // runs.
        if (adapter == null || adapter.getCount() == 0)
            showLoading();
        BackgroundTasks.getInstance().loadCampaign(this, AppConfig.packageName, true, getActivity());
    }

    @Override
    public void onEvent(int eventId, Object... args) {
        // Events handled by dispatchEvent stop here. Otherwise only event id -16777209 is taken to
        // carry a loaded AppList in args[0].
        if (dispatchEvent(eventId, args) || eventId != -16777209)
            return;
        AppList appList = (AppList)args[0];
        String selfPackage = AppConfig.packageName;
        ArrayList installable = new ArrayList();
        for (Iterator iterator = appList.apps.iterator(); iterator.hasNext();) {
            CampaignApp app = (CampaignApp)iterator.next();
            // Drops apps with no ready download and the entry for the running app's own package.
            if (app.hasDownload() && !app.packageName.equals(selfPackage))
                installable.add(app);
        }

        DebugLog.logDebug("campaign", (new StringBuilder()).append("Loaded installable app:").append(installable.size()).toString());
        adapter.setItems(installable);
        hideLoading();
    }

}
