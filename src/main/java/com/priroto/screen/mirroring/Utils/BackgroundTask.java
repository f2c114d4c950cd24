/*
 * Base class that holds the activity a task works for; subclasses put their work in run(), which
 * BackgroundTaskRunnable calls.
 */
package com.priroto.screen.mirroring.Utils;

import android.app.Activity;

/**
 * Work a screen runs off the main thread through BackgroundTaskRunnable. Does nothing unless a
 * subclass overrides run().
 */
public abstract class BackgroundTask {
    public final Activity activity;

    public BackgroundTask(Activity activity) {
        this.activity = activity;
    }

    public void run() {
    }
}
