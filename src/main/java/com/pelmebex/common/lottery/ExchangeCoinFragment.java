/*
 * Shows the user's coin records and a form for entering an invite code. onCreateView hides the
 * form and requests the coin list through PredictionApi, with this fragment as the ResultCallback.
 * onSuccess then branches on requestId to handle the bind-eligibility flag, the bind result or the
 * coin list. Submitting a code from onClick calls bindReferer, and a successful bind reloads the
 * list without the loading indicator. Any exception while handling a response hides the loading
 * indicator and opens an error dialog, and dismissing that dialog leaves the screen through
 * ExchangeDismissListener.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.StringResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DateUtils;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.MessageDialog;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabbedActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExchangeCoinFragment extends BaseFragment implements View.OnClickListener,ResultCallback {

    private TextView exchangeTitle;
    private LinearLayout exchangeLayout;
    private EditText codeInput;
    private TextView exchangeButton;
    private LinearLayout unbindableLayout;
    private TextView couponInfoText;

    private LinearLayout couponInfoLayout;
    private LinearLayout couponInfoNullLayout;

    private Button shareButton;

    // 能否绑定
    private boolean canBind = false;

    // 旺彩币记录条数
    private int couponCount = 0;

    private int spareCountA = 0;
    private int spareCountB = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResIds.fragment_exchange_for_coin, container,false);
        setTitle(view,"旺彩币/兑换");

        exchangeTitle = (TextView)view.findViewById(ViewIds.exchange_title);
        exchangeLayout = (LinearLayout)view.findViewById(ViewIds.exchange_layout);
        // The exchange form starts hidden. It becomes visible only when a response carries
        // can_bind equal to "true" or can_refered equal to 1.
        exchangeLayout.setVisibility(View.GONE);

        codeInput = (EditText)view.findViewById(ViewIds.exchange_input);
        exchangeButton = (TextView)view.findViewById(ViewIds.exchange_btn);
        exchangeButton.setOnClickListener(this);

        couponInfoText = (TextView)view.findViewById(ViewIds.coupon_mine_info);
        unbindableLayout = (LinearLayout)view.findViewById(ViewIds.unbindable_des_layout);
        unbindableLayout.setVisibility(View.GONE);

        couponInfoLayout = (LinearLayout)view.findViewById(ViewIds.coupon_info_layout);
        couponInfoNullLayout = (LinearLayout)view.findViewById((ViewIds.coupon_info_null_layout));

        shareButton = (Button)view.findViewById(ViewIds.share_btn);
        shareButton.setOnClickListener(this);

        // Passing true shows the loading indicator, and each response handled in onSuccess hides
        // it again.
        requestCouponList(true);

        BaseConfig.logEvent(
                "EXCHANGE_FOR_COIN",
                getActivity()
        );

        return view;
    }

    /**
     * Shows the loading indicator before the bind request. The reply is handled in onSuccess,
     * where only a status of "0" counts as success.
     */
    private void submitInviteCode(int method, String code){
        showLoading();
        PredictionApi.getInstance().bindReferer(method,code,this,0);
    }

    private void requestCouponList(boolean showview) {
        if(showview){
            showLoading();
        }
        PredictionApi.getInstance().getCaibiList(2, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.exchange_btn) {
            // An empty field, or one of only spaces, is rejected here. The code that is sent is
            // trimmed.
            if(TextUtils.isEmpty(codeInput.getText().toString().trim())){
                Toast.makeText(getActivity(),"邀请码不能为空",Toast.LENGTH_SHORT).show();
            }
            else{
                submitInviteCode(1, codeInput.getText().toString().trim());
            }
        } else if (id == ViewIds.share_btn) {
            // A logged-in user goes straight to the share tab. Otherwise the login screen is
            // started and handed a TabItem for ShareFragment.
            if (UserSession.isLoggedIn()) {
                TabbedActivity.startTab(
                        this.getActivity(),
                        ShareFragment.class,
                        null
                );
            } else {
                LoginActivity.startWithSpec(getActivity(), new TabItem(ShareFragment.class));
            }
        }
    }

    /**
     * Dismissing this dialog leaves the screen through ExchangeDismissListener. Nothing is shown
     * when getActivity() is null.
     */
    private void showErrorDialog(){
        if(getActivity() != null){
            MessageDialog.showSimple(getActivity(),"出错了","未成功邀请数据, 请稍后重试","确定",true).setOnDismissListener(new ExchangeDismissListener(this));
        }
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        // Each case hides the loading indicator first, so it is dismissed whether parsing succeeds
        // or fails. A requestId outside 0 to 2 is ignored and leaves any indicator showing.
        switch(requestId){
            case 0:
                try{
                    hideLoading();
                    JSONObject data = (JSONObject)result;
                    // Only the exact string "true" enables binding, and a missing key defaults to
                    // "false". When enabled, the title and form are shown and the unbindable note
                    // is hidden; when disabled, the reverse happens.
                    canBind = (data.optString("can_bind","false").equals("true"));
                    if(canBind){
                        exchangeTitle.setVisibility(View.VISIBLE);
                        exchangeLayout.setVisibility(View.VISIBLE);
                        unbindableLayout.setVisibility(View.GONE);
                    }
                    else{
                        exchangeTitle.setVisibility(View.GONE);
                        exchangeLayout.setVisibility(View.GONE);
                        unbindableLayout.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    hideLoading();
                    showErrorDialog();
                }
                break;

            case 1:
                try{
                    hideLoading();
                    JSONObject data = (JSONObject)result;
                    // A missing status defaults to "1", so only an explicit "0" counts as a bound
                    // code. On success the list reloads with showview false, so no second loading
                    // indicator appears.
                    if(data.optString("status", "1").equals("0")){
                        Toast.makeText(getActivity(),"绑定成功",Toast.LENGTH_SHORT).show();
                        requestCouponList(false);
                    }
                    else{
                        Toast.makeText(getActivity(),"未成功绑定, 请稍后重试",Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                    hideLoading();
                    showErrorDialog();
                }
                break;

            case 2:
                try{
                    hideLoading();
                    JSONObject data = (JSONObject)result;
                    // The form is shown only when can_refered is present and equals 1. getInt
                    // throws if the value is not a number, and that lands in the catch below.
                    if(data.has("can_refered")){
                        if(1 == data.getInt("can_refered")){
                            exchangeLayout.setVisibility(View.VISIBLE);
                        }
                        else {
                            exchangeLayout.setVisibility(View.GONE);
                        }
                    }
                    else {
                        exchangeLayout.setVisibility(View.GONE);
                    }

                    // optJSONArray returns null when "data" is missing or is not an array.
                    // length() then throws into the outer catch, which shows the error dialog.
                    JSONArray dataList = data.optJSONArray("data");
                    couponCount = dataList.length();
                    // Old item views are removed only when new records exist. An empty list shows
                    // the empty-state layout instead.
                    if(couponCount > 0){
                        couponInfoLayout.setVisibility(View.VISIBLE);
                        couponInfoLayout.removeAllViews();

                        couponInfoNullLayout.setVisibility(View.GONE);
                    }
                    else {
                        couponInfoNullLayout.setVisibility(View.VISIBLE);
                    }
                    LayoutInflater inflater = LayoutInflater.from(getActivity());

                    int totalUserSpare = 0;

                    for(int i=0; i < dataList.length(); i++){
                        try{
                            JSONObject obj = dataList.getJSONObject(i);
                            // Each record gets its own coupon_item view. A record that fails to
                            // parse is skipped by the inner catch but still counts toward
                            // couponCount.
                            LinearLayout couponItem = (LinearLayout)inflater.inflate(LayoutResIds.coupon_item, null);

                            AppUtils.setTextIfNotEmpty(couponItem.findViewById(ViewIds.item_title),obj.optString("body","奖励旺彩币"));
                            // create_time is in seconds and is scaled to milliseconds for
                            // DateUtils. A missing value gives 0.
                            long itemTimeStamp = obj.optLong("create_time",0) * 1000;
                            AppUtils.setTextIfNotEmpty(couponItem.findViewById(ViewIds.item_subtitle), DateUtils.formatDate(itemTimeStamp));

                            // The amount is the balance change: before_balance 10 and
                            // after_balance 15 give "5个旺彩币". Missing balances default to 0, and a
                            // drop gives a negative number that also lowers the total.
                            int userSpareCount = obj.optInt("after_balance",0) - obj.optInt("before_balance",0);
                            AppUtils.setTextIfNotEmpty(couponItem.findViewById(ViewIds.item_flag), userSpareCount + "个旺彩币");
                            totalUserSpare += userSpareCount;
                            couponItem.setBackgroundResource(DrawableRes.coupon_bg_used);
                            couponInfoLayout.addView(couponItem);
                        }
                        catch (Exception ee){
                            ee.printStackTrace();
                        }
                    }
                    // The summary string receives the record count and the summed amounts. For
                    // example, records of 5 and 3 coins fill in 2 and 8.
                    couponInfoText.setText((getResources().getString(StringResIds.my_coin_des,couponCount, totalUserSpare)));
                }
                catch (Exception e){
                    e.printStackTrace();
                    hideLoading();
                    showErrorDialog();
                }
                break;
        }
    }
}
