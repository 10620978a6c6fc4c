/*
 * Sends push payloads as broadcasts to the app's push receiver and counts the notifications
 * posted. The draw-result test first sets which lotteries are subscribed. Draw results notify only
 * for a subscribed lottery, and of the notices sent only the one with a ticker shows.
 */
package com.pelmebex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.pelmebex.core.app.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** a push payload reaches the app's receiver and shows a notification for subscribed draws only. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void deliver(String payload) {
        // The broadcast is limited to the app's own package and carries the payload as UTF-8
        // bytes. Idling the looper lets the receiver handle it before the caller checks
        // notifications.
        Intent intent = new Intent("com.igexin.sdk.action.getui_app_id").setPackage(app.getPackageName());
        intent.putExtra("action", 10001);
        intent.putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void drawResultShowsOnlyForASubscribedLottery() {
        PrefsManager.getInstance().setSubscribed("shuangseqiu", true);
        PrefsManager.getInstance().setSubscribed("daletou", false);
        // Updating tags after the subscription change registers the subscribed lottery and every
        // group tag with the push SDK.
        PushMessageManager.getInstance().updateTags(app);
        List<String> tags = Arrays.asList(PushManager.getInstance().getTags());
        assertTrue(tags.contains("shuangseqiu"));
        assertTrue(tags.containsAll(PrefsManager.getInstance().getGroupTags()));

        // The daletou result is dropped because that lottery is unsubscribed, so no notification
        // appears.
        deliver("{\"id\":7,\"type\":1,\"time\":1740662100,\"key\":\"daletou\",\"issue\":\"25022\",\"result\":\"01,02,03,04,05,06,07\"}");
        assertEquals(0, shown().size());
        deliver("{\"id\":8,\"type\":1,\"time\":1740662100,\"key\":\"shuangseqiu\",\"issue\":\"2025025\",\"result\":\"02,07,11,13,24,32,14\"}");
        assertEquals(1, shown().size());
        // The draw numbers become the notification's text.
        assertEquals("02,07,11,13,24,32,14", shown().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void noticesShowAndBrokenPayloadsDoNot() {
        deliver("{\"id\":9,\"type\":2,\"time\":1,\"ticker\":\"t\",\"title\":\"标题\",\"content\":\"内容\"}");
        // Neither the notice without a ticker nor the text that is not JSON posts anything, so
        // only the first notice shows.
        deliver("{\"id\":10,\"type\":2,\"time\":1,\"title\":\"no ticker\"}");
        deliver("not json");
        assertEquals(1, shown().size());
        assertEquals("标题", shown().get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
