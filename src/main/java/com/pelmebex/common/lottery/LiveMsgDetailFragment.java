/*
 * Shows one feed message: its author, content, images, an optional prediction panel and a paged
 * comment list, plus a follow button for the author. onCreateView reads the message id and any
 * reply target from the arguments, requests the message and looks up the views. onSuccess then
 * dispatches on the task id. The detail result is parsed into detail and drawn by bindDetail, and
 * it starts the follow-status check and comment paging. The follow-status and follow-toggle
 * results drive the follow button. The listener objects and CommentAdapter receive this fragment,
 * and bindDetail uses the views assigned later in onCreateView, so those must be set before the
 * detail response is handled.
 */
package com.pelmebex.common.lottery;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.core.view.NetworkImageView;
import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.common.forum.Post;
import com.pelmebex.common.forum.PredictionCell;
import com.pelmebex.common.forum.PredictionRow;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.ColorIds;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DateUtils;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.ImgsBlock;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.core.view.NumsView;
import mango.common.tabs.TabbedActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveMsgDetailFragment extends BaseFragment implements
        View.OnClickListener, ResultCallback {

    /**
     * Task ids passed to PredictionApi and switched on in onSuccess to tell the request kinds
     * apart.
     */
    private final int ACTION_DETAIL = 0;
    private final int ACTION_REPLY = 1;
    private final int ACTION_CHECK_FOLLOW = 2;
    private final int ACTION_FOLLOW = 3;
    /**
     * Whether the user follows the author. It is set true by the follow check and flipped only
     * after a follow request succeeds.
     */
    private boolean followed = false;
    private View rootView;
    private ListView listView;
    private TextView emptyView;
    private LinearLayout headerView;
    private ImgsBlock imgsBlock;
    private NetworkImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView contentView;
    LinearLayout praiseLayout;
    ImageView praiseIcon;
    TextView praiseText;
    private LinearLayout commentLayout;
    TextView commentText;
    TextView commentCountView;
    LinearLayout inputLayout;
    EditText inputEdit;
    TextView inputDes;
    private TextView sendBtn;
    /**
     * Built with this fragment; onSuccess sets its pageIndex from the parsed detail before calling
     * loadMore.
     */
    CommentAdapter commentAdapter;
    /**
     * Null until the ACTION_DETAIL response is parsed. openAuthorZone and bindDetail read it.
     */
    Post detail;
    private View flagView;
    /**
     * The reply target; empty strings mean no target. After bindDetail runs with both fields set,
     * replyToName holds the HTML prompt, not the raw name.
     */
    String replyToId = "";
    String replyToName = "";
    private TextView followBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResIds.fragment_livemsg_detail,
                container, false);

        setTitle(view, "动态详情");

        String msgId = getArguments().getString("ik_msgid");
        String replyId = getArguments().getString("ik_comment_id");
        String replyName = getArguments().getString("ik_comment_name");
        
        // Without a message id nothing is requested. An error dialog is shown instead, and its
        // dismissal is handled by DismissListener.
        if (TextUtils.isEmpty(msgId)) {
            showLoadError();
            return rootView;
        }

		// The arguments only override the empty defaults when non-empty, so a missing argument
		// leaves "" rather than null.
		if (!TextUtils.isEmpty(replyId)) {
			replyToId = replyId;
		}
		if (!TextUtils.isEmpty(replyName)) {
			replyToName = replyName;
		}

        PredictionApi.getInstance().getMessage(ACTION_DETAIL, this, msgId);
        showLoading();

        headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                LayoutResIds.layout_livemsg_detail, null);

        listView = (ListView) view.findViewById(ViewIds.list);

        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);

        emptyView = (TextView) view.findViewById(ViewIds.list_empty_des);
        // Hidden until refreshCommentList decides from the adapter's count.
        emptyView.setVisibility(View.GONE);

        commentAdapter = new CommentAdapter(this, getActivity());
        listView.setAdapter(commentAdapter);

        avatarView = (NetworkImageView) headerView.findViewById(ViewIds.icon);
        // The same drawable serves as the initial, error and default image, so the fallback icon
        // shows until and unless detail.icon loads.
        avatarView.setImageResource(DrawableRes.icon_color);
        avatarView.setErrorImageResId(DrawableRes.icon_color);
        avatarView.setDefaultImageResId(DrawableRes.icon_color);
        avatarView.setNeedToCircle(true);
        nameView = (TextView) headerView.findViewById(ViewIds.name);
        timeView = (TextView) headerView.findViewById(ViewIds.time);
        contentView = (TextView) headerView.findViewById(ViewIds.content);

        praiseLayout = (LinearLayout) headerView
                .findViewById(ViewIds.btn_praise_layout);
        praiseIcon = (ImageView) headerView.findViewById(ViewIds.btn_praise_icon);
        praiseText = (TextView) headerView.findViewById(ViewIds.btn_praise_text);
        commentLayout = (LinearLayout) headerView
                .findViewById(ViewIds.btn_comment_layout);
        commentText = (TextView) headerView
                .findViewById(ViewIds.btn_comment_text);
        commentCountView = (TextView) headerView
				.findViewById(ViewIds.btn_all_comment);

        inputLayout = (LinearLayout) view.findViewById(ViewIds.input_layout);
        inputEdit = (EditText) view.findViewById(ViewIds.input);
        inputDes = (TextView) view.findViewById(ViewIds.input_des);
        sendBtn = (TextView) view.findViewById(ViewIds.btn_send);
        imgsBlock = (ImgsBlock) view.findViewById(ViewIds.imgs_layout);

        flagView = view.findViewById(ViewIds.flag_jinyintong);// 金银同标识

        // The title bar's set_btn acts as the follow button. It stays hidden and disabled until
        // the ACTION_CHECK_FOLLOW answer arrives, so no follow toggle can be sent before the
        // current state is known.
        followBtn = (TextView) view.findViewById(ViewIds.set_btn);
        followBtn.setBackgroundResource(DrawableRes.common_bg_titlebtn);
        followBtn.setVisibility(View.GONE);
        followBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        followBtn.setText(" 加关注 ");
        followBtn.setOnClickListener(this);
        followBtn.setEnabled(false);// 默认取消点击事件

        this.rootView = view;
        return this.rootView;
    }

    /**
     * Without a login, opens the login screen. Otherwise opens the author's zone tab with detail's
     * userId, icon and name, so detail must already be parsed.
     */
    final void openAuthorZone() {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startWithSpec(getActivity(), null);
        } else {
            TabbedActivity.startTab(
                    getActivity(),
                    UserZoneFragment.class,
                    UserZoneFragment.newArgs(detail.userId, detail.icon, detail.name,
							false));
        }
    }

    /**
     * Fills the header, prediction panel, images and reply prompt from detail and attaches the
     * click listeners; a null detail shows the error dialog instead. The avatar, name and time
     * each get their own AuthorZoneClickListener.
     */
    private void bindDetail() {
        if (detail == null) {
            showLoadError();
            return;
        }
        avatarView.setImageUrl(detail.icon);
        avatarView.setOnClickListener(new AuthorZoneClickListener(this));
        nameView.setOnClickListener(new AuthorZoneClickListener(this));
        timeView.setOnClickListener(new AuthorZoneClickListener(this));
        nameView.setText(detail.name);
        // publishTime is in seconds, for example 1000 becomes 1,000,000 ms.
        timeView.setText(DateUtils.formatTimeAgo(detail.publishTime * 1000L, "前") + "发布");
        contentView.setText(AppUtils.fromHtmlWithTag(Post.toHtml(detail.content),
                detail.topicId));
		// Only the header's comment-count text is written here.
		updateCommentCount(commentCountView, detail);
        // The praise icon's selected state and the text colour both follow detail.upped.
        praiseIcon.setSelected(detail.upped);
        praiseText
                .setTextColor(detail.upped ? getResources().getColor(ColorIds.five_pressed)
                : getResources().getColor(ColorIds.gray2));
        praiseLayout.setOnClickListener(new SendCommentListener(this));
        commentLayout.setOnClickListener(new ReplyResetListener(this));
        sendBtn.setOnClickListener(new SubmitCommentListener(this));

        // 设置金银同标识
        if (detail.level > 0) {
            flagView.setVisibility(View.VISIBLE);
            if (detail.level == 1) {
                flagView.setBackgroundResource(DrawableRes.flag_jinpai);
            } else if (detail.level == 2) {
                flagView.setBackgroundResource(DrawableRes.flag_yinpai);
            } else if (detail.level == 3) {
                flagView.setBackgroundResource(DrawableRes.flag_tongpai);
            }
        }
        // The click listener is attached whatever the level.
        flagView.setOnClickListener(new OpenChartListener(this));

        // The prediction panel is looked up in the activity's view hierarchy rather than in
        // rootView.
        LinearLayout predictionLayout = (LinearLayout) getActivity().findViewById(
                ViewIds.prediction_layout);
        if (detail.predictData != null) {
            // 设定预测数据
            TextView descView = (TextView) predictionLayout
                    .findViewById(ViewIds.prediction_des);
            descView.setText(Html.fromHtml(detail.predictData.description));

            LinearLayout numsLayout = (LinearLayout) predictionLayout
                    .findViewById(ViewIds.prediction_nums);
            TextView openView = (TextView) predictionLayout
                    .findViewById(ViewIds.prediction_open);
            TextView optButton = (TextView) predictionLayout
                    .findViewById(ViewIds.opt_btn);

            // With no text content the numbers are shown. Otherwise the content and the option
            // button are shown.
            if (TextUtils.isEmpty(detail.predictData.content)) {
                numsLayout.removeAllViews();
                // 48 dp is converted to pixels by the helper. It is applied as top padding to
                // every row after the first, so rows are spaced apart.
                int itemSpace = CommonUtils.dpToPxHalfScale(getActivity(), 48.0F);
                // One NumsView per prediction row: 12 numbers per line at scale 1.85, filled from
                // each cell's numbers.
                for (int i = 0; i < detail.predictData.rows.size(); i++) {
                    ArrayList<PredictionCell> rowCells = ((PredictionRow) detail.predictData.rows.get(i)).cells;
                    NumsView newGroup = new NumsView(getActivity());
                    newGroup.columnCount = 12;
                    newGroup.itemScale = 1.85f;
                    if (i > 0) {
                        newGroup.setPadding(0, itemSpace, 0, 0);
                    }
                    for (int ii = 0; ii < rowCells.size(); ii++) {
                        PredictionCell cell = (PredictionCell) rowCells.get(ii);
                        for (int k = 0; k < cell.numbers.size(); k++) {
                            // Primary and secondary cells use different button styles. A number
                            // listed in cell.hitNumbers is marked as a hit.
                            if (cell.checked) {
                                CircleTextButton numBtn = CircleTextButton.createRedText(
                                        getActivity(), (String) cell.numbers.get(k),
                                        cell.hitNumbers.contains(cell.numbers.get(k)));
                                newGroup.addNumberItems(numBtn);
                            } else {
                                CircleTextButton numBtn = CircleTextButton.createBlueSizedText(
                                        getActivity(), (String) cell.numbers.get(k),
                                        cell.hitNumbers.contains(cell.numbers.get(k)));
                                newGroup.addNumberItems(numBtn);
                            }
                        }
                    }
                    // The numbers are display-only.
                    newGroup.setAllNumbersClickable(false);
                    numsLayout.addView(newGroup);
                }
                // In number mode, openView shows openData beneath the rows.
                openView.setText(Html.fromHtml(detail.predictData.openData));
            } else {
                openView.setText(Html.fromHtml(detail.predictData.content));
                // In content mode, the option button opens the prediction detail through
                // OpenDetailListener.
                optButton.setOnClickListener(new OpenDetailListener(this));
            }
            descView.setVisibility(TextUtils.isEmpty(detail.predictData.description) ? View.GONE
                    : View.VISIBLE);
            // openView is hidden only when both openData and content are empty.
            openView.setVisibility(TextUtils.isEmpty(detail.predictData.openData)
                    && TextUtils.isEmpty(detail.predictData.content) ? View.GONE : View.VISIBLE);
            numsLayout
                    .setVisibility(detail.predictData.rows.size() > 0 ? View.VISIBLE : View.GONE);
            optButton
                    .setVisibility(TextUtils.isEmpty(detail.predictData.content) ? View.GONE
                    : View.VISIBLE);
            // The label depends on predictData.open: one text when the prediction is open, the
            // other when it is not.
            optButton.setText("查看" + (detail.predictData.open ? "战绩" : "号码"));
        }
        // The panel shows only when there is a prediction with rows or text content.
        predictionLayout
                .setVisibility((detail.predictData != null && (detail.predictData.rows.size() > 0 || !TextUtils
                                .isEmpty(detail.predictData.content))) ? View.VISIBLE
                        : View.GONE);

        // The block is cleared before adding so that binding again does not duplicate images.
        imgsBlock.removeAllViews();
        imgsBlock.clearItems();
        // The URL suffix width shrinks as the image count grows: 1 image gets w/200, 2 get w/150,
        // 3 get w/100, and 0 or 4 and more keep w/80.
        imgsBlock.urlPrefix = "?imageView2/2/w/80";
        if (detail.images.size() == 1) {
            imgsBlock.urlPrefix = "?imageView2/2/w/200";
        } else if (detail.images.size() == 2) {
            imgsBlock.urlPrefix = "?imageView2/2/w/150";
        } else if (detail.images.size() == 3) {
            imgsBlock.urlPrefix = "?imageView2/2/w/100";
        }
        imgsBlock.expanded = true;
        imgsBlock.addUrls(detail.images);
        // Visibility is decided after adding, from the sub-items ImgsBlock actually created.
        imgsBlock.setVisibility(imgsBlock.getSubItems().size() > 0 ? View.VISIBLE
                : View.GONE);

        praiseText.setText("" + detail.thumbUpCount);
        commentText.setText("" + detail.commentCount);

        // Only when both the reply id and name came in the arguments: the name is shortened by the
        // helper to 5 characters with an ellipsis and wrapped in a coloured prompt. Focus then
        // moves to the input.
        if (!TextUtils.isEmpty(replyToId) && !TextUtils.isEmpty(replyToName)) {
            replyToName = "回复<font color='#0d53b1'>"
                    + CommonUtils.truncateWithEllipsis(replyToName, 5)
                    + "</font>: ";
            inputDes.setText(Html.fromHtml(replyToName));
            inputDes.setVisibility(View.VISIBLE);
            inputEdit.requestFocus();
            AppUtils.toggleSoftInput(inputEdit, false);
        }
    }

    /**
     * Shows the empty view with a retry hint when the adapter has no rows, and hides it otherwise.
     * The list itself is made visible either way. It does nothing before onCreateView has found
     * both views.
     */
    final void refreshCommentList() {
        if (listView != null && emptyView != null) {
            emptyView.setVisibility(commentAdapter.getCount() > 0 ? View.GONE
                    : View.VISIBLE);
            if (commentAdapter.getCount() <= 0) {
                emptyView.setText("未加载到数据\n( 点击可重新加载 )");
            }
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The count is read from detail; post only gates the null check. A count of 0 or less shows
     * the "no comments yet" prompt, and 7 shows "共7条评论". Both branches clear the compound
     * drawables.
     */
    private void updateCommentCount(TextView textView, Post post) {
        if (post == null || textView == null) {
            return;
        }
		
		if (detail.commentCount <= 0) {
            textView.setText("还没评论,赶紧抢沙发!");
            textView.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, null, null);
		} else {
            textView.setText("共" + detail.commentCount + "条评论");
            textView.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, null, null);
        }
    }

    private void showLoadError() {
        MessageDialog.showSimple(getActivity(), "获取数据出错了", "请稍后重试", "知道了", true)
                .setOnDismissListener(new DismissListener(this));
    }

    /**
     * The button is disabled at once so repeated taps cannot send overlapping requests, and the
     * ACTION_FOLLOW result re-enables it. It only becomes visible after the follow check, which is
     * only sent when detail has a userId. The request asks for the opposite of followed.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.set_btn) {
            followBtn.setEnabled(false);
            if (detail != null && !TextUtils.isEmpty(detail.userId)) {
                PredictionApi.getInstance().setFollow(ACTION_FOLLOW, this,
                        detail.userId, !followed);
            }
        }
    }

    @Override
    public void onSuccess(int taskId, Object result)
            throws JSONException {
        // The loading indicator is hidden for every task id, not only the detail request.
        hideLoading();
        switch (taskId) {
            case ACTION_DETAIL:
                // getJSONObject throws JSONException when "data" is absent or not an object, and
                // that propagates out of onSuccess.
                JSONObject json = ((JSONObject) result).getJSONObject("data");
                if (json == null) {
                    showLoadError();
                    return;
                }
                detail = Post.parse(json);
                bindDetail();
                // The follow check starts only after bindDetail, and only for a post with an
                // author id.
                if (detail != null && !TextUtils.isEmpty(detail.userId)) {
                    PredictionApi.getInstance().isFollowing(ACTION_CHECK_FOLLOW,
                            this, detail.userId);// 检索是否有了关注
                }
                // A positive commentPageCount starts loading comments from that page. Otherwise paging
                // is marked as finished.
                if (detail.commentPageCount > 0) {
                    commentAdapter.pageIndex = detail.commentPageCount;
                    commentAdapter.loadMore();
                } else {
                    commentAdapter.setHasMore(false);
                }
                break;
            case ACTION_CHECK_FOLLOW:
                JSONObject checkJson = (JSONObject) result;
                // Missing keys default to -1 and count as not followed. This branch can only set
                // followed to true, never back to false.
                if (checkJson != null
                        && checkJson.optInt("status", -1) == 0
                        && checkJson.optInt("followed", -1) == 1) {
                    followed = true;
                }
                followBtn.setVisibility(View.VISIBLE);
                followBtn.setEnabled(true);
                followBtn.setText(followed ? "已关注" : " 加关注 ");
                break;
            case ACTION_FOLLOW:
                followBtn.setEnabled(true);// 设置可点击事件
                // willFollow holds the state before the request; true means the request was an
                // unfollow. For example, with followed false a successful reply toasts "关注成功",
                // sets followed to true and shows " 已关注 ". A failed reply leaves followed
                // unchanged.
                boolean willFollow = followed;
                JSONObject followJson = (JSONObject) result;
                if (followJson != null
                        && followJson.optInt("status", -1) == 0) {// 成功
                    Toast.makeText(getActivity(), willFollow ? "已取消关注" : "关注成功",
                            Toast.LENGTH_SHORT).show();
                    followed = !willFollow;
                } else {
                    Toast.makeText(getActivity(), willFollow ? "未取消关注" : "关注失败",
                            Toast.LENGTH_SHORT).show();
                }
                followBtn.setText(followed ? " 已关注 " : " 加关注 ");
                break;
        }
    }
}
