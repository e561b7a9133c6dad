// Stand-in for androidx.recyclerview's GridLayoutManager (androidx is not served here): a vertical
// LinearLayoutManager with spanCount equal columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        this.spanCount = spanCount;
    }
}
