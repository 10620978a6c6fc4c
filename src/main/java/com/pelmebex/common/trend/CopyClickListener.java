/*
 * Handles the copy button of NumberPanelView. For the 双色球 lottery it checks and reformats the
 * selection string, saves it to the number library through the panel, then copies it and confirms
 * in a dialog. Every other lottery is copied directly, with a toast.
 */
package com.pelmebex.common.trend;

import android.view.View;
import android.widget.Toast;

import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.view.MessageDialog;

/**
 * Handles clicks on the copy & save button.
 */
class CopyClickListener implements View.OnClickListener {
	final NumberPanelView panel;

	CopyClickListener(NumberPanelView panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		ChartItem config = TrendHelper.getConfig(TrendSettings.getInstance().getLotteryType());
		// Double-colored ball special handling
		if (config.label.equals("双色球")) {
			String nums = panel.getSelectedNumsString();
			// A selection string this short holds no numbers; for example, the three-character
			// label plus the " +" separator alone is five characters.
			if (nums.length() < 6) {
				Toast.makeText(panel.getContext(), "未生成号码, 无法进行保存", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Drops the label and its trailing space: "双色球 01, 02, 03, 04, 05, 06, + 07," becomes
			// "01, 02, 03, 04, 05, 06, + 07,".
			String numStr = nums.substring(4);
			String warn = "";
			
			if (numStr.matches("([0-9]+,+\\s){6,}\\+(\\s+[0-9]+,){1,}")) { // At least 6 red balls
				// Splitting the example on "+" and trimming ", " from the red part and the last
				// comma from the blue part yields "01, 02, 03, 04, 05, 06 + 07".
				String[] nums_r = numStr.split("\\+");
				String red_nums = nums_r[0].substring(0, nums_r[0].length() - 2);
				String blue_nums = nums_r[1].substring(0, nums_r[1].length() - 1);
				nums = red_nums + " +" + blue_nums;
				warn = "选号：红球" + red_nums + "蓝球: " + blue_nums;
				// saveToLibrary shows its own toast when no issue number is available.
				if (!panel.saveToLibrary(nums)) {
					return; // Not saved to library
				}
			} else {
				MessageDialog dialog = MessageDialog.showSimple(panel.getContext(), "温馨提醒", "请至少选六个红球和一个蓝球", "确定", true);
				dialog.setOkButton("确定", View.VISIBLE, new WarnDismissListener(this, dialog));
				dialog.showMidSplit();
				return;
			}
			
			// Copy and report success
			if (AppUtils.copyToClipboard(panel.getSelectedNumsString(), v.getContext())) {
				warn += "号码已复制成功，并保存到号码库，可在号码库中查看";
				MessageDialog dialog = MessageDialog.showSimple(panel.getContext(), "温馨提醒", warn, "确定", true);
				dialog.setOkButton("确定", View.VISIBLE, new SuccessDismissListener(this, dialog));
				dialog.showMidSplit();
			}
		} 
		else {
			// Other lottery types - directly copy
			if (AppUtils.copyToClipboard(panel.getSelectedNumsString(), v.getContext())) {
				Toast.makeText(panel.getContext(), "号码已复制成功", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
