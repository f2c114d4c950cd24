/*
 * Shows the image albums found in MediaStore as a single-column list, and opens a preview for the
 * chosen album, passing its result back. Loading runs on a worker thread. A storage-permission
 * grant posts 1001, and a MediaStore image change starts an AlbumLoader directly. The loader
 * reports through the handler with 2001 (show progress), 2002 (list ready in albums) or 2005
 * (query failed). The handler and content observer exist only between onStart and onStop, and each
 * new loader starts only after stopLoaderThread has ended the previous one. onResume loads or
 * hides ads based on stored flags and consent.
 */
package com.priroto.screen.mirroring.Activity;

import android.content.ContentResolver;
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
import app.ads.ImagesNativeAdListener;
import app.ads.ImagesAdErrorListener;
import app.ads.StoragePermissionActivity;
import com.priroto.screen.mirroring.Utils.AdPrefs;
import com.priroto.screen.mirroring.Utils.AppConfig;
import com.priroto.screen.mirroring.Utils.ThemeHelper;
import com.priroto.screen.mirroring.Utils.AdConsent;
import app.listeners.AlbumSelectListener;
import app.adapters.AlbumSelectAdapter;
import app.models.AlbumItem;
import c.b.a.a.b_2;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.NativeAd;
import com.priroto.screen.mirroring.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class ImagesActivity extends StoragePermissionActivity implements AlbumSelectListener, View.OnClickListener {

    /**
     * Replaced as a whole by each finished AlbumLoader run and read by the handler on 2002; the
     * shown code never changes it in place.
     */
    public ArrayList<AlbumItem> albums;
    public RecyclerView recyclerView;
    public AlbumSelectAdapter albumAdapter;
    public ThemeHelper themeHelper;
    public ImageView backButton;

    public RelativeLayout adLayout;
    public TextView errorTextView, noDataTextView;
    public LinearLayout progressBar;
    public AdPrefs prefs;
    /**
     * Created in onStart and set to null in onStop. While it is null, sendMessage drops messages,
     * so a loader finishing after onStop changes nothing on screen.
     */
    public Handler handler;
    /**
     * Holds the latest AlbumLoader thread. stopLoaderThread interrupts it and waits for it to end
     * before a replacement is started.
     */
    public Thread loaderThread;
    public ContentObserver imageObserver;
    public static final int INITIAL_STATE = 0;
    /**
     * Column order matters: AlbumLoader reads the bucket id, display name and file path as
     * projection[0], [1] and [2].
     */
    public final String[] projection = new String[]{
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA
    };
    public f adRequest;
    public NativeAd nativeAd;

    /**
     * Called from the loader thread. The code travels in Message.what, and handling happens on the
     * thread that ran onStart.
     */
    public static void sendMessage(ImagesActivity activity, int messageId) {
        Handler handler = activity.handler;
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = messageId;
            message.sendToTarget();
        }
    }

    public final void loadAds() {
        if (b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {

            // A missing adx_native preference gives an empty unit id, and the builder is still
            // created with it.
            String adUnitId = prefs.preferences.getString("adx_native", "");
            o.i(this, "context cannot be null");
            on clientProvider = qn.a.c;
            x10 adapterCreator = new x10();
            ho adLoaderBuilder = (ho) new ln(clientProvider, this, adUnitId, adapterCreator).d(this, false);

            ImagesNativeAdListener nativeAdListener = new ImagesNativeAdListener(this);
            // Each builder step that throws RemoteException is only logged, so the later steps and
            // the request still run.
            try {
                adLoaderBuilder.j3(new a50(nativeAdListener));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to add google native ad listener", e);
            }

            // Native ad video starts muted
            t.a_2 videoOptionsBuilder = new t.a_2();
            videoOptionsBuilder.a = true;
            t videoOptions = new t(videoOptionsBuilder);
            try {
                adLoaderBuilder.v3(new wt(4, false, -1, false, 1, new ar(videoOptions), false, 0));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to specify native ad options", e);
            }

            ImagesAdErrorListener adErrorListener = new ImagesAdErrorListener(this);
            try {
                adLoaderBuilder.m1(new km(adErrorListener));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to set AdListener.", e);
            }

            e_2 adLoader;
            // adLoader is assigned in both the try and the catch, so the request below always has
            // a loader to go through.
            try {
                adLoader = new e_2(this, adLoaderBuilder.b(), rm.a);
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.r4("Failed to build AdLoader.", e);
                oq fallbackLoader = new oq();
                adLoader = new e_2(this, new nq(fallbackLoader), rm.a);
            }

            // The npa extra is attached only when SHOW_NON_PERSONALIZE_ADS is true; otherwise the
            // request carries no extras.
            Bundle extras = new Bundle();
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

        } else {
            hideAds();
        }
    }

    @Override
    public void onStoragePermissionGranted() {
        // Starts loading by posting 1001 rather than directly, so the worker thread is created and
        // replaced only on the handler's thread. This relies on onStart having set handler before
        // it calls requestStoragePermission.
        Message message = handler.obtainMessage();
        message.what = 1001;
        message.sendToTarget();
    }

    @Override
    public void onStoragePermissionDenied() {
        // Only progress and the list are hidden; the error and no-data texts keep their current
        // visibility.
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Checks run in this order: removed ads or no consent hides the ad area; an EEA user
        // without recorded consent gets the consent request instead of ads; every other case loads
        // ads. This runs on each resume, so a new ad request is made each time the screen returns.
        if (b_2.b().a("REMOVE_ADS", false) || !AdConsent.canShowAds(this))
            hideAds();

        else {
            if (b_2.b().a("EEA_USER", false) && !b_2.b().a("ADS_CONSENT_SET", false)) {
                AdConsent.requestConsent(this, this);

            } else {
                loadAds();
            }
        }

    }

    public final void hideAds() {
        // Looks the layout up on each call, so it works whether or not adLayout was set before.
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }


    public final void updateDisplayMetrics() {
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
    }

    /**
     * join blocks the caller until the loader sees the interrupt. The loader checks only between
     * cursor rows, so the wait can include one row's count query.
     */
    public final void stopLoaderThread() {
        if (loaderThread != null && loaderThread.isAlive()) {
            loaderThread.interrupt();
            try {
                loaderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAlbumSelected(String name) {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("name", name);
        startActivityForResult(intent, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 500 is the album preview started in onAlbumSelected. A successful result from it,
        // or from request 2000, is passed back unchanged and this screen closes.
        if (requestCode == 2000 && resultCode == RESULT_OK && data != null
                || requestCode == 500 & resultCode == RESULT_OK & data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; any other view id falls through the switch with no
        // effect.
        switch (v.getId()) {
            case R.id.iv_back: {
                onBackPressed();
            }break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateDisplayMetrics();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        themeHelper = new ThemeHelper(this);
        // setTheme must come before setContentView so the chosen theme applies to the inflated
        // layout.
        setTheme(themeHelper.isDarkTheme() ? R.style.DarkTheme : R.style.AppTheme);
        setContentView(R.layout.activity_images);
        AppConfig.mediaSelectionStarted = true;
        prefs = new AdPrefs(this);

        AdConsent.init(this);

        this.errorTextView = findViewById(R.id.text_view_error);
        this.errorTextView.setVisibility(View.INVISIBLE);

        this.noDataTextView = findViewById(R.id.tvNoDataFound);
        this.noDataTextView.setVisibility(View.INVISIBLE);

        this.progressBar = findViewById(R.id.progress_bar_album_select);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        recyclerView = findViewById(R.id.rv_image_album);
        // A span count of 1 makes the grid a single column of album rows. The item view cache
        // keeps up to 1000 off-screen rows instead of rebinding them on scroll.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setItemViewCacheSize(1000);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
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
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Created with no Looper argument, so it is bound to the thread running onStart, and every
        // view change below happens there. Unknown codes go to the default handleMessage.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what != 2001) {
                    if (message.what != 2002) {
                        if (message.what != 2005) {
                            if (message.what != 1001) {
                                super.handleMessage(message);
                                return;
                            }
                            // The old thread is stopped before the new one starts, so two loaders
                            // are not writing albums at the same time.
                            AlbumLoader loader = new AlbumLoader();
                            stopLoaderThread();
                            loaderThread = new Thread(loader);
                            loaderThread.start();
                            return;
                        } else {
                            progressBar.setVisibility(View.INVISIBLE);
                            errorTextView.setVisibility(View.VISIBLE);
                            return;
                        }
                    } else if (albums.size() > 0) {
                        // A new adapter is built for each finished load, so the list always
                        // reflects the latest albums snapshot.
                        albumAdapter = new AlbumSelectAdapter(ImagesActivity.this, albums);
                        recyclerView.setAdapter(albumAdapter);

                        progressBar.setVisibility(View.INVISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataTextView.setVisibility(View.INVISIBLE);
                        errorTextView.setVisibility(View.INVISIBLE);

                        updateDisplayMetrics();
                        return;
                    } else {
                        // An empty result shows the no-data text. This happens when there are no
                        // images, or when no bucket has a row whose file exists.
                        progressBar.setVisibility(View.INVISIBLE);
                        recyclerView.setVisibility(View.INVISIBLE);
                        noDataTextView.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                    return;
                }
            }
        };
        // Built with the handler, so onChange runs on the main thread, where stopLoaderThread can
        // join the previous loader. Every image change triggers a full rescan.
        imageObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                AlbumLoader loader = new AlbumLoader();
                stopLoaderThread();
                loaderThread = new Thread(loader);
                loaderThread.start();
            }
        };
        // With notifyForDescendants false, the observer is notified for changes to this exact URI
        // or its ancestors, not for per-item URIs beneath it.
        getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                false,
                imageObserver);
        // Must come after the handler is created, because the granted callback uses handler
        // directly to post 1001.
        requestStoragePermission();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The order matters. The loader is stopped first, then the observer is unregistered so no
        // change restarts it, then pending messages are dropped so no late 2001 or 2002 touches
        // the views.
        stopLoaderThread();
        getContentResolver().unregisterContentObserver(imageObserver);
        imageObserver = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    // Collects one entry per image bucket from MediaStore on a background thread
    public class AlbumLoader implements Runnable {
        public AlbumLoader() {
        }

        @Override
        public void run() {

            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // Progress shows only on the first load; later reloads keep the current list visible
            // until 2002 replaces it.
            if (albumAdapter == null) {
                sendMessage(ImagesActivity.this, 2001);
            }
            ContentResolver cr = getApplicationContext().getContentResolver();

            // Rows are sorted by DATE_ADDED ascending and walked from the last, so each bucket is
            // first met at its most recently added image, which becomes the album's path. Example:
            // rows added A1, B1, A2 give album A (path A2), then album B (path B1); A1 is skipped
            // because its bucket is already listed.
            Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED);

            int messageId;
            if (cursor == null) {
                // A null cursor means the query could not run. 2005 shows the error text and
                // albums keeps its previous value.
                messageId = 2005;

            } else {

                // The row count is an upper bound on the number of albums, since each album comes
                // from at least one row.
                ArrayList<AlbumItem> loadedAlbums = new ArrayList<AlbumItem>(cursor.getCount());
                HashSet<Long> albumSet = new HashSet<Long>();

                if (cursor.moveToLast()) {
                    do {
                        // When interrupted by stopLoaderThread, the run closes the cursor and ends
                        // without posting a message. albums and the screen keep the previous
                        // result.
                        if (Thread.interrupted()) {
                            cursor.close();
                            return;
                        }
                        long albumId = cursor.getLong(cursor.getColumnIndex(projection[0]));
                        String albumName = cursor.getString(cursor.getColumnIndex(projection[1]));
                        String albumPath = cursor.getString(cursor.getColumnIndex(projection[2]));
                        if (!albumSet.contains(albumId)) {

                            File f = new File(albumPath);
                            // A bucket is recorded only when this row's file exists. Otherwise its
                            // id stays out of albumSet, so an older row of the same bucket whose
                            // file exists can still become the album's entry.
                            if (f.exists()) {
                                int imageCount = 0;

                                try {
                                    // The count uses the display name, not the bucket id, so two
                                    // buckets sharing a name each get the combined count. Any
                                    // failure, including a null cursor, leaves imageCount at 0,
                                    // and the album is still added.
                                    String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
                                    String[] selectionArgs = new String[]{String.valueOf(albumName)};
                                    String[] projection = null;
                                    String sortOrder = MediaStore.Images.Media.DATE_TAKEN
                                            + " DESC";

                                    Cursor countCursor = getContentResolver().query(
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            projection, selection, selectionArgs, sortOrder);

                                    if (countCursor.getCount() > 0) {
                                        imageCount = countCursor.getCount();
                                    }
                                    countCursor.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                loadedAlbums.add(new AlbumItem(albumName, albumPath, imageCount));
                                // The id is added only after a successful entry, which is what
                                // lets later rows of a bucket be skipped.
                                albumSet.add(albumId);
                            }
                        }

                    } while (cursor.moveToPrevious());

                }
                cursor.close();

                // The list is complete before 2002 is posted, so the handler reads complete data.
                // A new list replaces the old one, which the shown adapter keeps until 2002.
                albums = loadedAlbums;
                messageId = 2002;
            }
            sendMessage(ImagesActivity.this, messageId);
        }
    }
}
