/*
 * Backs a sticky-header list of saved lottery number picks for the host fragment's current
 * lottery. buildItems loads the records from the numbers store, drops those without an issue, and
 * derives section start positions and names from runs of equal issues. It must run again after any
 * deletion so that records, sectionPositions and sections stay in step. getView draws each record
 * as a row of ball buttons, using the per-position dashed layout when trendInfo.gap is positive
 * and the red/blue layout otherwise, highlights numbers found in the issue's drawn result, and
 * labels the pick type. Headers show the issue and its drawn numbers, long presses copy a row or
 * offer to clear an issue, and the row button deletes one record.
 */
package com.pelmebex.common.lottery;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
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

class NumsAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

    /**
     * Records for the current lottery in query order. buildItems replaces the whole array, and the
     * delete listener reads it by position.
     */
    public LotteryRecord[] records;
    /**
     * Index in records where each issue's run begins; the first entry is 0 whenever records is
     * non-empty.
     */
    private int[] sectionPositions;
    /**
     * Issue string of each section, parallel to sectionPositions.
     */
    private String[] sections;
    final NumberLibraryFragment host;
    private final Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the delete and clear listeners, which delete through it.
     */
    NumsStore store;

    public NumsAdapter(NumberLibraryFragment host, Context context) {
        this.host = host;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.store = new NumsStore(host.getContext());
        // Data is loaded in the constructor, so host.trendInfo must already be set when the
        // adapter is created.
        buildItems();
    }

    final void buildItems() {
        this.records = loadItems();
        // With no records the section helpers are skipped, because buildSectionStarts reads
        // records[0].
        if (this.records.length <= 0) {
            this.sectionPositions = new int[0];
            this.sections = new String[0];
        } else {
            this.sectionPositions = buildSectionStarts();
            this.sections = buildSectionNames();
        }
        // Tells the list to redraw rows and headers from the new arrays.
        notifyDataSetChanged();
    }

    /**
     * Builds the filter from the current lottery's name. The section logic below assumes that
     * records with equal issues come back next to each other.
     */
    private LotteryRecord[] loadItems() {
        String whereClause = " lotterykey = '" + this.host.trendInfo.name + "'";
        ArrayList<LotteryRecord> records = this.store.queryRecords(NumsStore.getTableName(), " issue ", -1, null, whereClause);
        // A null result is treated as an empty list.
        if (records == null) {
            return new LotteryRecord[0];
        }
        // Removing an element in place shifts the rest left, so i steps back to revisit the
        // shifted slot. For issues [a, "", "", b], both blanks are removed and neither is skipped.
        for (int i = 0; i < records.size(); i++) {
            if (TextUtils.isEmpty(records.get(i).issue)) {
                records.remove(i);
                i--;
            }
        }
        // Also assigns this.records here; buildItems then assigns the same array again from the
        // return value.
        this.records = new LotteryRecord[records.size()];
        for (int i = 0; i < records.size(); i++) {
            this.records[i] = records.get(i);
        }
        return this.records;
    }

    /**
     * Issues are compared trimmed, so " 101" and "101" share a section, and a new section starts
     * wherever the issue changes. For example, issues 101,101,102,102,102,103 give starts [0, 2,
     * 5].
     */
    private int[] buildSectionStarts() {
        String issue = this.records[0].issue.trim();
        ArrayList<Integer> starts = new ArrayList<>();
        starts.add(0);
        for (int position = 1; position < this.records.length; position++) {
            if (!this.records[position].issue.trim().equals(issue)) {
                issue = this.records[position].issue.trim();
                starts.add(position);
            }
        }
        int[] startPositions = new int[starts.size()];
        for (int i = 0; i < starts.size(); i++) {
            startPositions[i] = starts.get(i);
        }
        return startPositions;
    }

    /**
     * Each name comes from the untrimmed issue of the record at that section's start.
     */
    private String[] buildSectionNames() {
        String[] names = new String[this.sectionPositions.length];
        for (int i = 0; i < this.sectionPositions.length; i++) {
            names[i] = this.records[this.sectionPositions[i]].issue;
        }
        return names;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.records.length;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.records[position];
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int index, View convertView, ViewGroup parent) {
        NumsViewHolder holder;
        // A new row is inflated once and its child views are cached in a NumsViewHolder tag; a
        // recycled row reuses that tag.
        if (convertView == null) {
            holder = new NumsViewHolder(this);
            convertView = this.inflater.inflate(LayoutResIds.list_mynums_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.title);
            holder.typeView = (TextView) convertView.findViewById(ViewIds.nums_type);
            holder.numsView = (NumsView) convertView.findViewById(ViewIds.nums_view);
            holder.dnaLayout = (LinearLayout) convertView.findViewById(ViewIds.dna_layout);
            holder.btnLayout = (LinearLayout) convertView.findViewById(ViewIds.btn_layout);
            convertView.setTag(holder);
        } else {
            holder = (NumsViewHolder) convertView.getTag();
        }
        holder.titleView.setText(this.records[index].numbers);
        // A recycled row may still show another record's state, so visibility, the type label and
        // the ball views are reset before rebinding.
        holder.btnLayout.setVisibility(View.VISIBLE);
        holder.dnaLayout.setVisibility(View.GONE);
        holder.typeView.setText("");
        holder.numsView.removeAllViews();
        holder.numsView.itemSpacing = 0;
        holder.numsView.itemScale = 1.85f;
        // Column count is the screen width divided by one scaled ball width, truncated, minus 3.
        // For example, width 1080 px and textSizePx 40 give 1080 / 74 = 14.59, so 14 − 3 = 11
        // columns.
        holder.numsView.columnCount = (int) (this.host.getResources().getDisplayMetrics().widthPixels / (this.host.textSizePx * holder.numsView.itemScale)) - 3;
        String content = "";
        // If parsing throws, content stays empty and any balls added before the failure remain;
        // the error is only logged, so the list keeps drawing.
        try {
            content = this.host.trendInfo.gap > 0 ? buildDashedText(holder, index) : buildGeneralText(holder, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.numsView.setAllNumbersClickable(false);
        convertView.setLongClickable(true);
        // Listeners are recreated on every bind so they capture this row's content and index
        // rather than those of the recycled row.
        convertView.setOnLongClickListener(new NumsLongClickListener(this, content));
        holder.btnLayout.setOnClickListener(new DeleteClickListener(this, index));
        return convertView;
    }

    // Renders numbers grouped by position, groups separated by '-'
    private String buildDashedText(NumsViewHolder holder, int index) {
        String numbers = this.records[index].numbers.replaceAll(" ", "");
        String content = "";
        // Without a '-' nothing is drawn, and the type label stays blank.
        if (numbers != null && numbers.length() > 0 && numbers.indexOf("-") >= 0) {
            ArrayList<String[]> groups = new ArrayList<>();
            String[] redBallArr = new String[0];
            String issue = this.records[index].issue;
            if (!TextUtils.isEmpty(issue)) {
                // Drawn red numbers of the issue. Below, each group is checked against the entry
                // at its own group index.
                redBallArr = this.host.parseRedNumbers(issue);
            }
            int typeCode = 0;
            // The number of position groups is gap minus offset. For example, gap 5 and offset 0
            // split "1,2-3-4-5-6" into [1,2], [3], [4], [5], [6].
            int groupCount = this.host.trendInfo.gap - this.host.trendInfo.offset;
            for (int i = 0; i < groupCount; i++) {
                // Each group except the last stops at the next '-', and the last takes the rest of
                // the string. typeCode ends as whatever the last multi-number group (1) or empty
                // group (-1) set, and stays 0 when every group holds one number.
                String[] group = numbers.substring(0, i < groupCount - 1 ? numbers.indexOf("-") : numbers.length()).split(",");
                if (group.length > 1) {
                    typeCode = 1;
                } else if (group.length == 1 && TextUtils.isEmpty(group[0])) {
                    typeCode = -1;
                    group = new String[]{"·"};
                }
                groups.add(group);
                if (i < groupCount - 1) {
                    numbers = numbers.substring(numbers.indexOf("-") + 1);
                }
            }
            // The copy text starts with the lottery label; each group then appends a line headed
            // by CommonUtils.placeValueName for its index.
            String copyText = this.host.trendInfo.label + "选号: ";
            for (int i = 0; i < groups.size(); i++) {
                String[] group = groups.get(i);
                String groupText = copyText + "\n" + CommonUtils.placeValueName(groups.size(), i) + ": ";
                int j = 0;
                while (j < group.length) {
                    boolean isLuck = redBallArr.length > 0 && this.host.containsNumber(new String[]{"" + redBallArr[i]}, group[j]);
                    holder.numsView.addNumberItems(new CircleTextButton[]{createRedBall(group[j], isLuck)});
                    if (!group[j].equals("-")) {
                        groupText = "" + groupText;
                    }
                    // A '·' placeholder adds a blank, and a real number adds the number followed
                    // by a comma.
                    groupText = groupText + (group[j].equals("·") ? " " : group[j] + ",");
                    j++;
                }
                if (i < groups.size() - 1) {
                    // The '-' separator goes between groups, never after the last one.
                    holder.numsView.addNumberItems(new CircleTextButton[]{createSeparator("-")});
                }
                copyText = groupText;
            }
            content = copyText + "\n";
            // typeCode -1, from an empty group, keeps the default label 其他.
            String typeName = "其他";
            if (typeCode == 0) {
                typeName = "单注";
            } else if (typeCode == 1) {
                typeName = "复式";
            } else if (typeCode == 2) {
                typeName = "胆拖";
            }
            holder.typeView.setText(typeName);
        }
        return content;
    }

    // Renders red/blue numbers: '&' splits dan from tuo numbers, '+' starts the blue numbers
    private String buildGeneralText(NumsViewHolder holder, int index) {
        String lotteryKey = this.records[index].gameCode;
        String numbers = this.records[index].numbers.replaceAll(" ", "");
        String typeName = "其他";
        // typeInt 0 means a plain pick of singles and blues, and 1 means a dan/tuo pick; it also
        // chooses the red label in the returned copy text.
        int typeInt = 1;
        if (numbers != null && numbers.length() > 0) {
            int plusIndex = numbers.indexOf("+");
            String[] singleNums;
            String[] danNums;
            String[] tuoNums;
            String[] blueNums;
            // Without '+', the whole string is red numbers, and '&' separates dan numbers before
            // it from tuo numbers after it. For example, "01,02&03,04,05" gives dan [01,02] and
            // tuo [03,04,05].
            if (plusIndex < 0) {
                int andIndex = numbers.indexOf("&");
                if (andIndex < 0) {
                    typeInt = 0;
                    singleNums = numbers.split(",");
                    danNums = new String[0];
                    tuoNums = new String[0];
                    blueNums = new String[0];
                } else if (andIndex == 0) {
                    typeInt = 1;
                    singleNums = new String[0];
                    danNums = new String[0];
                    // A trailing '&' leaves tuo empty instead of splitting an empty string.
                    if (andIndex == numbers.length() - 1) {
                        tuoNums = new String[0];
                    } else {
                        tuoNums = numbers.substring(andIndex + 1, numbers.length()).split(",");
                    }
                    blueNums = new String[0];
                } else {
                    typeInt = 1;
                    singleNums = new String[0];
                    danNums = numbers.substring(0, andIndex).split(",");
                    if (andIndex == numbers.length() - 1) {
                        tuoNums = new String[0];
                    } else {
                        tuoNums = numbers.substring(andIndex + 1, numbers.length()).split(",");
                    }
                    blueNums = new String[0];
                }
            } else if (plusIndex == 0) {
                typeInt = 0;
                singleNums = new String[0];
                danNums = new String[0];
                tuoNums = new String[0];
                if (plusIndex == numbers.length() - 1) {
                    blueNums = new String[0];
                } else {
                    blueNums = numbers.substring(plusIndex + 1, numbers.length()).split(",");
                }
            } else {
                // The red part before '+' is parsed the same way as above, and blue numbers follow
                // '+'. For example, "01,02,03,04,05,06+07" gives six singles and blue [07].
                String redPart = numbers.substring(0, plusIndex);
                int redAndIndex = redPart.indexOf("&");
                if (redAndIndex < 0) {
                    typeInt = 0;
                    singleNums = redPart.split(",");
                    danNums = new String[0];
                    tuoNums = new String[0];
                } else if (redAndIndex == 0) {
                    typeInt = 1;
                    singleNums = new String[0];
                    danNums = new String[0];
                    if (redAndIndex == redPart.length() - 1) {
                        tuoNums = new String[0];
                    } else {
                        tuoNums = redPart.substring(redAndIndex + 1, redPart.length()).split(",");
                    }
                } else {
                    typeInt = 1;
                    singleNums = new String[0];
                    danNums = redPart.substring(0, redAndIndex).split(",");
                    if (redAndIndex == redPart.length() - 1) {
                        tuoNums = new String[0];
                    } else {
                        tuoNums = redPart.substring(redAndIndex + 1, redPart.length()).split(",");
                    }
                }
                if (plusIndex == numbers.length() - 1) {
                    blueNums = new String[0];
                } else {
                    String bluePart = numbers.substring(plusIndex + 1, numbers.length());
                    blueNums = bluePart.substring(0, bluePart.length()).split(",");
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
            // A dan/tuo pick draws dan balls, a '+' separator, then tuo balls, with a '·'
            // placeholder for an empty side.
            if (typeInt != 0) {
                if (danNums.length > 0) {
                    for (int i = 0; i < danNums.length; i++) {
                        boolean isLuck = this.host.containsNumber(redBallArr, danNums[i]);
                        holder.numsView.addNumberItems(new CircleTextButton[]{createRedBall(danNums[i], isLuck)});
                    }
                } else {
                    holder.numsView.addNumberItems(new CircleTextButton[]{createRedBall("·", false)});
                }
                holder.numsView.addNumberItems(new CircleTextButton[]{createSeparator("+")});
                if (tuoNums.length > 0) {
                    for (int i = 0; i < tuoNums.length; i++) {
                        boolean isLuck = this.host.containsNumber(redBallArr, tuoNums[i]);
                        holder.numsView.addNumberItems(new CircleTextButton[]{createRedBall(tuoNums[i], isLuck)});
                    }
                } else {
                    holder.numsView.addNumberItems(new CircleTextButton[]{createRedBall("·", false)});
                }
                // Blue balls follow only when the lottery is not Qilecai and rowStart is positive;
                // either way the pick is labelled type 2.
                if (!TrendHelper.isQilecai(lotteryKey) && this.host.trendInfo.rowStart > 0) {
                    holder.numsView.addNumberItems(new CircleTextButton[]{createSeparator("+")});
                    if (blueNums.length > 0) {
                        for (int i = 0; i < blueNums.length; i++) {
                            boolean isLuck = this.host.containsNumber(blueBallArr, blueNums[i]);
                            holder.numsView.addNumberItems(new CircleTextButton[]{createBlueBall(blueNums[i], isLuck)});
                        }
                    } else {
                        holder.numsView.addNumberItems(new CircleTextButton[]{createBlueBall("·", false)});
                    }
                    typeCode = 2;
                } else {
                    typeCode = 2;
                }
            } else {
                if (singleNums.length > 0) {
                    for (int i = 0; i < singleNums.length; i++) {
                        boolean isLuck = this.host.containsNumber(redBallArr, singleNums[i]);
                        holder.numsView.addNumberItems(new CircleTextButton[]{createRedBall(singleNums[i], isLuck)});
                    }
                }
                if (blueNums.length > 0) {
                    for (int i = 0; i < blueNums.length; i++) {
                        boolean isLuck = this.host.containsNumber(blueBallArr, blueNums[i]);
                        holder.numsView.addNumberItems(new CircleTextButton[]{createBlueBall(blueNums[i], isLuck)});
                    }
                }
                // rowStart serves as the expected blue count and is forced to 0 when the lottery
                // has no blue numbers to check.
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
            // The DNA view appears only for single picks of these two lotteries when
            // AppConfig.hasHistory is set. Replacing '+' with ',' turns the numbers into one comma
            // list.
            if (AppConfig.hasHistory && (TrendHelper.isShuangseqiu(this.host.trendInfo.name) || TrendHelper.isDaletou(this.host.trendInfo.name))
                    && typeCode == 0) {
                holder.dnaLayout.setVisibility(View.VISIBLE);
                String dnaNumbers = this.records[index].numbers.trim().replace("+", ",").replaceAll(" ", "");
                holder.dnaLayout.removeAllViews();
                holder.dnaLayout.addView(AppUtils.createDnaView(this.host.getContext(), this.host.trendInfo.name, dnaNumbers));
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
            holder.typeView.setText(typeName);
        }
        // Copy text is built from the raw numbers, with '&' and '+' replaced by labelled line
        // breaks. For example, "01,02&03+04" reads "红球胆码: 01,02 \n红球拖码: 03 \n蓝球: 04". When numbers
        // is empty, no balls are drawn and the type stays 其他.
        String content = this.records[index].numbers.trim().replace("&", " \n红球拖码: ").replace("+", " \n蓝球: ");
        String ballText = typeInt != 0 ? "\n红球胆码: " + content : "\n红球: " + content;
        return this.host.trendInfo.label + "选号[选号类型: " + typeName + "]" + ballText + "\n";
    }

    private CircleTextButton createRedBall(String buttonText, boolean highlight) {
        // highlight marks a number that matches the drawn result. Every ball uses host.textSizePx,
        // which getView's column estimate also relies on.
        CircleTextButton redBall = CircleTextButton.createRedText(this.host.getContext(), buttonText, highlight);
        // Pixel units, matching textSizePx.
        redBall.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.host.textSizePx);
        redBall.textScale = 0.84f;
        redBall.unselectedFillColor = Color.parseColor("#ffd7d7");
        redBall.showOuterRing = true;
        return redBall;
    }

    private CircleTextButton createBlueBall(String buttonText, boolean highlight) {
        CircleTextButton blueBall = CircleTextButton.createBlueText(this.host.getContext(), buttonText, highlight);
        blueBall.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.host.textSizePx);
        blueBall.textScale = 0.84f;
        blueBall.unselectedFillColor = Color.parseColor("#d6f2fe");
        blueBall.showOuterRing = true;
        return blueBall;
    }

    /**
     * A blue-text button with its ring and fill colours set to 0, so only a half-size dark-grey
     * symbol shows.
     */
    private CircleTextButton createSeparator(String buttonText) {
        CircleTextButton separator = CircleTextButton.createBlueText(this.host.getContext(), buttonText, false);
        separator.uncheckedTextColor = Color.DKGRAY;
        separator.checkedTextColor = Color.DKGRAY;
        separator.outerRingColor = 0;
        separator.selectedFillColor = 0;
        separator.unselectedFillColor = 0;
        separator.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.host.textSizePx * 0.5f);
        return separator;
    }

    /**
     * Clearing sits behind a confirmation dialog; only its OK listener deletes anything.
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
        // Drawn numbers are shown only when the record's gameCode matches the current lottery, the
        // issue is non-blank and host.numberStore exists. Otherwise the header shows only the
        // issue.
        if (this.host.trendInfo.name.equals(this.records[position].gameCode)) {
            if (issue == null || issue.trim().length() <= 0 || this.host.numberStore == null) {
                holder.titleView.setText(this.host.getString(StringResIds.selection_issue_index_des, new Object[]{issue}));
            } else {
                String[] redBalls = this.host.parseRedNumbers(issue);
                String drawnText = "";
                // Red numbers are joined with spaces, and "+ " comes before the first blue number.
                // For example, reds [01,05] and blue [09] give "01 05 + 09 ".
                for (int i = 0; i < redBalls.length; i++) {
                    drawnText = drawnText + redBalls[i] + " ";
                }
                String[] blueBalls = this.host.parseBlueNumbers(issue);
                for (int i = 0; i < blueBalls.length; i++) {
                    if (i == 0) {
                        drawnText = drawnText + "+ ";
                    }
                    drawnText = drawnText + blueBalls[i] + " ";
                }
                // An issue whose draw is not yet known falls back to the issue-only text.
                if (drawnText.length() <= 0) {
                    holder.titleView.setText(this.host.getString(StringResIds.selection_issue_index_des, new Object[]{issue}));
                } else {
                    holder.titleView.setText(this.host.getString(StringResIds.selection_issue_nums_des, new Object[]{issue, drawnText}));
                }
            }
        } else {
            holder.titleView.setText(this.host.getString(StringResIds.selection_issue_index_des, new Object[]{issue}));
        }
        // A long press on the header offers to clear every number of this issue.
        if (issue != null) {
            convertView.setLongClickable(true);
            convertView.setOnLongClickListener(new HeaderLongClickListener(this, issue));
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Headers are grouped by the issue parsed as a long, so the issue must be numeric; rows
        // with the same issue share one header.
        return Long.parseLong(this.records[position].issue);
    }

    @Override // android.widget.SectionIndexer
    public int getPositionForSection(int sectionIndex) {
        int clamped;
        // Section indexes out of range are clamped to the last or the first section.
        if (sectionIndex >= this.sectionPositions.length) {
            clamped = this.sectionPositions.length - 1;
        } else if (sectionIndex < 0) {
            clamped = 0;
        } else {
            clamped = sectionIndex;
        }
        return this.sectionPositions[clamped];
    }

    /**
     * Finds the first section start past position and returns the section before it. With starts
     * [0,2,5], position 3 stops at 5 (i = 2) and returns 1, and position 7 runs past the end and
     * returns 2.
     */
    @Override // android.widget.SectionIndexer
    public int getSectionForPosition(int position) {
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

    /**
     * These are the issue strings built by buildSectionNames.
     */
    @Override // android.widget.SectionIndexer
    public Object[] getSections() {
        return this.sections;
    }
}
