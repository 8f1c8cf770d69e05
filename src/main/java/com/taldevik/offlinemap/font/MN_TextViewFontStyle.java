/*
 * TextView that sets its typeface from the asset Lato-Regular.ttf. Every constructor calls
 * applyFont, so views inflated from XML and views built in code get the same font.
 */
package com.taldevik.offlinemap.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MN_TextViewFontStyle extends AppCompatTextView {
    public MN_TextViewFontStyle(Context context) {
        super(context);

        applyFont();
    }

    public MN_TextViewFontStyle(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFont();
    }

    public MN_TextViewFontStyle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyFont();
    }

    private void applyFont()
    {
        // createFromAsset reads the font file again for each view built, and throws if the asset
        // is missing.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(),"Lato-Regular.ttf"));
    }
}
