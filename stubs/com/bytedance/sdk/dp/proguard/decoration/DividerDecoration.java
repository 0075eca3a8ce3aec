/*
 * Stand-in for the content SDK's list divider: a gap of the given size under each row (and over the first), filled
 * with the colour (0: left clear) between the left and right paddings.
 */
package com.bytedance.sdk.dp.proguard.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final Paint paint = new Paint();
    private int paddingLeft;
    private int paddingRight;
    private boolean showFirst = true;
    private boolean showLast = true;

    /** A grey line of the given size (px). */
    public DividerDecoration(int size) {
        this(1, size, 0xFFE6E6E6);
    }

    /** A gap of the given size (px) and colour in a list of the given orientation (lists here are vertical). */
    public DividerDecoration(int orientation, int size, int color) {
        this.size = size;
        paint.setColor(color);
    }

    public void setPaddingLeft(int padding) {
        paddingLeft = padding;
    }

    public void setPaddingRight(int padding) {
        paddingRight = padding;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setShowFirst(boolean show) {
        showFirst = show;
    }

    public void setShowLast(boolean show) {
        showLast = show;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position == 0 && showFirst ? size : 0;
        outRect.bottom = position == state.getItemCount() - 1 && !showLast ? 0 : size;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(paddingLeft, child.getBottom(), parent.getWidth() - paddingRight, child.getBottom() + size,
                    paint);
        }
    }
}
