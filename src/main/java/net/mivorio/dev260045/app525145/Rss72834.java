/*
 * Fills in the hooks of RSSActivityBase to show one RSS feed as a list. The feed address and title
 * come from this class's string resources, the grid and decoration come from fixed numbers, and
 * items open in RSSClassicContentActivity. onCreate finds swipe_container once, and that view then
 * drives pull-to-refresh and the spinner. The item binding helper and the reachability checker are
 * static, so all instances share them.
 */
package net.mivorio.dev260045.app525145;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

public class Rss72834 extends RSSActivityBase {
    /**
     * getItemBindingUtils creates this on its first call and keeps it for the life of the class,
     * so later instances reuse that first object.
     */
    private static DefaultItemBindingUtils itemBindingUtils;
    private static MivorioActivity.ParentReachabilityChecker parentReachChecker =
        new MivorioActivity.ParentReachabilityChecker();
    /**
     * Stays null until onCreate finds swipe_container, and stays null if the layout has no such
     * view, so every use checks for null first.
     */
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Nothing in this class changes it, so isRefreshEnabled and the adapter made in createAdapter
     * both see true.
     */
    private boolean refreshEnabled = true;
    
    @Override
    protected final int getListType() {
        return listType;
    }

    @Override
    protected final String getFeedUrl() {
        return getString(R.string.Rss72834_rss_feed_url);
    }

    int listType = RSSActivityBase.ListType.DEFAULT;
    
    
    @Override
    protected final boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new FeedAdapter(this, this, this, refreshEnabled, "16:9");
    }

    @Override
    protected final String getSourceType() {
        return "RSS";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Rss72834_activity_title);
    }

    @Override
    protected final void stopRefreshing() {
        // Without this check, a call before onCreate, or with a layout that lacks swipe_container,
        // would throw.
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
    protected float getDecorationSize() {
        return 4F;
    }

    @Override
    protected int getDecorationType() {
        return 1;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public ItemBindingUtils getItemBindingUtils() {
        if (itemBindingUtils == null) {
            itemBindingUtils = new DefaultItemBindingUtils();
        }
        return itemBindingUtils;
    }

    @Override
    protected int getLayoutColumns() {
        return 4;
    }

    @Override
    protected boolean getLayoutMatchNaturalSpanSize() {
        return true;
    }

    @Override
    protected float getLayoutMaxSpanSize() {
        return 0F;
    }

    @Override
    protected int getLayoutMaxSpansLandscape() {
        // Landscape allows one more span than portrait (5 against 4), while 180F is given as the
        // least span size and 0F as the most.
        return 5;
    }

    @Override
    protected int getLayoutMaxSpansPortrait() {
        return 4;
    }

    @Override
    protected float getLayoutMinSpanSize() {
        return 180F;
    }

    @Override
    protected int getLayoutMinSpans() {
        return 4;
    }

    @Override
    protected int getLayoutStyle() {
        return 0;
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
        return IntentFactory.create(this, Rss72834.class);
    }

    @Override
    protected boolean isParentReachable() {
        return parentReachChecker.isReachable(this, "material");
    }

    @Override
    public final int getThemeResId() {
        return R.style.ActivityTheme_Rss72834;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Rss72834_activity_title);

        // This runs after super.onCreate. If no layout holding swipe_container is in place by
        // then, the result is null and no refresh listener is attached.
        swipeRefresh = findViewById(R.id.swipe_container);
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    Rss72834.this.loadData(true);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rss_list_options_menu, menu);
        // Inflates this class's menu first, then lets the base class add to it and choose the
        // return value.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Only delegates, so refreshEnabled and listType are not saved and a recreated screen
        // starts again from their defaults.
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.rss_main);
    }
}
