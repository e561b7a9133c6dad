// Stand-in for androidx.recyclerview's RecyclerView (androidx is not served here): a ViewGroup
// that creates and binds one child per adapter item, has its layout manager place them with the
// item decorations' offsets, rebinds all of them when the adapter's data changes, and scrolls
// along the layout manager's orientation by dragging.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {

    public LayoutManager layout;
    public Adapter adapter;
    public final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    // One holder per item, in adapter order
    public final ArrayList<ViewHolder> holders = new ArrayList<>();
    public final State state = new State();
    // Size of the laid out items, padding left out
    public int contentWidth;
    public int contentHeight;

    public float lastX;
    public float lastY;
    public boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observable.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observable.views.add(this);
        }
        removeAllViews();
        holders.clear();
        scrollTo(0, 0);
        bindAll();
    }

    // No item is animated
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    // Keeps the holders it has, makes the missing ones and binds every item again
    @SuppressWarnings("unchecked")
    public void bindAll() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).itemView);
        }
        for (int i = 0; i < count; i++) {
            ViewHolder holder;
            if (i < holders.size()) {
                holder = holders.get(i);
            } else {
                // The view type is always 0 and a holder is made for every item, where androidx
                // asks getItemViewType and creates holders only for items on screen, recycling
                // them.
                holder = adapter.onCreateViewHolder(this, 0);
                holders.add(holder);
                addView(holder.itemView);
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
        }
        requestLayout();
        invalidate();
    }

    // The sum of every decoration's offsets for the child
    public Rect itemOffsets(View child) {
        Rect sum = new Rect();
        Rect offsets = new Rect();
        for (ItemDecoration decoration : decorations) {
            offsets.setEmpty();
            decoration.getItemOffsets(offsets, child, this, state);
            sum.left += offsets.left;
            sum.top += offsets.top;
            sum.right += offsets.right;
            sum.bottom += offsets.bottom;
        }
        return sum;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        contentWidth = 0;
        contentHeight = 0;
        if (layout != null) {
            layout.measure(this, widthSpec, heightSpec);
        }
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout != null) {
            layout.layout(this);
        }
        scrollTo(getScrollX(), getScrollY());
    }

    public boolean vertical() {
        return layout == null || layout.vertical();
    }

    // Keeps the scroll inside the content
    @Override
    public void scrollTo(int x, int y) {
        // androidx's RecyclerView ignores scrollTo and logs that it has no absolute scrolling;
        // here the view moves, clamped to the content.
        int maxX = Math.max(0, contentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
        int maxY = Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
        super.scrollTo(vertical() ? 0 : Math.max(0, Math.min(x, maxX)), vertical() ? Math.max(0, Math.min(y, maxY)) : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    // Scrolls once the finger has moved past the touch slop along the scroll direction
    public boolean drag(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            int dx = (int) (lastX - event.getX());
            int dy = (int) (lastY - event.getY());
            if (!dragging && Math.abs(vertical() ? dy : dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            if (dragging) {
                scrollBy(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
            }
        }
        return dragging;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    @Override
    public boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        // The views that show this adapter
        public final AdapterDataObservable observable = new AdapterDataObservable();

        // Every view rebinds all its items
        public void notifyDataSetChanged() {
            // Rebinds at once in every attached view, where androidx only marks the data as
            // changed and rebinds on the next layout pass.
            observable.notifyChanged();
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public static class AdapterDataObservable {

        public final ArrayList<RecyclerView> views = new ArrayList<>();

        public void notifyChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.bindAll();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        public int position = -1;
        // Where the layout manager put the item, decoration offsets and margins included
        public int left;
        public int top;

        public ViewHolder(View itemView) {
            // No null check, where androidx throws IllegalArgumentException for a null itemView.
            this.itemView = itemView;
        }

        public int getAdapterPosition() {
            return position;
        }
    }

    /**
     * Decorations only add offsets here; androidx also calls their onDraw and onDrawOver.
     */
    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }

    // Measures the items (setting contentWidth and contentHeight) and places them
    public abstract static class LayoutManager {

        public abstract boolean vertical();

        public abstract void measure(RecyclerView parent, int widthSpec, int heightSpec);

        public abstract void layout(RecyclerView parent);
    }

    public abstract static class ItemAnimator {
    }
}
