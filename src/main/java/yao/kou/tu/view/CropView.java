/*
 * Shows a bitmap scaled to fit and centred, builds a crop region from touches in one of three
 * modes, and writes the bitmap masked to that region as a PNG. Touches are mapped through the
 * inverse of the fit matrix, so edits are stored in picture pixels and stay valid when the view is
 * resized; onDraw maps them back to the screen. The edits form an undo stack indexed by step. undo
 * and redo only move step, and a new touch throws away every edit past it. A caller chooses a mode
 * with one of the start methods and reads the can methods to enable its buttons. At the end it
 * calls getCropImage and then release.
 */
package yao.kou.tu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a picture fitted into the view and lets the user mark a region on it: tapped points, a
 * path drawn with the finger, or a shape image dragged over it. Points are kept in picture
 * coordinates.
 */
public class CropView extends View {
    private static final int NONE = 0, POINTS = 1, FREE = 2, SHAPE = 3;

    private Bitmap bitmap, shape;
    /**
     * matrix maps picture pixels to view pixels and inverse maps touches back the other way; fit
     * sets both.
     */
    private final Matrix matrix = new Matrix(), inverse = new Matrix();
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG), veil = new Paint();
    private int mode;
    // Each edit is one tap, one stroke or one drag; the first step of them are in effect.
    private final List<List<PointF>> edits = new ArrayList<>();
    private int step;
    /**
     * The previous touch in picture pixels, from which each move's drag offset for the shape is
     * worked out.
     */
    private final PointF last = new PointF();
    private OnActionListener listener;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(6);
        line.setStrokeCap(Paint.Cap.ROUND);
        line.setStrokeJoin(Paint.Join.ROUND);
        line.setColor(Color.RED);
        // veil has no colour that matters; only its alpha of 160 out of 255 does, which draws the
        // shape image about 63% opaque over the picture.
        veil.setAlpha(160);
    }

    public interface OnActionListener {
        void onAction(View v);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // onSizeChanged calls fit again, so a bitmap set before the view has a size is fitted
        // again once it gets one.
        fit();
        invalidate();
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void startPathCrop() {
        start(POINTS);
    }

    public void startPathFreeCrop() {
        start(FREE);
    }

    public void startImageCrop(int resId) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Turning off density scaling keeps the shape at its real pixel size, and shapeRect needs
        // that size to compute its scale.
        o.inScaled = false;
        shape = BitmapFactory.decodeResource(getResources(), resId, o);
        start(SHAPE);
    }

    public void clearTool() {
        start(NONE);
    }

    private void start(int mode) {
        // Changing mode always throws away every edit along with its redo history.
        this.mode = mode;
        edits.clear();
        step = 0;
        invalidate();
    }

    public boolean canBack() {
        return mode == NONE;
    }

    public boolean canComplete() {
        // && binds tighter than ||, so this is three separate cases. SHAPE is always ready,
        // because shapePos falls back to the picture centre. FREE needs one stroke. POINTS needs
        // three taps, the fewest that enclose an area.
        return mode == SHAPE || mode == FREE && step > 0 || mode == POINTS && step >= 3;
    }

    public boolean canPre() {
        return step > 0;
    }

    public boolean canPro() {
        // This is true after an undo, and stays true until a new touch cuts the list back to step.
        return step < edits.size();
    }

    public void undo() {
        if (canPre()) step--;
        invalidate();
    }

    public void redo() {
        if (canPro()) step++;
        invalidate();
    }

    /** Writes the picture, cut to the region, as a PNG. */
    public void getCropImage(File file) {
        // The mask is drawn first at full picture size. SRC_IN then keeps the picture only where
        // the mask has alpha, and every other pixel stays transparent.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        Paint p = new Paint();
        if (mode == SHAPE) c.drawBitmap(shape, null, shapeRect(), p);
        else c.drawPath(region(), p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(bitmap, 0, 0, p);
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            // The exception is printed and not rethrown, so the method returns normally either
            // way.
            e.printStackTrace();
        }
        out.recycle();
    }

    /**
     * After this call onDraw and onTouchEvent do nothing, because bitmap is null. getCropImage
     * must not be called after it.
     */
    public void release() {
        if (bitmap != null) bitmap.recycle();
        if (shape != null) shape.recycle();
        bitmap = shape = null;
    }

    private void fit() {
        if (bitmap == null) return;
        // CENTER scales by the smaller of the two ratios and centres the result. For example, a
        // 100x100 picture in a 400x300 view gets scale 3 and is drawn from x 50 to 350.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        fit();
    }

    private Path region() {
        List<PointF> l = new ArrayList<>();
        // In POINTS every tap is a separate edit, so the taps up to step are joined into one
        // polygon. In FREE only the latest stroke is used, so a new stroke replaces the old one.
        // With no edit in effect the path is empty.
        if (mode == POINTS) for (int i = 0; i < step; i++) l.addAll(edits.get(i));
        else if (step > 0) l = edits.get(step - 1);
        Path p = new Path();
        if (!l.isEmpty()) p.moveTo(l.get(0).x, l.get(0).y);
        for (PointF q : l) p.lineTo(q.x, q.y);
        p.close();
        return p;
    }

    private PointF shapePos() {
        // The shape sits at the picture centre until the first drag. After that it follows the
        // single point of the latest drag edit, which onTouchEvent moves in place.
        return step > 0 ? edits.get(step - 1).get(0) : new PointF(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
    }

    /** The shape, half as big as the picture's shorter side, centred on its position. */
    private RectF shapeRect() {
        PointF c = shapePos();
        // Example: a 100x100 picture and a 200x100 shape give k = 100/4/200 = 0.125. So w = 25 and
        // h = 12.5 are half-extents, and the rectangle is 50 by 25 around the centre.
        float k = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 4f / Math.max(shape.getWidth(), shape.getHeight());
        float w = shape.getWidth() * k, h = shape.getHeight() * k;
        return new RectF(c.x - w, c.y - h, c.x + w, c.y + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, matrix, null);
        if (mode == SHAPE) {
            RectF r = shapeRect();
            matrix.mapRect(r);
            canvas.drawBitmap(shape, null, r, veil);
        } else if (mode != NONE) {
            Path p = region();
            // Only the copy drawn here is mapped to view pixels; region() itself stays in picture
            // pixels for getCropImage.
            p.transform(matrix);
            canvas.drawPath(p, line);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false on the down event means the view gets none of the rest of that gesture.
        if (mode == NONE || bitmap == null) return false;
        float[] p = {e.getX(), e.getY()};
        inverse.mapPoints(p);
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            List<PointF> l = new ArrayList<>();
            // A drag starts from a copy of the current shape position. That makes every drag its
            // own edit, and undo puts the shape back where it was.
            l.add(mode == SHAPE ? new PointF(shapePos().x, shapePos().y) : new PointF(p[0], p[1]));
            // The redo tail is dropped before the new edit is added, so redo can never replay
            // edits from a branch that was abandoned.
            edits.subList(step, edits.size()).clear();
            edits.add(l);
            step++;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // A move extends the latest edit. FREE appends a point, and SHAPE shifts its point by
            // the distance moved since the last event. POINTS ignores moves, so each tap stays a
            // single point.
            List<PointF> l = edits.get(step - 1);
            if (mode == FREE) l.add(new PointF(p[0], p[1]));
            if (mode == SHAPE) l.get(0).offset(p[0] - last.x, p[1] - last.y);
        } else if (e.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onAction(this);
        }
        // This is updated on every event, the down event included, so the first move's offset is
        // measured from the press point.
        last.set(p[0], p[1]);
        invalidate();
        return true;
    }
}
