// Stand-in for androidx.recyclerview's DefaultItemAnimator (androidx is not served here): the
// stand-in RecyclerView rebinds its items in place, so there is nothing to animate.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
