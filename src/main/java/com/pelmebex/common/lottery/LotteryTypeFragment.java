/*
 * Lists the lottery types a user can pick numbers for. Each row leads to that type's selection
 * page through LotteryTypeAdapter and LotteryTypeClickListener.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.lottery.LotteryType;

import java.util.ArrayList;

public class LotteryTypeFragment extends BaseFragment {
  
  /**
   * Source of the rows: onCreateView copies whatever this array holds, in array order, into the
   * adapter's list.
   */
  public static final LotteryType[] types = (LotteryType[]) AppUtils.toArray(new LotteryType[] {
      LotteryType.SHUANGSEQIU, 
      LotteryType.DALETOU,
      LotteryType.FUCAI3D,
      LotteryType.QILECAI,
      LotteryType.PAILIE3,
      LotteryType.PAILIE5,
      LotteryType.QIXINGCAI
  });
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    
    View page = inflater.inflate(LayoutResIds.list_page_trend, container, false);
    super.setTitle(page, "彩票选号");
    
    ArrayList data = new ArrayList();
    for (int i=0; i<types.length; i++)
      data.add(types[i]);
    
    LotteryTypeAdapter adapter = new LotteryTypeAdapter(this, data);
    ListView listView = (ListView) page.findViewById(ViewIds.list);
    listView.setAdapter(adapter);
    
    return page;
  }

}
