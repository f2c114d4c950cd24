/*
 * Once the media is prepared, resumes the activity's video view from its saved playTime and starts
 * playback. When playTime is not positive it seeks to 1 ms instead.
 */
package app.ads;

import android.media.MediaPlayer;

import com.priroto.screen.mirroring.Activity.VideoPlayerActivity;

public class VideoPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    private final VideoPlayerActivity activity;

    public VideoPlayerPreparedListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Example: playTime 4500 seeks to 4500 ms, while 0 or a negative value seeks to 1.
        if (activity.playTime > 0) activity.videoView.seekTo(activity.playTime);
        else {
            activity.videoView.seekTo(1);
        }
        activity.videoView.start();
    }

}
