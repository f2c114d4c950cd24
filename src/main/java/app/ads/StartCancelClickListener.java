/*
 * Cancels the dialog whose button was clicked; the button index is ignored, so every button given
 * this listener acts the same.
 */
package app.ads;

import android.content.DialogInterface;

import com.priroto.screen.mirroring.Activity.StartActivity;

public class StartCancelClickListener implements DialogInterface.OnClickListener {
    public StartCancelClickListener(StartActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
