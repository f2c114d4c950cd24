/*
 * Click handler bound to one page index. The position is fixed when the listener is created, and
 * each click moves the preview activity's viewPager to that page.
 */
package app.ads;

import android.view.View;

import com.priroto.screen.mirroring.Activity.ImagePreviewActivity;

public class ImagePageClickListener implements View.OnClickListener
{
    public final ImagePreviewActivity activity;
    public final int position;

    public ImagePageClickListener(ImagePreviewActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        activity.viewPager.setCurrentItem(position);
    }
}
