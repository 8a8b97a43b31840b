package yao.kou.tu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

/** SKELETON: to be written. */
public class CropView extends View {
    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnActionListener {
        void onAction(View v);
    }

    public void setBitmap(Bitmap bitmap) { }

    public void setOnActionListener(OnActionListener listener) { }

    public void startPathCrop() { }

    public void startPathFreeCrop() { }

    public void startImageCrop(int resId) { }

    public void clearTool() { }

    public boolean canBack() { return true; }

    public boolean canComplete() { return false; }

    public boolean canPre() { return false; }

    public boolean canPro() { return false; }

    public void undo() { }

    public void redo() { }

    public void getCropImage(File file) { }

    public void release() { }
}
