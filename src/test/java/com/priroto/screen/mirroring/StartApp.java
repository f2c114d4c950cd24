/*
 * Runs the whole app once under Robolectric, following each started activity and rendering it to a
 * PNG. start() serves the ad ids locally, resolves and shows the launcher activity, then steps the
 * main looper in 100 ms slices. Each explicit intent the application starts along the way is
 * handed to show().
 */
package com.priroto.screen.mirroring;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.priroto.screen.mirroring.Utils.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

/**
 * Starts the app in its host, Robolectric: launches the manifest's launcher activity as the
 * platform does, lets the timers run, prints each activity that comes up and saves a PNG of it
 * under target/screens. Left out of the plain test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The splash downloads the ad unit ids: serve them from this machine.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Serves one five-part id line, which is enough for the splash to store every ad id.
        server.createContext("/ids.txt", exchange -> {
            byte[] body = "A::B::C::D::E\n".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        AppConfig.adIdsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ids.txt";

        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest, the way the platform does, instead of
        // naming the splash class; get(0) throws if no activity matches.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo;
        launch.setClassName(info.packageName, info.name);
        show(launch);
        // 150 steps of 100 ms give 15 seconds of simulated time, more than the splash's 5000 ms
        // check plus its 3000 ms wait. Each step reads intents started through the application and
        // skips implicit ones, which have no component. The short real sleep lets background
        // threads such as the id download run between steps.
        for (int step = 0; step < 150; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                show(next);
            }
            Thread.sleep(5);
        }
        server.stop(0);
    }

    private static void show(Intent intent) throws Exception {
        // Throws ClassCastException if the component is not an Activity, and
        // ClassNotFoundException if the class is not on the classpath.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Activity up: " + type.getSimpleName());
        View root = activity.getWindow().getDecorView();
        // Measured and laid out at exactly 1080 by 1920 pixels so every saved image has the same
        // fixed size. Drawing depends on the native graphics mode declared on the class to produce
        // real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named after the class, so a second start of the same activity overwrites its earlier
        // image; mkdirs creates target/screens on the first run.
        File file = new File("target/screens/" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
