/*
 * A plain TextView subclass with no added behaviour; one constructor serves code, the other layout
 * inflation.
 */
package com.priroto.screen.mirroring.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AppTextViewNormal extends TextView {
    public AppTextViewNormal(Context context) {
        super(context);
    }

    public AppTextViewNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
