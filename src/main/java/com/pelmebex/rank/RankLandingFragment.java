/*
 * Hosts the landing screen: a three-tab switcher bound to a ViewPager of trend pages, with a
 * tappable empty view shown when there is no network. Pager setup runs at most once per created
 * view, guarded by initialized. It runs right away in onCreateView, or, when the arguments flag a
 * pending refresh, later through refreshIfPending or a tap on the empty view. The settings button
 * opens a usage description read from a raw resource chosen by the selected tab.
 */
package com.pelmebex.rank;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.common.trend.TrendFilterPopup;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.PredictionResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.io.IoUtils;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.core.view.TabChangeListener;
import com.pelmebex.core.view.TabSwicher;
import com.pelmebex.lottery.LotteryType;

import java.io.IOException;
import java.util.HashMap;

public class RankLandingFragment extends BaseFragment implements View.OnClickListener, TabChangeListener {

    /**
     * True once the adapter and listeners are attached; reset in onCreateView so a recreated view
     * is set up again.
     */
    private boolean initialized = false;
    private ViewPager viewPager;
    private TextView emptyView;
    private TabSwicher tabSwitcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutResIds.fragment_rank_landing, container,
                false);
        AppUtils.setClickListener(root, ViewIds.set_btn, this);
        tabSwitcher = (TabSwicher) root
                .findViewById(ViewIds.tab_strip);
        viewPager = (ViewPager) root.findViewById(ViewIds.pager);
        initialized = false;
        emptyView = (TextView) root.findViewById(ViewIds.empty_des);
        emptyView.setOnClickListener(this);
        // With the flag absent it defaults to false, so tabs are set up immediately; when true,
        // setup waits for refreshIfPending.
        needsRefresh = getArguments().getBoolean("key_is_need_refresh", false);
        if (!needsRefresh) {
            setUpTabs();
        }
        // Visibility reflects network state at creation time. A later successful setUpTabs call
        // switches it to the pager.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            viewPager.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        return root;
    }


    // Sets up the tabs and, once a network is available, the pager; shows the tip dialog only the first time.
    private void setUpTabs() {

        // Titles and the first tab are applied on every call, even when the pager part below is
        // skipped for lack of network.
        tabSwitcher.setTitles("双色球", "大乐透", "福彩3D");
        tabSwitcher.setSelectedTabIndex(0);
        // The guard keeps a second call from replacing the adapter or adding a second page change
        // listener.
        if (!initialized && AppUtils.isNetworkAvailable(getActivity())) {
            TrendPagerAdapter mAdapter = new TrendPagerAdapter();
            // With three tabs, a limit of 3 keeps every created page alive when switching.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(mAdapter);
            viewPager.addOnPageChangeListener(mAdapter);
            tabSwitcher.bindViewPager(viewPager);
            tabSwitcher.setTabSelectedListener(this);
            initialized = true;
            viewPager.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The preference flag is written right after the dialog, so the tip appears only on
            // the first successful setup.
            if (!PrefsManager.getInstance().getBoolean("key_ranklist_tip")) {
                MessageDialog.showSimple(getActivity(), "重要提示",
                        "1. 专家的预测仅供参考, 预测成绩有起伏，可以先观察几期，谨慎购买，不要盲从。\n\n"
                                + "2. 收费专家的预测号码会在开奖10分钟前提前公布。",
                        "知道了", false);
                PrefsManager.getInstance().putBoolean("key_ranklist_tip", true);
            }
        }
    }

    @Override
    public void refreshIfPending() {
        // Runs only when setup was deferred by the arguments and has not yet succeeded.
        if (needsRefresh && !initialized) {
            setUpTabs();
        }
    }

    private void showUsageDescription() {
        HashMap<String, Integer> realRscIDMap = new HashMap<String, Integer>();
        realRscIDMap.put(TrendHelper.getCode(LotteryType.SHUANGSEQIU),
                PredictionResIds.prediction);
        realRscIDMap.put(TrendHelper.getCode(LotteryType.DALETOU),
                PredictionResIds.prediction_daletou);
        realRscIDMap.put(TrendHelper.getCode(LotteryType.FUCAI3D),
                PredictionResIds.prediction_3d);

        // Entries follow tab order, so tab index 0 to 2 picks the matching lottery code. That code
        // must be one of the three keys put above, because the map value is unboxed for
        // openRawResource.
        final String[] rscIds = new String[]{
                TrendFilterPopup.lotteryCodes[0],
                TrendFilterPopup.lotteryCodes[1],
                TrendFilterPopup.lotteryCodes[2]};
        final String lotteryType = rscIds[tabSwitcher.getCurrentSelectTabIndex()];
        try {
            MessageDialog.showDialog(
                    getActivity(),
                    "预测排行榜使用说明",
                    IoUtils.readToString(getResources().openRawResource(
                            realRscIDMap.get(lotteryType))), true, "确定", true);
        } catch (IOException e) {
            // On a read failure the trace is printed and no dialog appears.
            e.printStackTrace();
        }
    }

    @Override
    public void onTabChanged(int index) {
        viewPager.setCurrentItem(index, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.set_btn) {
            showUsageDescription();
        } else if (id == ViewIds.empty_des) {
            // A tap on the empty view retries setup when a network is now present; setUpTabs then
            // switches visibility to the pager itself.
            if (AppUtils.isNetworkAvailable(v.getContext())) {
                setUpTabs();
            } else {
                MessageDialog.showSimpleNoTitle(v.getContext(),
                        "无可用网络",
                        "请联网后重试", "知道了", true);
            }
        }
    }
}
