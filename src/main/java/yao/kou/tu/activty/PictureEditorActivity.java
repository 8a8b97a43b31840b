/*
 * Shows the picture from the "path" extra with a row of equal-width option buttons: filters when
 * type is 1 or missing, crop ratios otherwise. Each button builds a new bitmap from the untouched
 * source, so choices replace each other and do not stack. The latest result is what save passes to
 * FileUtils.saveToWorks.
 */
package yao.kou.tu.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import yao.kou.tu.R;
import yao.kou.tu.ad.AdActivity;
import yao.kou.tu.util.FileUtils;

/** Type 1 applies a colour filter to the picture, type 2 crops it to a chosen ratio. */
public class PictureEditorActivity extends AdActivity {
    private static final String[] FILTERS = {"原图", "黑白", "怀旧", "反色"};
    /**
     * Indexed like FILTERS. Entries 0 and 1 are null because filter keeps the identity matrix for
     * index 0 and uses setSaturation for 1. Each matrix row gives one output channel from four
     * weights and an offset, so the last matrix yields 255 minus each colour channel and keeps
     * alpha.
     */
    private static final float[][] MATRICES = {null, null,
            {.393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}};
    private static final int[][] RATIOS = {{1, 1}, {4, 3}, {3, 4}, {16, 9}, {9, 16}};
    QMUITopBarLayout topbar;
    FrameLayout bannerView;
    private ImageView image;
    private Bitmap source, result;

    public static void show(Context context, String path, int type) {
        Intent intent = new Intent(context, PictureEditorActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_picture_editor;
    }

    @Override
    protected void init() {
        topbar = findViewById(R.id.topbar);
        bannerView = findViewById(R.id.bannerView);
        image = findViewById(R.id.image);
        boolean filter = getIntent().getIntExtra("type", 1) == 1;
        topbar.setTitle(filter ? "滤镜" : "裁剪");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v -> {
            if (FileUtils.saveToWorks(this, result) != null) finish();
        });
        // result starts as source, so saving before any option is tapped saves the picture
        // unchanged.
        source = result = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        if (source == null) {
            finish();
            return;
        }
        image.setImageBitmap(source);
        LinearLayout options = findViewById(R.id.options);
        for (int i = 0; i < (filter ? FILTERS.length : RATIOS.length); i++) {
            // A per-iteration copy of i, because the lambda can only capture an effectively final
            // variable.
            int index = i;
            Button option = new Button(this);
            option.setText(filter ? FILTERS[i] : RATIOS[i][0] + ":" + RATIOS[i][1]);
            option.setOnClickListener(v -> {
                result = filter ? filter(index) : crop(RATIOS[index][0], RATIOS[index][1]);
                image.setImageBitmap(result);
            });
            options.addView(option, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        showBanner(bannerView);
    }

    /**
     * Index 0 keeps the identity matrix, so the draw is a plain copy into a new bitmap; source
     * itself is not changed.
     */
    private Bitmap filter(int index) {
        ColorMatrix matrix = new ColorMatrix();
        if (index == 1) matrix.setSaturation(0);
        else if (index > 1) matrix.set(MATRICES[index]);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }

    /** The largest centred part of the picture with the ratio w:h. */
    private Bitmap crop(int w, int h) {
        // Comparing width*h with height*w avoids fractions. For 1000x800 and 16:9, 9000 < 12800,
        // so the width stays and the height becomes 1000*9/16 = 562, starting (800 - 562)/2 = 119
        // from the top. For 1:1, 1000 > 800, so the width becomes 800 and x starts at 100.
        int width = source.getWidth(), height = source.getHeight();
        if (width * h > height * w) width = height * w / h;
        else height = width * h / w;
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
    }
}
