/*
 * Plain JUnit checks, without Robolectric, of how FilterFragment expands complex and dan-tuo picks
 * into single bets and computes condition values on a set of reds. Each expected count is worked
 * by hand from binomial coefficients, and CommonUtils.binomialCoefficient is cross-checked against
 * one of them. The shared bound arrays pass every condition unless a test copies them and narrows
 * one index.
 */
package com.pelmebex.common.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelmebex.common.trend.ChartItem;
import com.pelmebex.common.trend.TrendHelper;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.lottery.LotteryType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The counting and picking rules the selection pages rest on. */
public class RulesTest {
    /**
     * Lower bounds of MIN_VALUE and upper bounds of MAX_VALUE let every condition pass, with one
     * entry per condition index. Tests clone these before narrowing one, so the shared arrays stay
     * open.
     */
    private static final int[] OPEN = {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE,
            Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
    private static final int[] ANY = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE,
            Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};

    /**
     * Wraps the varargs as a fixed-size list, and an empty call gives the empty dan list.
     */
    private static List<Integer> nums(Integer... n) {
        return Arrays.asList(n);
    }

    @Test
    public void betCountsOfComplexAndDantuoPicks() {
        ChartItem ssq = TrendHelper.getConfig(LotteryType.SHUANGSEQIU);
        ArrayList<String> kept = new ArrayList<String>();
        // 8 reds, 3 blues: C(8,6)·C(3,1) = 84; no limits keep them all.
        assertEquals(84, FilterFragment.filterBets(ssq, nums(), nums(1, 2, 3, 4, 5, 6, 7, 8), nums(1, 2, 3), OPEN, ANY, kept));
        assertEquals(84, kept.size());
        // Cross-checks the count 84 through the library helper: C(8,6) = 28 and C(3,1) = 3.
        assertEquals(28 * 3, CommonUtils.binomialCoefficient(8, 6) * CommonUtils.binomialCoefficient(3, 1));
        // 2 dans always in, 4 of 6 tuos: C(6,4) = 15 red sets, each with the dans and sorted.
        kept.clear();
        // The dans are given out of order as 9, 3, yet each bet comes out sorted with the dans
        // mixed in among the tuos.
        assertEquals(15, FilterFragment.filterBets(ssq, nums(9, 3), nums(1, 2, 4, 5, 6, 7), nums(16), OPEN, ANY, kept));
        // The first bet takes tuos 1, 2, 4 and 5 with dans 3 and 9, sorted, then blue 16.
        assertEquals("1,2,3,4,5,9,16", kept.get(0));
        for (String bet : kept)
            assertTrue(bet, bet.contains("3") && bet.contains("9") && bet.endsWith(",16"));
        // 大乐透 takes 5 reds and 2 blues: C(6,5)·C(3,2) = 18, each bet with 7 numbers.
        kept.clear();
        assertEquals(18, FilterFragment.filterBets(TrendHelper.getConfig(LotteryType.DALETOU), nums(),
                nums(1, 2, 3, 4, 5, 6), nums(1, 2, 3), OPEN, ANY, kept));
        // A 大乐透 bet has 5 reds and 2 blues, so 7 numbers.
        assertEquals(7, kept.get(0).split(",").length);
    }

    @Test
    public void filterConditionsOnTheReds() {
        Integer[] reds = {1, 2, 4, 11, 19, 33};
        // Condition 0 is the red sum: 1+2+4+11+19+33 = 70.
        assertEquals(70, FilterFragment.conditionValue(0, reds, 33));
        assertEquals(32, FilterFragment.conditionValue(1, reds, 33));
        // Condition 3 counts odd reds: 1, 11, 19 and 33 make 4.
        assertEquals(4, FilterFragment.conditionValue(3, reds, 33));
        assertEquals(4, FilterFragment.conditionValue(4, reds, 33));
        assertEquals(4, FilterFragment.conditionValue(5, reds, 33));
        // Only bets with exactly 3 odd reds pass.
        int[] min = OPEN.clone(), max = ANY.clone();
        // Setting both bounds of condition 3 to 3 keeps only the bets with exactly three odd reds.
        min[3] = 3;
        max[3] = 3;
        ArrayList<String> kept = new ArrayList<String>();
        FilterFragment.filterBets(TrendHelper.getConfig(LotteryType.SHUANGSEQIU), nums(), nums(1, 2, 3, 4, 5, 6, 7), nums(1), min, max, kept);
        // 4 odd and 3 even of 1..7: C(4,3)·C(3,3) = 4 sets.
        assertEquals(4, kept.size());
    }
}
