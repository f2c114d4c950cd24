/*
 * Lists the device's video albums in a one-column grid and manages a native ad slot on the same
 * screen. onStart creates the UI handler and a media-store observer, then asks for storage
 * permission. A grant posts message 1001, which starts a VideoLoader thread. The loader queries
 * the media store, builds one AlbumItem per bucket and reports progress, failure or results back
 * through sendMessage, and the handler switches view visibility and installs a new adapter. onStop
 * interrupts the loader and drops the handler and observer, so messages a late loader sends are
 * discarded. Ads load in onResume only when the flag and consent checks allow it; otherwise the ad
 * layout is hidden.
 */
package com.priroto.screen.mirroring.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.d.b.b.a.e_2;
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
import app.ads.StoragePermissionActivity;
import app.ads.VideosNativeAdLoadedListener;
import app.ads.VideosNativeAdFailListener;
import app.adapters.VideoAlbumAdapter;
import app.models.AlbumItem;
import com.priroto.screen.mirroring.Utils.AdConsent;
import com.priroto.screen.mirroring.Utils.AdPrefs;
import com.priroto.screen.mirroring.Utils.AppConfig;
import com.priroto.screen.mirroring.Utils.ThemeHelper;
import c.b.a.a.b_2;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.NativeAd;
import com.priroto.screen.mirroring.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public class VideosActivity extends StoragePermissionActivity implements View.OnClickListener {
    public f adRequest;
    public LinearLayout progressBar;
    public RelativeLayout adLayout;
    public TextView noDataText;
    public TextView errorText;
    /**
     * Holds at most one loader. Both restart paths, message 1001 and the observer's onChange, call
     * stopLoading before replacing it, so an older scan is finished before a newer one starts.
     */
    public Thread loadThread;
    public ThemeHelper themeHelper;
    public NativeAd nativeAd;
    public ImageView backButton;
    public Handler uiHandler;
    /**
     * Written only by VideoLoader.run and read only by the 2002 case of the handler.
     */
    public ArrayList<AlbumItem> albums;
    public ContentObserver mediaObserver;
    /**
     * Column order matters: the loader reads bucket ID, bucket name and file path by index 0, 1
     * and 2 of this array.
     */
    public final String[] projection = {MediaStore.Video.VideoColumns.BUCKET_ID, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA};
    public VideoAlbumAdapter adapter;
    public RecyclerView videoRecyclerView;
    public static final int DEFAULT_WHAT = 0;
    public AdPrefs prefs;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        readDisplayMetrics();
    }

    public final void readDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * Interrupts the running loader and blocks until it ends. The loader checks
     * Thread.interrupted() once per cursor row and closes its cursor when it sees the flag. A
     * loader already past the row loop still assigns albums and posts 2002.
     */
    public final void stopLoading() {
        if (loadThread != null && loadThread.isAlive()) {
            loadThread.interrupt();
            try {
                loadThread.join();
            } catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data for request code 2000 is handed back unchanged to the caller
        // of this screen, which then closes. Other results leave the screen open.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK && data != null) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new ThemeHelper(this);
        // The theme is applied before setContentView so the inflated views pick up its attributes.
        setTheme(themeHelper.isDarkTheme() ? R.style.DarkTheme : R.style.AppTheme);
        setContentView(R.layout.activity_videos);
        prefs = new AdPrefs(this);
        AdConsent.init(this);
        AppConfig.videoScreenOpened = true;
        noDataText = findViewById(R.id.tvNoDataFound);
        noDataText.setVisibility(View.GONE);
        errorText = findViewById(R.id.text_view_error);
        errorText.setVisibility(View.INVISIBLE);
        progressBar = findViewById(R.id.progress_bar_album_select);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        videoRecyclerView = findViewById(R.id.rvi_video_album);
        // A span count of 1 gives a single column, one album per row.
        videoRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        videoRecyclerView.setItemViewCacheSize(1000);
        videoRecyclerView.setDrawingCacheEnabled(true);
        videoRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    /**
     * Builds and sends a native ad request only when the GOOGLE_PLAY_STORE_USERS_ONLY flag reads
     * true. When the flag is false, the ad area is removed from the layout instead.
     */
    public final void loadAds() {
        if (b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            String adUnitId = prefs.preferences.getString("adx_native", "");
            o.i(this, "context cannot be null");
            on clientFactory = qn.a.c;
            x10 adapterCreator = new x10();
            Objects.requireNonNull(clientFactory);
            ho adLoaderBuilder = (ho) new ln(clientFactory, this, adUnitId, adapterCreator).d(this, false);
            try {
                adLoaderBuilder.j3(new a50(new VideosNativeAdLoadedListener(this)));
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
            try {
                adLoaderBuilder.m1(new km(new VideosNativeAdFailListener(this)));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to set AdListener.", e);
            }
            // If building the loader throws, the catch still assigns adLoader, so the request call
            // at the end never runs on null.
            e_2 adLoader = null;
            try {
                adLoader = new e_2(this, adLoaderBuilder.b(), rm.a);
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.r4("Failed to build AdLoader.", e);
                adLoader = new e_2(this, new nq(new oq()), rm.a);
            }
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            // The "npa" extras are attached only in the SHOW_NON_PERSONALIZE_ADS branch. The other
            // branch sends a request without extras.
            if (b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false)) {
                c.d.b.b.a.u.a_2.a_3 requestBuilder = new c.d.b.b.a.u.a_2.a_3();
                requestBuilder.a(AdMobAdapter.class, extras);
                adRequest = (c.d.b.b.a.u.a_2) requestBuilder.b();
            } else {
                c.d.b.b.a.u.a_2.a_3 requestBuilder = new c.d.b.b.a.u.a_2.a_3();
                adRequest = new c.d.b.b.a.u.a_2(requestBuilder);
            }
            adLoader.a(adRequest);
        } else {
            hideAdLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The ad is destroyed each time the screen leaves the foreground. onResume may then start
        // a fresh request.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are considered only when REMOVE_ADS is false and AdConsent.canShowAds agrees. For
        // example, an EEA_USER without ADS_CONSENT_SET is sent to the consent request instead of
        // loadAds. A non-EEA user goes straight to loadAds.
        if (!b_2.b().a("REMOVE_ADS", false) && AdConsent.canShowAds(this)) {
            if (!b_2.b().a("EEA_USER", false) || b_2.b().a("ADS_CONSENT_SET", false)) {
                loadAds();
            } else {
                AdConsent.requestConsent(this, this);
            }
        } else {
            hideAdLayout();
        }
    }

    @Override
    public void onStoragePermissionDenied() {
        // No message is posted here, so no loader starts. The progress bar and the grid both stay
        // hidden.
        progressBar.setVisibility(View.INVISIBLE);
        videoRecyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStoragePermissionGranted() {
        // Loading is routed through the handler, which onStart creates before it calls
        // requestStoragePermission.
        Message message = uiHandler.obtainMessage();
        message.what = 1001;
        message.sendToTarget();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 1001: (re)load albums, 2001: loading, 2002: albums loaded, 2005: query failed
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 1001:
                        VideoLoader loader = new VideoLoader();
                        // The previous loader is stopped before the new thread is created, so two
                        // scans never write albums at the same time.
                        stopLoading();
                        loadThread = new Thread(loader);
                        loadThread.start();
                        return;
                    case 2001:
                        progressBar.setVisibility(View.VISIBLE);
                        videoRecyclerView.setVisibility(View.INVISIBLE);
                        return;
                    case 2002:
                        // The grid is shown when at least one album was found. With none the
                        // no-data text is shown instead.
                        if (albums.size() > 0) {
                            // Each completed load gets a fresh adapter over the whole new list,
                            // rather than an update to the old one.
                            adapter = new VideoAlbumAdapter(getApplicationContext(), albums);
                            videoRecyclerView.setAdapter(adapter);
                            progressBar.setVisibility(View.INVISIBLE);
                            videoRecyclerView.setVisibility(View.VISIBLE);
                            noDataText.setVisibility(View.GONE);
                            errorText.setVisibility(View.INVISIBLE);
                            readDisplayMetrics();
                            return;
                        } else {
                            videoRecyclerView.setVisibility(View.INVISIBLE);
                            progressBar.setVisibility(View.INVISIBLE);
                            noDataText.setVisibility(View.VISIBLE);
                            return;
                        }
                    case 2005:
                        progressBar.setVisibility(View.INVISIBLE);
                        errorText.setVisibility(View.VISIBLE);
                        return;
                    default:
                        super.handleMessage(message);
                }
            }
        };
        // The observer is given uiHandler, so onChange runs on that handler's thread. It restarts
        // the loader directly, without going through message 1001.
        mediaObserver = new ContentObserver(uiHandler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                VideoLoader loader = new VideoLoader();
                stopLoading();
                loadThread = new Thread(loader);
                loadThread.start();
            }
        };
        // The observer is registered here and unregistered in onStop, so one observer exists per
        // visible period.
        getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false, mediaObserver);
        requestStoragePermission();
    }

    public final void hideAdLayout() {
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The loader is stopped first so it cannot post further messages. Queued messages are then
        // removed, and the handler is nulled so sendMessage drops anything later.
        stopLoading();
        getContentResolver().unregisterContentObserver(mediaObserver);
        mediaObserver = null;
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }

    // Groups the device's videos by bucket, newest first, and reports the result to the handler.
    public class VideoLoader implements Runnable {

        public VideoLoader() {
        }

        @Override
        public void run() {
            // The background priority keeps the media scan behind the UI thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // The 2001 loading state is shown only while no adapter exists, which is the first
            // load. Later reloads keep the current grid visible until 2002 arrives.
            if (adapter == null) {
                sendMessage(VideosActivity.this, 2001);
            }
            // The rows are sorted by DATE_ADDED ascending. Walking them from the last row back to
            // the first visits the newest video first.
            Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_ADDED);
            // A null cursor is reported as 2005, which shows the error text. albums is left
            // unchanged in that case.
            if (cursor == null) {
                sendMessage(VideosActivity.this, 2005);
                return;
            }
            // The row count is an upper bound on the number of albums, so the list never grows
            // past this capacity.
            ArrayList<AlbumItem> list = new ArrayList<>(cursor.getCount());
            HashSet<Long> albumIds = new HashSet<>();
            if (cursor.moveToLast()) {
                do {
                    if (Thread.interrupted()) {
                        cursor.close();
                        return;
                    }
                    long albumId = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    String albumName = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String albumPath = cursor.getString(cursor.getColumnIndex(projection[2]));
                    // The first row seen for a bucket wins. For example, if bucket 7 holds videos
                    // added at times 10 and 20, the row for time 20 is visited first and its path
                    // becomes the album path; the row for time 10 is then skipped by the set.
                    if (!albumIds.contains(albumId)) {
                        File file = new File(albumPath);
                        // The bucket ID is recorded only when the file exists. If the newest
                        // video's file is gone, an older row of the same bucket can still add the
                        // album with its own path.
                        if (file.exists()) {
                            // Each new album triggers a separate count query, so a scan that finds
                            // N albums makes N + 1 queries.
                            int videoCount = countVideos(VideosActivity.this, albumName);
                            list.add(new AlbumItem(albumName, albumPath, videoCount));
                            albumIds.add(albumId);
                        }
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();
            // A new list replaces the old one, which the shown adapter keeps until 2002.
            albums = list;
            sendMessage(VideosActivity.this, 2002);
        }

        // Number of videos in the bucket with the given display name.
        public int countVideos(Activity activity, String bucketName) {
            int videoCount = 0;
            try {
                // Any exception raised by this query or by the calls on its result, including a
                // null cursor, is caught and leaves the count at 0.
                Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "bucket_display_name = ?", new String[]{bucketName}, "datetaken DESC");
                int count = cursor.getCount();
                if (count > 0) {
                    videoCount = count;
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return videoCount;
        }

    }

    /**
     * Static helper that the loader thread uses to reach the UI thread. It reads uiHandler once,
     * and when onStop has already cleared it, the message is dropped.
     */
    public static void sendMessage(VideosActivity activity, int messageId) {
        Handler handler = activity.uiHandler;
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = messageId;
            message.sendToTarget();
        }
    }

}
