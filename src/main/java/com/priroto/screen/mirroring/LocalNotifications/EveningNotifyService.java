/*
 * Subclass that fixes hour 20, which also becomes its alarm request code and its notification id.
 */
package com.priroto.screen.mirroring.LocalNotifications;

import com.priroto.screen.mirroring.R;

/**
 * Daily notification at 20:00.
 */
public class EveningNotifyService extends DailyNotifyService {

    @Override
    public int getHour() {
        return 20;
    }

    @Override
    public int getTextId() {
        return R.string.notify_evening;
    }
}
