/*
 * Feeds the ranking landing list: each data row shows two categories side by side, each listing at
 * most four experts with their best and current streaks, and one banner row sits among them.
 * load() requests the landing data as type 1; onSuccess case 1 binds it, adds a header holding the
 * banner pager from online settings when there is one, and then attaches this adapter to the list.
 * Tapping a category half opens its ranking list through RowClickListener, which reads the
 * RankedList that bindCategory stores in the view's tag.
 */
package com.pelmebex.rank;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.lottery.LotteryType;
import com.pelmebex.rank.model.ExpertEntry;
import com.pelmebex.rank.model.PredictionSet;
import com.pelmebex.rank.model.RankedList;

import java.util.ArrayList;
import java.util.HashMap;

public class RankAdapter extends BaseAdapter implements ResultCallback {
    /**
     * RankRow items in display order; view type 0 holds categories, 1 is the banner.
     */
    private ArrayList rows = new ArrayList();;
    private PredictionSet data;
    String lotteryKey = "";
    private Context context = null;
    private ListView listView = null;
    private HashMap unusedCache = new HashMap();
    /**
     * Memoizes streak labels by streak value so repeated binds reuse the same strings.
     */
    private HashMap streakCache = new HashMap(50);

    final View.OnClickListener rowClickListener = new RowClickListener(this);
    final View.OnClickListener tagClickListener = new CategoryTagClickListener(this);
    
    /**
     * An empty key falls back to the SHUANGSEQIU code; listView must be non-null because its
     * context is read here.
     */
    public RankAdapter(String lotteryKey, ListView listView) {
        this.lotteryKey = lotteryKey;
        if (TextUtils.isEmpty(this.lotteryKey)) {
            this.lotteryKey = TrendHelper.getCode(LotteryType.SHUANGSEQIU);
        }
        this.listView = listView;
        context = this.listView.getContext();
    }

    /**
     * Rows are appended, not replaced. The banner goes in at index 2, or at the end when there are
     * fewer than two category rows. Example: 5 categories gives cat, cat, banner, cat.
     */
    public void bindData(PredictionSet data) {
        this.data = data;
        int count = this.data.rankedLists.size();
        // two categories per row
        for (int i = 0; i < count; i += 2) {
            // With an odd count the last row has no rightItem, and bindCategory then hides that
            // half.
            RankRow row = new RankRow();
            row.viewType = 0;
            row.leftItem = (RankedList) this.data.rankedLists.get(i);
            if (i + 1 < count) {
                row.rightItem = (RankedList) this.data.rankedLists.get(i + 1);
            }
            rows.add(row);
        }
        BannerRow banner = new BannerRow(this);
        rows.add(Math.min(2, rows.size()), banner);
        notifyDataSetChanged();
    }

    /**
     * Needs a rank config entry for lotteryKey, because the entry map is read from it.
     */
    public void load() {
        PredictionApi.getInstance().getRankLanding(1, this, lotteryKey,
                ((PredictionCategoryHelper) LotteryConfig.rankMap.get(lotteryKey)).entryMap);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are not clickable as list items; clicks come from the listeners on each category half.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Two layouts are recycled separately: 0 for category rows and 1 for the banner.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return ((RankRow) rows.get(position)).viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        Context context = parent.getContext();
        LayoutInflater inflater = null;
        int viewType = getItemViewType(position);
        RankRow row = (RankRow) rows.get(position);
        if (viewType == 0) {
            if (view == null) {
                // A new category row is built with four sub-entries per half.
                view = createCategoryRow(parent, 4, context);
            }
            ViewGroup rowLay = (ViewGroup) view;
            view.setVisibility(View.VISIBLE);
            try {
                bindCategory(row.leftItem, (ViewGroup) rowLay.getChildAt(0), context);
                bindCategory(row.rightItem, (ViewGroup) rowLay.getChildAt(1), context);
            } catch (final Exception e) {
                e.printStackTrace();
                // If binding fails, the whole row is hidden.
                view.setVisibility(View.GONE);
            }
        } else if (viewType == 1)  {
            if (view == null) {
                inflater = LayoutInflater.from(context);
                view = inflater.inflate(
                        LayoutResIds.rank_banner_entry, parent, false);
            }
            // The banner view gets only its row as tag; it has no other data bound.
            view.setTag(row);

        }
        return view;
    }

