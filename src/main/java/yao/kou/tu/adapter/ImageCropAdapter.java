/*
 * Builds each cell as a plain ImageView in code. A cell takes its icon from icons, or from
 * selectedIcons for the one selected position; both lists are read by the same position.
 * onItemClick and clearPosition rebind every cell, so the old choice goes back to its normal icon.
 */
package yao.kou.tu.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The strip of crop tools; the tapped one shows its selected icon. */
public class ImageCropAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Integer> icons, selectedIcons;
    /**
     * -1 means no tool is selected.
     */
    private int selected = -1;

    public ImageCropAdapter(Context context, List<Integer> icons, List<Integer> selectedIcons) {
        this.context = context;
        this.icons = icons;
        this.selectedIcons = selectedIcons;
    }

    public void onItemClick(int pos) {
        selected = pos;
        notifyDataSetChanged();
    }

    public void clearPosition() {
        selected = -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // 56 dp in pixels, with a sixth of it as padding: at density 2.0 that is 112 px and 18 px.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setPadding(size / 6, size / 6, size / 6, size / 6);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        view.setImageResource((position == selected ? selectedIcons : icons).get(position));
        // The position is read at click time, since the one bound here can go stale after changes.
        view.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }
}
