/*
 * Asks the server for one video to announce to the stored user and, when one comes back, posts a
 * notification titled with it. The work runs on the IntentService worker thread, so the blocking
 * execute() call is allowed there. A network failure is logged and dropped, with no retry.
 */
package com.dalvaria.newodiavideos.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.util.Log;

import com.dalvaria.newodiavideos.R;
import com.dalvaria.newodiavideos.model.Video;
import com.dalvaria.newodiavideos.service.ApiClient;
import com.dalvaria.newodiavideos.util.Util;

import java.io.IOException;

public class MyNewIntentService extends IntentService {

    private static final String TAG = "MyNewIntentService";

    public MyNewIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Video video;
        try {
            video = ApiClient.getApiService(this).getNotificationVideo(Util.getUserId(this)).execute().body();
        } catch (IOException e) {
            Log.e(TAG, "getNotificationVideo failed", e);
            return;
        }
        // A non-2xx reply or an empty body gives null, and then nothing is posted.
        if (video == null) {
            return;
        }
        String channel = getString(R.string.app_name);
        NotificationManager manager = getSystemService(NotificationManager.class);
        // Registering a channel id that already exists does not add a second channel, so this runs
        // on every intent, ahead of notify.
        manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
        // The fixed id 1 makes each new video replace the previous notification instead of
        // stacking.
        manager.notify(1, new Notification.Builder(this, channel)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(video.title)
                .build());
    }
}
