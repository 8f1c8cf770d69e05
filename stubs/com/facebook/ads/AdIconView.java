// Stand-in for the ad service's SDK (not rebuilt here): an empty view group that inflates from layouts.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AdIconView extends LinearLayout {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
