/*
 * Closes the auto mode activity's confirmDialog on click after starting the button_push animation
 * on the clicked view.
 */
package app.ads;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.priroto.screen.mirroring.Activity.AutoModeProcessActivity;
import com.priroto.screen.mirroring.R;

/**
 * Click listener that dismisses the confirm dialog.
 */
public class DismissClickListener implements View.OnClickListener {
    public final AutoModeProcessActivity activity;

    public DismissClickListener(AutoModeProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Animation myAnim = AnimationUtils.loadAnimation(activity, R.anim.button_push);
        v.startAnimation(myAnim);
        // The animation is not awaited, so the dialog closes at once.
        activity.confirmDialog.dismiss();
    }
}
