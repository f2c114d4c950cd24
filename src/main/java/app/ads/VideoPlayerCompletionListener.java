/*
 * When playback ends, shows a short toast from a string resource and rewinds the activity's video
 * view to the start.
 */
package app.ads;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.priroto.screen.mirroring.Activity.VideoPlayerActivity;
import com.priroto.screen.mirroring.R;

public class VideoPlayerCompletionListener  implements MediaPlayer.OnCompletionListener {

    private final VideoPlayerActivity activity;

    public VideoPlayerCompletionListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        Toast.makeText(activity, R.string.toast_message, Toast.LENGTH_SHORT).show();
        // Seeking to 0 only rewinds; playback is not restarted here.
        activity.videoView.seekTo(0);
    }
}
