/*
 * Drives the notification path end to end against the stub backend: a broadcast to MyReceiver must
 * start MyNewIntentService, whose run then posts a notification or skips it. The Backend rule
 * starts the server once for the whole class, so server state written by one test, such as watched
 * videos, stays there for the next. Each test therefore saves its own user id to keep its data
 * apart.
 */
package com.dalvaria.newodiavideos.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.dalvaria.newodiavideos.service.ApiClient;
import com.dalvaria.newodiavideos.service.Backend;
import com.dalvaria.newodiavideos.util.Util;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @ClassRule
    public static final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> broadcast() {
        app.sendBroadcast(new Intent(app, MyReceiver.class));
        // Drains the main looper so the receiver's onReceive runs and queues the service start.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started services rather than running them, so the intent is taken
        // from the shadow here.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyNewIntentService.class.getName(), started.getComponent().getClassName());
        // Handles the captured intent synchronously, so the service's real network call reaches
        // the stub before notifications are read.
        Robolectric.buildIntentService(MyNewIntentService.class, started).create().handleIntent();
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void broadcastNotifiesTheNewestUnwatchedVideo() {
        Util.saveUserId(app, "viewer");
        List<Notification> posted = broadcast();
        assertEquals(1, posted.size());
        assertEquals("New ODIA Hit", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void noneOnceEveryVideoIsWatched() throws Exception {
        Util.saveUserId(app, "watched-all");
        // Marks videos 1 to 7 watched for this user, which the test treats as every video the stub
        // has.
        for (int id = 1; id <= 7; id++) {
            ApiClient.getApiService(app).insertUserVideo("watched-all", String.valueOf(id), "1").execute();
        }
        assertTrue(broadcast().isEmpty());
    }
}
