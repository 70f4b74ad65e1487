/*
 * Crop selector. It draws a bitmap letterboxed into the view and keeps a crop rectangle in image
 * pixels. Every draw and touch first calls fit to recompute the image-to-view scale and offsets,
 * so the rectangle survives view resizes. A touch near a corner resizes against the opposite
 * corner, a touch inside moves the whole window, and either way it stays within the image.
 * getCroppedImage cuts that rectangle from the full-resolution bitmap.
 */
package evdenix.photoframe.picsartstudio.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop window over it. Dragging inside the window moves
 * it, dragging a corner sizes it; the window stays within the image.
 */
public class CropImageView extends View {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    /**
     * Lies outside the corner indices 0 to 3, so a single int can mean a corner, a move or -1.
     */
    private static final int MOVE = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    /** The crop window in image pixels. */
    private final RectF crop = new RectF();
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean fixAspectRatio;
    /** Image to view: view = offset + image * scale. */
    private float scale, offsetX, offsetY;
    /** The grabbed corner (bit 0 right, bit 1 bottom), MOVE, or -1 when not touched. */
    private int grab = -1;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCrop();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** Fixed means a square window (1:1). */
    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetCrop();
    }

    /** The part of the bitmap under the crop window, in image pixels. */
    public Bitmap getCroppedImage() {
        // Precondition: a bitmap is set.
        int w = Math.round(crop.width()), h = Math.round(crop.height());
        // Rounding can push the right edge past the bitmap, so left is pulled back. Example: width
        // 1000, left 799.6 and width 200.5 round to 800 and 201; left becomes min(800, 799) = 799.
        int left = Math.min(Math.round(crop.left), bitmap.getWidth() - w);
        int top = Math.min(Math.round(crop.top), bitmap.getHeight() - h);
        return Bitmap.createBitmap(bitmap, left, top, w, h);
    }

    /** Centres a window of 80% of the image (square when fixed). */
    private void resetCrop() {
        if (bitmap == null) return;
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float cw = w * 0.8f, ch = h * 0.8f;
        // Example: a 1000x500 image gives an 800x400 window; fixed turns it into 400x400 from
        // (300, 50) to (700, 450).
        if (fixAspectRatio) cw = ch = Math.min(cw, ch);
        crop.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        invalidate();
    }

    private void fit() {
        // Takes the smaller ratio so the whole image fits, then centres it on the other axis.
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        fit();
        RectF image = new RectF(offsetX, offsetY, offsetX + bitmap.getWidth() * scale, offsetY + bitmap.getHeight() * scale);
        RectF r = new RectF(offsetX + crop.left * scale, offsetY + crop.top * scale,
                offsetX + crop.right * scale, offsetY + crop.bottom * scale);
        canvas.drawBitmap(bitmap, null, image, null);
        // dim outside the window
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        // Top and bottom bands span the full width. The side bands cover only the rows between
        // them, so no area is darkened twice.
        canvas.drawRect(image.left, image.top, image.right, r.top, paint);
        canvas.drawRect(image.left, r.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, r.top, r.left, r.bottom, paint);
        canvas.drawRect(r.right, r.top, image.right, r.bottom, paint);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 4; i++) {
            // Corner i uses bit 0 for right and bit 1 for bottom, the same encoding as grab.
            canvas.drawCircle((i & 1) == 0 ? r.left : r.right, (i & 2) == 0 ? r.top : r.bottom, 5 * density, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        canvas.drawRect(r, paint);
        // && binds tighter than ||, so this reads ON, or ON_TOUCH while a corner or the window is
        // held.
        if (guidelines == Guidelines.ON || guidelines == Guidelines.ON_TOUCH && grab != -1) {
            paint.setStrokeWidth(density);
            for (int i = 1; i < 3; i++) {
                // Lines at one third and two thirds of the window, giving a rule-of-thirds grid.
                float x = r.left + r.width() * i / 3, y = r.top + r.height() * i / 3;
                canvas.drawLine(x, r.top, x, r.bottom, paint);
                canvas.drawLine(r.left, y, r.right, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        fit();
        // Touches are converted into image pixels, the same units as crop, so all later tests
        // compare like units.
        float x = (event.getX() - offsetX) / scale, y = (event.getY() - offsetY) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 24dp of finger reach, converted into image pixels at the current scale.
                float reach = 24 * density / scale;
                grab = -1;
                // When corners lie within reach of each other, the last matching index wins.
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - ((i & 1) == 0 ? crop.left : crop.right)) < reach
                            && Math.abs(y - ((i & 2) == 0 ? crop.top : crop.bottom)) < reach) grab = i;
                }
                // Moving is chosen only when no corner is in reach.
                if (grab == -1 && crop.contains(x, y)) grab = MOVE;
                // Returning false declines the gesture, so no later events of it arrive here.
                if (grab == -1) return false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (grab == MOVE) {
                    // The delta is clamped so no edge crosses the image. Example: with left at 5,
                    // a drag of -20 moves only -5.
                    crop.offset(clamp(x - lastX, -crop.left, bitmap.getWidth() - crop.right),
                            clamp(y - lastY, -crop.top, bitmap.getHeight() - crop.bottom));
                } else if (grab != -1) {
                    resize(x, y);
                }
                break;
            default:
                // Up, cancel and any other action, including a second finger, end the grab; later
                // moves are then ignored.
                grab = -1;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** Moves the grabbed corner to (x, y); the opposite corner stays. */
    private void resize(float x, float y) {
        boolean right = (grab & 1) != 0, bottom = (grab & 2) != 0;
        // The anchor is the opposite corner's coordinates, which stay fixed.
        float ax = right ? crop.left : crop.right, ay = bottom ? crop.top : crop.bottom;
        // The room from the anchor to the image edge in the dragged direction.
        float maxW = right ? bitmap.getWidth() - ax : ax, maxH = bottom ? bitmap.getHeight() - ay : ay;
        // The minimum side is a tenth of the shorter image side, so dragging past the anchor stops
        // there instead of flipping the window.
        float min = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
        float w = clamp(right ? x - ax : ax - x, min, maxW), h = clamp(bottom ? y - ay : ay - y, min, maxH);
        // Square mode takes the larger side but caps it by the smaller room, so both sides fit.
        if (fixAspectRatio) w = h = Math.min(Math.max(w, h), Math.min(maxW, maxH));
        // Example: dragging bottom-right (3) with the anchor at (100, 100) to (400, 300) gives w
        // 300 and h 200; the window is (100, 100) to (400, 300).
        crop.set(right ? ax : ax - w, bottom ? ay : ay - h, right ? ax + w : ax, bottom ? ay + h : ay);
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
