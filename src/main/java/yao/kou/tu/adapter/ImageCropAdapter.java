package yao.kou.tu.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** SKELETON: to be written. */
public class ImageCropAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ImageCropAdapter(Context context, List<Integer> icons, List<Integer> selectedIcons) { }

    public void onItemClick(int pos) { }

    public void clearPosition() { }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) { throw new UnsupportedOperationException(); }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }

    @Override
    public int getItemCount() { return 0; }
}
