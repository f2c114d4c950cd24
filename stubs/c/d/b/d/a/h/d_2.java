// Stand-in for the task library's executors: a runs work on the main thread.
package c.d.b.d.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class d_2 {
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
}
