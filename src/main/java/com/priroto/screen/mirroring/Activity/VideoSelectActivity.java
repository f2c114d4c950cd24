/*
 * Lists the videos of one MediaStore folder in a four-column grid, opens VideoPlayerActivity for a
 * tapped video, and loads native and interstitial ads. onStart creates a main-thread handler and a
 * media observer, then asks for storage permission; a grant posts message 1001, which starts a
 * VideoLoadTask on a fresh thread after stopping any older one. The task queries MediaStore and
 * posts 2001, 2005 or 2002 back to the handler, which alone updates the views and the videos list.
 * onStop stops the thread, unregisters the observer and drops the handler, so later loads and
 * messages go nowhere. onResume decides on each resume whether to load ads, ask for consent or
 * hide the ad area.
 */
package com.priroto.screen.mirroring.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.p.r;

import c.d.b.b.a.f;
import c.d.b.b.a.o;
import c.d.b.b.a.t;
import c.d.b.b.j.a.a50;
import c.d.b.b.j.a.ar;
import c.d.b.b.j.a.ho;
import c.d.b.b.j.a.km;
import c.d.b.b.j.a.ln;
import c.d.b.b.j.a.nq;
import c.d.b.b.j.a.on;
import c.d.b.b.j.a.oq;
import c.d.b.b.j.a.qn;
import c.d.b.b.j.a.rm;
import c.d.b.b.j.a.wt;
import c.d.b.b.j.a.x10;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.NativeAd;
import app.adapters.ImageSelectAdapter;
import app.ads.StoragePermissionActivity;
import app.ads.VideoSelectInterstitialLoadCallback;
import app.ads.VideoSelectInterstitialCallback;
import app.ads.VideoSelectNativeAdFailListener;
import app.ads.VideoSelectNativeAdListener;
import app.listeners.ImageSelectListener;
import app.models.ImageItem;
import com.priroto.screen.mirroring.R;
import com.priroto.screen.mirroring.Utils.AdConsent;
import com.priroto.screen.mirroring.Utils.AdPrefs;
import com.priroto.screen.mirroring.Utils.AppConfig;
import com.priroto.screen.mirroring.Utils.ThemeHelper;
import com.priroto.screen.mirroring.Views.AppTextView;
import c.b.a.a.b_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class VideoSelectActivity extends StoragePermissionActivity implements View.OnClickListener, ImageSelectListener {
    /**
     * Sent as arg1 on messages whose receiver does not read a count.
     */
    public static final int defaultIndex = 0;
    public RecyclerView recyclerView;
    public ImageSelectAdapter adapter;
    public LinearLayout progressBar;
    public TextView errorView;
    /**
     * Filled only on the main thread in case 2002; the adapter is built on this same list object.
     */
    public ArrayList<ImageItem> videos;
    /**
     * At most one loader runs, because each new thread is started only after stopLoaderThread has
     * interrupted and joined the previous one.
     */
    public Thread loaderThread;
    public ContentObserver mediaObserver;
    /**
     * Exists only between onStart and onStop; background code copies it to a local before use
     * because onStop can null it.
     */
    public Handler handler;


    /**
     * VideoLoadTask reads columns as projection[0], [1] and [2], so this order must stay id, name,
     * path.
     */
    public final String[] projection = new String[]{
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
    };
    public AppTextView titleView;
    public ImageView backButton;

    @Override
    public void onStoragePermissionGranted() {
        // Before onStart or after onStop the handler is null and the grant is dropped; otherwise
        // case 1001 starts loading on the main thread.
        if (handler != null) {
            final Message m = handler.obtainMessage();
            m.what = 1001;
            m.arg1 = defaultIndex;
            m.sendToTarget();
        }
    }

    // Loads the videos of the selected folder in the background and reports progress to the handler.
    public class VideoLoadTask implements Runnable {
        // Copied on the main thread, the only one that changes videos, when the task is made.
        final ArrayList<ImageItem> previous = videos == null ? null : new ArrayList<>(videos);

        @Override
        public void run() {
            // Lowers this thread's priority so the query and file checks yield to the UI thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // Only the first load, with no adapter yet, shows the spinner; reloads keep the
            // current grid on screen until 2002 arrives.
            if (adapter == null) {
                Handler messageHandler = handler;
                if (messageHandler != null) {
                    final Message m = messageHandler.obtainMessage();
                    m.what = 2001;
                    m.arg1 = defaultIndex;
                    m.sendToTarget();
                }
            }
            // Ids of items that were selected and whose file still exists; a matching id in the
            // new query restores the selection across a reload.
            HashSet<Long> selectedIds = new HashSet<>();
            if (previous != null) {
                for (int i = 0, l = previous.size(); i < l; i++) {
                    ImageItem item = previous.get(i);
                    File f = new File(item.path);
                    if (f.exists()) {
                        if (item.selected) {
                            selectedIds.add(item.id);
                        }
                    }
                }
            }

            // Filters on the bucket display name equal to folderName and sorts by date_added
            // ascending, so reading from the last row backwards gives newest first.
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " =?", new String[]{folderName}, "date_added");

            // A null cursor posts 2005, which hides the spinner and shows the error text; the list
            // is left as it was.
            if (cursor == null) {
                Handler messageHandler = handler;
                if (messageHandler != null) {
                    final Message m = messageHandler.obtainMessage();
                    m.what = 2005;
                    m.arg1 = defaultIndex;
                    m.sendToTarget();
                }
                return;
            }
            // newest first
            ArrayList<ImageItem> currentVideos = new ArrayList<>(cursor.getCount());
            int selectedCount = 0;
            if (cursor.moveToLast()) {
                do {
                    // Thread.interrupted also clears the flag; stopLoaderThread sets it, and
                    // returning here without a message keeps a superseded run from overwriting a
                    // newer one.
                    if (Thread.interrupted()) {
                        cursor.close();
                        return;
                    }
                    final long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    final String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                    final String path = cursor.getString(cursor.getColumnIndex(projection[2]));

                    // Counted before the existence check below, and sent as arg1 of 2002.
                    boolean selected = selectedIds.contains(id);
                    if (selected) {
                        selectedCount++;

                    }

                    // Rows whose file is gone from disk are skipped. For example, three rows with
                    // one deleted file yield two items.
                    if (new File(path).exists()) {
                        currentVideos.add(new ImageItem(id, name, path, selected));
                    }
                } while (cursor.moveToPrevious());
            }
            // The interrupt path above closes the cursor itself before returning.
            cursor.close();

            // Case 2002 refills the same list object on the main thread, and only calls
            // notifyDataSetChanged when an adapter already exists.
            // Copied to a local because onStop can set the field to null while this thread runs.
            Handler messageHandler = handler;
            if (messageHandler != null) {
                final Message m = messageHandler.obtainMessage();
                m.what = 2002;
                m.arg1 = selectedCount;
                m.obj = currentVideos;
                m.sendToTarget();
            }
        }
    }

    /**
     * Runs only when the GOOGLE_PLAY_STORE_USERS_ONLY check passes, and otherwise hides the ad
     * area. It builds a native ad loader for the unit stored under "adx_native", attaches
     * listeners and options, and sends a request. It then loads an interstitial for the unit under
     * "adx_interstitial" through VideoSelectInterstitialLoadCallback.
     */
    public final void loadAds() {

        if (b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {

            String adUnitId = prefs.preferences.getString("adx_native", "");
            o.i(this, "context cannot be null");
            on clientFactory = qn.a.c;
            x10 adapterCreator = new x10();
            ho adLoaderBuilder = (ho) new ln(clientFactory, this, adUnitId, adapterCreator).d(this, false);

            VideoSelectNativeAdListener nativeAdListener = new VideoSelectNativeAdListener(this);
            // Each builder step has its own try, so a RemoteException is logged and the next step
            // still runs.
            try {
                adLoaderBuilder.j3(new a50(nativeAdListener));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to add google native ad listener", e);
            }
            t.a_2 videoOptionsBuilder = new t.a_2();
            videoOptionsBuilder.a = true;
            t videoOptions = new t(videoOptionsBuilder);
            try {
                adLoaderBuilder.v3(new wt(4, false, -1, false, 1, new ar(videoOptions), false, 0));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to specify native ad options", e);
            }
            VideoSelectNativeAdFailListener adListener = new VideoSelectNativeAdFailListener(this);
            try {
                adLoaderBuilder.m1(new km(adListener));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to set AdListener.", e);
            }
            c.d.b.b.a.e_2 adLoader;
            try {
                adLoader = new c.d.b.b.a.e_2(this, adLoaderBuilder.b(), rm.a);
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.r4("Failed to build AdLoader.", e);
                oq fallbackLoader = new oq();
                adLoader = new c.d.b.b.a.e_2(this, new nq(fallbackLoader), rm.a);
            }

            Bundle extras = new Bundle();
            // The "npa" = "1" bundle is attached as AdMobAdapter extras only when
            // SHOW_NON_PERSONALIZE_ADS is set; the other branch builds a request with no extras.
            extras.putString("npa", "1");
            if (b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false)) {
                c.d.b.b.a.u.a_2.a_3 requestBuilder = new c.d.b.b.a.u.a_2.a_3();
                requestBuilder.a(AdMobAdapter.class, extras);
                adRequest = (c.d.b.b.a.u.a_2) requestBuilder.b();
            } else {
                c.d.b.b.a.u.a_2.a_3 requestBuilder = new c.d.b.b.a.u.a_2.a_3();
                adRequest = new c.d.b.b.a.u.a_2(requestBuilder);
            }
            adLoader.a(adRequest);

            // Any exception in the interstitial part is printed and swallowed; the native request
            // above has already been sent.
            try {
                Bundle interstitialExtras = new Bundle();
                interstitialExtras.putString("npa", "1");
                if (b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false)) {
                    c.d.b.b.a.u.a_2.a_3 requestBuilder = new c.d.b.b.a.u.a_2.a_3();
                    requestBuilder.a(AdMobAdapter.class, interstitialExtras);
                    interstitialRequest = (c.d.b.b.a.u.a_2) requestBuilder.b();
                } else {
                    c.d.b.b.a.u.a_2.a_3 requestBuilder = new c.d.b.b.a.u.a_2.a_3();
                    interstitialRequest = new c.d.b.b.a.u.a_2(requestBuilder);
                }

                //ad unit id
                String interstitialUnitId = prefs.preferences.getString("adx_interstitial", "");
                c.d.b.b.a.u.c_2.d(this, interstitialUnitId, interstitialRequest, new VideoSelectInterstitialLoadCallback(this));


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            hideAdLayout();
        }
    }

    /**
     * Holds the last native ad request built by loadAds.
     */
    public f adRequest;
    public c.d.b.b.a.u.c_2 interstitialAd;
    public RelativeLayout adLayout;
    public NativeAd nativeAd;
    /**
     * Together with videoSelected, decides in finishOrOpenPlayer whether to finish or open the
     * player again.
     */
    public boolean exitRequested = false;
    public boolean videoSelected = false;
    public String videoPath;
    public c.d.b.b.a.u.a_2 interstitialRequest;
    public String folderName;
    public AdPrefs prefs;
    public ThemeHelper themeHelper;

    /**
     * Finishes when an exit was asked for or nothing is selected. Otherwise it opens
     * VideoPlayerActivity again with videoPath.
     */
    public final void finishOrOpenPlayer() {
        if (exitRequested || !videoSelected) {
            finish();
        } else {
            Intent intent = new Intent(VideoSelectActivity.this, VideoPlayerActivity.class);
            intent.putExtra("EXTRA_VIDEO_PATH", videoPath);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        p.a();
        // Set before either branch, so every finishOrOpenPlayer call made from this method ends in
        // finish().
        videoSelected = false;
        exitRequested = true;

        // The interstitial is considered only when GOOGLE_PLAY_STORE_USERS_ONLY passes and
        // REMOVE_ADS does not; otherwise the activity finishes directly.
        if (b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false) && !b_2.b().a("REMOVE_ADS", false)) {
            // show the interstitial only while the app is at least started
            if (interstitialAd != null && r.k.q.b_4.compareTo(Lifecycle.State.STARTED) >= 0) {
                if (interstitialAd != null) {
                    // The callback is attached before c(this) is called, so it is in place when
                    // the ad is shown.
                    interstitialAd.a(new VideoSelectInterstitialCallback(this));
                }
                interstitialAd.c(this);
                // Cleared here; onCreate sets it back to true.
                AppConfig.canShowAppOpenAd = false;

            } else {
                finishOrOpenPlayer();
            }
        } else {
            finishOrOpenPlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so ads are requested again each time. REMOVE_ADS or a false
        // AdConsent.canShowAds hides the ad area, and an EEA user without ADS_CONSENT_SET is asked
        // for consent instead of getting an ad load.
        if (!b_2.b().a("REMOVE_ADS", false)) {
            if (AdConsent.canShowAds(this)) {
                if (b_2.b().a("EEA_USER", false) && !b_2.b().a("ADS_CONSENT_SET", false)) {
                    AdConsent.requestConsent(this, this);
                } else {
                    loadAds();
                }
            } else {
                hideAdLayout();
            }
        } else {
            hideAdLayout();
        }
    }


    @Override
    public void onImageSelected(String videoPath) {
        // Stores the path and flags for finishOrOpenPlayer, then opens the player at once.
        this.videoPath = videoPath;
        videoSelected = true;
        exitRequested = false;

        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("EXTRA_VIDEO_PATH", videoPath);
        startActivity(intent);
    }

    @Override
    public void onStoragePermissionDenied() {
        // On denial the spinner and grid are hidden and no error or empty text is shown.
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    public final void hideAdLayout() {
        // Looked up here because onCreate never assigns adLayout.
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    public final void readDisplayMetrics() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
    }


    public TextView noDataView;

    /**
     * interrupt plus join means the old task has returned before this returns, so it can send no
     * more messages. The join can block the main thread for a running query, because the task
     * checks interruption only between rows.
     */
    public final void stopLoaderThread() {
        if (loaderThread != null && loaderThread.isAlive()) {
            loaderThread.interrupt();
            try {
                loaderThread.join();
            } catch (InterruptedException e) {
                // The wait is abandoned, and the old thread may still be running.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled, and it behaves like the system back key.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        readDisplayMetrics();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new ThemeHelper(this);
        // The theme must be set before setContentView so the layout inflates with it.
        setTheme(themeHelper.isDarkTheme() ? R.style.DarkTheme : R.style.AppTheme);
        setContentView(R.layout.activity_video_select);
        prefs = new AdPrefs(this);
        AdConsent.init(this);
        AppConfig.canShowAppOpenAd = true;


        // The same value is the screen title and the bucket name the loader filters on.
        folderName = getIntent().getStringExtra("name");

        titleView = findViewById(R.id.atv_title);
        titleView.setText(folderName);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        errorView = findViewById(R.id.text_view_error);
        errorView.setVisibility(View.INVISIBLE);
        noDataView = findViewById(R.id.tvNoDataFound);
        noDataView.setVisibility(View.INVISIBLE);
        progressBar = findViewById(R.id.progress_bar_image_select);

        recyclerView = findViewById(R.id.riv_video_select);
        recyclerView.setLayoutManager(new GridLayoutManager(VideoSelectActivity.this, 4));

        // Keeps up to 1000 item views off-screen so they are not rebound when scrolled back.
        recyclerView.setItemViewCacheSize(1000);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also destroyed in onPause.
        if (nativeAd != null) {
            nativeAd.destroy();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (nativeAd != null) {
            nativeAd.destroy();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // Created before requestStoragePermission at the end of onStart, so a grant has a handler
        // to post 1001 to.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // start (or restart) loading
                    case 1001: {
                        // The task is created first, so its snapshot of videos is taken on the
                        // main thread before the old loader is stopped.
                        VideoLoadTask task = new VideoLoadTask();
                        stopLoaderThread();
                        loaderThread = new Thread(task);
                        loaderThread.start();
                        break;
                    }
                    // loading began
                    case 2001:
                        progressBar.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.INVISIBLE);
                        break;

                    // query failed
                    case 2005:
                        progressBar.setVisibility(View.INVISIBLE);
                        errorView.setVisibility(View.VISIBLE);
                        break;

                    // loading finished
                    case 2002:
                        // The list is kept as the same object after it is created, so the adapter
                        // built on it sees refills through notifyDataSetChanged.
                        if (videos == null) {
                            videos = new ArrayList<>();
                        }
                        videos.clear();
                        // msg.obj is the currentVideos list built by VideoLoadTask.
                        videos.addAll((ArrayList<ImageItem>) msg.obj);
                        errorView.setVisibility(View.INVISIBLE);
                        // An empty result hides the spinner and grid and shows the no-data text.
                        // For example, a folder whose only file was deleted ends up here.
                        if (videos.size() > 0) {
                            if (adapter == null) {
                                adapter = new ImageSelectAdapter(VideoSelectActivity.this, videos);
                                recyclerView.setAdapter(adapter);
                                progressBar.setVisibility(View.INVISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.INVISIBLE);
                                readDisplayMetrics();
                            } else {
                                adapter.notifyDataSetChanged();
                                recyclerView.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            progressBar.setVisibility(View.INVISIBLE);
                            recyclerView.setVisibility(View.INVISIBLE);
                            noDataView.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
        // Built on the handler, so onChange runs on the main thread like case 1001. Any change
        // under the external video URI restarts the load the same way.
        mediaObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                VideoLoadTask task = new VideoLoadTask();
                stopLoaderThread();
                loaderThread = new Thread(task);
                loaderThread.start();
            }
        };
        // notifyForDescendants is false, so only notifications for this URI itself reach the
        // observer.
        getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false, mediaObserver);
        requestStoragePermission();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The order matters: the loader is joined first, then the observer is removed so it cannot
        // start a new task, then queued messages are cleared and the handler nulled so no stale
        // 2002 reaches the views.
        stopLoaderThread();
        getContentResolver().unregisterContentObserver(mediaObserver);
        mediaObserver = null;
        if (handler != null) {

            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
