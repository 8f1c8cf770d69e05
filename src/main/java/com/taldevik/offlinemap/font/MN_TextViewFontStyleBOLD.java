/*
 * TextView that loads Lato-Regular.ttf from assets and shows it in bold. Each of the three
 * constructors applies the font, so XML inflation and creation from code behave alike.
 */
package com.taldevik.offlinemap.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MN_TextViewFontStyleBOLD extends AppCompatTextView {

    public MN_TextViewFontStyleBOLD(Context context) {
        super(context);

        applyFont();
    }

    public MN_TextViewFontStyleBOLD(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFont();
    }

    public MN_TextViewFontStyleBOLD(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyFont();
    }

    private void applyFont()
    {
        // Requesting BOLD on a regular-weight file makes the platform draw a synthetic bold, since
        // the asset holds no bold face.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(),"Lato-Regular.ttf"), Typeface.BOLD);
    }
}
