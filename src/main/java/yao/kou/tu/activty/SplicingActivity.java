/*
 * Base for the two splice screens: a subclass fixes the direction and title, and init splices the
 * "paths" extra into one bitmap that save hands to FileUtils.saveToWorks. splice reads each file
 * twice, first for its size only, then in full.
 */
package yao.kou.tu.activty;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import yao.kou.tu.R;
import yao.kou.tu.ad.AdActivity;
import yao.kou.tu.util.FileUtils;

/**
 * Joins the pictures of the "paths" extra in order, side by side or top to bottom, all scaled to
 * the smallest height (or width) among them.
 */
public abstract class SplicingActivity extends AdActivity {
    private final boolean horizontal;
    private final String title;
    private Bitmap result;

    /**
     * Activities are created through a no-argument constructor, so each subclass passes its
     * direction and title here.
     */
    protected SplicingActivity(boolean horizontal, String title) {
        this.horizontal = horizontal;
        this.title = title;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tool_picture;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(title);
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v -> {
            if (FileUtils.saveToWorks(this, result) != null) finish();
        });
        result = splice(getIntent().getStringArrayListExtra("paths"));
        ((ImageView) findViewById(R.id.picture)).setImageBitmap(result);
        showBanner(findViewById(R.id.bannerView));
    }

    /**
     * along holds each picture's length in the joining direction and across its other side. side
     * is the smallest across value, and every picture is scaled to it.
     */
    private Bitmap splice(List<String> paths) {
        int n = paths.size();
        int[] along = new int[n], across = new int[n];
        int side = Integer.MAX_VALUE, length = 0;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        bounds.inJustDecodeBounds = true;
        for (int i = 0; i < n; i++) {
            BitmapFactory.decodeFile(paths.get(i), bounds);
            along[i] = horizontal ? bounds.outWidth : bounds.outHeight;
            across[i] = horizontal ? bounds.outHeight : bounds.outWidth;
            side = Math.min(side, across[i]);
        }
        for (int i = 0; i < n; i++) {
            // Scales the length by side/across, multiplying first to keep integer precision.
            // Horizontal 400x300 and 800x600 give side 300 and lengths of 400 each, so the result
            // is 800x300.
            along[i] = along[i] * side / across[i];
            length += along[i];
        }
        Bitmap out = horizontal ? Bitmap.createBitmap(length, side, Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(side, length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int at = 0;
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(paths.get(i));
            canvas.drawBitmap(bitmap, null, horizontal ? new Rect(at, 0, at + along[i], side)
                    : new Rect(0, at, side, at + along[i]), paint);
            // Each source is freed right after drawing, so only one full-size source is held
            // beside out at a time.
            bitmap.recycle();
            at += along[i];
        }
        return out;
    }
}
