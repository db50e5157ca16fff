/*
 * Stand-in for androidx.recyclerview.widget.LinearLayoutManager (not served here): answers from
 * the rows of the stand-in RecyclerView as they are laid out.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    /** The last row whose top lies above the list's bottom edge, or -1 when none shows. */
    public int findLastVisibleItemPosition() {
        if (recyclerView == null) {
            return -1;
        }
        int bottom = recyclerView.getScrollY() + recyclerView.getHeight();
        for (int position = recyclerView.getChildCount() - 1; position >= 0; position--) {
            if (recyclerView.getChildAt(position).getTop() < bottom) {
                return position;
            }
        }
        return -1;
    }
}
