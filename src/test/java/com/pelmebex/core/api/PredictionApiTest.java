package com.pelmebex.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelmebex.common.lottery.model.Record;
import com.pelmebex.common.lottery.parse.RecordParser;
import com.pelmebex.common.lottery2.PagedRecords;
import com.pelmebex.core.app.LotteryConfig;
import com.pelmebex.server.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PredictionApiTest {
    private ApiServer server;
    private Object answer;

    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onSuccess(int requestCode, Object result) {
            answer = result;
        }

        @Override
        public void handleError(Object error) {
            answer = error;
        }
    };

    @Before
    public void start() throws Exception {
        server = ApiServer.start(0);
        ApiHosts.getInstance().setHost(server.host());
    }

    @After
    public void stop() {
        server.stop();
    }

    private Object await() throws InterruptedException {
        for (int i = 0; i < 500 && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Object result = answer;
        answer = null;
        return result;
    }

    @Test
    public void drawsComeBackThroughTheEnvelopeAndTheParsers() throws Exception {
        RecordParser ssq = (RecordParser) LotteryConfig.lotteries.get("shuangseqiu");
        PredictionApi api = PredictionApi.getInstance();

        api.getNumsList(0, callback, ssq, -1);
        PagedRecords page = (PagedRecords) await();
        assertTrue(page.records.size() > 0);
        Record newest = (Record) page.records.get(0);
        assertEquals(7, newest.size());

        api.getNumsDetail(0, callback, ssq, newest.issue);
        Record detail = (Record) await();
        assertEquals(newest.issue, detail.issue);

        api.getMissData(0, callback, "shuangseqiu");
        JSONObject miss = (JSONObject) await();
        assertEquals(33, miss.getJSONObject("miss_reds").length());
        assertNotNull(miss.getString("issue"));

        api.getNumsDetail(0, callback, ssq, "1999001");
        Object error = await();
        assertTrue(error instanceof SettingsException);
    }
}
