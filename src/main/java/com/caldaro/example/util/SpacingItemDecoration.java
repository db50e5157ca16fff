/*
 * RecyclerView decoration that pads every item by the same pixel amount on all four sides. The
 * amount is given directly or read from a dimension resource.
 */
package com.caldaro.example.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpacingItemDecoration(Context context, int spacingId) {
        // getDimensionPixelSize turns the resource into whole pixels for the current screen
        // density.
        this(context.getResources().getDimensionPixelSize(spacingId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Neighbouring items each add their own spacing, so the gap between two items is twice
        // spacing: 8 px gives 16 px.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
