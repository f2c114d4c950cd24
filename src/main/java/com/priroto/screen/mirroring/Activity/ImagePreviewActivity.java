/*
 * Shows the images of one media album in a swipeable pager, with a strip of thumbnails below it,
 * and offers native and interstitial ads. The album name from the intent filters a MediaStore
 * query. That query runs in MediaScanTask on a worker thread, which posts progress, result or
 * error messages to a Handler on the main thread. The Handler exists only between onStart and
 * onStop, so onStart creates it before asking for storage permission, and the grant callback then
 * posts the first scan. A ContentObserver reruns the scan whenever external images change.
 * onResume sets up ads and onBackPressed may show an interstitial.
 */
package com.priroto.screen.mirroring.Activity;

import android.content.Context;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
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
import androidx.viewpager.widget.ViewPager;

import b.m.b.j0;
import b.p.r;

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
import app.ads.ImagePreviewAdListener;
import app.ads.ImagePreviewAdErrorListener;
import app.ads.StoragePermissionActivity;
import app.ads.ImagePreviewAdLoadCallback;
import app.ads.ImagePreviewAdCallback;
import app.ads.ImagePageClickListener;
import app.adapters.ImagePagerAdapter;
import app.models.ImageItem;
import com.priroto.screen.mirroring.Utils.AppConfig;
import com.priroto.screen.mirroring.Utils.AdPrefs;
import com.priroto.screen.mirroring.Utils.ThemeHelper;
import com.priroto.screen.mirroring.Utils.AdConsent;
import com.priroto.screen.mirroring.Utils.AdHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.NativeAd;
import com.priroto.screen.mirroring.R;
import com.priroto.screen.mirroring.Views.AppTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public class ImagePreviewActivity extends StoragePermissionActivity implements View.OnClickListener {

    /**
     * These four codes are the only message types the handler switch deals with itself:
     * MESSAGE_START comes from the permission grant, and the other three are posted by
     * MediaScanTask from its worker thread.
     */
    private static final int MESSAGE_START = 1001;
    private static final int MESSAGE_RESULT_DATA_SUCCESS = 2002;
    private static final int MESSAGE_RESULT_START = 2001;
    private static final int MESSAGE_RESULT_ERROR = 2005;
    /**
     * Start, progress and error messages put this value in arg1, but the handler never reads arg1.
     */
    public static final int defaultIndex = 0;
    public AppTextView albumNameView;
    public ContentObserver mediaObserver;
    public String albumName;
    /**
     * Created on the first successful scan and reused after that; the pager adapter is built over
     * this same list object, so later scans refill it in place instead of assigning a new list.
     */
    public ArrayList<ImageItem> images;
    /**
     * Non-null only between onStart and onStop; the scan task checks it for null before each post
     * because onStop clears it.
     */
    public Handler handler;
    /**
     * At most one scan is alive, because every new thread is started only after stopLoader has
     * interrupted and joined the previous one.
     */
    public Thread loaderThread;
    public TextView errorView;
    public LinearLayout progressLayout;
    public ViewPager viewPager;
    public RelativeLayout albumSelectLayout;
    public LinearLayout thumbContainer;
    /**
     * Stays null until the first scan result arrives; that null check decides whether the
     * thumbnail strip is built or the existing pager is only notified.
     */
    public j0 adapter;
    public ThemeHelper themeHelper;
    public ImageView prevButton;
    public ImageView nextButton;
    public ImageView backButton;
    public c.d.b.b.a.u.c_2 interstitialAd;
    public c.d.b.b.a.u.a_2 interstitialRequest;
    public NativeAd nativeAd;
    public RelativeLayout adLayout;
    public f adRequest;
    public AdPrefs prefs;
    /**
     * The order matters: MediaScanTask reads the id, display name and file path through
     * projection[0], [1] and [2].
     */
    public final String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new ThemeHelper(this);
        // The theme is chosen before setContentView so the inflated layout picks up the dark or
        // light style.
        setTheme((themeHelper.isDarkTheme() ? R.style.DarkTheme : R.style.AppTheme));
        setContentView(R.layout.activity_image_preview);
        prefs = new AdPrefs(this);
        AdConsent.init(this);
        // Reset to true on every creation; onBackPressed sets it to false once an interstitial is
        // shown.
        AppConfig.canShowAppOpenAd = true;

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        albumNameView = findViewById(R.id.atv_album_name);
        // Used both as the title and as the bucket-name argument of the MediaStore query in
        // MediaScanTask.
        albumName = getIntent().getStringExtra("name");
        albumNameView.setText(albumName);

        progressLayout = findViewById(R.id.progress_bar_image_select);
        albumSelectLayout = findViewById(R.id.layout_album_select);

        errorView = findViewById(R.id.text_view_error);
        // Hidden until a scan reports that the query returned no cursor.
        errorView.setVisibility(View.INVISIBLE);

        viewPager = findViewById(R.id.view_pager);
        thumbContainer = findViewById(R.id.container);

        prevButton = findViewById(R.id.iv_prev);
        nextButton = findViewById(R.id.iv_next);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);

    }


    public void onStart() {
        super.onStart();
        // The no-argument Handler binds to the looper of the thread running onStart, the main
        // thread, so every case below runs on the UI thread even when posted from the scan thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGE_START: {
                        MediaScanTask task = new MediaScanTask();
                        // Interrupts and joins any scan still running before starting a new one,
                        // so results from an older scan cannot arrive after newer ones.
                        stopLoader();
                        loaderThread = new Thread(task);
                        loaderThread.start();
                        break;
                    }
                    // Sent only before the first result, so the progress bar replaces the album
                    // layout just during the initial load.
                    case MESSAGE_RESULT_START:
                        progressLayout.setVisibility(View.VISIBLE);
                        albumSelectLayout.setVisibility(View.INVISIBLE);
                        break;
                    case MESSAGE_RESULT_DATA_SUCCESS:
                        if (images == null) {
                            images = new ArrayList<>();
                        }
                        // Clears and refills instead of assigning msg.obj, which keeps the list
                        // the adapter already holds valid.
                        images.clear();
                        images.addAll((ArrayList<ImageItem>) msg.obj);
                        // The first result builds the adapter, reveals the album layout and adds
                        // one thumbnail per image; later results skip all of this.
                        if (adapter == null) {
                            adapter = new ImagePagerAdapter(y(), images);
                            viewPager.setAdapter(adapter);
                            progressLayout.setVisibility(View.INVISIBLE);
                            albumSelectLayout.setVisibility(View.VISIBLE);

                            for (int imageIndex = 0; imageIndex < images.size(); imageIndex++) {
                                ImageView image;
                                View thumbView = getLayoutInflater().inflate(R.layout.item_image, null);
                                image = thumbView.findViewById(R.id.img_thumb);
                                // Each thumbnail's listener gets its position in images, so the
                                // third thumbnail gets index 2.
                                image.setOnClickListener(new ImagePageClickListener(ImagePreviewActivity.this, imageIndex));
                                // Glide loads the image file path into the thumbnail and shows the
                                // placeholder drawable until it is ready.
                                RequestBuilder thumbRequest = Glide.with(ImagePreviewActivity.this).
                                        load(images.get(imageIndex).path).
                                        placeholder(R.drawable.image_place_holder);
                                thumbRequest.into(image);

                                thumbContainer.addView(thumbView);

                            }
                            updateDisplayMetrics();
                        } else {
                            // Later scans add no thumbnails, so the strip keeps the views built
                            // from the first result; the adapter's DataSetObserver, if set, is
                            // told of the change while the adapter is locked.
                            synchronized (adapter) {
                                DataSetObserver observer = adapter.b;
                                if (observer != null) {
                                    observer.onChanged();
                                }
                            }
                            adapter.a.notifyChanged();
                        }
                        break;
                    // Only the progress bar and error text change here; the album layout keeps
                    // whatever visibility it had.
                    case MESSAGE_RESULT_ERROR:
                        progressLayout.setVisibility(View.INVISIBLE);
                        errorView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
        // Built with the handler, so onChange is delivered on the main thread, where it restarts
        // the scan the same way as MESSAGE_START, including the blocking stopLoader.
        mediaObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                MediaScanTask task = new MediaScanTask();
                stopLoader();
                loaderThread = new Thread(task);
                loaderThread.start();
            }
        };

        // With notifyForDescendants set to false, only changes reported for this exact URI trigger
        // a rescan.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, mediaObserver);
        // Called after the handler exists, so onStoragePermissionGranted has a target to post
        // MESSAGE_START to.
        requestStoragePermission();
    }

    public void onStop() {
        super.onStop();
        // The scan is stopped first, then the observer is removed, then pending messages are
        // dropped, so no stale result reaches the views after onStop.
        stopLoader();
        getContentResolver().unregisterContentObserver(mediaObserver);
        mediaObserver = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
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
        // The native ad is destroyed here and again in onDestroy; the field itself is never
        // cleared.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the display metrics whenever rotation or another configuration change reaches
        // this activity.
        updateDisplayMetrics();
    }

    @Override
    public void onStoragePermissionGranted() {
        // If the activity is not started, the handler is null and the grant starts no scan.
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = MESSAGE_START;
            message.arg1 = defaultIndex;
            message.sendToTarget();
        }
    }

    @Override
    public void onStoragePermissionDenied() {
        // On denial both layouts are hidden and the error text stays invisible, so the screen
        // shows only the header.
        progressLayout.setVisibility(View.INVISIBLE);
        albumSelectLayout.setVisibility(View.INVISIBLE);
    }

    // update DisplayMetrics for the current configuration
    public final void updateDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
    }

    public final void stopLoader() {
        // interrupt plus join blocks the caller until the scan exits. The scan checks for
        // interruption once per cursor row, so the wait also covers a query already in progress.
        // If the caller is itself interrupted, the stack trace is printed and the method returns
        // without waiting further.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_next:
                // Advances only while the current page is below c() - 1; with c() returning 5,
                // pages 0 to 3 move forward and page 4 stays.
                if (viewPager.getCurrentItem() < viewPager.getAdapter().c() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                break;
            case R.id.iv_prev:
                // Steps back only while the page is above 0, so page 0 is the lower bound.
                if (viewPager.getCurrentItem() > 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {

        p.a();
        // An interstitial is considered only when GOOGLE_PLAY_STORE_USERS_ONLY is set and
        // REMOVE_ADS is not; in every other case the activity just finishes.
        if (c.b.a.a.b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false) && !c.b.a.a.b_2.b().a("REMOVE_ADS", false)) {
            // It also needs a loaded interstitial and the state in r.k.q.b_4 at or above STARTED;
            // in that branch finish() is not called here.
            if (interstitialAd != null && r.k.q.b_4.compareTo(Lifecycle.State.STARTED) >= 0) {
                if (interstitialAd != null) {
                    interstitialAd.a(new ImagePreviewAdCallback(this));
                }
                interstitialAd.c(ImagePreviewActivity.this);
                // Keeps the app-open ad off after an interstitial has been shown, until onCreate
                // sets the flag back to true.
                AppConfig.canShowAppOpenAd = false;
            } else {
                finish();
            }
        } else {
            finish();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Ads are hidden when REMOVE_ADS is set or AdConsent reports that ads may not be shown.
        if (c.b.a.a.b_2.b().a("REMOVE_ADS", false) || !AdConsent.canShowAds(this)) {
            hideAds();
        } else {
            // Users outside the EEA, and EEA users whose consent is already recorded, go straight
            // to setupAds; other EEA users are sent to AdConsent.requestConsent. This runs on
            // every resume, so ads are requested again each time.
            if (!c.b.a.a.b_2.b().a("EEA_USER", false) || c.b.a.a.b_2.b().a("ADS_CONSENT_SET", false)) {
                setupAds();
            } else {
                AdConsent.requestConsent(this, this);
            }
        }
    }

    public final void hideAds() {
        // Looks the layout up on each call; GONE also removes the space the ad would take.
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    public final void setupAds() {
        // The whole ad path depends on GOOGLE_PLAY_STORE_USERS_ONLY; without it the ad layout is
        // hidden instead.
        if (c.b.a.a.b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            // The native and interstitial ad unit ids come from the stored preferences, with an
            // empty string when the key is absent.
            String adUnitId = prefs.preferences.getString("adx_native", "");
            o.i(this, "context cannot be null");
            on clientFactory = qn.a.c;
            x10 adapterCreator = new x10();
            Objects.requireNonNull(clientFactory);
            ho loaderBuilder = (ho) new ln(clientFactory, this, adUnitId, adapterCreator).d(this, false);
            ImagePreviewAdListener nativeAdListener = new ImagePreviewAdListener(this);
            // Each builder step has its own try, so a RemoteException in one step is logged and
            // the remaining steps still run.
            try {
                loaderBuilder.j3(new a50(nativeAdListener));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to add google native ad listener", e);
            }
            t.a_2 videoOptionsBuilder = new t.a_2();
            videoOptionsBuilder.a = true;
            t videoOptions = new t(videoOptionsBuilder);
            try {
                loaderBuilder.v3(new wt(4, false, -1, false, 1, new ar(videoOptions), false, 0));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to specify native ad options", e);
            }
            ImagePreviewAdErrorListener adListener = new ImagePreviewAdErrorListener(this);
            try {
                loaderBuilder.m1(new km(adListener));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to set AdListener.", e);
            }
            e_2 adLoader;
            // If building fails, a loader is made from the fallback object, so adLoader is never
            // null when adLoader.a runs below.
            try {
                adLoader = new e_2(this, loaderBuilder.b(), rm.a);
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.r4("Failed to build AdLoader.", e);
                oq fallback = new oq();
                adLoader = new e_2(this, new nq(fallback), rm.a);
            }
            // The "npa" = "1" extras are attached through AdMobAdapter only when
            // SHOW_NON_PERSONALIZE_ADS is set; otherwise the request carries no extras.
            Bundle bundle = AdHelper.bundleOf("npa", "1");
            if (c.b.a.a.b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false)) {
                c.d.b.b.a.u.a_2.a_3 requestBuilder = new c.d.b.b.a.u.a_2.a_3();
                requestBuilder.a(AdMobAdapter.class, bundle);
                adRequest = (c.d.b.b.a.u.a_2) requestBuilder.b();
            } else {
                c.d.b.b.a.u.a_2.a_3 requestBuilder = new c.d.b.b.a.u.a_2.a_3();
                adRequest = new c.d.b.b.a.u.a_2(requestBuilder);
            }
            adLoader.a(adRequest);
            try {
                // The interstitial request repeats the same extras logic with a fresh Bundle.
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                if (c.b.a.a.b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false)) {
                    c.d.b.b.a.u.a_2.a_3 requestBuilder = new c.d.b.b.a.u.a_2.a_3();
                    requestBuilder.a(AdMobAdapter.class, extras);
                    interstitialRequest = (c.d.b.b.a.u.a_2) requestBuilder.b();
                } else {
                    c.d.b.b.a.u.a_2.a_3 requestBuilder = new c.d.b.b.a.u.a_2.a_3();
                    interstitialRequest = new c.d.b.b.a.u.a_2(requestBuilder);
                }
                String adIdInterstitial = prefs.preferences.getString("adx_interstitial", "");
                // Any exception from building or loading the interstitial is caught and printed,
                // so onResume continues without it.
                c.d.b.b.a.u.c_2.d(this, adIdInterstitial, interstitialRequest, new ImagePreviewAdLoadCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hideAds();
        }
    }

    /**
     * Runs on loaderThread and reads the activity's adapter, handler, albumName and projection
     * directly; it never touches the views and only posts messages.
     */
    public class MediaScanTask implements Runnable {
        // Copied on the main thread, the only one that changes images, when the task is made.
        final ArrayList<ImageItem> previous = images == null ? null : new ArrayList<>(images);

        @Override
        public void run() {
            // Lowers the worker thread's priority so the scan competes less with the UI thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // The progress message is sent only while no adapter exists, which is before the first
            // result.
            if (adapter == null && handler != null) {
                Message message = handler.obtainMessage();
                message.what = MESSAGE_RESULT_START;
                message.arg1 = defaultIndex;
                message.sendToTarget();
            }
            // Ids of images that were selected in the previous list and whose files still exist,
            // so the selection carries over to the new scan.
            HashSet<Long> selectedIds = new HashSet<>();
            int selectionCount = 0;

            if (previous != null) {
                for (int count = 0, size = previous.size(); count < size; count++) {
                    ImageItem image = previous.get(count);
                    File file = new File(image.path);
                    if (file.exists() && image.selected) {
                        selectedIds.add(image.id);
                    }
                }
            }

            // Filters on bucket display name equal to albumName and sorts by DATE_ADDED ascending.
            // The cursor is then read from last to first, so the newest image comes first; images
            // added at 10, 20 and 30 come out as 30, 20, 10.
            final Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?", new String[]{albumName},
                    MediaStore.Images.Media.DATE_ADDED);

            // A null cursor posts an error and sends no list, so the previous images stay on
            // screen.
            if (cursor == null) {
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = MESSAGE_RESULT_ERROR;
                    message.arg1 = defaultIndex;
                    message.sendToTarget();
                }
                return;
            }
            ArrayList<ImageItem> scannedImages = new ArrayList<>(cursor.getCount());
            if (cursor.moveToLast()) {
                do {
                    // Thread.interrupted also clears the flag. An interrupted scan closes the
                    // cursor and posts nothing, so a superseded scan never overwrites newer data.
                    if (Thread.interrupted()) {
                        cursor.close();
                        return;
                    }

                    // Column indexes are looked up again for each row, using the projection order.
                    long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String path = cursor.getString(cursor.getColumnIndex(projection[2]));

                    // The count is taken before the file check, so a selected row whose file is
                    // gone still adds to selectionCount.
                    boolean isSelected = selectedIds.contains(id);
                    if (isSelected){
                        selectionCount++;
                    }
                    File file = new File(path);
                    // Rows whose file no longer exists on disk are skipped, even when MediaStore
                    // still lists them.
                    if (file.exists()) {
                        scannedImages.add(new ImageItem(id, name, path, isSelected));
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();

            // The handler clears and refills the same list object on the main thread, so anything
            // already holding this reference sees the new contents.
            // The number of images still selected is sent in arg1; this handler does not read it.
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = MESSAGE_RESULT_DATA_SUCCESS;
                message.arg1 = selectionCount;
                message.obj = scannedImages;
                message.sendToTarget();
            }
        }
    }
}
