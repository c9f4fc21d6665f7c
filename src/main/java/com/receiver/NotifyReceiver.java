package com.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.games.activities.GameActivity;
import com.jalvavia.game.diamondfighting.R;

/**
 * Local notifications: setAlarm schedules a broadcast back to this receiver, which then posts the
 * notification that opens the game.
 */
public class NotifyReceiver extends BroadcastReceiver {
    private static final String EXTRA_MSG = "msg";

    public void setAlarm(Context context, long time, String msg) {
        Intent intent = new Intent(context, NotifyReceiver.class);
        intent.putExtra(EXTRA_MSG, msg);
        // Same request code and an intent that differs only in extras give the same PendingIntent.
        // So a new alarm replaces the pending one and its message, and only one is ever pending.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // time is a delay in milliseconds from now, not a clock time. RTC_WAKEUP wakes the device
        // for it.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, pi);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, GameActivity.class);
        // NEW_TASK is required when starting from a receiver. SINGLE_TOP reuses a game activity
        // already on top.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pi = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(intent.getStringExtra(EXTRA_MSG))
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 means a new notification replaces the one still shown.
        nm.notify(0, notification);
    }
}
