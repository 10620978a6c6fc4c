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
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        View view = layoutinflater.inflate(LayoutResIds.list_page_1, viewgroup, false);
        setTitle(view, OnlineSettings.getInstance().titleAppList);
        ListView listview = (ListView)view.findViewById(ViewIds.list);
        CampaignAdapter campaignadapter = new CampaignAdapter(this, getActivity());
        listview.setAdapter(campaignadapter);
        listview.setOnItemClickListener(campaignadapter);
        bindBackButton(view);
        adapter = campaignadapter;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getHelper();
    }

    private void getHelper() {
        if (adapter == null || adapter.getCount() == 0)
            showLoading();
        BackgroundTasks.getInstance().loadCampaign(this, AppConfig.packageName, Boolean.valueOf(true), getActivity());
    }

    @Override
    public void onEvent(int i, Object... aobj) {
        if (dispatchEvent(i, aobj) || i != -16777209)
            return;
        AppList applist = (AppList)aobj[0];
        String selfPackage = AppConfig.packageName;
        ArrayList arraylist = new ArrayList();
        for (Iterator iterator = applist.apps.iterator(); iterator.hasNext();) {
            CampaignApp app = (CampaignApp)iterator.next();
            if (app.hasDownload() && !app.packageName.equals(selfPackage))
                arraylist.add(app);
        }

        DebugLog.logDebug("campaign", (new StringBuilder()).append("Loaded installable app:").append(arraylist.size()).toString());
        adapter.setItems(arraylist);
        hideLoading();
    }

}
