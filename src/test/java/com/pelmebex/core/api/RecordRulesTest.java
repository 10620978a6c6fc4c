/*
 * Builds record parsers from a catalogue of lotteries with ApiParsers.parseStyles and checks how
 * each style splits a result string, then parses one history page with the resulting parser.
 */
package com.pelmebex.core.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.pelmebex.common.lottery.model.DualRecord;
import com.pelmebex.common.lottery.model.PlainRecord;
import com.pelmebex.common.lottery.model.RedRecord;
import com.pelmebex.common.lottery.parse.RecordParser;
import com.pelmebex.common.lottery2.PagedRecords;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The catalogue's three record styles and the page form the history list pages by. */
@RunWith(RobolectricTestRunner.class)
public class RecordRulesTest {
    /**
     * Four entries: redblue with styleinfo [6,1], red, string, and one with the unknown style
     * "other".
     */
    private static final String CATALOGUE = "{\"data\":["
            + "{\"key\":\"ssq\",\"name\":\"双色球\",\"style\":\"redblue\",\"openinfo\":\"二四日\",\"timeformat\":\"yyyy-MM-dd\",\"styleinfo\":[6,1]},"
            + "{\"key\":\"k8\",\"name\":\"快乐8\",\"style\":\"red\",\"openinfo\":\"每天\",\"timeformat\":\"yyyy-MM-dd\"},"
            + "{\"key\":\"3d\",\"name\":\"福彩3D\",\"style\":\"string\",\"openinfo\":\"每天\",\"timeformat\":\"yyyy-MM-dd\"},"
            + "{\"key\":\"odd\",\"name\":\"x\",\"style\":\"other\",\"openinfo\":\"\",\"timeformat\":\"\"}]}";

    @Test
    public void eachStyleSplitsTheResultItsWay() throws Exception {
        HashMap parsers = ApiParsers.parseStyles(new JSONObject(CATALOGUE));
        // An entry whose style is not recognised gets no parser.
        assertFalse(parsers.containsKey("odd"));

        // The second prize row has only a name.
        DualRecord ssq = (DualRecord) ((RecordParser) parsers.get("ssq"))
                .parse(new JSONObject("{\"issue\":\"2025001\",\"result\":\"01,02,03,04,05,06,07\",\"detail\":[{\"name\":\"一等奖\",\"money\":\"500万\",\"count\":2},{\"name\":\"缺数\"}]}"));
        // styleinfo [6,1] takes the first six numbers as red and the next one as blue.
        assertArrayEquals(new String[] {"01", "02", "03", "04", "05", "06"}, ssq.red);
        assertArrayEquals(new String[] {"07"}, ssq.blue);
        // The prize row that lacks money and count is dropped, leaving one.
        assertEquals(1, ssq.details.size());

        RedRecord k8 = (RedRecord) ((RecordParser) parsers.get("k8")).parse(new JSONObject("{\"result\":\"03,11,20\"}"));
        assertEquals(3, k8.size());
        PlainRecord d3 = (PlainRecord) ((RecordParser) parsers.get("3d")).parse(new JSONObject("{\"result\":\"1,9,7\"}"));
        assertEquals(3, d3.size());
        // A result with no issue field leaves issue null.
        assertNull(d3.issue);
    }

    @Test
    public void aPageCarriesItsNumberForTheNextRequest() throws Exception {
        RecordParser ssq = (RecordParser) ApiParsers.parseStyles(new JSONObject(CATALOGUE)).get("ssq");
        // current 0 out of a total of 2, with one entry on the page.
        PagedRecords page = ApiParsers.parseLotteryPage(new JSONObject(
                "{\"current\":0,\"total\":2,\"entries\":[{\"issue\":\"2025001\",\"result\":\"01,02,03,04,05,06,07\"}]}"), ssq);
        // the history list stops after page 0 and asks for current-1 before it
        assertEquals(0, page.currentPage);
        assertEquals(1, page.records.size());
    }
}
