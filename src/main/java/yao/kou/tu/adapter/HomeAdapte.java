/*
 * Grid adapter on the item_picture layout. convert only loads each model's path into the image
 * view with Glide, which decodes and caches it off the main thread.
 */
package yao.kou.tu.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import yao.kou.tu.R;
import yao.kou.tu.entity.MediaModel;

/** The user's works, one picture a cell. */
public class HomeAdapte extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public HomeAdapte() {
        super(R.layout.item_picture);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaModel item) {
        Glide.with(getContext()).load(item.getPath()).into((ImageView) holder.getView(R.id.image));
    }
}
