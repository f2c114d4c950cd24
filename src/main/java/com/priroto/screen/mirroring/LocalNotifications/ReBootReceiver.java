/*
 * On every broadcast it receives, it starts both daily services without EXTRA_NOTIFY, so each one
 * only reschedules its alarm and then stops itself.
 */
package com.priroto.screen.mirroring.LocalNotifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarms do not survive a reboot, so both daily notification services are started again to
 * schedule them anew. StartActivity enables this receiver.
 */
public class ReBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, MorningNotifyService.class));
        context.startService(new Intent(context, EveningNotifyService.class));
    }
}
