// Stand-in for androidx.recyclerview's LinearLayoutManager (androidx is not served here): lines
// up the items of a RecyclerView along one axis, spanCount of them side by side across it, each
// line as long as its longest item. Reverse puts the last item first; the content sits at the end
// of the view when reverse or stack from end is set, but not both.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Measures and places every item in one pass, where androidx's LinearLayoutManager lays out only
 * the items that fit and recycles the rest.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public int orientation;
    public boolean reverseLayout;
    public boolean stackFromEnd;
    /**
     * androidx's LinearLayoutManager has no span count; only its GridLayoutManager lays items side
     * by side.
     */
    public int spanCount = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Any value other than VERTICAL acts as horizontal, where androidx throws
        // IllegalArgumentException for an orientation that is neither HORIZONTAL nor VERTICAL.
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    @Override
    public boolean vertical() {
        return orientation == VERTICAL;
    }

    @Override
    public void measure(RecyclerView parent, int widthSpec, int heightSpec) {
        boolean vertical = vertical();
        // Across the lines each item gets an equal share of the space
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPadding = vertical ? parent.getPaddingLeft() + parent.getPaddingRight()
                : parent.getPaddingTop() + parent.getPaddingBottom();
        int crossMode = View.MeasureSpec.getMode(crossSpec);
        int cell = Math.max(0, View.MeasureSpec.getSize(crossSpec) - crossPadding) / spanCount;
        int cellSpec = View.MeasureSpec.makeMeasureSpec(crossMode == View.MeasureSpec.UNSPECIFIED ? 0 : cell, crossMode);
        int freeSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        int count = parent.holders.size();
        int lineStart = 0;
        int lineLength = 0;
        int crossEnd = 0;
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = parent.holders.get(reverseLayout ? count - 1 - i : i);
            View child = holder.itemView;
            Rect offsets = parent.itemOffsets(child);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int left = offsets.left + params.leftMargin;
            int top = offsets.top + params.topMargin;
            int width = left + offsets.right + params.rightMargin;
            int height = top + offsets.bottom + params.bottomMargin;
            child.measure(ViewGroup.getChildMeasureSpec(vertical ? cellSpec : freeSpec, width, params.width),
                    ViewGroup.getChildMeasureSpec(vertical ? freeSpec : cellSpec, height, params.height));
            width += child.getMeasuredWidth();
            height += child.getMeasuredHeight();

            int column = i % spanCount;
            if (column == 0) {
                lineStart += lineLength;
                lineLength = 0;
            }
            int cross = column * cell;
            if (vertical) {
                holder.left = cross + left;
                holder.top = lineStart + top;
                lineLength = Math.max(lineLength, height);
                crossEnd = Math.max(crossEnd, cross + width);
            } else {
                holder.left = lineStart + left;
                holder.top = cross + top;
                lineLength = Math.max(lineLength, width);
                crossEnd = Math.max(crossEnd, cross + height);
            }
        }
        parent.contentWidth = vertical ? crossEnd : lineStart + lineLength;
        parent.contentHeight = vertical ? lineStart + lineLength : crossEnd;
    }

    @Override
    public void layout(RecyclerView parent) {
        int x = parent.getPaddingLeft();
        int y = parent.getPaddingTop();
        if (reverseLayout != stackFromEnd) {
            if (vertical()) {
                y += Math.max(0, parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom() - parent.contentHeight);
            } else {
                x += Math.max(0, parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight() - parent.contentWidth);
            }
        }
        for (RecyclerView.ViewHolder holder : parent.holders) {
            View child = holder.itemView;
            child.layout(x + holder.left, y + holder.top,
                    x + holder.left + child.getMeasuredWidth(), y + holder.top + child.getMeasuredHeight());
        }
    }
}
