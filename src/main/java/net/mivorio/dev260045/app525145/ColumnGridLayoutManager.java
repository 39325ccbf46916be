/*
 * Grid layout manager that, when ScreenUtils.isTablet is true, picks a column count so each column
 * is near the width it would have across the whole screen. Attaching stores the RecyclerView
 * weakly and recomputes the span, and if the view is not yet measured, a one-shot layout listener
 * retries after layout. setSpanCount mirrors each value into the spanCount field, which seeds the
 * search.
 */
package net.mivorio.dev260045.app525145;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {
    /**
     * Weak, so the manager does not keep the RecyclerView reachable; it is emptied again on
     * detach.
     */
    protected WeakReference<RecyclerView> recyclerRef = new WeakReference(null);
    protected int spanCount;

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    protected final int computeSpanCount(int spanCount) {
        RecyclerView view = recyclerRef.get();
        if (view == null) {
            return spanCount;
        }
        // A width of 0 means the view is not laid out yet, so the count stays as is until the
        // listener recomputes it.
        if (view.getWidth() == 0) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountLayoutListener(view));
            return spanCount;
        }
        Context context = view.getContext();
        if (!ScreenUtils.isTablet(context)) {
            return spanCount;
        } else {
            int width = view.getWidth();
            int targetColumnWidth = ScreenUtils.getScreenWidth(context) / spanCount;
            int prevMinDelta = Integer.MAX_VALUE;
            int bestSpanCount = spanCount;
            // Pick the column count whose column width comes closest to the target width
            for (int columns = spanCount; columns < spanCount + 9; columns++) {
                int delta = Math.abs(width / columns - targetColumnWidth);
                if (delta < prevMinDelta) {
                    prevMinDelta = delta;
                    bestSpanCount = columns;
                } else if (delta > prevMinDelta) {
                    return bestSpanCount;
                }
            }
            return bestSpanCount;
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        this.recyclerRef = new WeakReference(view);
        setSpanCount(computeSpanCount(this.spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        this.recyclerRef = new WeakReference(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        this.spanCount = spanCount;
    }

    protected final class SpanCountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public SpanCountLayoutListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onGlobalLayout() {
            // Removed before recounting so it fires only once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            ((GridLayoutManager) this.recyclerView.getLayoutManager()).setSpanCount(computeSpanCount(spanCount));
        }
    }
}
