/*
 * Drives the 福彩3D selection tabs under Robolectric. Each test opens one tab with selectionTab,
 * then reaches sibling tabs of the same TabbedActivity with tab and a tab index, so every later
 * tab in a test depends on the page from that first call. The tests tap numbers, trigger shakes
 * and click buttons, then check the warning text, the picks read back from the grids, the save
 * string, the clipboard and the number store. grid and picks turn a tab's NumsView rows into
 * checked lists of selected numbers.
 */
package com.pelmebex.common.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelmebex.core.ViewIds;
import com.pelmebex.core.database.NumsStore;
import com.pelmebex.core.model.LotteryRecord;
import com.pelmebex.core.view.CircleTextButton;
import com.pelmebex.core.view.MessageDialog;
import com.pelmebex.core.view.NumsView;
import com.pelmebex.lottery.LotteryType;

import mango.common.tabs.TabbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;

/** The 福彩3D tabs: how many numbers each pick needs, what a random pick gives, what is saved. */
@RunWith(RobolectricTestRunner.class)
public class ThreeDTabsTest extends PickTestSupport {

    /**
     * Casts entry row of the tab's numsViews to NumsView. Single-row tabs use row 0 only, while 通选
     * and 直选 use rows 0 to 2, one per place.
     */
    private static NumsView grid(SelectionFragment tab, int row) {
        return (NumsView) tab.numsViews.get(row);
    }

    /** The picked numbers of a grid, as shown; all must lie in [min, max]. */
    private static ArrayList<Integer> picks(NumsView grid, int min, int max) {
        // Collects the labels of selected buttons in grid order and keeps duplicates, so callers
        // that count distinct numbers wrap the result in a HashSet.
        ArrayList<Integer> picked = new ArrayList<Integer>();
        for (Object item : grid.getSubItems())
            if (((CircleTextButton) item).isSelected())
                picked.add(Integer.valueOf(((CircleTextButton) item).getText().toString()));
        // The range check runs after collecting, so a label outside the bounds fails with a
        // message naming the value and the range, for example "28 out of 0..27".
        for (int n : picked)
            assertTrue(n + " out of " + min + ".." + max, n >= min && n <= max);
        return picked;
    }

    /** 组三 needs 2, 组六 3, 猜2D and 猜大小 1; a shake picks exactly that many. */
    @Test
    public void groupAndGuessTabs() throws Exception {
        // On the 3D page, tab index 4 is 组三. The other tabs in this test are reached from the same
        // activity at indexes 5, 10 and 11.
        GroupThreeFragment three = selectionTab(LotteryType.FUCAI3D, 4, GroupThreeFragment.class);
        TabbedActivity page = (TabbedActivity) three.getActivity();
        tap(grid(three, 0), "5");
        // A single tapped number is below 组三's minimum of two, so the warning names 2.
        assertEquals("需要至少选择2个号码!", three.getWarningText());
        // This shake passes true, while every other tab here passes false. The checks after it
        // only need two distinct numbers in 0..9 and a cleared warning.
        three.onShakeTriggered(true);
        assertEquals(2, new HashSet<Integer>(picks(grid(three, 0), 0, 9)).size());
        assertEquals("", three.getWarningText());
        // On 组三 the save button is expected to be GONE, unlike 通选 and 直选, where save is clicked.
        assertEquals(android.view.View.GONE, three.getView().findViewById(ViewIds.save_btn).getVisibility());

        GroupSixFragment six = tab(page, 5, GroupSixFragment.class);
        six.onShakeTriggered(false);
        // 组六 needs three distinct numbers. The HashSet size would fall below 3 if the shake
        // repeated a number.
        assertEquals(3, new HashSet<Integer>(picks(grid(six, 0), 0, 9)).size());

        DoubleDigitFragment twoD = tab(page, 10, DoubleDigitFragment.class);
        twoD.onShakeTriggered(false);
        assertEquals(1, picks(grid(twoD, 0), 0, 9).size());

        BigSmallFragment bigSmall = tab(page, 11, BigSmallFragment.class);
        assertEquals("需要至少选择1个!", bigSmall.getWarningText());
        bigSmall.onShakeTriggered(false);
        // 猜大小 is counted with getSelectCount rather than picks, so its button labels are never
        // parsed as integers.
        assertEquals(1, grid(bigSmall, 0).getSelectCount());
        assertEquals("", bigSmall.getWarningText());
    }

