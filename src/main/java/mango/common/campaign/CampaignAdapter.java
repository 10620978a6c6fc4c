package mango.common.campaign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmebex.core.view.NetworkImageView;
import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppUtils;

import java.util.ArrayList;

class CampaignAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, android.view.View.OnClickListener {

    ArrayList items;
    final CampaignFragment fragment;
    private Context context;

    CampaignAdapter(CampaignFragment campaignfragment, Context context) {
        items = new ArrayList();
        fragment = campaignfragment;
        this.context = context;
    }

    void setItems(ArrayList arraylist) {
        items = arraylist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {  return items.size();  }

    @Override
    public Object getItem(int i) {   return items.get(i);  }

    @Override
    public long getItemId(int i) {  return (long)i;  }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null)
            view = LayoutInflater.from(viewgroup.getContext()).inflate(LayoutResIds.campaign_list_item, viewgroup, false);
        CampaignApp campaignapp = (CampaignApp)getItem(i);
        ((NetworkImageView)view.findViewById(ViewIds.icon)).setImageUrl(campaignapp.icon);
        ((TextView)view.findViewById(ViewIds.name)).setText(campaignapp.title);
        ((TextView)view.findViewById(ViewIds.description)).setText(campaignapp.description);
        View view1 = view.findViewById(ViewIds.install);
        String text;
        int background;
        if (campaignapp.installed) {
            text = "打开";
            background = DrawableRes.btn_4;
        } else {
            text = "免费下载";
            background = DrawableRes.btn_3;
        }
        ((TextView)view1).setText(text);
        view1.setBackgroundResource(background);
        view1.setOnClickListener(this);
        view1.setTag(Integer.valueOf(i));
        return view;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        CampaignApp campaignapp = (CampaignApp)getItem(i);
        if (campaignapp.installed) {
            AppUtils.launchApp(campaignapp.packageName, context);
            return;
        } else {
            DownloadInfo downloadinfo = campaignapp.getAvailableDownload();
            downloadinfo.install(campaignapp, context);
            BaseConfig.logEventPair("RUANJIANTUIJIAN", "click", (new StringBuilder()).append(campaignapp.title).append("-").append(downloadinfo.getName()).toString(), fragment.getActivity());
            return;
        }
    }

    @Override
    public void onClick(View v) {
        onItemClick(null, null, (Integer)v.getTag(), 0L);
    }
}
