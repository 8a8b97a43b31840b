/*
 * Splits the column gap between the cells beside it so that every column keeps the same width and
 * the outer edges get no gap. Every row except the first also gets a gap above it.
 */
package yao.kou.tu.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: rowSpace between rows, columnSpace between columns, none
 * at the outer edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int rowSpace;
    private final int columnSpace;

    public GridSpaceItemDecoration(int spanCount, int rowSpace, int columnSpace) {
        this.spanCount = spanCount;
        this.rowSpace = rowSpace;
        this.columnSpace = columnSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // The two lines below give column c a left offset of c·S/n and a right offset of S −
        // (c+1)·S/n. With n = 3 and S = 30, the columns get (0, 20), (10, 10) and (20, 0). Each
        // cell loses 20 in total, and every pair of neighbours adds up to the full 30.
        outRect.left = column * columnSpace / spanCount;
        outRect.right = columnSpace - (column + 1) * columnSpace / spanCount;
        // Positions 0 to spanCount−1 form the first row, so they get no top gap.
        if (position >= spanCount) {
            outRect.top = rowSpace;
        }
    }
}