    /** 通选 saves one group per place ("1,3-5-0,9"); 包选 needs every place; 1D and 猜奇偶 need one. */
    @Test
    public void placeTabs() throws Exception {
        GeneralPickFragment all = selectionTab(LotteryType.FUCAI3D, 2, GeneralPickFragment.class);
        TabbedActivity page = (TabbedActivity) all.getActivity();
        // The issue is assigned directly before the save, and the stored record carries it.
        all.issue = "2025061";
        tap(grid(all, 0), "1", "3");
        tap(grid(all, 1), "5");
        tap(grid(all, 2), "0", "9");
        // Traced: places are joined by '-' and numbers within a place by ','. So {1,3}, {5} and
        // {0,9} give "1,3-5-0,9". Here the tap order and the numeric order are the same.
        assertEquals("1,3-5-0,9", all.getSaveContent());
        click(all.getView(), ViewIds.save_btn);
        // Reads all records of the store's table. The first must hold the same string that
        // getSaveContent returned.
        ArrayList<?> saved = new NumsStore(page).queryRecords(NumsStore.getTableName(), null, 0, null, null);
        assertEquals("1,3-5-0,9", ((LotteryRecord) saved.get(0)).numbers);
        // After the save, a shake leaves exactly one number in each of the three places, each
        // within 0..9.
        all.onShakeTriggered(false);
        for (int row = 0; row < 3; row++)
            assertEquals(1, picks(grid(all, row), 0, 9).size());

        MultiRowNumsFragment group = tab(page, 3, MultiRowNumsFragment.class);
        tap(grid(group, 0), "2");
        // 包选 still warns with only its first place filled. The shake below must fill enough places
        // to clear the warning.
        assertTrue(group.getWarningText().length() > 0);
        group.onShakeTriggered(false);
        assertEquals("", group.getWarningText());

        PositionFilterFragment oneD = tab(page, 7, PositionFilterFragment.class);
        assertTrue(oneD.getWarningText().length() > 0);
        // 1D warns while empty. One tap in the middle row alone clears the warning, so filling any
        // single place is enough.
        tap(grid(oneD, 1), "7");
        assertEquals("", oneD.getWarningText());

        OddEvenFragment oddEven = tab(page, 12, OddEvenFragment.class);
        oddEven.onShakeTriggered(false);
        assertEquals(1, grid(oddEven, 0).getSelectCount());
    }

    /** 直选 saves per place; 和值 offers sums 0..27; 猜1D, 拖拉机 and 猜三同 take one pick. */
    @Test
    public void straightSumAndPatternTabs() throws Exception {
        RowNumsWithHintFragment straight = selectionTab(LotteryType.FUCAI3D, 1, RowNumsWithHintFragment.class);
        TabbedActivity page = (TabbedActivity) straight.getActivity();
        tap(grid(straight, 0), "4");
        // 直选 lets a place hold several numbers. The warning stays until all three places have at
        // least one.
        tap(grid(straight, 1), "4", "8");
        assertTrue(straight.getWarningText().length() > 0);
        tap(grid(straight, 2), "0");
        assertEquals("", straight.getWarningText());
        // Same join rules as 通选: "4", then "4,8", then "0".
        assertEquals("4-4,8-0", straight.getSaveContent());
        // Only the clipboard text's 福彩3D prefix is asserted.
        click(straight.getView(), ViewIds.copy_btn);
        String clip = ((android.content.ClipboardManager) page.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(clip, clip.startsWith("福彩3D选号: "));

        SumFilterFragment sum = tab(page, 6, SumFilterFragment.class);
        // The 和值 grid has 28 buttons, one for each sum of three digits from 0 to 9 (0 up to 9+9+9
        // = 27). That is why picks uses the bounds 0 and 27.
        assertEquals(28, grid(sum, 0).getSubItems().size());
        assertEquals("需要至少选择1个号码!", sum.getWarningText());
        sum.onShakeTriggered(false);
        assertEquals(1, picks(grid(sum, 0), 0, 27).size());

        SingleDigitFragment oneDigit = tab(page, 9, SingleDigitFragment.class);
        oneDigit.onShakeTriggered(false);
        assertEquals(1, picks(grid(oneDigit, 0), 0, 9).size());

        TractorFragment tractor = tab(page, 13, TractorFragment.class);
        // For 拖拉机 only the cleared warning is checked after the shake, not how many items were
        // picked.
        tractor.onShakeTriggered(false);
        assertEquals("", tractor.getWarningText());
        TripleSameFragment triple = tab(page, 14, TripleSameFragment.class);
        assertEquals("需要至少选择1个!", triple.getWarningText());
        triple.onShakeTriggered(false);
        assertEquals("", triple.getWarningText());
    }

    /** A 直选 pick with empty places is refused: save only shows the warning with its message. */
    @Test
    public void tooSmallPickIsRefusedWithItsMessage() throws Exception {
        RowNumsWithHintFragment straight = selectionTab(LotteryType.FUCAI3D, 1, RowNumsWithHintFragment.class);
        // Only place 0 is filled, so saving must be refused.
        tap(grid(straight, 0), "1");
        click(straight.getView(), ViewIds.save_btn);
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        // The refusal comes as a MessageDialog, and the message sits in its contents_main text
        // view.
        String text = ((TextView) dialog.findViewById(ViewIds.contents_main)).getText().toString();
        assertTrue(text, text.contains("请至少选择一注号码"));
        // An empty query result shows that the refused save wrote nothing.
        assertEquals(0, new NumsStore(straight.getActivity()).queryRecords(NumsStore.getTableName(), null, 0, null, null).size());
    }
}
