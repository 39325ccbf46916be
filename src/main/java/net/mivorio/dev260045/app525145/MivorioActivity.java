/*
 * Base for the app's screens. onCreate sets the subclass's theme, calls the platform's onCreate,
 * then the subclass's setContentView, and finally shows Up in the action bar when the subclass
 * says its parent is reachable. ParentReachabilityChecker decides reachability by matching class
 * names.
 */
package net.mivorio.dev260045.app525145;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;

/**
 * The app's base screen: applies the screen's theme before the screen is built, builds its
 * content and shows Up when the screen's parent lists it. Up leads to the parent activity that the
 * manifest names.
 */
public abstract class MivorioActivity extends Activity {

    /**
     * Answers whether a screen's parent screen lists it among its entries, so that Up leads back
     * there.
     */
    public static class ParentReachabilityChecker {
        public boolean isReachable(MivorioActivity activity, String style) {
            // Reachable when this screen's own class name appears in getParentClassNamesArray.
            return Arrays.asList(activity.getParentClassNamesArray())
                    .contains(activity.getClass().getName());
        }
    }

    /** The class names of the entries of this screen's parent screen. */
    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isParentReachable();

    // Public: the platform's ContextThemeWrapper has a public getThemeResId() of its own.
    public abstract int getThemeResId();

    protected abstract boolean getHandleCustomWindowColor();

    /** Sets this screen's layout. */
    protected abstract void setContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and before the layout is inflated, or the
        // window and views are built with the previous theme.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        setContentView();
        // getActionBar is null for themes without an action bar, and Up is then skipped.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    protected void setToolbarTitle(int titleResId) {
        setTitle(titleResId);
    }
}
