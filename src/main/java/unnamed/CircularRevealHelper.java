/*
 * Draws a view partly revealed inside a circle, choosing one of three techniques once per process
 * from the platform API level. Below API 18 the content is snapshotted into a bitmap shader and
 * painted as a filled circle, so buildCache must run before the reveal shows and destroyCache
 * releases the snapshot. On API 18 to 20 the content is drawn through a circular clip path that is
 * rebuilt whenever the reveal changes, and from API 21 the content is drawn without any clip here.
 * A scrim and an optional overlay drawable centered on the reveal are drawn on top, and each
 * setter invalidates the view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.MathUtils;
import android.view.View;

import android.support.design.circularreveal.CircularRevealWidget.RevealInfo;

public class CircularRevealHelper {

    private static final int STRATEGY_LOWER_THAN_API18 = 0;
    private static final int STRATEGY_SDK18PLUS = 1;
    private static final int STRATEGY_SDK21PLUS = 2;
    /**
     * Fixed at class load: SDK 21 or above gives 2, SDK 18 to 20 gives 1, anything lower gives 0.
     */
    public static final int STRATEGY = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? STRATEGY_SDK21PLUS : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) ? STRATEGY_SDK18PLUS : STRATEGY_LOWER_THAN_API18;
    private RevealStrategy strategy;
    private View view;
    /**
     * Null means no reveal. A radius that reaches the farthest corner is stored as
     * Float.MAX_VALUE, which RevealInfo.isInvalid reports, so drawing then skips the mask.
     */
    private RevealInfo revealInfo;
    private Paint maskPaint;
    private Paint scrimPaint;
    private Path revealPath;
    private Drawable overlayDrawable;
    /**
     * Set only by buildCache below API 18; shouldDrawReveal waits on it there.
     */
    private boolean cacheReady;
    /**
     * True while buildCache redraws the view into the snapshot, so shouldDrawScrim and
     * shouldDrawOverlay keep the scrim and overlay out of the captured bitmap.
     */
    private boolean building;

    /**
     * The strategy is the view that draws through this helper. The scrim starts transparent.
     */
    public CircularRevealHelper(RevealStrategy strategy) {
        this.strategy = strategy;
        // The strategy is cast to View, so passing anything that is not a View throws
        // ClassCastException here.
        this.view = (View) strategy;
        revealPath = new Path();
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scrimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scrimPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Acts only below API 18. It uses the view's drawing cache, or, if that is null and the view
     * has a nonzero size, draws the view into a new ARGB bitmap. A 0×0 view gets no shader, yet
     * cacheReady still becomes true.
     */
    public void buildCache() {
        if (STRATEGY == STRATEGY_LOWER_THAN_API18) {
            building = true;
            cacheReady = false;
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            if (bitmap == null && view.getWidth() != 0 && view.getHeight() != 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
            }

            // CLAMP repeats the edge pixels, so any part of the circle beyond the bitmap shows
            // edge colors instead of tiling.
            if (bitmap != null) {
                maskPaint.setShader(
                        new BitmapShader(
                                bitmap,
                                Shader.TileMode.CLAMP,
                                Shader.TileMode.CLAMP));
            }

            building = false;
            cacheReady = true;
        }
    }

    /**
     * Uses the per-strategy path only when a valid reveal exists; otherwise it draws the content
     * and scrim with no mask. The overlay is drawn last in every branch.
     */
    public void draw(Canvas canvas) {


        if (shouldDrawReveal()) {
            switch (STRATEGY) {
                case STRATEGY_LOWER_THAN_API18:
                    // Fills the circle with the snapshot shader, so only pixels inside the radius
                    // appear, and the live content is not drawn on this path.
                    canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius,
                            maskPaint);
                    if (shouldDrawScrim()) {
                        canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius,
                                scrimPaint);
                    }
                    break;
                case STRATEGY_SDK18PLUS: {
                    // Save and restore confine the clip to the content and scrim, so the overlay
                    // drawn afterwards is not clipped.
                    int state = canvas.save();
                    canvas.clipPath(revealPath);
                    strategy.drawContent(canvas);
                    if (shouldDrawScrim()) {
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), scrimPaint);
                    }
                    canvas.restoreToCount(state);
                    break;
                }
                case STRATEGY_SDK21PLUS:
                    strategy.drawContent(canvas);
                    if (shouldDrawScrim()) {
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), scrimPaint);
                    }
                    break;
                default:
                    throw new IllegalStateException("Unsupported strategy " + STRATEGY);
            }
        } else {
            strategy.drawContent(canvas);
            if (shouldDrawScrim()) {
                canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), scrimPaint);
            }
        }
        drawOverlay(canvas);
    }

    /**
     * Distance from the reveal center to the farthest corner of the view. For example, center
     * (0,0) in a 300×400 view gives 500.
     */
    private float calculateMaxRadius(RevealInfo revealInfo) {
        return MathUtils.distanceToFurthestCorner(revealInfo.centerX, revealInfo.centerY, 0, 0, view.getWidth(),
                view.getHeight());
    }


    private void drawOverlay(Canvas canvas) {

        if (shouldDrawOverlay()) {
            Rect bounds = overlayDrawable.getBounds();
            // Centers bounds that start at 0,0 on the reveal center. For example, 40×40 bounds at
            // center (100,60) translate by (80,40). Translating back afterwards restores the
            // canvas.
            float dx = revealInfo.centerX - bounds.width() / 2f;
            float dy = revealInfo.centerY - bounds.height() / 2f;
            canvas.translate(dx, dy);
            overlayDrawable.draw(canvas);
            canvas.translate(-dx, -dy);
        }
    }

    /**
     * Only the API 18 to 20 path uses revealPath, and rewind clears it while keeping its storage.
     * The invalidate runs on every level so that any reveal change repaints.
     */
    private void rebuildClipPath() {
        if (STRATEGY == STRATEGY_SDK18PLUS) {
            revealPath.rewind();
            if (revealInfo != null) {
                revealPath.addCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius,
                        Path.Direction.CW);
            }
        }
        view.invalidate();
    }

    private boolean shouldDrawScrim() {
        // A zero alpha means a fully transparent scrim, so drawing it would change nothing.
        return !building && Color.alpha(scrimPaint.getColor()) != 0;
    }


    /**
     * Below API 18 the reveal also waits for the snapshot, so until buildCache runs the content
     * draws unmasked.
     */
    private boolean shouldDrawReveal() {
        boolean noReveal = revealInfo == null || revealInfo.isInvalid();
        if (STRATEGY == STRATEGY_LOWER_THAN_API18) {
            return !noReveal && cacheReady;
        } else {
            return !noReveal;
        }
    }

    /**
     * Opaque only when the content is opaque and nothing is masked away; an active reveal leaves
     * transparent area outside the circle.
     */
    public boolean isRevealOpaque() {
        return strategy.isOpaque() && !shouldDrawReveal();
    }



    /**
     * Returns a copy, so callers cannot alter the stored state. A stored full-reveal marker is
     * turned back into the real farthest-corner radius.
     */
    public RevealInfo getRevealInfo() {
        if (revealInfo == null) {
            return null;
        }
        RevealInfo result = new RevealInfo(revealInfo);
        if (result.isInvalid()) {
            result.radius = calculateMaxRadius(result);
        }

        return result;
    }

    /**
     * Copies the caller's values rather than keeping the caller's object. A radius at or above the
     * farthest-corner distance, within 0.0001, is stored as Float.MAX_VALUE. For example, in a
     * 300×400 view centered at 0,0, a radius of 500 or more becomes the full-reveal marker.
     */
    public void setRevealInfo(RevealInfo revealInfo) {
        if (revealInfo == null) {
            this.revealInfo = null;
        } else {
            if (this.revealInfo == null) {
                this.revealInfo = new RevealInfo(revealInfo);
            } else {
                this.revealInfo.set(revealInfo);
            }
            if (MathUtils.geq(revealInfo.radius, calculateMaxRadius(revealInfo),
                    0.0001f)) {
                this.revealInfo.radius = Float.MAX_VALUE;
            }
        }
        rebuildClipPath();
    }


    /**
     * Below API 18, frees the snapshot and its shader and repaints. shouldDrawReveal is then false
     * until buildCache runs again.
     */
    public void destroyCache() {
        if (STRATEGY == STRATEGY_LOWER_THAN_API18) {
            cacheReady = false;
            view.destroyDrawingCache();
            maskPaint.setShader(null);
            view.invalidate();
        }
    }

    public int getScrimColor() {
        return scrimPaint.getColor();
    }

    /**
     * The alpha of this color decides whether the scrim is drawn at all.
     */
    public void setScrimColor(int color) {
        scrimPaint.setColor(color);
        view.invalidate();
    }

    public Drawable getOverlayDrawable() {
        return overlayDrawable;
    }

    public void setOverlayDrawable(Drawable drawable) {
        overlayDrawable = drawable;
        view.invalidate();
    }


    /**
     * Requires revealInfo because the overlay is positioned at the reveal center.
     */
    private boolean shouldDrawOverlay() {
        return !building && overlayDrawable != null && revealInfo != null;
    }



    /**
     * Implemented by the revealed view: drawContent paints its normal content, and isOpaque feeds
     * isRevealOpaque.
     */
    interface RevealStrategy {
        void drawContent(Canvas canvas);
        boolean isOpaque();
    }
}
