/*
 * Broadcast receiver that starts MyNewIntentService on every broadcast it gets, using an explicit
 * intent that carries no data from the incoming one.
 */
package com.dalvaria.newodiavideos.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, MyNewIntentService.class);
        context.startService(i);
    }
}
