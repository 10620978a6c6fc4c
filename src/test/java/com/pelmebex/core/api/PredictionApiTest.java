/*
 * Calls PredictionApi for the draw list, the detail of the newest issue, the miss data and an
 * issue the server lacks, and checks the parsed results that come back through the callbacks.
 */
package com.pelmebex.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelmebex.PageTestSupport;
import com.pelmebex.common.lottery.model.Record;
import com.pelmebex.common.lottery.parse.RecordParser;
import com.pelmebex.common.lottery2.PagedRecords;
import com.pelmebex.core.app.LotteryConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PredictionApiTest extends PageTestSupport {
    @Test
    public void drawsComeBackThroughTheEnvelopeAndTheParsers() throws Exception {
        RecordParser ssq = (RecordParser) LotteryConfig.lotteries.get("shuangseqiu");
        PredictionApi api = PredictionApi.getInstance();

        // -1 is passed as the page argument to request the first page of draws.
        PagedRecords page = (PagedRecords) call(cb -> api.getNumsList(0, cb, ssq, -1));
        assertTrue(page.records.size() > 0);
        Record newest = (Record) page.records.get(0);
        // The newest record holds seven numbers.
        assertEquals(7, newest.size());

        Record detail = (Record) call(cb -> api.getNumsDetail(0, cb, ssq, newest.issue));
        assertEquals(newest.issue, detail.issue);

        JSONObject miss = json(cb -> api.getMissData(0, cb, "shuangseqiu"));
        // miss_reds must hold 33 entries.
        assertEquals(33, miss.getJSONObject("miss_reds").length());
        assertNotNull(miss.getString("issue"));

        // An unknown issue comes back as a SettingsException object handed to the callback rather
        // than as a thrown exception.
        Object error = call(cb -> api.getNumsDetail(0, cb, ssq, "1999001"));
        assertTrue(error instanceof SettingsException);
    }
}
