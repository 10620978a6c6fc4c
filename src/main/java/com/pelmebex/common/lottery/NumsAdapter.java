package com.pelmebex.common.lottery;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.StringResIds;
import com.pelmebex.core.ResourceIds;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.database.NumsStore;
import com.pelmebex.core.model.LotteryRecord;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.core.view.NumsView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;

/**
 * Adapter over the stored numbers of the host's current lottery. Rows are grouped into sections by
 * issue, which serve both the fast-scroll index and the sticky headers.
 */
class NumsAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

    /**
     * Replaced as a whole by buildItems. The click listeners read it at click time, so it can be
     * shorter than when they were bound.
     */
    public LotteryRecord[] records;
    private int[] sectionPositions;
    private String[] sections;
    final NumberLibraryFragment host;
    private final Context context;
    private LayoutInflater inflater;
    NumsStore store;

    public NumsAdapter(NumberLibraryFragment host, Context context) {
        this.host = host;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.store = new NumsStore(host.getContext());
        // store must be created before this first load queries it.
        buildItems();
    }

    /**
     * Reloads from the store and rebuilds the section tables, so it must run after every delete.
     */
    final void buildItems() {
        this.records = loadItems();
        // buildSectionStarts reads records[0], so an empty result has to take this branch instead.
        if (this.records.length <= 0) {
            this.sectionPositions = new int[0];
            this.sections = new String[0];
        } else {
            this.sectionPositions = buildSectionStarts();
            this.sections = buildSectionNames();
        }
        notifyDataSetChanged();
    }

    /**
     * Loads the records whose lotterykey matches the host, keeping only those with a non-empty
     * issue. As a side effect this also assigns this.records.
     */
    private LotteryRecord[] loadItems() {
        String whereClause = " lotterykey = '" + this.host.trendInfo.name + "'";
        ArrayList<LotteryRecord> records = this.store.queryRecords(NumsStore.getTableName(), " issue ", -1, null, whereClause);
        if (records == null) {
            return new LotteryRecord[0];
        }
        for (int i = 0; i < records.size(); i++) {
            // getHeaderId parses issue as a long, so records without an issue must not reach the
            // list.
            if (TextUtils.isEmpty(records.get(i).issue)) {
                records.remove(i);
                // Step back so the element that shifted into slot i is checked as well.
                i--;
            }
        }
        this.records = new LotteryRecord[records.size()];
        for (int i2 = 0; i2 < records.size(); i2++) {
            this.records[i2] = records.get(i2);
        }
        return this.records;
    }

    /**
     * Each section is a run of adjacent records with the same trimmed issue, so equal issues must
     * be stored next to each other. Issues A,A,B,B,B,C give starts [0,2,5]. Requires at least one
     * record.
     */
    private int[] buildSectionStarts() {
        String issue = this.records[0].issue.trim();
        ArrayList<Integer> sectionPosArray = new ArrayList<>();
        sectionPosArray.add(0);
        for (int sectionPos = 1; sectionPos < this.records.length; sectionPos++) {
            if (!this.records[sectionPos].issue.trim().equals(issue)) {
                issue = this.records[sectionPos].issue.trim();
                sectionPosArray.add(Integer.valueOf(sectionPos));
            }
        }
        int[] sectionPos2 = new int[sectionPosArray.size()];
        for (int i = 0; i < sectionPosArray.size(); i++) {
            sectionPos2[i] = sectionPosArray.get(i).intValue();
        }
        return sectionPos2;
    }

    /**
     * A section's name is the untrimmed issue of its first record.
     */
    private String[] buildSectionNames() {
        String[] tags = new String[this.sectionPositions.length];
        for (int i = 0; i < this.sectionPositions.length; i++) {
            tags[i] = this.records[this.sectionPositions[i]].issue;
        }
        return tags;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.records.length;
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.records[i];
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The id is just the position, so ids shift after any delete.
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int index, View convertView, ViewGroup parent) {
        NumsViewHolder nums;
        if (convertView == null) {
            nums = new NumsViewHolder(this);
            convertView = this.inflater.inflate(LayoutResIds.list_mynums_item, parent, false);
            nums.titleView = (TextView) convertView.findViewById(ViewIds.title);
            nums.typeView = (TextView) convertView.findViewById(ViewIds.nums_type);
            nums.numsView = (NumsView) convertView.findViewById(ViewIds.nums_view);
            nums.dnaLayout = (LinearLayout) convertView.findViewById(ViewIds.dna_layout);
            nums.btnLayout = (LinearLayout) convertView.findViewById(ViewIds.btn_layout);
            convertView.setTag(nums);
        } else {
            nums = (NumsViewHolder) convertView.getTag();
        }
        nums.titleView.setText(this.records[index].numbers);
        nums.btnLayout.setVisibility(View.VISIBLE);
        nums.dnaLayout.setVisibility(View.GONE);
        nums.typeView.setText("");
        // Recycled rows still hold the previous record's balls and visibility, so both are reset
        // before every bind. The DNA view stays hidden unless buildGeneralText shows it.
        nums.numsView.removeAllViews();
        nums.numsView.itemSpacing = 0;
        nums.numsView.itemScale = 1.85f;
        // Columns fit screen width to the ball width, minus 3. For example, 1080px / (40px × 1.85)
        // ≈ 14.6, giving 14 − 3 = 11.
        nums.numsView.columnCount = (int) (this.host.getResources().getDisplayMetrics().widthPixels / (this.host.textSizePx * nums.numsView.itemScale)) - 3;
        String content = "";
        try {
            // A positive rangeEnd selects the per-position format. On a parse failure the row
            // keeps whatever balls were already added, and content stays empty.
            content = this.host.trendInfo.gap > 0 ? buildDashedText(nums, index) : buildGeneralText(nums, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nums.numsView.setAllNumbersClickable(false);
        convertView.setLongClickable(true);
        // New listeners on every bind, because a recycled row now shows another index and other
        // copy text.
        convertView.setOnLongClickListener(new NumsLongClickListener(this, content));
        nums.btnLayout.setOnClickListener(new DeleteClickListener(this, index));
        return convertView;
    }

    // Renders numbers grouped by position, groups separated by '-'
    private String buildDashedText(NumsViewHolder nums, int index) {
        int danArray = this.records[index].playType;
        String nums2 = this.records[index].numbers.replaceAll(" ", "");
        String content = "";
        // Without a '-' nothing is drawn, and the type label stays blank.
        if (nums2 != null && nums2.length() > 0 && nums2.indexOf("-") >= 0) {
            ArrayList<String[]> items = new ArrayList<>();
            String[] redBallArr = new String[0];
            String issue = this.records[index].issue;
            if (!TextUtils.isEmpty(issue)) {
                redBallArr = this.host.parseRedNumbers(issue);
            }
            int typeCode = 0;
            // There is one group per position. Every group except the last ends at the next '-',
            // and the last takes the rest. With 3 groups, "1,2-3-" becomes [1,2], [3] and an empty
            // group, which is shown as "·".
            int dashCount = this.host.trendInfo.gap - this.host.trendInfo.offset;
            for (int i = 0; i < dashCount; i++) {
                String[] item = nums2.substring(0, i < dashCount + -1 ? nums2.indexOf("-") : nums2.length()).split(",");
                // Groups are checked in order, so the last group that has several numbers or is
                // empty decides typeCode.
                if (item.length > 1) {
                    typeCode = 1;
                } else if (item.length == 1 && TextUtils.isEmpty(item[0])) {
                    typeCode = -1;
                    item = new String[]{"·"};
                }
                items.add(item);
                if (i < dashCount - 1) {
                    nums2 = nums2.substring(nums2.indexOf("-") + 1);
                }
            }
            String content2 = this.host.trendInfo.label;
            String content3 = content2 + "选号: ";
            for (int i2 = 0; i2 < items.size(); i2++) {
                String[] item2 = items.get(i2);
                String content4 = content3 + "\n" + CommonUtils.placeValueName(items.size(), i2) + ": ";
                int j = 0;
                while (j < item2.length) {
                    // Each group is compared only with the drawn number at the same position, so
                    // redBallArr needs one entry per group.
                    boolean isLuck = redBallArr.length > 0 && this.host.containsNumber(new String[]{"" + redBallArr[i2]}, item2[j]);
                    nums.numsView.addNumberItems(new CircleTextButton[]{createRedBall(item2[j], isLuck)});
                    if (!item2[j].equals("-")) {
                        content4 = "" + content4;
                    }
                    // In the copy text a placeholder becomes a space, and every other number is
                    // followed by a comma.
                    content4 = content4 + (item2[j].equals("·") ? " " : item2[j] + ",");
                    j++;
                }
                if (i2 < items.size() - 1) {
                    nums.numsView.addNumberItems(new CircleTextButton[]{createSeparator("-")});
                }
                content3 = content4;
            }
            content = content3 + "\n";
            String typeName = "其他";
            if (typeCode == 0) {
                typeName = "单注";
            } else if (typeCode == 1) {
                typeName = "复式";
            } else if (typeCode == 2) {
                typeName = "胆拖";
            }
            nums.typeView.setText(typeName);
        }
        return content;
    }

    // Renders red/blue numbers: '&' splits dan from tuo numbers, '+' starts the blue numbers
    private String buildGeneralText(NumsViewHolder nums, int index) {
        // The layout is red numbers, optionally split into dan&tuo, then '+' and the blue numbers.
        // typeInt is 1 only when an '&' is present. An empty part before or after '&' or '+'
        // yields an empty array, never [""].
        String lotteryKey = this.records[index].gameCode;
        int danArray = this.records[index].playType;
        String nums2 = this.records[index].numbers.replaceAll(" ", "");
        String typeName = "其他";
        int typeInt = 1;
        if (nums2 != null && nums2.length() > 0) {
            int plusIndex = nums2.indexOf("+");
            String[] singleNums;
            String[] danNums;
            String[] tuoNums;
            String[] blueNums;
            if (plusIndex < 0) {
                int andIndex = nums2.indexOf("&");
                if (andIndex < 0) {
                    typeInt = 0;
                    singleNums = nums2.split(",");
                    danNums = new String[0];
                    tuoNums = new String[0];
                    blueNums = new String[0];
                } else if (andIndex == 0) {
                    typeInt = 1;
                    singleNums = new String[0];
                    danNums = new String[0];
                    if (andIndex == nums2.length() - 1) {
                        tuoNums = new String[0];
                    } else {
                        tuoNums = nums2.substring(andIndex + 1, nums2.length()).split(",");
                    }
                    blueNums = new String[0];
                } else {
                    typeInt = 1;
                    singleNums = new String[0];
                    danNums = nums2.substring(0, andIndex).split(",");
                    if (andIndex == nums2.length() - 1) {
                        tuoNums = new String[0];
                    } else {
                        tuoNums = nums2.substring(andIndex + 1, nums2.length()).split(",");
                    }
                    blueNums = new String[0];
                }
            } else if (plusIndex == 0) {
                typeInt = 0;
                singleNums = new String[0];
                danNums = new String[0];
                tuoNums = new String[0];
                if (plusIndex == nums2.length() - 1) {
                    blueNums = new String[0];
                } else {
                    blueNums = nums2.substring(plusIndex + 1, nums2.length()).split(",");
                }
            } else {
                String tmp = nums2.substring(0, plusIndex);
                int andIndex2 = tmp.indexOf("&");
                if (andIndex2 < 0) {
                    typeInt = 0;
                    singleNums = tmp.split(",");
                    danNums = new String[0];
                    tuoNums = new String[0];
                } else if (andIndex2 == 0) {
                    typeInt = 1;
                    singleNums = new String[0];
                    danNums = new String[0];
                    if (andIndex2 == tmp.length() - 1) {
                        tuoNums = new String[0];
                    } else {
                        tuoNums = tmp.substring(andIndex2 + 1, tmp.length()).split(",");
                    }
                } else {
                    typeInt = 1;
                    singleNums = new String[0];
                    danNums = tmp.substring(0, andIndex2).split(",");
                    if (andIndex2 == tmp.length() - 1) {
                        tuoNums = new String[0];
                    } else {
                        tuoNums = tmp.substring(andIndex2 + 1, tmp.length()).split(",");
                    }
                }
                if (plusIndex == nums2.length() - 1) {
                    blueNums = new String[0];
                } else {
                    String tmp2 = nums2.substring(plusIndex + 1, nums2.length());
                    blueNums = tmp2.substring(0, tmp2.length()).split(",");
                }
            }
            String issue = this.records[index].issue.trim();
            String[] redBallArr = new String[0];
            String[] blueBallArr = new String[0];
            if (!TextUtils.isEmpty(issue)) {
                redBallArr = this.host.parseRedNumbers(issue);
                blueBallArr = this.host.parseBlueNumbers(issue);
            }
            int typeCode;
            // Dan-tuo layout: dan, "+", tuo. An empty side is drawn as one "·" ball so the
            // separator still has something on both sides. The result is always typeCode 2.
            if (typeInt != 0) {
                if (danNums.length > 0) {
                    for (int i = 0; i < danNums.length; i++) {
                        boolean isLuck = this.host.containsNumber(redBallArr, danNums[i]);
                        nums.numsView.addNumberItems(new CircleTextButton[]{createRedBall(danNums[i], isLuck)});
                    }
                } else {
                    nums.numsView.addNumberItems(new CircleTextButton[]{createRedBall("·", false)});
                }
                nums.numsView.addNumberItems(new CircleTextButton[]{createSeparator("+")});
                if (tuoNums.length > 0) {
                    for (int i2 = 0; i2 < tuoNums.length; i2++) {
                        boolean isLuck2 = this.host.containsNumber(redBallArr, tuoNums[i2]);
                        nums.numsView.addNumberItems(new CircleTextButton[]{createRedBall(tuoNums[i2], isLuck2)});
                    }
                } else {
                    nums.numsView.addNumberItems(new CircleTextButton[]{createRedBall("·", false)});
                }
                // The blue part is drawn only for lotteries that have blue numbers and are not
                // qilecai.
                if (!TrendHelper.isQilecai(lotteryKey) && this.host.trendInfo.rowStart > 0) {
                    nums.numsView.addNumberItems(new CircleTextButton[]{createSeparator("+")});
                    if (blueNums.length > 0) {
                        for (int i3 = 0; i3 < blueNums.length; i3++) {
                            boolean isLuck3 = this.host.containsNumber(blueBallArr, blueNums[i3]);
                            nums.numsView.addNumberItems(new CircleTextButton[]{createBlueBall(blueNums[i3], isLuck3)});
                        }
                    } else {
                        nums.numsView.addNumberItems(new CircleTextButton[]{createBlueBall("·", false)});
                    }
                    typeCode = 2;
                } else {
                    typeCode = 2;
                }
            } else {
                if (singleNums.length > 0) {
                    for (int i4 = 0; i4 < singleNums.length; i4++) {
                        boolean isLuck4 = this.host.containsNumber(redBallArr, singleNums[i4]);
                        nums.numsView.addNumberItems(new CircleTextButton[]{createRedBall(singleNums[i4], isLuck4)});
                    }
                }
                if (blueNums.length > 0) {
                    for (int i5 = 0; i5 < blueNums.length; i5++) {
                        boolean isLuck5 = this.host.containsNumber(blueBallArr, blueNums[i5]);
                        nums.numsView.addNumberItems(new CircleTextButton[]{createBlueBall(blueNums[i5], isLuck5)});
                    }
                }
                int blueCount = this.host.trendInfo.rowStart;
                if (this.host.trendInfo.rowStart <= 0 || TrendHelper.isQilecai(lotteryKey)) {
                    blueCount = 0;
                }
                // With redCount 6 and blueCount 1: 6+1 gives 0, 8+1 gives 1, 5+1, 5+0 or 7+0 gives −1.
                if (singleNums.length < this.host.trendInfo.columnStart || blueNums.length < blueCount) {
                    typeCode = -1;
                } else if (singleNums.length <= this.host.trendInfo.columnStart && blueNums.length == blueCount) {
                    typeCode = 0;
                } else {
                    typeCode = 1;
                }
            }
            // The DNA view is only built for single tickets of these two lotteries. Its input has
            // '+' turned into ',' so it is one comma list.
            if (AppConfig.hasHistory && (TrendHelper.isShuangseqiu(this.host.trendInfo.name) || TrendHelper.isDaletou(this.host.trendInfo.name))
                    && typeCode == 0) {
                nums.dnaLayout.setVisibility(View.VISIBLE);
                String valString = this.records[index].numbers.trim().replace("+", ",").replaceAll(" ", "");
                nums.dnaLayout.removeAllViews();
                nums.dnaLayout.addView(AppUtils.createDnaView(this.host.getContext(), this.host.trendInfo.name, valString));
            }
            if (typeCode == 0) {
                typeName = "单注";
            } else if (typeCode == 1) {
                typeName = "复式";
            } else if (typeCode == 2) {
                typeName = "胆拖";
            } else {
                typeName = "其他";
            }
            nums.typeView.setText(typeName);
        }
        // The copy text is built from the raw nums with its separators replaced by labels. When
        // nums is empty, typeName keeps its default.
        String content = this.records[index].numbers.trim().replace("&", " \n红球拖码: ").replace("+", " \n蓝球: ");
        String ballText = typeInt != 0 ? "\n红球胆码: " + content : "\n红球: " + content;
        return this.host.trendInfo.label + "选号[选号类型: " + typeName + "]" + ballText + "\n";
    }

    /**
     * Red fill sets these apart from blue balls. highlight marks a number that is also in the
     * drawn result.
     */
    private CircleTextButton createRedBall(String buttonText, boolean highlight) {
        CircleTextButton redBall = CircleTextButton.createRedText(this.host.getContext(), buttonText, highlight);
        // Unit 0 is pixels, matching textSizePx.
        redBall.setTextSize(0, this.host.textSizePx);
        redBall.textScale = 0.84f;
        redBall.unselectedFillColor = Color.parseColor("#ffd7d7");
        redBall.showOuterRing = true;
        return redBall;
    }

    private CircleTextButton createBlueBall(String buttonText, boolean highlight) {
        CircleTextButton blueBall = CircleTextButton.createBlueText(this.host.getContext(), buttonText, highlight);
        blueBall.setTextSize(0, this.host.textSizePx);
        blueBall.textScale = 0.84f;
        blueBall.unselectedFillColor = Color.parseColor("#d6f2fe");
        blueBall.showOuterRing = true;
        return blueBall;
    }

    /**
     * No border or fill and half the text size, so only the separator glyph shows between balls.
     */
    private CircleTextButton createSeparator(String buttonText) {
        CircleTextButton separator = CircleTextButton.createBlueText(this.host.getContext(), buttonText, false);
        separator.uncheckedTextColor = -12303292;
        separator.checkedTextColor = -12303292;
        separator.outerRingColor = 0;
        separator.selectedFillColor = 0;
        separator.unselectedFillColor = 0;
        separator.setTextSize(0, this.host.textSizePx * 0.5f);
        return separator;
    }

    /**
     * Long-pressing a header asks before removing every stored record of that issue.
     */
    final void showClearDialog(final String issue) {
        MessageDialog messageDialog = new MessageDialog(this.host.getContext(), ResourceIds.common_dialog);
        messageDialog.setTitleText("清空第" + issue + "期号码");
        messageDialog.setMainContent("点击 '确定' 按钮可以清空本期所有已存储的号码, 确定要清空？", 0);
        messageDialog.setCancelButton("取消", 0, new DialogCancelListener(this, messageDialog));
        messageDialog.setOkButton("确定", 0, new ClearConfirmListener(this, issue, messageDialog));
        messageDialog.show();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder(this);
            convertView = this.inflater.inflate(LayoutResIds.sticky_header, parent, false);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.header_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        String issue = this.records[position].issue;
        if (this.host.trendInfo.name.equals(this.records[position].gameCode)) {
            // Drawn numbers are shown only for this lottery's records when an issue and
            // numberStore exist. Otherwise only the issue is shown.
            if (issue == null || issue.trim().length() <= 0 || this.host.numberStore == null) {
                holder.titleView.setText(this.host.getString(StringResIds.selection_issue_index_des, new Object[]{issue}));
            } else {
                String[] redBalls = this.host.parseRedNumbers(issue);
                String redNums = "";
                for (int i = 0; i < redBalls.length; i++) {
                    redNums = redNums + redBalls[i] + " ";
                }
                String[] blueBalls = this.host.parseBlueNumbers(issue);
                for (int i2 = 0; i2 < blueBalls.length; i2++) {
                    // "+ " goes in once, before the first blue number.
                    if (i2 == 0) {
                        redNums = redNums + "+ ";
                    }
                    redNums = redNums + blueBalls[i2] + " ";
                }
                // If nothing parsed for the issue, fall back to the issue-only text.
                if (redNums.length() <= 0) {
                    holder.titleView.setText(this.host.getString(StringResIds.selection_issue_index_des, new Object[]{issue}));
                } else {
                    holder.titleView.setText(this.host.getString(StringResIds.selection_issue_nums_des, new Object[]{issue, redNums}));
                }
            }
        } else {
            holder.titleView.setText(this.host.getString(StringResIds.selection_issue_index_des, new Object[]{issue}));
        }
        if (issue != null) {
            convertView.setLongClickable(true);
            convertView.setOnLongClickListener(new HeaderLongClickListener(this, issue));
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Headers merge rows with equal ids, so the issue must be a plain integer string.
        // Surrounding whitespace or letters throw here.
        return Long.valueOf(this.records[position].issue).longValue();
    }

    @Override // android.widget.SectionIndexer
    public int getPositionForSection(int sectionIndex) {
        int sectionIndex2;
        // Out-of-range indexes are clamped to the first or last section. There must be at least
        // one section.
        if (sectionIndex >= this.sectionPositions.length) {
            sectionIndex2 = this.sectionPositions.length - 1;
        } else if (sectionIndex < 0) {
            sectionIndex2 = 0;
        } else {
            sectionIndex2 = sectionIndex;
        }
        return this.sectionPositions[sectionIndex2];
    }

    @Override // android.widget.SectionIndexer
    public int getSectionForPosition(int position) {
        // Returns the last section whose start is ≤ position. For example, with starts [0,2,5],
        // position 3 gives 1 and position 7 gives 2.
        int i = 0;
        while (true) {
            if (i < this.sectionPositions.length) {
                if (position < this.sectionPositions[i]) {
                    return i - 1;
                }
                i++;
            } else {
                return this.sectionPositions.length - 1;
            }
        }
    }

    @Override // android.widget.SectionIndexer
    public Object[] getSections() {
        return this.sections;
    }
}
