/*
 * Plays the video whose path arrives in the EXTRA_VIDEO_PATH extra, with the same theme, consent
 * and native ad handling as the start screen. The player gets its URI in onStart and is released
 * in onStop. stoppedTime carries the position across that gap so that onSaveInstanceState can
 * store it under "play_time". onCreate reads the value back into playTime after recreation. The
 * prepared and completion listeners receive this activity, and nativeAd is released in onPause and
 * onDestroy.
 */
package com.priroto.screen.mirroring.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import b.b.c.j;

import c.b.a.a.b_2;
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
import app.ads.VideoPlayerPreparedListener;
import app.ads.VideoPlayerCompletionListener;
import app.ads.VideoPlayerNativeAdListener;
import app.ads.VideoPlayerAdFailListener;
import com.priroto.screen.mirroring.Utils.AdConsent;
import com.priroto.screen.mirroring.Utils.AppConfig;
import com.priroto.screen.mirroring.Utils.AdPrefs;
import com.priroto.screen.mirroring.Utils.ThemeHelper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.NativeAd;
import com.priroto.screen.mirroring.R;

public class VideoPlayerActivity extends j implements View.OnClickListener {
    public VideoView videoView;
    public String videoPath;
    /**
     * 0 on a fresh start; otherwise the saved "play_time" value.
     */
    public int playTime = 0;
    /** Where playback stood when onStop released the player, or -1 while it is not stopped. */
    public int stoppedTime = -1;
    public ImageView backButton;
    public ThemeHelper themeHelper;

    public AdPrefs prefs;
    public RelativeLayout adLayout;
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new ThemeHelper(VideoPlayerActivity.this);
        if (themeHelper.isDarkTheme()) {
            setTheme(R.style.DarkTheme);
        } else setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_video_player);

        prefs = new AdPrefs(VideoPlayerActivity.this);
        AdConsent.init(VideoPlayerActivity.this);

        AppConfig.appStarted = true;

        videoView = findViewById(R.id.video_view);

        Intent intent = getIntent();
        videoPath = intent.getStringExtra("EXTRA_VIDEO_PATH");

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);


        // A null bundle means a first launch, so playTime keeps 0.
        if (savedInstanceState != null) {
            playTime = savedInstanceState.getInt("play_time");
        }

        // The controller is attached once here, while the URI is set in onStart.
        MediaController mediaController = new MediaController(this);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
    }

    @Override
    public void onBackPressed() {

        p.a();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nativeAd != null) {
            nativeAd.destroy();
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // From Android 9 this runs after onStop, when the released player reports 0.
        outState.putInt("play_time", stoppedTime >= 0 ? stoppedTime : videoView.getCurrentPosition());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!b_2.b().a("REMOVE_ADS", false)) {

            if (AdConsent.canShowAds(this)) {
                if (b_2.b().a("EEA_USER", false) && !b_2.b().a("ADS_CONSENT_SET", false)) {
                    AdConsent.requestConsent(this, this);
                } else {
                    loadNativeAd();
                }
            } else {
                hideAdLayout();
            }

        } else {
            hideAdLayout();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset first so that a later onSaveInstanceState reads the live position again.
        stoppedTime = -1;
        Uri uri = Uri.parse(videoPath);
        // The URI is set again on every start because onStop's stopPlayback releases the player.
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(new VideoPlayerPreparedListener(this));
        videoView.setOnCompletionListener(new VideoPlayerCompletionListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // The position must be read before stopPlayback releases the player; reversing these two
        // lines would store 0.
        stoppedTime = videoView.getCurrentPosition();
        videoView.stopPlayback();
    }

    /**
     * Unlike the start screen, only the ad area is hidden here.
     */
    public final void hideAdLayout() {
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Routes the on-screen back button through onBackPressed so that both paths behave the
            // same.
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }


    public f adRequest;

    /**
     * Runs the same builder chain and fallback loader as the start screen. The difference is that
     * adRequest is typed f and the whole request goes to adLoader.a.
     */
    public final void loadNativeAd() {

        // Without a true "GOOGLE_PLAY_STORE_USERS_ONLY" lookup, nothing loads and the ad area is
        // hidden.
        if (b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            String adId = prefs.preferences.getString("adx_native", "");

            o.i(this, "context cannot be null");
            on clientApi = qn.a.c;
            x10 adapterCreator = new x10();
            ho builder = (ho) new ln(clientApi, this, adId, adapterCreator).d(this, false);

            VideoPlayerNativeAdListener loadedListener = new VideoPlayerNativeAdListener(this);
            try {
                builder.j3(new a50(loadedListener));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to add google native ad listener", e);
            }

            t.a_2 videoOptionsBuilder = new t.a_2();
            videoOptionsBuilder.a = true;
            t videoOptions = new t(videoOptionsBuilder);
            try {
                builder.v3(new wt(4, false, -1, false, 1, new ar(videoOptions), false, 0));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to specify native ad options", e);
            }

            VideoPlayerAdFailListener adListener = new VideoPlayerAdFailListener(this);
            try {
                builder.m1(new km(adListener));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to set AdListener.", e);
            }

            e_2 adLoader;
            try {
                // A RemoteException here falls back to an nq-based loader, so adLoader.a always
                // has a target.
                adLoader = new e_2(this, builder.b(), rm.a);
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.r4("Failed to build AdLoader.", e);
                adLoader = new e_2(this, new nq(new oq()), rm.a);
            }
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            if (b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false)) {
                c.d.b.b.a.u.a_2.a_3 nonPersonalizedBuilder = new c.d.b.b.a.u.a_2.a_3();
                nonPersonalizedBuilder.a(AdMobAdapter.class, extras);
                adRequest = (c.d.b.b.a.u.a_2) nonPersonalizedBuilder.b();
            } else {
                c.d.b.b.a.u.a_2.a_3 personalizedBuilder = new c.d.b.b.a.u.a_2.a_3();
                adRequest = new c.d.b.b.a.u.a_2(personalizedBuilder);
            }
            adLoader.a(adRequest);
        } else {
            hideAdLayout();
        }

    }
}
