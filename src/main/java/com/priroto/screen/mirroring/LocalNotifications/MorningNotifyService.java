/*
 * Subclass that fixes hour 8, used as its alarm request code and notification id and distinct from
 * the evening's 20.
 */
package com.priroto.screen.mirroring.LocalNotifications;

import com.priroto.screen.mirroring.R;

/**
 * Daily notification at 8:00.
 */
public class MorningNotifyService extends DailyNotifyService {

    @Override
    public int getHour() {
        return 8;
    }

    @Override
    public int getTextId() {
        return R.string.notify_morning;
    }
}
