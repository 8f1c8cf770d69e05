/*
 * Contract for drawers that accept clip bounds and paint a bitmap onto a given canvas with a given
 * paint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface CanvasDrawer {
    void setClipBounds(Rect rect);
    void draw(Canvas canvas, Paint paint, Bitmap bitmap);

}
