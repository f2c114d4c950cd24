/*
 * Each subclass fixes an hour and a text. The first plain start sets a daily alarm whose intent
 * carries EXTRA_NOTIFY back to the same subclass, and every alarm start then posts one
 * notification. The hour serves as the alarm request code, the content-intent request code and the
 * notification id, so two subclasses with different hours never share any of them.
 */
package com.priroto.screen.mirroring.LocalNotifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.priroto.screen.mirroring.Activity.SplashScreenActivity;
import com.priroto.screen.mirroring.R;

import java.util.Calendar;

/**
 * Keeps one daily alarm at getHour() o'clock that starts this same service with EXTRA_NOTIFY.
 * Started with that extra, the service posts its notification; started without it, it only
 * schedules the alarm. Either way it stops itself at once.
 */
public abstract class DailyNotifyService extends Service {
    /**
     * Channel id shared by every subclass; postNotification creates the channel on every call, and
     * Android keeps an existing channel with this id rather than adding a second one.
     */
    public static final String CHANNEL_ID = "daily";
    public static final String EXTRA_NOTIFY = "notify";

    /**
     * Hour of the day (0-23) at which the notification is posted.
     */
    public abstract int getHour();

    /**
     * String resource of the notification text.
     */
    public abstract int getTextId();

    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service is reached only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent counts as a plain start, so it schedules the alarm rather than notifying.
        if (intent != null && intent.getBooleanExtra(EXTRA_NOTIFY, false)) {
            postNotification();
        } else {
            scheduleAlarm();
        }
        // Stopping by startId leaves the service running if a newer start has already arrived.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * Sets the repeating alarm at the next getHour() o'clock. The same PendingIntent replaces any
     * alarm set before, so there is only ever one per service.
     */
    public void scheduleAlarm() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, getHour());
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Example: at 21:30 with hour 20, today's 20:00 has passed, so the first alarm is tomorrow
        // at 20:00; a time exactly equal to now also counts as passed.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent alarmIntent = new Intent(this, getClass());
        alarmIntent.putExtra(EXTRA_NOTIFY, true);
        // FLAG_UPDATE_CURRENT puts this intent's extras on the existing PendingIntent, and
        // FLAG_IMMUTABLE stops whoever fires it from changing them.
        PendingIntent pendingIntent = PendingIntent.getService(this, getHour(), alarmIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // An inexact repeat lets the system shift each delivery within its window, so the
        // notification can arrive some time after the hour; RTC_WAKEUP wakes the device for it.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Posts the notification; tapping it opens the app from the splash screen.
     */
    public void postNotification() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder;
        // Before Android O there are no channels, so the builder is made without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }

        Intent openApp = new Intent(this, SplashScreenActivity.class);
        // NEW_TASK is required because a Service has no task of its own; CLEAR_TOP closes any
        // screens above an existing splash screen in that task.
        openApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, getHour(), openApp,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setSmallIcon(R.drawable.ic_notify)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(getTextId()))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        // The hour doubles as the notification id, so morning and evening do not replace each
        // other.
        notificationManager.notify(getHour(), builder.build());
    }
}
