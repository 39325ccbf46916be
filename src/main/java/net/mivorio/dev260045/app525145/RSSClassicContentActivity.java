/*
 * Shows one RssItem from the extras that RSSActivityBase.onItemClick puts in the launching intent.
 * The item's link is the base URL for its HTML, so relative links and images resolve against the
 * article's address.
 */
package net.mivorio.dev260045.app525145;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The article screen: a feed item's title and HTML content, with the feed's title in the action
 * bar and Up back to the feed screen that opened it.
 */
public class RSSClassicContentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_content);
        RssItem item = (RssItem) getIntent().getSerializableExtra(RSSActivityBase.EXTRA_ITEM);
        setTitle(getIntent().getStringExtra(RSSActivityBase.EXTRA_FEED_TITLE));
        // Up appears only when the launching feed screen passed its own intent, which
        // getParentActivityIntent returns.
        getActionBar().setDisplayHomeAsUpEnabled(getParentActivityIntent() != null);
        ((TextView) findViewById(R.id.title)).setText(item.title);
        ((ExtendedWebView) findViewById(R.id.content))
                .loadDataWithBaseURL(item.link, item.content, "text/html", "UTF-8", null);
    }

    /** The feed screen that opened this item, as that screen's createIntent() gave it. */
    @Override
    public Intent getParentActivityIntent() {
        // Null when the extra is absent; the platform's onNavigateUp starts whatever this returns.
        return getIntent().getParcelableExtra(RSSActivityBase.EXTRA_PARENT_INTENT);
    }
}
