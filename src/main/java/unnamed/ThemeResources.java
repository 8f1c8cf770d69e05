/*
 * Resolves a color state list or a drawable from a styled attribute. When the attribute references
 * a resource, it loads through AppCompatResources so compat-supported formats work on older
 * platforms. It falls back to the TypedArray's own lookup when the attribute is absent, is not a
 * reference, or the compat load returns null.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;

public class ThemeResources {

    public static ColorStateList loadColorStateList(Context ctx,
            TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            // An id of 0 means the value is inline, such as a literal color, rather than a
            // reference.
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(ctx,
                        resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        // Also reached when the attribute is missing, in which case the TypedArray returns null.
        return attributes.getColorStateList(index);
    }



    public static Drawable loadDrawable(Context ctx, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = AppCompatResources.getDrawable(ctx, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        // Same fallback as for color lists: a missing attribute yields null.
        return attributes.getDrawable(index);
    }
}
