/*
 * Binds CampaignApp rows to a ListView and treats a tap on a row and a tap on its button the same
 * way. Each row shows the icon, title and description, plus a button whose label and background
 * depend on the installed flag. A tap launches an installed app. Otherwise it takes the app's
 * first ready download, runs its install action and logs a click event pairing the app title with
 * the download name.
 */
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

    CampaignAdapter(CampaignFragment fragment, Context context) {
        items = new ArrayList();
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself and redraws the list.
     */
    void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {  return items.size();  }

    @Override
    public Object getItem(int position) {   return items.get(position);  }

    @Override
    public long getItemId(int position) {  return position;  }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled row views are reused, and only a null convertView is inflated.
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.campaign_list_item, parent, false);
        CampaignApp app = (CampaignApp)getItem(position);
        ((NetworkImageView)convertView.findViewById(ViewIds.icon)).setImageUrl(app.icon);
        ((TextView)convertView.findViewById(ViewIds.name)).setText(app.title);
        ((TextView)convertView.findViewById(ViewIds.description)).setText(app.description);
        View installButton = convertView.findViewById(ViewIds.install);
        String text;
        int background;
        if (app.installed) {
            text = "打开";
            background = DrawableRes.btn_4;
        } else {
            text = "免费下载";
            background = DrawableRes.btn_3;
        }
        ((TextView)installButton).setText(text);
        installButton.setBackgroundResource(background);
        installButton.setOnClickListener(this);
        // The position tag lets onClick send the button to onItemClick for its own row. The tag is
        // set again on every bind because rows are recycled.
        installButton.setTag(position);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        CampaignApp app = (CampaignApp)getItem(position);
        if (app.installed) {
            AppUtils.launchApp(app.packageName, context);
            return;
        } else {
            // Expects a ready download to exist. CampaignFragment lists only apps whose
            // hasDownload was true when the list was built.
            DownloadInfo download = app.getAvailableDownload();
            download.install(app, context);
            BaseConfig.logEventPair("RUANJIANTUIJIAN", "click", (new StringBuilder()).append(app.title).append("-").append(download.getName()).toString(), fragment.getActivity());
            return;
        }
    }

    @Override
    public void onClick(View v) {
        // The button passes a null parent and view, and onItemClick uses only the position.
        onItemClick(null, null, (Integer)v.getTag(), 0L);
    }
}