    /**
     * Inflates two category halves side by side and gives each one the shared click listener.
     * Their tags are set later in bindCategory.
     */
    private View createCategoryRow(ViewGroup container, int stacks, Context context) {
        LinearLayout rowLay = new LinearLayout(context);
        rowLay.setOrientation(LinearLayout.HORIZONTAL);
        View.inflate(context, LayoutResIds.rank_category_view, rowLay);
        View.inflate(context, LayoutResIds.rank_category_view, rowLay);
        rowLay.getChildAt(0).setOnClickListener(rowClickListener);
        rowLay.getChildAt(1).setOnClickListener(rowClickListener);
        ViewGroup leftCon = (ViewGroup) rowLay.getChildAt(0).findViewById(ViewIds.container);
        addSubEntries(leftCon, stacks, context);
        ViewGroup rightCon = (ViewGroup) rowLay.getChildAt(1).findViewById(ViewIds.container);
        addSubEntries(rightCon, stacks, context);
        return rowLay;
    }

    private void addSubEntries(ViewGroup container, int count, Context context) {
        for(int i = 0; i < count; i++) {
            View.inflate(context, LayoutResIds.rank_category_sub_entry, container);
        }
    }

    /**
     * A null category hides its half. Otherwise the half is tagged with the data for the click
     * listener, and each expert fills one sub-entry with the nickname, the max-hit label and the
     * latest-streak label.
     */
    public void bindCategory(final RankedList data, final ViewGroup catView, Context context) {
        if (data == null) {
            AppUtils.setVisibilityAll(View.GONE, new View[]{catView});
            return;
        }
        AppUtils.setVisibilityAll(View.VISIBLE, new View[]{catView});

        catView.setTag(data);
        AppUtils.setTextIfNotEmpty(catView.findViewById(ViewIds.category_name), data.entry.name);
        ViewGroup container = (ViewGroup)catView.findViewById(ViewIds.container);
        ArrayList usernames = data.items;
        for (int i = 0; i < usernames.size(); i++) {
            try {
                // Experts beyond the sub-entry count have no child view here, so they throw and
                // are skipped by the catch.
                ViewGroup subView = (ViewGroup) container.getChildAt(i);
                ExpertEntry entry = (ExpertEntry) usernames.get(i);
                TextView tv = (TextView) subView.getChildAt(0);
                tv.setText(TextUtils.isEmpty(entry.user.nickname) ? "(无名大神)" : entry.user.nickname);
                ((TextView) subView.getChildAt(1)).setText(streakLabel(entry.maxHit));
                ((TextView) subView.getChildAt(2)).setText(streakLabel(entry.latestStreak));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Leftover sub-entries are cleared because recycled views may still hold text from a
        // longer list.
        for (int i = usernames.size(); i < container.getChildCount(); i++) {
            ViewGroup subView = (ViewGroup) container.getChildAt(i);
            for (int j = 0; j < 3; j++) {
                ((TextView) subView.getChildAt(j)).setText("");
            }
        }
    }


    /**
     * A positive streak gives "连中N期" (3 gives "连中3期"); zero or negative gives the fixed "上期未中"
     * text.
     */
    final String streakLabel(int streak) {
        Integer key = streak;
        String val = (String) streakCache.get(key);
        if (val == null) {
            val = streak > 0 ? ("连中" + streak + "期") : "上期未中";
            streakCache.put(key, val);
        }
        return val;
    }
    
    final String identity(String in) {
        return in;
    }
    
    @Override
    public void onSuccess(int type, Object object) {
        
        switch (type) {
            case 1:
                Context context = listView.getContext();
                // Rows are bound before the header is added and the adapter is attached.
                bindData((PredictionSet) object);
                LinearLayout headLayout = new LinearLayout(context);
                headLayout.setOrientation(LinearLayout.VERTICAL);
                ArrayList list = OnlineSettings.getInstance().rankBanners;
                if (list != null && list.size() != 0) {
                    View view = AppUtils.createBannerPager(context, list);
                    headLayout.addView(view);
                }

                // The header is added before setAdapter, which older Android versions require.
                listView.addHeaderView(headLayout);

                listView.setAdapter(this);
                break;
            default:
                break;
        }
    }
    
    
    @Override
    public void handleError(Object object) {
        // The toast text depends on connectivity: one message when the network is up, another
        // asking to check the network when it is down.
        if (AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "服务器正在升级维护，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "请检查网络后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
