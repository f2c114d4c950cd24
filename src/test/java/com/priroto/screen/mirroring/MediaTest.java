/*
 * Robolectric tests that drive the image and video screens against FakeMediaStore. Each test seeds
 * rows with real or missing files, starts a screen through start, preview or player, and polls
 * with waitFor until the loader thread has posted results. It then checks views and started
 * intents. Every controller is recorded so tearDown can destroy it, and rescanWaitsForMainThread
 * checks that a content change reloads off the main thread but updates the shown list only on it.
 */
package com.priroto.screen.mirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priroto.screen.mirroring.Activity.ImagePreviewActivity;
import com.priroto.screen.mirroring.Activity.ImagesActivity;
import com.priroto.screen.mirroring.Activity.VideoPlayerActivity;
import com.priroto.screen.mirroring.Activity.VideoSelectActivity;
import com.priroto.screen.mirroring.Activity.VideosActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

/** Jobs 11-15: image albums, image preview, video albums, video select, video player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MediaTest {
    /**
     * A fresh folder for each test; reset hands it to FakeMediaStore as the place where added
     * files are written.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    /**
     * Holds every controller made by start or player, so tearDown can pause, stop and destroy each
     * one even after a failed assertion.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Sets these three b_2 flags to false before any screen starts, so no test depends on
        // values another test left behind.
        c.b.a.a.b_2.b().d("GOOGLE_PLAY_STORE_USERS_ONLY", false);
        c.b.a.a.b_2.b().d("REMOVE_ADS", false);
        c.b.a.a.b_2.b().d("EEA_USER", false);
        FakeMediaStore.reset(tmp.getRoot());
        // Granted by default; the permission test denies it again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // Walks each lifecycle down in order; the idle afterwards lets tasks posted during
            // destruction finish before the next test.
            c.pause().stop().destroy();
        }
        idle();
        b.p.r.k.resetForTest();
    }

    @Test
    public void imagesListsOneAlbumPerBucketWithNewestExistingFileAndTapOpensPreview() throws Exception {
        // Camera has existing files at dates 1 and 5 plus date 9, so its album path must be the
        // date-5 file. Shots has dates 3 and 4, so its path is date 4 and its size is 2.
        FakeMediaStore.add(false, 1, "Camera", 1, true, 10);
        String camNewest = FakeMediaStore.add(false, 1, "Camera", 5, true, 10);
        FakeMediaStore.add(false, 1, "Camera", 9, false, 10);   // newest, but its file is gone
        FakeMediaStore.add(false, 2, "Shots", 3, true, 10);
        String shots = FakeMediaStore.add(false, 2, "Shots", 4, true, 10);
        FakeMediaStore.add(false, 3, "Gone", 7, false, 10);     // no file at all: no album
        ImagesActivity a = start(ImagesActivity.class, null);
        // Loading runs on a worker thread, so the test polls until the list turns visible.
        waitFor(() -> a.recyclerView.getVisibility() == View.VISIBLE);

        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
        assertEquals("[Camera, Shots]", texts(a.recyclerView, R.id.atvn_album_name).toString());
        assertEquals("2", texts(a.recyclerView, R.id.atvn_album_size).get(1));
        assertEquals(camNewest, a.albums.get(0).path);
        assertEquals(shots, a.albums.get(1).path);

        // Tapping the Shots row must start ImagePreviewActivity with the album name in the "name"
        // extra.
        clickText(a.recyclerView, "Shots");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Shots", next.getStringExtra("name"));

        // A new bucket 4 with an existing file adds a third album once the rescan lands.
        FakeMediaStore.add(false, 4, "New", 8, true, 10);
        rescanWaitsForMainThread(a.imageObserver, () -> a.loaderThread, () -> a.albumAdapter.getItemCount());
    }

    @Test
    public void imagesShowNoDataTextWhenEmptyAndErrorTextWhenQueryFails() {
        // With no rows, the screen must show only the no-data text.
        ImagesActivity empty = start(ImagesActivity.class, null);
        waitFor(() -> empty.noDataTextView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, empty.recyclerView.getVisibility());
        assertEquals(View.INVISIBLE, empty.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, empty.errorTextView.getVisibility());

        // Makes the next query return null, which the screen must report through the error text
        // and not the no-data text.
        FakeMediaStore.failQueries = true;
        ImagesActivity failed = start(ImagesActivity.class, null);
        waitFor(() -> failed.errorTextView.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, failed.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, failed.noDataTextView.getVisibility());
    }

    @Test
    public void deniedStoragePermissionHidesListAndOffersSettingsOrAskingAgain() {
        // Denied before start, so the screen asks at start with request code 1000.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImagesActivity a = start(ImagesActivity.class, null);
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        assertEquals(1000, shadowOf(a).getLastRequestedPermission().requestCode);

        // A denial without rationale keeps the list and progress hidden and offers a settings
        // button that opens this package's details page.
        a.onRequestPermissionsResult(1000, perms, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
        assertEquals(View.INVISIBLE, a.recyclerView.getVisibility());
        clickText(a.getWindow().getDecorView(), app.getString(R.string.permission_settings));
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());

        // With rationale now allowed, a second denial offers OK instead, which asks for the same
        // permission again and starts no activity.
        shadowOf(app.getPackageManager())
                .setShouldShowRequestPermissionRationale(perms[0], true);
        a.onRequestPermissionsResult(1000, perms, new int[]{PackageManager.PERMISSION_DENIED});
        // Clears the earlier settings intent, so the final null check sees only what OK started.
        shadowOf(a).clearNextStartedActivities();
        clickText(a.getWindow().getDecorView(), app.getString(R.string.permission_ok));
        assertEquals(perms[0], shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void previewShowsAlbumNewestFirstWithThumbnailsAndThumbnailJumpsToItsPage() throws Exception {
        // preview leaves three Camera images whose bitmap widths identify them, with the newest
        // the widest.
        ImagePreviewActivity a = preview();
        assertEquals("Camera", a.albumNameView.getText().toString());
        List<View> thumbs = all(a.thumbContainer, R.id.img_thumb);
        assertEquals(3, thumbs.size());
        for (int i = 0; i < 3; i++) {
            // Newest first: thumbnail 0 is date 3 (width 13), thumbnail 1 is width 12 and
            // thumbnail 2 is width 11, hence 13 - i.
            assertEquals(13 - i, width(thumbs.get(i)));
        }
        assertEquals(13, pageWidth(a));

        // The last thumbnail is the oldest image, so the pager must move to page 2 and show width
        // 11.
        thumbs.get(2).performClick();
        idle();
        assertEquals(11, pageWidth(a));
        assertEquals(2, a.viewPager.getCurrentItem());

        // Date 6 with width 14 adds a fourth existing Camera image for the rescan check.
        FakeMediaStore.add(false, 1, "Camera", 6, true, 14);
        rescanWaitsForMainThread(a.mediaObserver, () -> a.loaderThread, () -> a.adapter.c());
    }

    @Test
    public void previewNextAndPreviousStayInRange() throws Exception {
        ImagePreviewActivity a = preview();
        // Previous on page 0 must stay on the newest image (13); next then steps to 12.
        a.prevButton.performClick();
        assertEquals(13, pageWidth(a));
        a.nextButton.performClick();
        assertEquals(12, pageWidth(a));
        // Two more nexts from page 1 reach page 2 and stop there, still showing 11.
        a.nextButton.performClick();
        a.nextButton.performClick();
        assertEquals(11, pageWidth(a));
        assertEquals(2, a.viewPager.getCurrentItem());
        a.prevButton.performClick();
        assertEquals(12, pageWidth(a));
    }

    @Test
    public void videosListsAlbumsAndTapOpensTheAlbumsVideos() throws Exception {
        // Trips has videos at dates 1 and 2 and Clips one at date 4, so only those two albums are
        // expected, with Clips listed first.
        FakeMediaStore.add(true, 1, "Trips", 1, true, 0);
        String trips = FakeMediaStore.add(true, 1, "Trips", 2, true, 0);
        FakeMediaStore.add(true, 2, "Clips", 4, true, 0);
        FakeMediaStore.add(false, 3, "Camera", 9, true, 10);     // an image, not a video album
        VideosActivity a = start(VideosActivity.class, null);
        waitFor(() -> a.videoRecyclerView.getVisibility() == View.VISIBLE);

        assertEquals("[Clips, Trips]", texts(a.videoRecyclerView, R.id.atvn_album_name).toString());
        assertEquals("[1, 2]", texts(a.videoRecyclerView, R.id.atvn_album_size).toString());
        // The Trips path is its newest video, the one at date 2.
        assertEquals(trips, a.albums.get(1).path);
        clickText(a.videoRecyclerView, "Trips");
        // This start is looked up on the application's shadow rather than the activity's.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Trips", next.getStringExtra("name"));

        FakeMediaStore.add(true, 4, "New", 8, true, 0);
        rescanWaitsForMainThread(a.mediaObserver, () -> a.loadThread, () -> a.adapter.getItemCount());
    }

    @Test
    public void videosShowASingleAlbumAndNoDataTextOnlyWhenThereAreNone() throws Exception {
        // With no video rows, the no-data text must show while the list stays invisible.
        VideosActivity empty = start(VideosActivity.class, null);
        waitFor(() -> empty.noDataText.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, empty.videoRecyclerView.getVisibility());

        FakeMediaStore.add(true, 1, "Trips", 1, true, 0);
        VideosActivity one = start(VideosActivity.class, null);
        // Waits for the progress bar to go away; with one album, the no-data text is GONE and not
        // merely invisible.
        waitFor(() -> one.progressBar.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, one.videoRecyclerView.getVisibility());
        assertEquals(View.GONE, one.noDataText.getVisibility());
        assertEquals("[Trips]", texts(one.videoRecyclerView, R.id.atvn_album_name).toString());
    }

    @Test
    public void videoSelectShowsAlbumVideosNewestFirstInFourColumnsAndTapOpensPlayer() throws Exception {
        List<String> paths = new ArrayList<>();
        // Inserting each path at index 0 leaves paths newest first: dates 5, 4, 3, 2, 1.
        for (int d = 1; d <= 5; d++) {
            paths.add(0, FakeMediaStore.add(true, 1, "Trips", d, true, 0));
        }
        // A missing Trips file and a video in Clips must both stay out of the grid, which leaves
        // five items.
        FakeMediaStore.add(true, 1, "Trips", 8, false, 0);
        FakeMediaStore.add(true, 2, "Clips", 9, true, 0);
        Bundle extras = new Bundle();
        extras.putString("name", "Trips");
        VideoSelectActivity a = start(VideoSelectActivity.class, extras);
        waitFor(() -> a.recyclerView.getVisibility() == View.VISIBLE);

        assertEquals("Trips", a.titleView.getText().toString());
        List<View> items = all(a.recyclerView, R.id.image_view_image_select);
        assertEquals(5, items.size());
        // Items 0 to 3 share one row with x growing left to right, and item 4 starts the next row
        // under item 0; that is what four columns look like.
        int[] first = screen(items.get(0));
        for (int i = 1; i < 4; i++) {
            assertEquals(first[1], screen(items.get(i))[1]);
            assertTrue(screen(items.get(i))[0] > screen(items.get(i - 1))[0]);
        }
        assertTrue(screen(items.get(4))[1] > first[1]);
        assertEquals(first[0], screen(items.get(4))[0]);

        // Item 0 must open the date-5 path and item 4 the date-1 path.
        for (int i : new int[]{0, 4}) {
            clickable(items.get(i)).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(paths.get(i), next.getStringExtra("EXTRA_VIDEO_PATH"));
        }

        FakeMediaStore.add(true, 1, "Trips", 6, true, 0);
        rescanWaitsForMainThread(a.mediaObserver, () -> a.loaderThread, () -> a.adapter.getItemCount());
    }

    @Test
    public void playerPlaysThePathAfterPreparedAndRewindsWithToastOnCompletion() {
        // No file is written at this path; the test checks only the uri and the state the
        // VideoView receives.
        String path = tmp.getRoot() + "/Trips1.mp4";
        ActivityController<VideoPlayerActivity> c = player(path);
        ShadowVideoView video = shadowOf(c.get().videoView);
        assertEquals(path, video.getVideoURIString());
        // Playback must not start before onPrepared is called by hand.
        assertTrue(video.getCurrentVideoState() != ShadowVideoView.START);

        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // After a seek to 5000, completion must show the toast text and rewind to 0.
        c.get().videoView.seekTo(5000);
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(app.getString(R.string.toast_message), ShadowToast.getTextOfLatestToast());
        assertEquals(0, c.get().videoView.getCurrentPosition());
    }

    @Test
    public void playerResumesFromSavedPositionAfterRecreation() {
        ActivityController<VideoPlayerActivity> c = player(tmp.getRoot() + "/Trips1.mp4");
        shadowOf(c.get().videoView).getOnPreparedListener().onPrepared(null);
        // The position at recreation, 4000, must be restored once the new VideoView is prepared,
        // and playback then starts again.
        c.get().videoView.seekTo(4000);
        c.recreate();
        idle();
        VideoPlayerActivity again = c.get();
        ShadowVideoView video = shadowOf(again.videoView);
        assertEquals(tmp.getRoot() + "/Trips1.mp4", video.getVideoURIString());
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(4000, again.videoView.getCurrentPosition());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    // ---- helpers ----

    /** After one more row, a rescan's worker leaves the shown list to the main thread. */
    private static void rescanWaitsForMainThread(ContentObserver observer, Supplier<Thread> loader,
                                                 IntSupplier shown) throws InterruptedException {
        // Read before the change, so the two checks below compare against it.
        int before = shown.getAsInt();
        observer.onChange(false, null);
        // The thread is fetched after onChange, so the worker that change started is the one
        // joined; if the field is still null by then, join throws.
        loader.get().join();
        // The worker has finished but the main looper has not run yet, so a worker that edits the
        // shown list directly fails with this message.
        assertEquals("shown list changed off the main thread", before, shown.getAsInt());
        idle();
        // Idling runs the posted update, which must add exactly one entry.
        assertEquals(before + 1, shown.getAsInt());
    }

    private ImagePreviewActivity preview() throws Exception {
        for (int d = 1; d <= 3; d++) {
            // The Camera image at date 4 has no file and the Shots image belongs to another album,
            // so the preview must show only three.
            FakeMediaStore.add(false, 1, "Camera", d, true, 10 + d);   // widths 11, 12, 13
        }
        FakeMediaStore.add(false, 1, "Camera", 4, false, 20);
        FakeMediaStore.add(false, 2, "Shots", 5, true, 30);
        Bundle extras = new Bundle();
        extras.putString("name", "Camera");
        ImagePreviewActivity a = start(ImagePreviewActivity.class, extras);
        // Polls because loading happens off the main thread; once the album shows, the progress
        // layout must be hidden.
        waitFor(() -> a.albumSelectLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, a.progressLayout.getVisibility());
        return a;
    }

    private ActivityController<VideoPlayerActivity> player(String path) {
        Intent intent = new Intent(app, VideoPlayerActivity.class).putExtra("EXTRA_VIDEO_PATH", path);
        // setup takes the activity through create, start and resume; the controller is kept for
        // tearDown and idled so posted startup work runs.
        ActivityController<VideoPlayerActivity> c =
                Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        started.add(c);
        idle();
        return c;
    }

    private <T extends Activity> T start(Class<T> type, Bundle extras) {
        Intent intent = new Intent(app, type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Same steps as player: setup, record the controller for tearDown, then idle.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    private static void idle() {
        // Runs every task now due on the main looper, including results that loader threads
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Up to 400 rounds of idle plus a 5 ms sleep, at least two seconds, give worker threads
        // real time to post; the final assert reports a screen that never gets there.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("screen never reached the expected state", condition.getAsBoolean());
    }

    private static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, v -> v.getId() == id, out);
        return out;
    }

    /**
     * Depth-first, each parent before its children in child order, so matches come out in layout
     * order; only attached children are visited, which for a RecyclerView means its bound rows.
     */
    private static void collect(View v, java.util.function.Predicate<View> match, List<View> out) {
        if (match.test(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), match, out);
            }
        }
    }

    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : all(root, id)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private static void clickText(View root, String text) {
        List<View> found = new ArrayList<>();
        // Only shown TextViews count, and exactly one must match, so a label that appears twice
        // fails instead of clicking either copy.
        collect(root, v -> v instanceof TextView && v.isShown()
                && text.equals(((TextView) v).getText().toString()), found);
        assertEquals("views showing " + text, 1, found.size());
        clickable(found.get(0)).performClick();
        idle();
    }

    private static View clickable(View v) {
        // Climbs to the nearest ancestor with a click listener, because a row's listener may sit
        // on a parent; some ancestor must have one, or the walk runs off the top of the view tree
        // and fails.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static int width(View imageView) {
        // The image must hold a BitmapDrawable; its bitmap width is the width FakeMediaStore.add
        // gave the PNG.
        BitmapDrawable d = (BitmapDrawable) ((ImageView) imageView).getDrawable();
        assertNotNull(d);
        return d.getBitmap().getWidth();
    }

    private static int pageWidth(ImagePreviewActivity a) {
        List<View> pages = all(a.viewPager, R.id.image);
        // Exactly one pager image view is expected, so its width identifies the current page.
        assertEquals(1, pages.size());
        return width(pages.get(0));
    }

    private static int[] screen(View v) {
        int[] xy = new int[2];
        // Fills x and then y in screen coordinates.
        v.getLocationOnScreen(xy);
        return xy;
    }
}
