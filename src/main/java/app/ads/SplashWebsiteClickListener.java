/*
 * Click handler that opens a fixed web address through an ACTION_VIEW intent started from the
 * splash activity.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.priroto.screen.mirroring.Activity.SplashScreenActivity;

public class SplashWebsiteClickListener   implements View.OnClickListener {
    private final SplashScreenActivity activity;

    public SplashWebsiteClickListener(SplashScreenActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        String url = "https://apps.example/view/apps";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // If no installed app can handle the view intent, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        activity.startActivity(intent);
    }
}
