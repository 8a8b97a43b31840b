/*
 * Lists pictures under external storage in a three-column grid and keeps the user's picks in
 * picked, in tap order. toggle updates picked, the count in the title and every cell's order
 * badge. confirm returns picked only once the minimum is met. The limits come from the
 * PickerMediaParameter extra.
 */
package yao.kou.tu.activty;

import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

import yao.kou.tu.R;
import yao.kou.tu.base.BaseActivity;
import yao.kou.tu.entity.MediaModel;
import yao.kou.tu.entity.PickerMediaParameter;
import yao.kou.tu.util.MediaUtils;

/**
 * The device's pictures in a grid; the user taps min to max of them, in order, and confirms.
 */
public class PickerMediaActivity extends BaseActivity {
    private PickerMediaParameter parameter;
    private final ArrayList<MediaModel> picked = new ArrayList<>();
    private QMUITopBarLayout topBar;
    private BaseQuickAdapter<MediaModel, BaseViewHolder> adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_picker;
    }

    @Override
    protected void init() {
        parameter = getIntent().getParcelableExtra(PickerMediaParameter.PICKER_MEDIA);
        // A caller that sends no parameter gets a default one, so the later getMin and getMax
        // calls never see null.
        if (parameter == null) {
            parameter = new PickerMediaParameter();
        }
        topBar = findViewById(R.id.topbar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.addRightTextButton("确定", R.id.topbar_right_btn).setOnClickListener(v -> confirm());
        updateTitle();

        adapter = new BaseQuickAdapter<MediaModel, BaseViewHolder>(R.layout.item_picture) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, MediaModel item) {
                Glide.with(getContext()).load(item.getPath()).into((ImageView) holder.getView(R.id.image));
                // The badge shows the 1-based position in picked, and unpicked cells hide it.
                int order = indexOf(item);
                holder.setText(R.id.index, order < 0 ? "" : String.valueOf(order + 1));
                holder.setVisible(R.id.index, order >= 0);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> toggle(adapter.getItem(position)));
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(adapter);
        MediaUtils.loadPictures(this, Environment.getExternalStorageDirectory().getAbsolutePath(), true,
                pictures -> adapter.setNewInstance(pictures));
    }

    /**
     * Picks are matched by path, so two models with the same path count as one; the method returns
     * -1 when the picture is not picked.
     */
    private int indexOf(MediaModel item) {
        for (int i = 0; i < picked.size(); i++) {
            if (picked.get(i).getPath().equals(item.getPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Tapping a picked picture removes it. Otherwise it is added, unless picked already holds max;
     * in that case only a toast shows, and the list and title stay as they are.
     */
    private void toggle(MediaModel item) {
        int index = indexOf(item);
        if (index >= 0) {
            picked.remove(index);
        } else if (picked.size() >= parameter.getMax()) {
            Toast.makeText(this, "最多选择" + parameter.getMax() + "张", Toast.LENGTH_SHORT).show();
            return;
        } else {
            picked.add(item);
        }
        updateTitle();
        // Every cell is rebound because removing one pick renumbers the picks after it: with A, B,
        // C picked, removing A turns B's badge from 2 to 1 and C's from 3 to 2.
        adapter.notifyDataSetChanged();
    }

    private void updateTitle() {
        topBar.setTitle("选择图片(" + picked.size() + "/" + parameter.getMax() + ")");
    }

    private void confirm() {
        if (picked.size() < parameter.getMin()) {
            Toast.makeText(this, "请至少选择" + parameter.getMin() + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(PickerMediaParameter.RESULT_OK, new Intent().putExtra(PickerMediaParameter.PICKER_MEDIA_DATA, picked));
        finish();
    }
}
