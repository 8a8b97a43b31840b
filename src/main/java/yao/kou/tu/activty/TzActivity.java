/*
 * Shows the picture from the "picturePath" extra with a row of four sticker choices. Tapping a
 * choice shows that sticker in an overlay view, which the user drags. Saving draws the sticker
 * onto a mutable copy at the spot it covers and hands that copy to FileUtils.saveToWorks.
 */
package yao.kou.tu.activty;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import yao.kou.tu.R;
import yao.kou.tu.ad.AdActivity;
import yao.kou.tu.util.FileUtils;

/** Places a sticker on the picture; drag it to move. */
public class TzActivity extends AdActivity {
    private static final int[] STICKERS = {R.mipmap.tz_1, R.mipmap.tz_2, R.mipmap.tz_3, R.mipmap.tz_4};
    QMUITopBarLayout topbar;
    FrameLayout bannerView;
    private ImageView image, sticker;
    private Bitmap source;
    private float dx, dy;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tz;
    }

    @Override
    protected void init() {
        topbar = findViewById(R.id.topbar);
        bannerView = findViewById(R.id.bannerView);
        image = findViewById(R.id.image);
        sticker = findViewById(R.id.sticker);
        topbar.setTitle("贴纸");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v -> save());
        source = BitmapFactory.decodeFile(getIntent().getStringExtra("picturePath"));
        if (source == null) {
            finish();
            return;
        }
        image.setImageBitmap(source);
        LinearLayout options = findViewById(R.id.options);
        for (int id : STICKERS) {
            ImageView option = new ImageView(this);
            option.setImageResource(id);
            option.setPadding(12, 12, 12, 12);
            option.setOnClickListener(v -> {
                sticker.setImageResource(id);
                sticker.setVisibility(View.VISIBLE);
            });
            options.addView(option, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        sticker.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                // DOWN stores the offset between the view's position and the finger, and every
                // later event keeps that offset, so the sticker follows the finger without
                // jumping. Raw screen coordinates are used because event coordinates are relative
                // to the view, which itself moves.
                dx = v.getX() - e.getRawX();
                dy = v.getY() - e.getRawY();
            } else {
                v.setX(e.getRawX() + dx);
                v.setY(e.getRawY() + dy);
            }
            return true;
        });
        showBanner(bannerView);
    }

    private void save() {
        // A mutable copy is needed for the Canvas and leaves source as it was decoded.
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        if (sticker.getVisibility() == View.VISIBLE) {
            // The sticker's rectangle, in its parent's coordinates, goes through the inverted
            // image matrix as image-view coordinates into bitmap pixels. This places the sticker
            // at full resolution where it appeared on screen.
            RectF rect = new RectF(sticker.getX(), sticker.getY(),
                    sticker.getX() + sticker.getWidth(), sticker.getY() + sticker.getHeight());
            Matrix inverse = new Matrix();
            image.getImageMatrix().invert(inverse);
            inverse.mapRect(rect);
            // A null source rectangle draws the whole sticker scaled into rect.
            new Canvas(out).drawBitmap(((BitmapDrawable) sticker.getDrawable()).getBitmap(), null, rect, null);
        }
        if (FileUtils.saveToWorks(this, out) != null) finish();
    }
}
