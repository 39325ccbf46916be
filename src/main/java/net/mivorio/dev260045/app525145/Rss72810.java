/*
 * Rss72810 renders one RSS feed as a refreshable list by overriding RSSActivityBase hooks with
 * fixed layout numbers, a feed URL and title from string resources, its own theme and a
 * FeedAdapter. onCreate sets the toolbar title and binds the pull gesture to loadData(true), while
 * startRefreshing and stopRefreshing toggle the spinner. Both static fields are shared across
 * every instance of the class.
 */
package net.mivorio.dev260045.app525145;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

public class Rss72810 extends RSSActivityBase {


    /**
     * One checker for all instances; isParentReachable checks this activity against the key
     * "material".
     */
    private static MivorioActivity.ParentReachabilityChecker parentChecker =
            new MivorioActivity.ParentReachabilityChecker();
    /**
     * Created on first use by getItemBindingUtils and then reused, whichever instance asks.
     */
    private static DefaultItemBindingUtils itemBindingUtils;

    /**
     * May stay null if the layout has no swipe_container, so onCreate and both refresh toggles
     * test it first.
     */
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Nothing here reassigns it, so FeedAdapter and isRefreshEnabled always receive true.
     */
    private boolean refreshEnabled = true;

/**
 * Visible package-wide and not final, so other code in the package may change it; getListType
 * returns its current value.
 */
int listType = ListType.DEFAULT;

    @Override
    protected int getLayoutStyle() {
        return 0;
    }

    @Override
    protected int getLayoutColumns() {
        return 4;
    }

    @Override
    protected float getLayoutMinSpanSize() {
        return 180;
    }

    @Override
    protected float getLayoutMaxSpanSize() {
        return 0;
    }

    @Override
    protected int getLayoutMinSpans() {
        return 4;
    }

    @Override
    protected int getLayoutMaxSpansPortrait() {
        return 4;
    }

    @Override
    protected int getLayoutMaxSpansLandscape() {
        return 5;
    }

    @Override
    protected boolean getLayoutMatchNaturalSpanSize() {
        return true;
    }

    @Override
    protected int getDecorationType() {
        return 1;
    }

    @Override
    protected float getDecorationSize() {
        return 4;
    }

    @Override
    protected final int getListType() {
        return listType;
    }

    @Override
    protected final String getFeedUrl() {
        // Because the URL is a string resource, changing the feed means editing the resource, not
        // this class.
        return getString(R.string.Rss72810_rss_feed_url);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Rss72810_activity_title);
    }

    @Override
    protected final String getSourceType() {
        return "RSS";
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final Class<?> getContentActivityClass() {
        return RSSClassicContentActivity.class;
    }

    @Override
    protected final Intent createIntent() {
        return IntentFactory.create(this, Rss72810.class);
    }

    @Override
    public final int getThemeResId() {
        return R.style.ActivityTheme_Rss72810;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Three parameters are the activity itself, then come the refresh flag and the ratio
        // string "16:9".
        return new FeedAdapter(this, this, this ,refreshEnabled ,"16:9");
    }

    @Override
    public ItemBindingUtils getItemBindingUtils() {
        if (itemBindingUtils == null) {
            itemBindingUtils = new DefaultItemBindingUtils();
        }
        return itemBindingUtils;
    }

    @Override
    protected final boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Rss72810_activity_title);
        swipeRefresh = findViewById(R.id.swipe_container);
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override public final void onRefresh() {
                    // The anonymous listener reaches the activity via Rss72810.this and calls
                    // loadData with true on each pull.
                    Rss72810.this.loadData(true);
                }});
        }
    }

    @Override
    protected final void stopRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    protected final void startRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
    }

    @Override
    protected void setContentView() {
        // rss_main needs a swipe_container, or onCreate leaves pull-to-refresh unwired.
        setContentView(R.layout.rss_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rss_list_options_menu, menu);
        // The menu is inflated before the base call, and the base's return value decides whether
        // it is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        // Just delegates to the base class, like the two state callbacks below.
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

}
