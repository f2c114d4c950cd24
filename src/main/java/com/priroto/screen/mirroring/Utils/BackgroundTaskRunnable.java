/*
 * Wraps a BackgroundTask as a Runnable so that it can be handed to a Thread; there is no thread
 * switch inside.
 */
package com.priroto.screen.mirroring.Utils;

/**
 * Runs a BackgroundTask on the thread it is started on.
 */
public class BackgroundTaskRunnable implements Runnable {
    public final BackgroundTask task;

    public BackgroundTaskRunnable(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
