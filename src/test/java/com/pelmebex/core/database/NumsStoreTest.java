/*
 * Saves three picks for two lotteries in the number store and reads them back filtered by lottery
 * key. It then deletes one issue and checks that only that lottery's count drops.
 */
package com.pelmebex.core.database;

import static org.junit.Assert.assertEquals;

import com.pelmebex.core.model.LotteryRecord;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The number library's table: a saved pick keeps its lottery, issue, type and numbers. */
@RunWith(RobolectricTestRunner.class)
public class NumsStoreTest {

    @Test
    public void savedPicksComeBackNewestIssueFirstAndDeleteByIssue() {
        NumsStore store = new NumsStore(RuntimeEnvironment.getApplication());
        String table = NumsStore.getTableName();
        store.insertRecord(table, new LotteryRecord("shuangseqiu", "2025001", 1, "01 02 03 04 05 06+07"));
        store.insertRecord(table, new LotteryRecord("shuangseqiu", "2025002", 2, "01 02 03 04 05 06 07+08"));
        store.insertRecord(table, new LotteryRecord("daletou", "25001", 1, "01 02 03 04 05+01 02"));

        // The filter is a raw SQL condition. The test expects rows sorted so that the higher
        // issue, 2025002, comes first.
        ArrayList records = store.queryRecords(table, " issue ", -1, null, " lotterykey = 'shuangseqiu'");
        assertEquals(2, records.size());
        LotteryRecord newest = (LotteryRecord) records.get(0);
        assertEquals("2025002", newest.issue);
        assertEquals("01 02 03 04 05 06 07+08", newest.numbers);
        assertEquals(2, newest.playType);

        // Deleting with a bound issue argument removes one shuangseqiu row and leaves the daletou
        // row alone.
        store.deleteRecords(table, "issue = ?", new String[] {"2025002"});
        assertEquals(1, store.queryRecords(table, " issue ", -1, null, " lotterykey = 'shuangseqiu'").size());
        assertEquals(1, store.queryRecords(table, " issue ", -1, null, " lotterykey = 'daletou'").size());
    }
}
