/*
 * Checks two rank module rules against the tests' server data. The first is the prediction
 * category catalogue, parsed per lottery and ordered by number. The second is how the master
 * prediction detail page passes an undrawn issue of a paid expert to the numbers page. The second
 * test runs the pages as the app would: each started activity is launched from the one before it,
 * and the test polls until background loading shows results.
 */
package com.pelmebex.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.pelmebex.core.ViewIds;
import com.pelmebex.rank.model.RankEntry;
import com.pelmebex.rank.predictiondetail.PredictionDetailForMasterFragment;

import mango.common.tabs.TabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankRulesTest extends RankTestSupport {

    @Test
    public void theCategoryCatalogueHoldsElevenCategoriesPerLotteryInNumberOrder() {
        // parseCategoryData returns a raw map keyed by lottery key, so each value is cast back to
        // PredictionCategoryHelper before its entryMap and typeMap are read.
        HashMap<?, ?> map = PredictionCategoryHelper.parseCategoryData();
        for (String key : PredictionCategoryHelper.lotteryKeys) {
            assertEquals(11, ((PredictionCategoryHelper) map.get(key)).entryMap.size());
            assertEquals(4, ((PredictionCategoryHelper) map.get(key)).typeMap.size());
        }
        // the 大乐透 text has unquoted keys
        RankEntry single = (RankEntry) ((PredictionCategoryHelper) map.get("daletou")).entryMap.get("27");
        assertEquals("红球独胆", single.name);
        assertEquals("红球胆码", single.nameKey.value);

        List<String> ids = new ArrayList<>();
        // The expected order is numeric, not by string: a string sort would put "10" and "11"
        // before "2".
        for (Object entry : PredictionCategoryHelper.getSortedEntries("shuangseqiu"))
            ids.add(((RankEntry) entry).sortKey);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"), ids);
        // For 双色球, index 3 joins its entry keys with commas. For fucai3d, asking for index 4 gives
        // an empty string instead of an exception.
        assertEquals("9,10,11", PredictionCategoryHelper.joinEntryKeys("shuangseqiu", 3));
        assertEquals(3, PredictionCategoryHelper.getTypeIndex("fucai3d", "20"));
        assertEquals("", PredictionCategoryHelper.joinEntryKeys("fucai3d", 4));
    }

    @Test
    public void aPaidExpertsUndrawnIssueOpensTheNumbersPageAsPaid() throws Exception {
        // start only records an intent on host; launch(host) builds the started activity and shown
        // picks out its fragment.
        PredictionDetailForMasterFragment.start("m102", "2025026", "shuangseqiu", host);
        PredictionDetailForMasterFragment detail = shown(launch(host), PredictionDetailForMasterFragment.class);
        // The detail page loads the expert and issue in the background, so the test polls until
        // the next activity has been started before reading its tab.
        waitFor(() -> shadowOf(detail.getActivity()).peekNextStartedActivity() != null);
        TabItem nums = nextPage(detail.getActivity());
        assertEquals(PredictionNumsFragment.class.getName(), nums.className);
        assertEquals("2025026", nums.args.getString("__k_pdf_issue__"));
        // "__k_user_free__" is false, so the numbers page opens as paid for this expert.
        assertFalse(nums.args.getBoolean("__k_user_free__"));

        // opened without a name, the numbers page names the expert from the user info
        PredictionNumsFragment page = shown(launch(detail.getActivity()), PredictionNumsFragment.class);
        // Polled, because the user info that supplies the name arrives in the background.
        waitFor(() -> "守号老王".equals(text(page.getView(), ViewIds.username)));
    }
}
