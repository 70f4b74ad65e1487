/*
 * A single bitmap layer that the user moves with one finger and scales and rotates with two. All
 * placement is held in one Matrix. Touches outside the bitmap return false, so they pass to the
 * layers below. While inEdit is set, the view draws the bitmap's outline and a red delete control
 * at its mapped top-left corner. The OperationListener is told when a layer is first touched,
 * raised or deleted.
 */
package allaren;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A photo layer: one finger drags it, two fingers scale and rotate it. While in edit it shows its
 * border and a delete control on its top-left corner.
 */
public class StickerView extends View {
    /**
     * Gesture state for the current touch sequence. NONE means later moves are ignored until the
     * next ACTION_DOWN.
     */
    private static final int NONE = 0, DRAG = 1, PINCH = 2, DELETE = 3;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 14dp in pixels: the delete control's radius. The touch reach is 1.5 times this, and the
     * stroke width is a fifth of it.
     */
    private final float radius = 14 * getResources().getDisplayMetrics().density;
    private Bitmap bitmap;
    /**
     * placed records whether the matrix was set from a real view size, so a size change does not
     * reset a layer the user has already moved.
     */
    private boolean inEdit, placed;
    private OperationListener listener;
    private int mode;
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context) {
        super(context);
        paint.setStrokeWidth(radius / 5);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new bitmap always gets a fresh placement, discarding the earlier transform.
        placed = false;
        place();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    /** Centres the bitmap at 80% of the view, once the view has a size. */
    private void place() {
        // Before the first layout the width is 0, so placement waits for onSizeChanged.
        if (bitmap != null && getWidth() > 0) {
            // Fits the bitmap into the view, then takes 80%. Example: a 1000x800 view and a
            // 500x500 bitmap give min(2, 1.6) x 0.8 = 1.28. The bitmap is drawn at 640x640 and
            // translated by (180, 80) to centre it.
            float scale = 0.8F * Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - scale * bitmap.getWidth()) / 2, (getHeight() - scale * bitmap.getHeight()) / 2);
            placed = true;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        if (!placed) {
            place();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
        if (inEdit) {
            float[] p = corners();
            paint.setColor(Color.WHITE);
            // Draws the four edges 0-1, 1-2, 2-3 and 3-0; the modulo wraps the last edge back to
            // the first corner.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
            }
            paint.setColor(Color.RED);
            canvas.drawCircle(p[0], p[1], radius, paint);
            paint.setColor(Color.WHITE);
            float d = radius / 2;
            canvas.drawLine(p[0] - d, p[1] - d, p[0] + d, p[1] + d, paint);
            canvas.drawLine(p[0] - d, p[1] + d, p[0] + d, p[1] - d, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete control is tested before containment because half of it lies outside
                // the bitmap.
                if (inEdit && onDelete(x, y)) {
                    mode = DELETE;
                    return true;
                }
                if (!contains(x, y)) {
                    return false; // the touch goes on to the layers below
                }
                // Only a layer that is not yet in edit reports onEdit, so tapping the active layer
                // again does not report again.
                if (!inEdit && listener != null) {
                    listener.onEdit(this);
                }
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pinch starts only from a drag, and only when the two fingers are apart. A zero
                // distance would later divide by zero in the scale ratio.
                if (mode == DRAG && distance(event) > 0) {
                    mode = PINCH;
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // lastX and lastY come from the previous event, so each move adds only the new
                    // delta.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == PINCH && event.getPointerCount() > 1) {
                    float distance = distance(event), angle = angle(event);
                    // x and y belong to pointer 0, so this is the midpoint of the first two
                    // fingers, and scaling and rotation pivot there.
                    float midX = (x + event.getX(1)) / 2, midY = (y + event.getY(1)) / 2;
                    // The scale is relative to the last move. Example: fingers going from 100 to
                    // 120 pixels apart scale by 1.2.
                    matrix.postScale(distance / lastDistance, distance / lastDistance, midX, midY);
                    matrix.postRotate(angle - lastAngle, midX, midY);
                    lastDistance = distance;
                    lastAngle = angle;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Delete fires only if the finger is lifted still on the control, so sliding off
                // cancels it.
                if (mode == DELETE && onDelete(x, y) && listener != null) {
                    listener.onDeleteClick();
                } else if (mode == DRAG && listener != null) {
                    bringToFront(); // the touched layer is raised
                    listener.onTop(this);
                }
                // fall through
            default:
                // Every other action lands here, including a second finger lifting, which ends the
                // pinch until a new ACTION_DOWN.
                mode = NONE;
        }
        // Updated on every handled event, including ACTION_DOWN, so the first move measures from
        // the touch point.
        lastX = x;
        lastY = y;
        return true;
    }

    /** The bitmap's corners on the view, clockwise from the top left. */
    private float[] corners() {
        float[] p = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(p);
        return p;
    }

    private boolean onDelete(float x, float y) {
        float[] p = corners();
        // The touch reach is 1.5 radius, wider than the drawn circle.
        return Math.hypot(x - p[0], y - p[1]) < 1.5F * radius;
    }

    private boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        float[] p = {x, y};
        // The invert fails if the matrix is degenerate, for example after scaling to zero; the
        // point then counts as outside.
        if (bitmap == null || !matrix.invert(inverse)) {
            return false;
        }
        inverse.mapPoints(p);
        // The touch is mapped back into bitmap pixels, so the test follows any rotation.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float angle(MotionEvent e) {
        // In degrees, as postRotate takes them. atan2 jumps between +180 and -180, so one move can
        // carry that step.
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }

    public interface OperationListener {
        void onEdit(StickerView sticker);

        void onDeleteClick();

        void onTop(StickerView sticker);
    }
}
