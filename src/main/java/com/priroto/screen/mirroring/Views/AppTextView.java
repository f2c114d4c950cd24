/*
 * A TextView subclass that adds nothing; its two constructors cover creation in code and inflation
 * from a layout.
 */
package com.priroto.screen.mirroring.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AppTextView extends TextView {
    public AppTextView(Context context) {
        super(context);
    }

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
