/*
 * Forwards only ON_START events to AppOpenManager.onStart, and returns without a call for onAny
 * calls and for every other event. When a logger is supplied, bit 1 of the Integer stored under
 * "onStart" in logger.a marks a delivered call: an absent entry reads as 0, is stored as 1 and
 * onStart runs, and a later call finds 1 and returns.
 */
package com.priroto.screen.mirroring;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import b.p.d_2;
import b.p.n;

/**
 * Adapter for requested {@link AppOpenManager}.
 *
 * <p>Generated code
 */
public class AppOpenManager_LifecycleAdapter implements d_2 {
    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(
            AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(LifecycleOwner source, Lifecycle.Event event, boolean onAny, n logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Skip the call if onStart was already delivered for this event
                Integer calls = logger.a.get("onStart");
                int callMask = calls != null ? calls : 0;
                boolean wasCalled = (callMask & 1) != 0;
                logger.a.put("onStart", callMask | 1);
                if (wasCalled) {
                    return;
                }
            }
            owner.onStart();
            return;
        }
    }
}
