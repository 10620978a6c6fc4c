/*
 * Feeds a paged list of posts from PredictionApi.getSocialList into a ListView, drawing each
 * post's author, comments, praise state, prediction numbers, images and an occasional banner.
 * Every constructor fetches the first page at once. The adapter passes itself as the
 * ResultCallback, so onSuccess and handleError receive the result, and onSuccess tags every fifth
 * parsed post with a banner before handing the page to replaceItems. The cursor field carries the
 * paging position between onLoadMore calls, and reload or setIssue clear it to start over. Each
 * row's listeners hold the adapter plus the row's Post and call back into renderComments,
 * setCommentCountText and openCommentPage.
 */
package com.pelmebex.common.forum;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.core.view.NetworkImageView;
import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.common.adapter.LoadMoreAdapter;
import com.pelmebex.common.config.WebUrls;
import com.pelmebex.common.lottery.UserZoneFragment;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.R;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DateUtils;
import com.pelmebex.core.model.Topic;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.ImgsBlock;
import com.pelmebex.core.view.LoadingDialog;
import com.pelmebex.core.view.NumsView;
import com.pelmebex.rank.model.FollowBanner;
import mango.common.tabs.TabbedActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowListAdapter extends LoadMoreAdapter implements
		ResultCallback {

	private HashMap params = new HashMap();
	/**
	 * Paging position sent with each request: empty asks for the first page, and onSuccess moves
	 * it forward from the parsed posts.
	 */
	private String cursor = "";
	private ListView listView;
	private TextView emptyView;
	Context context;

	/**
	 * Passed straight through to getSocialList, together with onlyMine.
	 */
	private boolean includeHot = false;
	private boolean includeNew = false;
	private String gameCode = "";
	private String issueNo = "";
	/**
	 * Counts the banners handed out so far and is only ever incremented, so banners keep rotating
	 * across pages and reloads instead of restarting at the first one.
	 */
	private int bannerIndex = 0;
	/**
	 * Fixed rotation of nine banners filled by initBanners; onSuccess indexes it modulo its size.
	 */
	private ArrayList<FollowBanner> banners = new ArrayList<FollowBanner>();

	public String sortField = "";
	/**
	 * When false, renderComments returns without touching the comment area.
	 */
	public boolean showComments = true;
	private boolean onlyMine = false;

	/**
	 * Starts loading right away, so the first response can arrive before bindViews;
	 * updateEmptyView tolerates the null views in that case.
	 */
	public FollowListAdapter(Context context, String sortField, String gameCode) {
		this.context = context;
		this.gameCode = gameCode;
		this.sortField = sortField;
		initBanners();
		onLoadMore();
	}

	public FollowListAdapter(Context context, String sortField, String gameCode, boolean includeHot, boolean includeNew) {
		this.context = context;
		this.gameCode = gameCode;
		this.includeHot = includeHot;
		this.includeNew = includeNew;
		this.sortField = sortField;
		initBanners();
		onLoadMore();
	}
	
	public FollowListAdapter(Context context, String sortField, String gameCode, boolean includeHot, boolean includeNew, boolean onlyMine) {
		this.context = context;
		this.gameCode = gameCode;
		this.includeHot = includeHot;
		this.includeNew = includeNew;
		this.sortField = sortField;
		this.onlyMine = onlyMine;
		initBanners();
		onLoadMore();
	}

	public void bindViews(ListView listView, TextView emptyView) {
		this.listView = listView;
		this.emptyView = emptyView;
	}

	///////////// for input
	LinearLayout inputLayout;

	/**
	 * Optional outer input bar; when it is set, each row's comment EditText gets a
	 * CommentFocusListener that hides the bar while the row editor has focus.
	 */
	public void setInputLayout(LinearLayout layout) {
		inputLayout = layout;
	}

	/**
	 * Banners without a page URL carry a tag, and AdshowClickListener dispatches on that tag
	 * instead.
	 */
	private void initBanners() {
		banners.add(new FollowBanner("邀请好友得旺彩币", "http://s1.app-host.example" + "/static/guide_for_download/guide_for_exchange.html", "http://cdn.app-host.example/banner_guide_invite_for_coin.jpg"));
		banners.add(new FollowBanner("号码DNA", "http://s1.app-host.example" + "/api/v1/dna/shuangseqiu", "http://cdn.app-host.example/banner_guide_dna.jpg"));
		banners.add(new FollowBanner("号码历史中奖对比", "http://s1.app-host.example" + "/static/diff.html", "http://cdn.app-host.example/banner_guide_open_history.jpg"));
	    banners.add(new FollowBanner("开奖直播", "http://s1.app-host.example" + "/static/live/shuangseqiu.html", "http://cdn.app-host.example/banner_guide_kaijiangzhibo.jpg"));
	    banners.add(new FollowBanner("投注倾向", "http://s1.app-host.example" + "/api/v1/trend/table/shuangseqiu", "http://cdn.app-host.example/banner_guide_touzhuqingxiang.jpg"));
	    banners.add(new FollowBanner("号码概率统计", "http://api.app-host.example/static/lottery/summary/summarylist.html", "http://cdn.app-host.example/banner_guide_gailv.jpg"));
	    banners.add(new FollowBanner("号码查询", "", "http://cdn.app-host.example/banner_guide_search.jpg", true, "nums_search"));
	    banners.add(new FollowBanner("支持开发者", "", "http://cdn.app-host.example/banner_guide_supportdev.jpg", false, "support_dev"));
	    banners.add(new FollowBanner("奖金计算", WebUrls.getBonusCalculatorUrl(), "http://cdn.app-host.example/banner_guide_jiangjinjisuan.jpg", false));
	}
	
	/**
	 * A null topic clears the issue filter; either way the list restarts from the first page.
	 */
	public void setIssue(Topic topic) {
		issueNo = topic == null ? "" : topic.id;
		reload();
	}

	public void reload() {
		// Clearing the cursor before the fetch makes the request return the first page instead of
		// continuing from the last one.
		cursor = "";
		clearItems();
		onLoadMore();
	}

	private LoadingDialog loadingDialog;

	@Override
	public void onLoadMore() {
		// The dialog is created once and reused for every later load.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.showLoading(context);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		if (AppUtils.isNetworkAvailable(context)) {
			// The screen is blocked only when nothing is listed yet, so later pages load without
			// the dialog.
			if (!loadingDialog.isShowing() && getCount() <= 0) {
				loadingDialog.show();
			}
			// Uses request id 0 with this adapter as the callback, so the result comes back
			// through onSuccess or handleError.
			PredictionApi.getInstance().getSocialList(0, this, sortField,
					issueNo, cursor, gameCode, includeHot, includeNew, onlyMine);
		} else {
			AppUtils.showNetworkError(context);
		}

	}

	/**
	 * Rebuilds one row's comment area from item.comments, removing the old children first so that
	 * recycled rows and repeat calls after a new comment don't duplicate entries.
	 */
	void renderComments(Post item, LinearLayout commentsLayout) {
		if (commentsLayout == null || item == null || !showComments) {
			return;
		}

		commentsLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; i < item.comments.size(); i++) {
			Comment comment = item.comments.get(i);
			LinearLayout commentLayout = (LinearLayout) inflater
					.inflate(R.layout.item_comment, null);
			AppUtils.setTextIfNotEmpty(commentLayout.findViewById(R.id.name),
					CommonUtils.truncateWithEllipsis(comment.name, 5));
			TextView contentView = (TextView) commentLayout
					.findViewById(R.id.content);
			// A reply shows as "name 回复 replyname: text" and a plain comment as "name: text"; the
			// author name is cut by truncateWithEllipsis with limit 5, while the reply target is
			// used as is.
			String replyname = "";
			if (comment.reply != null) {
				replyname = comment.reply.name;
			}

			String sourceContent = Comment.toHtml(comment.content);
			String content = "";

			if (!TextUtils.isEmpty(replyname)) {
				content = " <b><font color='#0d53b1'>"
						+ CommonUtils.truncateWithEllipsis(comment.name, 5)
						+ "</font></b> 回复 <font color='#0d53b1'>" + replyname
						+ "</font>: " + sourceContent;
			} else {
				content = " <b><font color='#0d53b1'>"
						+ CommonUtils.truncateWithEllipsis(comment.name, 5)
						+ "</font></b>: " + sourceContent;
			}

			// The separate name view is hidden because the name is already part of the HTML
			// content.
			AppUtils.setVisibility2(commentLayout.findViewById(R.id.name),
					View.GONE);
			contentView.setText(Html.fromHtml(content));
			commentsLayout.addView(commentLayout);
		}

		// A post with no comments hides the whole block.
		commentsLayout.setVisibility(item.comments.size() > 0 ? View.VISIBLE
				: View.GONE);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		// Recycled rows keep their old views, so every view below is reset or reassigned for the
		// current item instead of being set only once.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_livemsg, parent,
					false);
		}

		final Post item = (Post) getItem(position);
		final TextView allCommentsButton;

		LinearLayout commentsLayout = (LinearLayout) convertView
				.findViewById(R.id.comments_layout);

		renderComments(item, commentsLayout);

		allCommentsButton = (TextView) convertView.findViewById(R.id.btn_all_comment);
		setCommentCountText(allCommentsButton, item);

		final TextView countView = (TextView) convertView
				.findViewById(R.id.btn_comment_text);
		countView.setText(item.commentCount + "");

		/////////// add comments
		final EditText edit = (EditText) convertView.findViewById(R.id.input);
		final LinearLayout sendLayout = (LinearLayout) convertView
				.findViewById(R.id.input_layout);
		// item.hidden being true marks the row's comment editor as open (ToggleInputClickListener
		// sets it and SendCommentCallback clears it), so the editor state survives row recycling.
		sendLayout
				.setVisibility(true == item.hidden ? View.VISIBLE : View.GONE);

		if (inputLayout != null) {
			edit.setOnFocusChangeListener(new CommentFocusListener(this));
		}

		final TextView sendButton = (TextView) convertView
				.findViewById(R.id.btn_send);

		// The listener holds this row's views and item, so the send result can update the row
		// directly without a full rebind.
		sendButton.setOnClickListener(new SendCommentClickListener(this, edit,
				sendLayout, sendButton, item, countView, commentsLayout,
				allCommentsButton));

		LinearLayout commentLayout = (LinearLayout) convertView
				.findViewById(R.id.btn_comment_layout);
		commentLayout.setOnClickListener(new ToggleInputClickListener(this,
				item, sendLayout, edit));

		NetworkImageView imageView = (NetworkImageView) convertView
				.findViewById(R.id.icon);
		// The placeholder is set before the URL loads, so a recycled row doesn't keep showing the
		// previous author's avatar.
		imageView.setImageResource(R.drawable.icon_color);
		imageView.setDefaultImageResId(R.drawable.icon_color);
		imageView.setErrorImageResId(R.drawable.icon_color);
		imageView.setImageUrl(item.icon);
		imageView.setNeedToCircle(true);
		imageView.setOnClickListener(new AvatarClickListener(this, item));

		AppUtils.setClickListener(convertView, R.id.name_time_layout,
				new TimeClickListener(this, item));

		AppUtils.setTextIfNotEmpty(convertView.findViewById(R.id.name),
				item.name);
		// publishTime is in seconds; multiplying by 1000L gives milliseconds in long arithmetic,
		// so large timestamps don't overflow an int.
		AppUtils.setTextIfNotEmpty(convertView.findViewById(R.id.time),
				DateUtils.formatTimeAgo(item.publishTime * 1000L, "前") + "发布");

		View flagView = convertView.findViewById(R.id.flag_jinyintong);

		// Levels 1, 2 and 3 pick three different flag drawables, a level above 3 makes the flag
		// visible without setting a background, and a level of 0 or below hides the flag.
		if (item.level > 0) {
			flagView.setVisibility(View.VISIBLE);
			if (item.level == 1) {
				flagView.setBackgroundResource(R.drawable.flag_jinpai);
			} else if (item.level == 2) {
				flagView.setBackgroundResource(R.drawable.flag_yinpai);
			} else if (item.level == 3) {
				flagView.setBackgroundResource(R.drawable.flag_tongpai);
			}
		} else {
			flagView.setBackgroundResource(0);
			flagView.setVisibility(View.GONE);
		}
		
		// The flag opens the user page at tab index 2, while the avatar and the name area open it
		// at tab 0.
		flagView.setOnClickListener(new FlagClickListener(this, item));

		TextView contentView = (TextView) convertView.findViewById(R.id.content);
		contentView.setText(AppUtils.fromHtmlWithTag(
				Post.toHtml(item.content), item.topicId));

		ImageView btnPraiseview = (ImageView) convertView
				.findViewById(R.id.btn_praise_icon);
		btnPraiseview.setSelected(item.upped);

		TextView btnPraiseTextView = (TextView) convertView
				.findViewById(R.id.btn_praise_text);
		// The praise icon's selection and the praise text colour both follow item.upped, which
		// PredictionRowBinder toggles through the server.
		btnPraiseTextView
				.setTextColor(!item.upped ? this.context.getResources().getColor(
						R.color.gray2) : this.context.getResources().getColor(
						R.color.five_pressed));
		btnPraiseTextView.setText(item.thumbUpCount + "");

		LinearLayout btnPraiseLayout = (LinearLayout) convertView
				.findViewById(R.id.btn_praise_layout);
		btnPraiseLayout.setOnClickListener(new PredictionRowBinder(this, btnPraiseLayout, item, btnPraiseview, btnPraiseTextView));
	
		convertView.setOnClickListener(new DetailClickListener(this,  item));

		LinearLayout predictLayout = (LinearLayout) convertView
				.findViewById(R.id.prediction_layout);

		// A prediction comes in one of two forms: structured rows of numbers when content is
		// empty, or ready-made HTML content with a button.
		if (item.predictData != null) {
			TextView descView = (TextView) predictLayout
					.findViewById(R.id.prediction_des);
			descView.setText(Html.fromHtml(item.predictData.description));

			LinearLayout predictNumsLayout = (LinearLayout) predictLayout
					.findViewById(R.id.prediction_nums);
			TextView predictOpenView = (TextView) predictLayout
					.findViewById(R.id.prediction_open);
			TextView optBtn = (TextView) predictLayout.findViewById(R.id.opt_btn);

			if (TextUtils.isEmpty(item.predictData.content)) {
				predictNumsLayout.removeAllViews();

				// Vertical gap placed above every number row except the first.
				int pad = CommonUtils.dpToPxHalfScale(this.context, 48.0f);
				// render rows
				for (int i = 0; i < item.predictData.rows.size(); i++) {
					PredictionRow row = item.predictData.rows.get(i);
					ArrayList<PredictionCell> cells = row.cells;

					NumsView numsView = new NumsView(this.context);
					numsView.columnCount = 11;
					numsView.itemScale = 1.85f;
					if (i > 0) {
						numsView.setPadding(0, pad, 0, 0);
					}

					for (int j = 0; j < cells.size(); j++) {
						PredictionCell cell = cells.get(j);
						for (int k = 0; k < cell.numbers.size(); k++) {

							// Checked cells draw their numbers with createRedText and the rest
							// with createBlueSizedText; a number is marked as hit when it appears
							// in the cell's hitNumbers.
							if (cell.checked) {
								numsView.addNumberItems(CircleTextButton
										.createRedText(
												this.context,
												cell.numbers.get(k),
												cell.hitNumbers.contains(cell.numbers.get(k))));
							} else {
								numsView.addNumberItems(CircleTextButton
										.createBlueSizedText(
												this.context,
												cell.numbers.get(k),
												cell.hitNumbers.contains(cell.numbers.get(k))));
							}
						}
					}

					// disable all by default
					numsView.setAllNumbersClickable(false);

					predictNumsLayout.addView(numsView);
				}

				predictOpenView.setText(Html.fromHtml(item.predictData.openData));
			} else {
				predictOpenView.setText(Html.fromHtml(item.predictData.content));
                // Only the content form wires up the button, whose label ends in 战绩 when the
                // prediction is open and in 号码 otherwise.
                optBtn.setOnClickListener(new PredictionClickListener(this, item));
			}
			
			descView.setVisibility(TextUtils.isEmpty(item.predictData.description) ? View.GONE
					: View.VISIBLE);
			
			predictOpenView.setVisibility((TextUtils.isEmpty(item.predictData.openData) && TextUtils.isEmpty(item.predictData.content)) ? View.GONE
					: View.VISIBLE);
			
			predictNumsLayout.setVisibility(item.predictData.rows.size() <= 0 ? View.GONE
					: View.VISIBLE);
			
			optBtn.setVisibility(TextUtils.isEmpty(item.predictData.content) ? View.GONE : View.VISIBLE);
			optBtn.setText("查看" + (item.predictData.open ? "战绩" : "号码"));
		}

		// The whole prediction block shows only when there are rows to draw or content to show.
		predictLayout
				.setVisibility((item.predictData != null && (item.predictData.rows
						.size() > 0 || !TextUtils
						.isEmpty(item.predictData.content))) ? View.VISIBLE
						: View.GONE);

		ImgsBlock imgsLayout = (ImgsBlock) convertView
				.findViewById(R.id.imgs_layout);
		// ImgsBlock is cleared of both its views and its item list before this post's URLs are
		// added.
		imgsLayout.removeAllViews();
		imgsLayout.clearItems();
		// The thumbnail query suffix depends on the image count: one image asks for width 200, two
		// for 150, three for 100, and any other count, four or more included, for 80.
		imgsLayout.urlPrefix = "?imageView2/2/w/80";
		if (item.images.size() == 1) {
			imgsLayout.urlPrefix = "?imageView2/2/w/200";
		} else if (item.images.size() == 2) {
			imgsLayout.urlPrefix = "?imageView2/2/w/150";
		} else if (item.images.size() == 3) {
			imgsLayout.urlPrefix = "?imageView2/2/w/100";
		}
		imgsLayout.addUrls(item.images);
		imgsLayout
				.setVisibility(imgsLayout.getSubItems().size() <= 0 ? View.GONE
						: View.VISIBLE);
		
		NetworkImageView adView =(NetworkImageView)convertView.findViewById(R.id.adshow_view);
		
		// onSuccess assigns item.rank to every fifth post of a page, so only those rows show a
		// banner image.
		if (item.rank != null) {
			adView.setVisibility(View.VISIBLE);
			adView.setImageUrl(item.rank.imageUrl);
			adView.setOnClickListener(new AdshowClickListener(this, item));
		} else {
			adView.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	void openComments(Post item) {
		openCommentPage(item, 0);
	}

	/**
	 * Guests are sent to login with no follow-up spec; logged-in users get the author's user zone
	 * opened at tabIndex.
	 */
	void openCommentPage(Post item, int tabIndex) {
		if (!UserSession.isLoggedIn()) {
			LoginActivity.startWithSpec(context, null);
		} else {
			TabbedActivity.startTab(
					context,
					UserZoneFragment.class,
					UserZoneFragment.newArgsWithTab(item.userId, item.icon,
							item.name, false, tabIndex));
		}
	}

	
	
	@Override
	public void onSuccess(int requestId, Object data) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		// The response is read as a JSONObject whose "data" array holds the posts, and a missing
		// array is reported as a network error.
		JSONObject root = ((JSONObject) data);
		JSONArray entries = root.optJSONArray("data");
		if (entries != null) {
			ArrayList<Post> items = new ArrayList<Post>();
			for (int i = 0; i < entries.length(); i++) {
				try {
					// A post that fails to parse is logged and skipped; the every-fifth rule uses
					// the raw index i, so a failure at index 4 leaves that page slot without a
					// banner.
					Post item = Post
							.parse(entries.getJSONObject(i));
					
					// Indices 4, 9, 14 and so on get a banner. With bannerIndex at 7, a 10-entry
					// page assigns banners 7 and 8 and leaves bannerIndex at 9, so the next banner
					// is 9 % 9, banner 0.
					if (i % 5 ==4) {
						item.rank = banners.get(bannerIndex % banners.size());
						bannerIndex ++;
					}
					
					items.add(item);
					// The cursor updates on every parsed entry, so it ends at the last one that
					// parsed. A sortField other than "id" or "up_time" resets it to empty.
					if (sortField.equals("id"))
						cursor = item.id;
					else if (sortField.equals("up_time"))
						cursor = item.upIdx;
					else
						cursor = "";

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// An empty "data" array still reaches this call, with an empty list.
			replaceItems(items);

		} else {
			AppUtils.showNetworkError(context);
		}

		// Runs on both branches so the empty hint matches whatever the list now holds.
		updateEmptyView();
	}

	@Override
	public void handleError(Object error) {
		// The dialog is closed and the empty view updated even on failure, so the hint appears
		// when nothing was loaded.
		AppUtils.showThrowableDialog(context, error);
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		updateEmptyView();
	}

	@Override
	protected void destroy() {
		super.destroy();

		// Parent cleanup runs first, then the dialog is closed so it doesn't stay on screen after
		// the adapter is torn down.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		updateEmptyView();
	}

	private void updateEmptyView() {
		// There is nothing to update before bindViews has been called.
		if (listView == null || emptyView == null) {
			return;
		}

		emptyView.setVisibility(getCount() > 0 ? View.GONE : View.VISIBLE);
		if (getCount() <= 0) {
			emptyView.setText("未加载到数据\n( 点击可重新加载 )");
		}

		// The list itself is always made visible, with the empty view shown alongside it when
		// there are no rows.
		listView.setVisibility(View.VISIBLE);
	}

	/**
	 * Three cases: zero or fewer comments invites the first reply, 1 to 5 shows the total, and
	 * more than 5 (6, for example) offers to view all with the flag_goto arrow on the right. The
	 * first two cases clear any arrow left on a recycled row.
	 */
	void setCommentCountText(TextView btn, Post item) {
		if (item.commentCount <= 0) {
			btn.setText("还没评论,赶紧抢沙发!");
			btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else if (item.commentCount <= 5) {
			btn.setText("共" + item.commentCount + "条评论");
			btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			btn.setText("查看全部" + item.commentCount + "条评论 ");
			btn.setCompoundDrawablesWithIntrinsicBounds(null, null, context
					.getResources().getDrawable(R.drawable.flag_goto), null);
		}
	}
}
