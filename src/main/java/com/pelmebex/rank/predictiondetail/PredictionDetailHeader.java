/*
 * Header for the detail screen. It shows the issue, arrow buttons for the previous and next issue,
 * and either a description or the parsed draw result. bind refreshes all of it from a
 * PredictionDetail. Arrow taps go to listener as "left" or "right", and setEnabled locks the
 * arrows while a load is pending.
 */
package com.pelmebex.rank.predictiondetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.common.lottery.model.Record;
import com.pelmebex.common.lottery.parse.RecordParser;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.core.view.LotteryResultView;
import com.pelmebex.rank.model.PredictionDetail;
import com.pelmebex.rank.model.PredictionInfo;

/**
 * 预测详情头部
 */
public class PredictionDetailHeader extends LinearLayout implements View.OnClickListener {
    /**
     * May be null, in which case arrow taps do nothing.
     */
    public DetailActionListener listener;
    private TextView issueText;
    private TextView leftButton;
    private TextView rightButton;
    private TextView descriptionText;
    private LotteryResultView resultView;

    public PredictionDetailHeader(Context context) {
        super(context);
        initViews();
    }

    public PredictionDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflates into this layout itself, so the views looked up below are its children.
        LayoutInflater.from(getContext()).inflate(LayoutResIds.fragment_prediction_detail_header, this);
        this.issueText = (TextView) findViewById(ViewIds.issue);
        this.leftButton = (TextView) findViewById(ViewIds.left);
        this.rightButton = (TextView) findViewById(ViewIds.right);
        this.descriptionText = (TextView) findViewById(ViewIds.description);
        this.resultView = (LotteryResultView) findViewById(ViewIds.lottery_result);
        this.resultView.setScale(0.8f);
        this.leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
    }

    /**
     * Overridden to toggle only the two arrow buttons. Super is not called, so the header's own
     * enabled state never changes.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.leftButton.setEnabled(enabled);
        this.rightButton.setEnabled(enabled);
    }

    public void bind(PredictionDetail detail, String lotteryCode) {
        PredictionInfo info = detail.info;
        // Issue "1001" shows as "1001 期".
        this.issueText.setText(info.issue + " 期");
        if (TextUtils.isEmpty(info.prevIssue)) {
            // INVISIBLE rather than GONE keeps the missing arrow's space in the layout.
            AppUtils.setVisibilityAll(View.INVISIBLE, leftButton);
        } else {
            // prevIssue "1000" reads "< 1000"; nextIssue "1002" below reads "1002 >".
            this.leftButton.setText("< " + info.prevIssue);
            AppUtils.setVisibilityAll(View.VISIBLE, this.leftButton);
        }
        if (TextUtils.isEmpty(info.nextIssue)) {
            AppUtils.setVisibilityAll(View.INVISIBLE, this.rightButton);
        } else {
            this.rightButton.setText(info.nextIssue + " >");
            AppUtils.setVisibilityAll(View.VISIBLE, this.rightButton);
        }
        // Exactly one of the description and the result view is visible; the description shows
        // when there is no draw result.
        if (TextUtils.isEmpty(info.result)) {
            AppUtils.setVisibilityAll(View.VISIBLE, this.descriptionText);
            AppUtils.setVisibilityAll(View.INVISIBLE, this.resultView);
        } else {
            // The parser is looked up by lotteryCode and fills a fresh Record from the raw result
            // string, and the result view then renders that record.
            RecordParser lotteryConfig = (RecordParser) LotteryConfig.lotteries.get(lotteryCode);
            Record record = lotteryConfig.createRecord();
            lotteryConfig.parseResult(info.result, record);
            AppUtils.setVisibilityAll(View.INVISIBLE, this.descriptionText);
            AppUtils.setVisibilityAll(View.VISIBLE, this.resultView);
            this.resultView.setLotteryResult(record);
        }
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked view's id to a direction string; clicks from any other view are
        // ignored.
        if (listener != null) {
            int id = view.getId();
            if (ViewIds.left == id) {
                listener.onNavigate("left");
            } else if (ViewIds.right == id) {
                listener.onNavigate("right");
            }
        }
    }
}
