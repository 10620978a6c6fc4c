/*
 * A popup that exposes filter options as static arrays in which the name at each index pairs with
 * the code at the same index. Its click handler opens the prediction help or closes the popup.
 */
package com.pelmebex.common.trend;

import android.view.View;
import android.widget.PopupWindow;

import com.pelmebex.common.util.ShareDialogs;
import com.pelmebex.core.ViewIds;

public class TrendFilterPopup extends PopupWindow implements View.OnClickListener
{
    // Static filter options
    public static String[] lotteryCodes = { "shuangseqiu", "daletou", "fucai3d" };
    public static String[] lotteryNames = { "双色球", "大乐透", "福彩3D" };
    public static String[] payTypeNames = { "收费专家", "免费专家" };
    public static String[] payTypeCodes = { "paid", "free" };
    public static String[] sortNames = { "最近中率", "最近连中", "排名变化", "查看次数" };
    public static String[] sortCodes = { "recent_result", "recent_hit", "rank_change", "views" };
    
    /**
     * Views with any other id are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.rank_des_btn) {
            ShareDialogs.showPredictionHelp(v.getContext());
        } else if (id == ViewIds.ok_btn) {
            dismiss();
        }
    }
}
