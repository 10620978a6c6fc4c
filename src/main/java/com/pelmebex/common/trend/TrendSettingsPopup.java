/*
 * Shows and edits trend-chart display settings in a popup. The popup has no fields of its own:
 * every value lives in the TrendSettings singleton, plus its static nightTheme flag.
 * syncSettingsState is the setup call. It derives showLegendTitle, reveals the option rows whose
 * flags are on, marks the current choices as selected and attaches the click listener; until it
 * runs, taps do nothing. Each tap goes to onClick, which writes the new value both into
 * TrendSettings and into PrefsManager under the matching key, logs an event, and then reruns
 * refreshSelections so the selected states follow the settings. showAsDropDown also reruns
 * refreshSelections before every display.
 */
package com.pelmebex.common.trend;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.PopupWindow;

import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.app.PrefsManager;

/**
 * The popup is its own click listener for every bound option, so onClick tells options apart only
 * by view id.
 */
public class TrendSettingsPopup extends PopupWindow implements
		View.OnClickListener {
	/**
	 * Passes straight through to PopupWindow and binds nothing, so options stay inert until
	 * syncSettingsState has been called on the instance.
	 */
	public TrendSettingsPopup(View contentView, int width, int height,
			boolean focusable) {
		super(contentView, width, height, focusable);
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		// Refreshing before super.showAsDropDown makes the window open with selections that match
		// any settings changed since it was last shown.
		refreshSelections();
		super.showAsDropDown(anchor, xoff, yoff);
	}

	/**
	 * Only WINNUMDISTRIBUTION turns showLegendTitle on; UNKNOW and every other type turn it off.
	 * Visibility, selections and listeners follow in that order. Calling this again just re-sets
	 * the same listener on the same views.
	 */
	public void syncSettingsState(Context context) {
		TrendType tmpTrendType = TrendSettings.getInstance().getTrendItem().type;
		if (TrendType.UNKNOW == tmpTrendType) {
			TrendSettings.getInstance().showLegendTitle = false;
		} else if (TrendType.WINNUMDISTRIBUTION == tmpTrendType) {
			TrendSettings.getInstance().showLegendTitle = true;
		} else {
			TrendSettings.getInstance().showLegendTitle = false;
		}

		updateLayoutVisibility();
		refreshSelections();
		bindClickListeners();
	}
		
	/**
	 * This is one-way: false returns at once and never hides anything, so a row keeps whatever
	 * visibility it already had. An id with no view in the content view is skipped rather than
	 * failing.
	 */
	private void setLayoutVisible(boolean isVisible,int id){
		if (!isVisible) {
		    return;
		}
		final View  trend_set_show_night_layout = getContentView().findViewById(id);
		if (trend_set_show_night_layout != null) {
		    trend_set_show_night_layout.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Reads each flag fresh on every call. Since setLayoutVisible only ever shows rows, turning a
	 * flag off later does not hide a row that an earlier call revealed. The constant false leaves
	 * the numsbar row as inflated, and the constant true always reveals the title bar row.
	 */
	public void updateLayoutVisibility() {
		setLayoutVisible(TrendSettings.getInstance().showSummary,ViewIds.trend_set_show_night_layout);
		setLayoutVisible(TrendSettings.getInstance().showHotCold,ViewIds.trend_set_orientation_layout);
		setLayoutVisible(TrendSettings.getInstance().showAxisLabels,ViewIds.trend_set_date_layout);
		setLayoutVisible(TrendSettings.getInstance().showOmitBars,ViewIds.trend_set_show_lianhao_layout);
		setLayoutVisible(TrendSettings.getInstance().showLegend,ViewIds.trend_set_gridline_layout);
		setLayoutVisible(TrendSettings.getInstance().showTrendLine,ViewIds.trend_set_issue_layout);
		setLayoutVisible(TrendSettings.getInstance().showCursor,ViewIds.trend_set_layer_layout);
		setLayoutVisible(TrendSettings.getInstance().showFrame,ViewIds.trend_set_missdata_layout);
		setLayoutVisible(TrendSettings.getInstance().showFooter,ViewIds.trend_set_missdata_pillar_layout);
		setLayoutVisible(TrendSettings.getInstance().showValues,ViewIds.trend_set_pinheader_layout);
		setLayoutVisible(TrendSettings.getInstance().showTooltip,ViewIds.trend_set_pinissue_layout);
		setLayoutVisible(TrendSettings.getInstance().showCrosshair,ViewIds.trend_set_reverse_layout);
		setLayoutVisible(TrendSettings.getInstance().showHeader,ViewIds.trend_set_scale_layout);
		setLayoutVisible(TrendSettings.getInstance().showMarkers,ViewIds.trend_set_scaleable_layout);
		setLayoutVisible(TrendSettings.getInstance().showBadges,ViewIds.trend_set_showregion_layout);
		setLayoutVisible(TrendSettings.getInstance().showSelection,ViewIds.trend_set_show_brokenline_layout);
		setLayoutVisible(false,ViewIds.trend_set_show_numsbar_layout);
		setLayoutVisible(TrendSettings.getInstance().showTotals,ViewIds.trend_set_selectionbar_layout);		
		setLayoutVisible(true,ViewIds.trend_set_show_titlebar_layout);		
	}

	/**
	 * Issue buttons are cleared first because setSelectedById only sets true. Only the six exact
	 * amounts select a button; any other amount leaves all six as they were. For example, a
	 * maximum of 80 with the 100 button tapped stores 80, so none match.
	 */
	public void refreshSelections() {
		if (TrendSettings.getInstance().getIssueAmount() == 30) {
			clearIssueSelection();
			setSelectedById(ViewIds.trend_set_issue_30);
		} else if (TrendSettings.getInstance().getIssueAmount() == 100) {
			clearIssueSelection();
			setSelectedById(ViewIds.trend_set_issue_100);
		} else if (TrendSettings.getInstance().getIssueAmount() == 200) {
			clearIssueSelection();
			setSelectedById(ViewIds.trend_set_issue_200);
		} else if (TrendSettings.getInstance().getIssueAmount() == 500) {
			clearIssueSelection();
			setSelectedById(ViewIds.trend_set_issue_500);
		} else if (TrendSettings.getInstance().getIssueAmount() == 1000) {
			clearIssueSelection();
			setSelectedById(ViewIds.trend_set_issue_1000);
		} else if (TrendSettings.getInstance().getIssueAmount() == 1500) {
			clearIssueSelection();
			setSelectedById(ViewIds.trend_set_issue_1500);
		}

		// As in every selectByFlag call, false selects the first id and true selects the second.
		// Here isNightMode drives the reverse pair, which is the same pairing onClick writes
		// through setNightMode.
		selectByFlag(TrendSettings.getInstance().isNightMode(),
				ViewIds.trend_set_not_reverse, ViewIds.trend_set_reverse);

		// Exact float comparison works because onClick stores exactly these literals, 0.5F, 1.25F
		// and 2.25F. Any other stored scale, such as 1.0F, clears all three buttons.
		if (0.5F == TrendSettings.getInstance().getScale()) {
			selectOneOfThree(ViewIds.trend_set_scale_small,
					ViewIds.trend_set_scale_mid, ViewIds.trend_set_scale_large);
		} else if (1.25F == TrendSettings.getInstance()
				.getScale()) {
			selectOneOfThree(ViewIds.trend_set_scale_mid,
					ViewIds.trend_set_scale_small, ViewIds.trend_set_scale_large);
		} else if (2.25F == TrendSettings.getInstance()
				.getScale()) {
			selectOneOfThree(ViewIds.trend_set_scale_large,
					ViewIds.trend_set_scale_mid, ViewIds.trend_set_scale_small);
		} else {
			deselectThree(ViewIds.trend_set_scale_small,
					ViewIds.trend_set_scale_mid, ViewIds.trend_set_scale_large);
		}

		// Valid counts are 0 to 3. Any other count, say 5, is reset to 0 in TrendSettings but not
		// in prefs, and all four buttons are cleared on this pass; only a later refresh then
		// selects bar 0.
		if (TrendSettings.getInstance().getSelectionCount() == 0) {
			selectOneOfFour(ViewIds.trend_set_selectionbar_0,
					ViewIds.trend_set_selectionbar_1,
					ViewIds.trend_set_selectionbar_2,
					ViewIds.trend_set_selectionbar_3);
		} else if (1 == TrendSettings.getInstance().getSelectionCount()) {
			selectOneOfFour(ViewIds.trend_set_selectionbar_1,
					ViewIds.trend_set_selectionbar_0,
					ViewIds.trend_set_selectionbar_2,
					ViewIds.trend_set_selectionbar_3);
		} else if (2 == TrendSettings.getInstance().getSelectionCount()) {
			selectOneOfFour(ViewIds.trend_set_selectionbar_2,
					ViewIds.trend_set_selectionbar_0,
					ViewIds.trend_set_selectionbar_1,
					ViewIds.trend_set_selectionbar_3);
		} else if (3 == TrendSettings.getInstance().getSelectionCount()) {
			selectOneOfFour(ViewIds.trend_set_selectionbar_3,
					ViewIds.trend_set_selectionbar_0,
					ViewIds.trend_set_selectionbar_2,
					ViewIds.trend_set_selectionbar_1);
		} else {
			TrendSettings.getInstance().setSelectionCount(0);
			deselectFour(ViewIds.trend_set_selectionbar_0,
					ViewIds.trend_set_selectionbar_1,
					ViewIds.trend_set_selectionbar_2,
					ViewIds.trend_set_selectionbar_3);
		}
		
		// Compares against the three ActivityInfo orientation constants; any other stored value
		// leaves the three orientation buttons unchanged.
		if (ActivityInfo.SCREEN_ORIENTATION_SENSOR == TrendSettings.getInstance()
				.getLineStyle()) {
			selectOneOfThree(ViewIds.trend_set_orientation_sensor,
					ViewIds.trend_set_orientation_landscape,
					ViewIds.trend_set_orientation_portrait);
		} else if (TrendSettings
				.getInstance().getLineStyle() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			selectOneOfThree(ViewIds.trend_set_orientation_landscape,
					ViewIds.trend_set_orientation_sensor,
					ViewIds.trend_set_orientation_portrait);
		} else if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == TrendSettings
				.getInstance().getLineStyle()) {
			selectOneOfThree(ViewIds.trend_set_orientation_portrait,
					ViewIds.trend_set_orientation_landscape,
					ViewIds.trend_set_orientation_sensor);
		}

		
		// nightTheme is read as a static field, not through getInstance, matching how onClick
		// writes it.
		selectByFlag(TrendSettings.nightTheme, ViewIds.trend_set_not_need_night, ViewIds.trend_set_need_night);
		// Each remaining boolean maps to a not/show pair: false selects the first id and true the
		// second.
		selectByFlag(TrendSettings.getInstance().isShowMissData(),
				ViewIds.trend_set_missdata_not_show,
				ViewIds.trend_set_missdata_show);
		selectByFlag(TrendSettings.getInstance().isShowPillar(),
				ViewIds.trend_set_missdata_pillar_not_show,
				ViewIds.trend_set_missdata_pillar_show);
		selectByFlag(TrendSettings.getInstance().isShowGridLine(),
				ViewIds.trend_set_gridline_not_show,
				ViewIds.trend_set_gridline_show);
		selectByFlag(TrendSettings.getInstance().isShowLayer(),
				ViewIds.trend_set_layer_not_show,
				ViewIds.trend_set_layer_show);
		selectByFlag(TrendSettings.getInstance().isPinHeaderOn(),
				ViewIds.trend_set_not_pinheader, ViewIds.trend_set_pinheader);
		selectByFlag(TrendSettings.getInstance().isPinIssueBlock(),
				ViewIds.trend_set_not_pinissue, ViewIds.trend_set_pinissue);
		selectByFlag(TrendSettings.getInstance().isShowDate(),
				ViewIds.trend_set_date_not_show, ViewIds.trend_set_date_show);
		selectByFlag(TrendSettings.getInstance().isNeedScale(),
				ViewIds.trend_set_not_scaleable, ViewIds.trend_set_scaleable);
		selectByFlag(TrendSettings.getInstance().isShowTitleBar(),
				ViewIds.trend_set_not_showregion, ViewIds.trend_set_showregion);
		// isReverse drives the title bar pair, which onClick links to orientation, so one tap can
		// change both groups here.
		selectByFlag(TrendSettings.getInstance().isReverse(),
				ViewIds.trend_set_not_show_titlebar,
				ViewIds.trend_set_show_titlebar);
		selectByFlag(TrendSettings.getInstance().isShowBrokenLine(),
				ViewIds.trend_set_not_show_brokenline,
				ViewIds.trend_set_show_brokenline);
		selectByFlag(TrendSettings.getInstance().isShowNumsBar(),
				ViewIds.trend_set_not_show_lianhao,
				ViewIds.trend_set_show_lianhao);
	}

	/**
	 * Ids with no view in the content view are skipped, so the list may name options that a given
	 * layout lacks.
	 */
	private void setClickListeners(int... ids) {
		if (ids.length > 0) {
			for (int clickId = 0; clickId < ids.length; clickId++) {
				View clickView = getContentView().findViewById(ids[clickId]);
				if (clickView != null) {
					clickView.setOnClickListener(this);
				}
			}
		}
	}

	/**
	 * Every id that onClick handles is listed here. A new option needs its id here, a branch in
	 * onClick and, to show its state, a line in refreshSelections.
	 */
	private void bindClickListeners() {
		setClickListeners(ViewIds.trend_set_issue_30, ViewIds.trend_set_issue_100, ViewIds.trend_set_issue_200,
                ViewIds.trend_set_issue_500, ViewIds.trend_set_issue_1000,ViewIds.trend_set_issue_1500,
                ViewIds.trend_set_selectionbar_0, ViewIds.trend_set_selectionbar_1,
                ViewIds.trend_set_selectionbar_2, ViewIds.trend_set_selectionbar_3,
                ViewIds.trend_set_show_lianhao, ViewIds.trend_set_not_show_lianhao,
                ViewIds.trend_set_not_reverse,ViewIds.trend_set_reverse,
				ViewIds.trend_set_scale_small, ViewIds.trend_set_scale_mid,ViewIds.trend_set_scale_large,
				ViewIds.trend_set_missdata_not_show,
				ViewIds.trend_set_missdata_show,
				ViewIds.trend_set_missdata_pillar_not_show,
				ViewIds.trend_set_missdata_pillar_show,
				ViewIds.trend_set_gridline_not_show,
				ViewIds.trend_set_gridline_show,
				ViewIds.trend_set_layer_not_show,
				ViewIds.trend_set_layer_show,
				ViewIds.trend_set_not_pinheader,
				ViewIds.trend_set_pinheader,
				ViewIds.trend_set_not_pinissue,
				ViewIds.trend_set_pinissue,
				ViewIds.trend_set_date_not_show,
				ViewIds.trend_set_date_show,
				ViewIds.trend_set_not_scaleable,
				ViewIds.trend_set_scaleable,
				ViewIds.trend_set_not_showregion,
				ViewIds.trend_set_showregion,
				ViewIds.trend_set_not_show_brokenline,
				ViewIds.trend_set_show_brokenline,
				ViewIds.trend_set_not_show_titlebar, ViewIds.trend_set_show_titlebar
				,ViewIds.trend_set_not_show_numsbar, ViewIds.trend_set_show_numsbar,
				ViewIds.trend_set_not_need_night,
				ViewIds.trend_set_need_night,
				ViewIds.trend_set_orientation_sensor,
				ViewIds.trend_set_orientation_landscape,
				ViewIds.trend_set_orientation_portrait);
		
	}

	/**
	 * Selects the first id and clears the other two. Unlike setClickListeners there is no null
	 * check, so every id must resolve to a view in the content view, or setSelected throws.
	 */
	private void selectOneOfThree(int selectId, int alternativeId,
			int alternativeId2) {
		getContentView().findViewById(selectId).setSelected(true);
		getContentView().findViewById(alternativeId).setSelected(false);
		getContentView().findViewById(alternativeId2).setSelected(false);
	}

	/**
	 * Same as selectOneOfThree for four ids. Argument order after the first does not matter, since
	 * each alternative is only cleared.
	 */
	private void selectOneOfFour(int selectId, int alternativeId,
			int alternativeId2, int alternativeId3) {
		getContentView().findViewById(selectId).setSelected(true);
		getContentView().findViewById(alternativeId).setSelected(false);
		getContentView().findViewById(alternativeId2).setSelected(false);
		getContentView().findViewById(alternativeId3).setSelected(false);
	}

	/**
	 * Used when a stored value matches none of the group's choices, leaving the group with nothing
	 * selected.
	 */
	private void deselectThree(int alternativeId, int alternativeId2,
			int alternativeId3) {
		getContentView().findViewById(alternativeId).setSelected(false);
		getContentView().findViewById(alternativeId2).setSelected(false);
		getContentView().findViewById(alternativeId3).setSelected(false);
	}

	/**
	 * Four-id form of deselectThree, used for an out-of-range selection count.
	 */
	private void deselectFour(int alternativeId, int alternativeId2,
			int alternativeId3, int alternativeId4) {
		getContentView().findViewById(alternativeId).setSelected(false);
		getContentView().findViewById(alternativeId2).setSelected(false);
		getContentView().findViewById(alternativeId3).setSelected(false);
		getContentView().findViewById(alternativeId4).setSelected(false);

	}

	/**
	 * Afterward exactly one of the pair is selected. Every caller passes the not-or-off view
	 * first, so true marks the second view.
	 */
	private void selectByFlag(boolean flag, int resource1, int resource2) {
		if (!flag) {
			getContentView().findViewById(resource1).setSelected(true);
			getContentView().findViewById(resource2).setSelected(false);
		} else {
			getContentView().findViewById(resource1).setSelected(false);
			getContentView().findViewById(resource2).setSelected(true);
		}

	}

	/**
	 * Tolerates a null array and ids without a view, unlike the select helpers.
	 */
	public void clearSelections(int... ids) {
		if (ids != null) {
			for (int clickId = 0; clickId < ids.length; clickId++) {
				View clickView = getContentView().findViewById(ids[clickId]);
				if (clickView != null) {
					clickView.setSelected(false);
				}
			}
		}
	}

	/**
	 * Only sets true and never clears siblings, so callers must clear the group first, as the
	 * issue branches do.
	 */
	public void setSelectedById(int id) {
		getContentView().findViewById(id).setSelected(true);
	}

	/**
	 * Treats the six issue buttons as one group, so exactly one can be marked after
	 * setSelectedById.
	 */
	public void clearIssueSelection() {
		clearSelections(ViewIds.trend_set_issue_30, ViewIds.trend_set_issue_100, ViewIds.trend_set_issue_200,
                ViewIds.trend_set_issue_500, ViewIds.trend_set_issue_1000,ViewIds.trend_set_issue_1500);
	}

	/**
	 * Each branch updates the singleton and then persists the same value under its key, so memory
	 * and prefs agree. A view id that no branch matches still reaches the log call and
	 * refreshSelections.
	 */
	@Override
	public void onClick(View v) {
		TrendSettings tmpTrendSettings = TrendSettings.getInstance();
		PrefsManager prefsManager = PrefsManager.getInstance();
		String setValue = "";
		int vId = v.getId();
		if (vId == ViewIds.trend_set_issue_30) {
			// Takes the maximum allowed amount and caps it at the button's value, in effect a
			// minimum of the two. A maximum of 2000 with this button stores 30; a maximum of 20
			// stores 20.
			int issueAmount = tmpTrendSettings.getMaxIssueAmount();
			if (issueAmount > 30) {
				issueAmount = 30;
			}
			tmpTrendSettings.setIssueAmount(issueAmount);
			prefsManager.putInt(tmpTrendSettings.issueAmountKey, issueAmount);
			setValue = "期数30";
		} else if (vId == ViewIds.trend_set_issue_100) {
			// Same cap with 100: a maximum of 80 stores 80, and refreshSelections then selects no
			// issue button.
			int issueAmount = tmpTrendSettings.getMaxIssueAmount();
			if (issueAmount > 100) {
				issueAmount = 100;
			}
			tmpTrendSettings.setIssueAmount(issueAmount);
			prefsManager.putInt(tmpTrendSettings.issueAmountKey, issueAmount);
			setValue = "期数100";
		} else if (vId == ViewIds.trend_set_issue_200) {
			// Same min-of-maximum rule, capped at 200.
			int issueAmount = tmpTrendSettings.getMaxIssueAmount();
			if (issueAmount > 200) {
				issueAmount = 200;
			}
			tmpTrendSettings.setIssueAmount(issueAmount);
			prefsManager.putInt(tmpTrendSettings.issueAmountKey, issueAmount);
			setValue = "期数200";
		} else if (vId == ViewIds.trend_set_issue_500) {
			// Same min-of-maximum rule, capped at 500.
			int issueAmount = tmpTrendSettings.getMaxIssueAmount();
			if (issueAmount > 500) {
				issueAmount = 500;
			}
			tmpTrendSettings.setIssueAmount(issueAmount);
			prefsManager.putInt(tmpTrendSettings.issueAmountKey, issueAmount);
			setValue = "期数500";
		} else if (vId == ViewIds.trend_set_issue_1000) {
			// Same min-of-maximum rule, capped at 1000.
			int issueAmount = tmpTrendSettings.getMaxIssueAmount();
			if (issueAmount > 1000) {
				issueAmount = 1000;
			}
			tmpTrendSettings.setIssueAmount(issueAmount);
			prefsManager.putInt(tmpTrendSettings.issueAmountKey, issueAmount);
			setValue = "期数1000";
		} else if (vId == ViewIds.trend_set_issue_1500) {
			// Same min-of-maximum rule, capped at 1500.
			int issueAmount = tmpTrendSettings.getMaxIssueAmount();
			if (issueAmount > 1500) {
				issueAmount = 1500;
			}
			tmpTrendSettings.setIssueAmount(issueAmount);
			prefsManager.putInt(tmpTrendSettings.issueAmountKey, issueAmount);
			setValue = "期数1500";
		} else if (vId == ViewIds.trend_set_selectionbar_0) {
			setValue = "选号0条";
			tmpTrendSettings.setSelectionCount(0);
			prefsManager.putInt(tmpTrendSettings.selectionBarAmountKey, 0);
		} else if (vId == ViewIds.trend_set_selectionbar_1) {
			setValue = "选号1条";
			tmpTrendSettings.setSelectionCount(1);
			prefsManager.putInt(tmpTrendSettings.selectionBarAmountKey, 1);
		} else if (vId == ViewIds.trend_set_selectionbar_2) {
			setValue = "选号2条";
			tmpTrendSettings.setSelectionCount(2);
			prefsManager.putInt(tmpTrendSettings.selectionBarAmountKey, 2);
		} else if (vId == ViewIds.trend_set_selectionbar_3) {
			setValue = "选号3条";
			tmpTrendSettings.setSelectionCount(3);
			prefsManager.putInt(tmpTrendSettings.selectionBarAmountKey, 3);
		} else if (vId == ViewIds.trend_set_show_lianhao) {
			setValue = "突出";
			tmpTrendSettings.setShowNumsBar(true);
			prefsManager.putBoolean(tmpTrendSettings.lianhaoKey, true);
		} else if (vId == ViewIds.trend_set_not_show_lianhao) {
			setValue = "不突出";
			tmpTrendSettings.setShowNumsBar(false);
			prefsManager.putBoolean(tmpTrendSettings.lianhaoKey, false);
		} else if (vId == ViewIds.trend_set_scale_small) {
			setValue = "文字0.5";
			tmpTrendSettings.setScale(0.5F);
			prefsManager.putFloat(tmpTrendSettings.scaleRatioKey,
					0.5F);
		} else if (vId == ViewIds.trend_set_scale_mid) {
			setValue = "文字1.25f";
			tmpTrendSettings.setScale(1.25F);
			prefsManager.putFloat(tmpTrendSettings.scaleRatioKey,
					1.25F);
		} else if (vId == ViewIds.trend_set_scale_large) {
			setValue = "文字2.25f";
			tmpTrendSettings.setScale(2.25F);
			prefsManager.putFloat(tmpTrendSettings.scaleRatioKey,
					2.25F);
		} else if (vId == ViewIds.trend_set_not_reverse) {
			setValue = "顺序";
			tmpTrendSettings.setNightMode(false);
			prefsManager.putBoolean(tmpTrendSettings.reverseKey, false);
		} else if (vId == ViewIds.trend_set_reverse) {
			setValue = "逆序";
			tmpTrendSettings.setNightMode(true);
			prefsManager.putBoolean(tmpTrendSettings.reverseKey, true);
		} else if (vId == ViewIds.trend_set_missdata_not_show) {
			setValue = "遗漏不显示";
			tmpTrendSettings.setShowMissData(false);
			prefsManager.putBoolean(tmpTrendSettings.missDataKey, false);
		} else if (vId == ViewIds.trend_set_missdata_show) {
			setValue = "遗漏显示";
			tmpTrendSettings.setShowMissData(true);
			prefsManager.putBoolean(tmpTrendSettings.missDataKey, true);
		} else if (vId == ViewIds.trend_set_missdata_pillar_not_show) {
			setValue = "遗漏注图不显示";
			tmpTrendSettings.setShowPillar(false);
			prefsManager.putBoolean(tmpTrendSettings.pillarKey, false);
		} else if (vId == ViewIds.trend_set_missdata_pillar_show) {
			setValue = "遗漏注图显示";
			tmpTrendSettings.setShowPillar(true);
			prefsManager.putBoolean(tmpTrendSettings.pillarKey, true);
		} else if (vId == ViewIds.trend_set_gridline_not_show) {
			setValue = "格子线不显示";
			tmpTrendSettings.setShowGridLine(false);
			prefsManager.putBoolean(tmpTrendSettings.gridLineKey, false);
		} else if (vId == ViewIds.trend_set_gridline_show) {
			setValue = "格子线显示";
			tmpTrendSettings.setShowGridLine(true);
			prefsManager.putBoolean(tmpTrendSettings.gridLineKey, true);
		} else if (vId == ViewIds.trend_set_layer_not_show) {
			setValue = "奇偶分层不显示";
			tmpTrendSettings.setShowLayer(false);
			prefsManager.putBoolean(tmpTrendSettings.layerKey, false);
		} else if (vId == ViewIds.trend_set_layer_show) {
			setValue = "奇偶分层显示";
			tmpTrendSettings.setShowLayer(true);
			prefsManager.putBoolean(tmpTrendSettings.layerKey, true);
		} else if (vId == ViewIds.trend_set_not_pinheader) {
			setValue = "标题行不固定";
			tmpTrendSettings.setPinHeaderOn(false);
			prefsManager.putBoolean(tmpTrendSettings.pinHeaderKey, false);
		} else if (vId == ViewIds.trend_set_pinheader) {
			setValue = "标题行固定";
			tmpTrendSettings.setPinHeaderOn(true);
			prefsManager.putBoolean(tmpTrendSettings.pinHeaderKey, true);
		} else if (vId == ViewIds.trend_set_not_pinissue) {
			setValue = "期号列不固定";
			tmpTrendSettings.setPinIssueBlock(false);
			prefsManager.putBoolean(tmpTrendSettings.pinIssueBlockKey, false);
		} else if (vId == ViewIds.trend_set_pinissue) {
			setValue = "期号列固定";
			tmpTrendSettings.setPinIssueBlock(true);
			prefsManager.putBoolean(tmpTrendSettings.pinIssueBlockKey, true);
		} else if (vId == ViewIds.trend_set_date_not_show) {
			setValue = "期日列不显示";
			tmpTrendSettings.setShowDate(false);
			prefsManager.putBoolean(tmpTrendSettings.dateKey, false);
		} else if (vId == ViewIds.trend_set_date_show) {
			setValue = "期日列显示";
			tmpTrendSettings.setShowDate(true);
			prefsManager.putBoolean(tmpTrendSettings.dateKey, true);
		} else if (vId == ViewIds.trend_set_not_scaleable) {
			setValue = "双指放缩不允许";
			tmpTrendSettings.setNeedScale(false);
			prefsManager.putBoolean(tmpTrendSettings.needScaleKey, false);
		} else if (vId == ViewIds.trend_set_scaleable) {
			setValue = "双指放缩允许";
			tmpTrendSettings.setNeedScale(true);
			prefsManager.putBoolean(tmpTrendSettings.needScaleKey, true);
		} else if (vId == ViewIds.trend_set_not_showregion) {
			setValue = "分区不显示";
			tmpTrendSettings.setShowTitleBar(false);
			prefsManager.putBoolean(tmpTrendSettings.regionKey, false);
		} else if (vId == ViewIds.trend_set_showregion) {
			setValue = "分区显示";
			tmpTrendSettings.setShowTitleBar(true);
			prefsManager.putBoolean(tmpTrendSettings.regionKey, true);
		} else if (vId == ViewIds.trend_set_not_show_titlebar) {
			setValue = "横屏标题栏不显示";
			// Hiding the landscape title bar also switches orientation to follow the sensor. Together
			// with the landscape branch below, which turns the title bar back on, this means the popup
			// never leaves forced landscape with the landscape title bar hidden.
			tmpTrendSettings.setReverse(false);
			prefsManager.putBoolean(tmpTrendSettings.titleBarKey, false);
			// 自动切换为跟随手机
			tmpTrendSettings
					.setLineStyle(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			// The key is written from getLineStyle() rather than from the constant, so prefs store
			// whatever the setter actually kept.
			prefsManager.putInt(tmpTrendSettings.screenOrientationKey,
					tmpTrendSettings.getLineStyle());
		} else if (vId == ViewIds.trend_set_show_titlebar) {
			// Showing the title bar leaves orientation untouched; only hiding it switches to
			// sensor.
			setValue = "横屏标题栏显示";
			tmpTrendSettings.setReverse(true);
			prefsManager.putBoolean(tmpTrendSettings.titleBarKey, true);
		} else if (vId == ViewIds.trend_set_not_show_brokenline) {
			setValue = "折线不显示";
			tmpTrendSettings.setShowBrokenLine(false);
			prefsManager.putBoolean(tmpTrendSettings.brokenLineKey, false);
		} else if (vId == ViewIds.trend_set_show_brokenline) {
			setValue = "折线显示";
			tmpTrendSettings.setShowBrokenLine(true);
			prefsManager.putBoolean(tmpTrendSettings.brokenLineKey, true);
		} else if (vId == ViewIds.trend_set_not_show_numsbar) {
			// The numsbar pair writes setShowRegion and persists under numsBarKey.
			setValue = "底部选号条不显示";
			tmpTrendSettings.setShowRegion(false);
			prefsManager.putBoolean(tmpTrendSettings.numsBarKey, false);
		} else if (vId == ViewIds.trend_set_show_numsbar) {
			setValue = "底部选号条显示";
			tmpTrendSettings.setShowRegion(true);
			prefsManager.putBoolean(tmpTrendSettings.numsBarKey, true);
		} else if (vId == ViewIds.trend_set_orientation_sensor) {
			// Like the other orientation branches, this persists the value read back from
			// getLineStyle.
			setValue = "屏幕横竖跟随手机";
			tmpTrendSettings
					.setLineStyle(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			prefsManager.putInt(tmpTrendSettings.screenOrientationKey,
					tmpTrendSettings.getLineStyle());
		} else if (vId == ViewIds.trend_set_orientation_landscape) {
			setValue = "屏幕强制横屏";
			tmpTrendSettings
					.setLineStyle(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			prefsManager.putInt(tmpTrendSettings.screenOrientationKey,
					tmpTrendSettings.getLineStyle());
			// 自动勾选显示标题栏
			tmpTrendSettings.setReverse(true);
			prefsManager.putBoolean(tmpTrendSettings.titleBarKey, true);
		} else if (vId == ViewIds.trend_set_orientation_portrait) {
			// Forcing portrait leaves the title bar setting unchanged, unlike forcing landscape.
			setValue = "屏幕强制竖屏";
			tmpTrendSettings
					.setLineStyle(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			prefsManager.putInt(tmpTrendSettings.screenOrientationKey,
					tmpTrendSettings.getLineStyle());
		} else if (vId == ViewIds.trend_set_not_need_night) {
			// The night theme goes into the static field directly, not through an instance setter,
			// and refreshSelections reads it the same way.
			setValue = "夜间模式不显示";
			TrendSettings.nightTheme = false;
			prefsManager.putBoolean(tmpTrendSettings.needNightKey, false);
		} else if (vId == ViewIds.trend_set_need_night) {
			setValue = "夜间模式显示";
			TrendSettings.nightTheme = true;
			prefsManager.putBoolean(tmpTrendSettings.needNightKey, true);
		}
		// The log comes before the refresh, and the refresh runs last so that linked changes from
		// one tap, such as landscape also turning the title bar on, show in both groups.
		BaseConfig.logEventPair("ZOUSHITU_SHEZHI", "title", setValue, v.getContext());
		refreshSelections();
	}
}
