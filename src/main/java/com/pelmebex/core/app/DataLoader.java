/*
 * Holds the latest record list and two JSON objects for one lottery key, shared through a lazily
 * created static instance. load clears all state and then sends three PredictionApi requests
 * tagged 1, 2 and 3, passing this object as the callback. onSuccess stores each reply by its tag,
 * sets the matching flag and forwards the object to every registered EventListener with an event
 * id. A failed request only shows a toast. The fields are volatile so that other threads see each
 * new assignment.
 */
package com.pelmebex.core.app;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONObject;

import com.pelmebex.common.lottery.model.Record;
import com.pelmebex.common.lottery.parse.RecordParser;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.listener.EventListener;

public class DataLoader implements ResultCallback {
    private Context context = null;
    /**
     * Holds Record objects after request 1 succeeds. It is null before that and again after every
     * load.
     */
    public volatile ArrayList list = null;
    public volatile JSONObject profileJson = null;
    public volatile JSONObject settingsJson = null;
    public volatile boolean listLoaded = false;
    public volatile boolean profileLoaded = false;
    public volatile String lotteryKey = "shuangseqiu";
    private ArrayList listeners = new ArrayList();

    /**
     * getInstance creates this on its first call with that call's context. Later calls ignore
     * their context and return the same object.
     */
    public static DataLoader instance = null;

    public static DataLoader getInstance(Context context) {
        if (instance == null) {
            instance = new DataLoader(context);
        }
        return instance;
    }

    public DataLoader(Context context) {
        this.context = context;
    }


    public void loadIfNeeded(String lotteryKey, boolean resetAll) {
        // resetAll forces a reload. Otherwise the loader reloads only when it holds no list, which
        // includes the time after an earlier load that has not yet returned.
        if (resetAll || !hasItems()) {
            load(lotteryKey);
        }
    }

    public void load(String lotteryKey) {
        this.lotteryKey = lotteryKey;
        // State is cleared before the network check, so without a network the loader ends up empty
        // and hasItems returns false.
        listLoaded = false;
        profileLoaded = false;
        list = null;
        profileJson = null;
        settingsJson = null;

        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "未发现可用网络", Toast.LENGTH_SHORT).show();
            return;
        }

        final int count = 16;
        // The parser comes from LotteryConfig.lotteries. A key that is not there passes null to
        // getAllNums.
        RecordParser parser = (RecordParser) LotteryConfig.lotteries.get(lotteryKey);
        // The first argument of each call matches a case in onSuccess. Request 1 passes a count of
        // 16.
        PredictionApi.getInstance().getAllNums(1, this, parser, count, true);
        PredictionApi.getInstance().getMissData(2, this, lotteryKey);
        PredictionApi.getInstance().getLatestIssue(3, this, lotteryKey, 0);
    }

    public boolean hasItems() {
        return list != null && list.size() > 0;
    }

    public void addListener(EventListener listener) {
        if (listeners != null && listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public String findValueByName(String name) {
        // A blank name or a missing list returns null without scanning.
        if (name == null || list == null || name.trim().length() <= 0)
            return null;

        for (int i = 0; i < list.size(); i++) {
            Record _record = (Record) list.get(i);
            // Returns the result of the first record whose issue equals the name.
            if (name.equals(_record.issue)) {
                return _record.resultString();
            }
        }
        return null;
    }

    @Override
    public void onSuccess(int flag, Object object) {
        // A flag with no case leaves eventId at 0, and listeners are still notified with 0.
        int eventId = 0;

        switch (flag) {
            case 1:
                list = (ArrayList) object;
                listLoaded = true;
                eventId = 4;
                break;

            case 2:
                profileJson = (JSONObject) object;
                profileLoaded = true;
                eventId = 13;
                break;

            case 3:
                settingsJson = (JSONObject) object;
                eventId = 14;
                break;
        }

        // Null entries are removed during the loop. Decrementing i after a removal stops the next
        // entry, which shifts into slot i, from being skipped.
        for (int i = 0; i < listeners.size(); i++) {
            EventListener listener = (EventListener) listeners.get(i);
            if (listener != null) {
                listener.onEvent(eventId, object);
            } else {
                listeners.remove(i);
                i--;
            }
        }
    }

    @Override
    public void handleError(Object exception) {
        // A failure in any of the three requests only shows a toast. The loaded flags stay false
        // and no listener is told.
        Toast.makeText(context, "未成功获取数据, 请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
