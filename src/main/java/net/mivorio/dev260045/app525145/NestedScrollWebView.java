/*
 * Reports each touch-driven scroll to a nested-scrolling parent: a down starts vertical nested
 * scrolling, each move dispatches what the page scrolled and what it did not, and up or cancel
 * stops it.
 */
package net.mivorio.dev260045.app525145;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that takes part in nested scrolling: the vertical drag it does not scroll itself is
 * handed to its nested-scrolling parent.
 */
public class NestedScrollWebView extends WebView {
    private int lastY;

    public NestedScrollWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both values are read before super handles the event, so their change measures this event
        // alone; raw Y ignores any movement of the view itself.
        int y = (int) event.getRawY();
        int scrollY = getScrollY();
        boolean handled = super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                int scrolled = getScrollY() - scrollY;
                // A finger moving up 30 pixels (lastY 500, y 470) while the page scrolls only 10
                // dispatches 10 consumed and 20 unconsumed.
                dispatchNestedScroll(0, scrolled, 0, lastY - y - scrolled, null);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
        }
        // Updated on every event, down included, so the first move measures from the touch-down
        // point.
        lastY = y;
        return handled;
    }
}
