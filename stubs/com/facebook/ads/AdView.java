// Stand-in for the ad service's SDK (not rebuilt here): an empty banner; loadAd() and destroy()
// do nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /**
     * Does nothing here; the SDK's AdView requests a banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
