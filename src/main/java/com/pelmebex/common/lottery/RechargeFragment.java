/*
 * Coin purchase page: shows products sent by the server and a box for a free amount, and hands a
 * chosen purchase to PreSingleBuyFragment. onCreateView binds the views and requests the product
 * list with request code 1. For what 1, onSuccess fills the title, description and one clickable
 * row per product; for what 0 it writes the coin balance. onResume posts RetryLoadRunnable a
 * second later each time. Product rows give their id to CoinShopClickListener, and the typed
 * amount is checked in onClick and passed to openRecharge.
 */
package com.pelmebex.common.lottery;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.PredictionResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.io.IoUtils;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.pay.PreSingleBuyFragment;

import java.util.HashMap;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeFragment extends BaseFragment implements View.OnClickListener, ResultCallback {
  
  private TextView titleView;
  private TextView descView;
  private LinearLayout itemsLayout;
  private TextView myCoinTitleView;
  private TextView myCoinSubtitleView;
  private TextView moneyDesView;
  private Button optButton;
  private Button shareButton;
  private EditText inputView;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    
    View page = inflater.inflate(LayoutResIds.fragment_coin_recharge, container, false);
    super.setTitle(page, "购买旺彩币");
    
    this.titleView = (TextView) page.findViewById(ViewIds.recharge_title);
    this.descView = (TextView) page.findViewById(ViewIds.recharge_des);
    this.itemsLayout = (LinearLayout) page.findViewById(ViewIds.recharge_layout);
    
    this.myCoinTitleView = (TextView) page.findViewById(ViewIds.mycoin_title);
    this.myCoinSubtitleView = (TextView) page.findViewById(ViewIds.mycoin_subtitle);

    this.moneyDesView = (TextView) page.findViewById(ViewIds.moneyDesTextView);
    // The underlined text marks the coin description as a link that opens an explanation dialog.
    this.moneyDesView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    this.moneyDesView.getPaint().setAntiAlias(true);
    this.moneyDesView.setOnClickListener(this);
    
    this.inputView = (EditText) page.findViewById(ViewIds.input_view);
    this.optButton = (Button) page.findViewById(ViewIds.opt_btn);
    this.optButton.setOnClickListener(this);
    
    this.shareButton = (Button) page.findViewById(ViewIds.share_btn);
    this.shareButton.setOnClickListener(this);
    
    // Shows the loading indicator; onSuccess hides it on both the success and the parse-failure
    // path.
    this.fetchData();
    
    return page;
  }
  
  @Override
  public void onResume() {
    super.onResume();
    this.scheduleBalanceLoad();
  }
  
  private void scheduleBalanceLoad() {
    Handler mHandler = new Handler();
    // Posts RetryLoadRunnable one second later, on the looper of the calling thread, every time
    // onResume() runs.
    mHandler.postDelayed(new RetryLoadRunnable(this), 1000);
  }
  
  private void fetchData() {
    this.showLoading();
    // Request code 1 is the what value onSuccess uses to fill the product list.
    PredictionApi.getInstance().getCaibiProducts(1, this);
  }
  
  /**
   * Builds the purchase request: a non-empty product_id is sent alone, otherwise amount is sent as
   * a decimal string, and business is always added. For example ("caibi", ..., 20, "") posts
   * {amount: "20", business: "caibi"}.
   */
  void openRecharge(String type, String productName, String productDes, 
      int amount, String product_id) {
    Bundle data = new Bundle();
    HashMap post = new HashMap();
    if(!product_id.isEmpty()){
      post.put("product_id", product_id);
    }
    else {
      post.put("amount", Integer.toString(amount));
    }
    post.put("business", type);
    data.putString("title", productName);
    data.putString("des", productDes);
    // HashMap is Serializable, so the whole post map fits in one Bundle entry.
    data.putSerializable("data", post);
    
    TabbedActivity.startTab(
        this.getActivity(), 
        PreSingleBuyFragment.class, 
        data
        );
  }
  
  @Override
  public void onClick(View view) {
    final int id = view.getId();
    if (id == ViewIds.moneyDesTextView) {
        try {
            // The description text comes from a raw resource; read or dialog errors are only
            // printed.
            MessageDialog.showDialog(getActivity(), "旺彩币说明", IoUtils.readToString(getActivity().getResources().openRawResource(
                    PredictionResIds.wangcai_money)), true, "知道啦", true);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    else if(id == ViewIds.share_btn){
      // Signed-in users go straight to ShareFragment; others are sent through LoginActivity with
      // ShareFragment as the tab spec.
      if(UserSession.isLoggedIn()){
        TabbedActivity.startTab(getActivity(), ShareFragment.class, null);
      }
      else{
        LoginActivity.startWithSpec(getActivity(), new TabItem(ShareFragment.class));
      }
    }
    else if(id == ViewIds.opt_btn){
      String text = inputView.getText().toString();
      if (TextUtils.isEmpty(text)) {
        AppUtils.showToast("旺彩币数量不能为空", this.getActivity());
      }
      else{
        int cb_amount;
        try {
          // Any text Integer.valueOf cannot parse, including non-digits, ends up as MAX_VALUE and
          // so gets the over-50 message.
          cb_amount = Integer.valueOf(text);
        } catch (NumberFormatException e) {
          // Digits past int's range: more than the most that is sold.
          cb_amount = Integer.MAX_VALUE;
        }
        // The accepted range is 1 to 50: "0" or "-3" get the first message, "60" gets the second,
        // and "20" goes on to the network check.
        if (cb_amount<=0) {
          AppUtils.showToast("至少购买1个旺彩币", getActivity());
        } else if(cb_amount >50){
          AppUtils.showToast("建议旺彩币数量不超过50个", getActivity());
        }
        else if (AppUtils.isNetworkAvailable(getActivity())) {
          // The raw text, not cb_amount, goes into the description; the empty product id makes
          // openRecharge send the amount.
          openRecharge("caibi", "购买旺彩币", "购买"+ text +"个旺彩币， 花费"+text+"元",
              cb_amount, "");
        } else {
          AppUtils.showToast("没有可用网络, 请联网后重试", this.getActivity());
        }
      }
      // The input is cleared after every attempt, valid or not.
      inputView.setText("");
    }
  }

  @Override
  public void onSuccess(int what, Object data) {
    switch(what) {
    // what 0 carries the balance, which defaults to 0 when missing and is shown as a double such
    // as "0.0" or "12.5".
    case 0:
      try {
        this.hideLoading();
        JSONObject json = (JSONObject)data;
        double balance = json.optDouble("balance",0);
        this.myCoinSubtitleView.setText(balance + "");
      }catch(Exception e) {
        e.printStackTrace();
        AppUtils.showToast("未成功获取数据, 请稍后重试", this.getActivity());
        this.hideLoading();
      }
      break;
    // what 1 carries the product list; the title and description are HTML and are replaced only
    // when non-empty.
    case 1:
      try {
        this.hideLoading();
        
        JSONObject json = (JSONObject)data;
        
        String title = json.optString("title", "");
        if (!TextUtils.isEmpty(title) && titleView != null) {
          this.titleView.setText(Html.fromHtml(title));
        }

        String description = json.optString("descript", "");
        if (!TextUtils.isEmpty(description) && descView != null) {
          this.descView.setText(Html.fromHtml(description));
        }
        
        // A missing items array leaves the list as it is; rows are appended, never cleared first.
        JSONArray array = json.optJSONArray("items");
        if (array != null) {
          LayoutInflater flater = LayoutInflater.from(this.getActivity());
          for (int i=0; i<array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            
            //checks
            int id = obj.optInt("id", 0);
            double num = obj.optDouble("amount", 0);
            obj.optDouble("price", 0);
            double sale = obj.optDouble("sale", 0);
            // Keeps only products with a positive amount and a non-negative sale price; the others
            // are skipped without notice.
            if (!(num > 0 && sale >= 0)) continue;
      
            //read name
            String itemName = obj.optString("name", "购买" + num + "个旺彩币" + " (" + "支付" + sale + "元" + ")");
            
            TextView item = (TextView) flater.inflate(LayoutResIds.recharge_item, null);
            item.setText(itemName);
            // id defaults to 0 when absent, and that value still goes to the listener.
            item.setOnClickListener(new CoinShopClickListener(this, id));
            //show
            this.itemsLayout.addView(item);
            //add margin
            View margin = new View(this.getActivity());
            // A spacer whose height comes from dpToPxHalfScale(60) follows each product row.
            margin.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, 
                CommonUtils.dpToPxHalfScale(this.getActivity(), 60)));
            this.itemsLayout.addView(margin);
          }
        }
      } catch (Exception e) {
        // A parse error ends the loop early, keeps the rows already added and shows a retry toast.
        e.printStackTrace();
        AppUtils.showToast("未成功获取数据, 请稍后重试", this.getActivity());
        this.hideLoading();
      }
      break;
    }
  }
}
