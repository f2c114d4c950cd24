/*
 * Dismisses the select-TV activity's castDialog on click, first starting the button_push animation
 * on the clicked view. The animation is not awaited.
 */
package app.ads;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.priroto.screen.mirroring.Activity.SelectTVActivity;
import com.priroto.screen.mirroring.R;

public class SelectTvDismissClickListener implements View.OnClickListener {
    public final SelectTVActivity activity;

    public SelectTvDismissClickListener(SelectTVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Animation myAnim = AnimationUtils.loadAnimation(activity, R.anim.button_push);
        v.startAnimation(myAnim);
        activity.castDialog.dismiss();
    }
}
