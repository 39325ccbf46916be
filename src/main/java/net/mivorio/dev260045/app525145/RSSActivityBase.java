/*
 * Base for feed list screens. onCreate builds a grid RecyclerView sized from the layout getters,
 * and onPostCreate starts the first load. loadData fetches and parses the feed on a worker thread,
 * then hands the items to the FeedAdapter on the main thread. A tap starts the content screen with
 * the item, the feed's title and this screen's own intent as extras, which that screen reads back
 * for its title and Up.
 */
package net.mivorio.dev260045.app525145;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Xml;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An RSS list screen: shows the items of the feed at getFeedUrl() in a grid laid out by the
 * layout getters, reloads it on refresh, and opens a tapped item in getContentActivityClass().
 */
public abstract class RSSActivityBase extends MivorioActivity
        implements FeedAdapter.OnItemClickListener, FeedAdapter.BindingProvider {

    public static final class ListType {
        public static final int DEFAULT = 0;

        private ListType() {
        }
    }

    /**
     * Intent extra keys that RSSClassicContentActivity reads back, so both sides share these
     * constants.
     */
    static final String EXTRA_ITEM = "item";
    static final String EXTRA_FEED_TITLE = "feed_title";
    static final String EXTRA_PARENT_INTENT = "parent_intent";

    /**
     * Set in onCreate from createAdapter; showFeed casts it to FeedAdapter, so createAdapter must
     * return one.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Made visible by a failed load and hidden by a successful one.
     */
    private TextView message;

    protected abstract int getLayoutStyle();

    protected abstract int getLayoutColumns();

    /** The narrowest column, in dp, that a wide screen is split into. */
    protected abstract float getLayoutMinSpanSize();

    protected abstract float getLayoutMaxSpanSize();

    protected abstract int getLayoutMinSpans();

    protected abstract int getLayoutMaxSpansPortrait();

    protected abstract int getLayoutMaxSpansLandscape();

    protected abstract boolean getLayoutMatchNaturalSpanSize();

    /** 0 for none, else spacing of getDecorationSize() dp around each item. */
    protected abstract int getDecorationType();

    protected abstract float getDecorationSize();

    protected abstract int getListType();

    protected abstract String getFeedUrl();

    protected abstract String getActivityTitle();

    protected abstract String getSourceType();

    protected abstract Class<?> getContentActivityClass();

    /** The intent that reopens this screen. */
    protected abstract Intent createIntent();

    protected abstract RecyclerView.Adapter createAdapter();

    public abstract ItemBindingUtils getItemBindingUtils();

    protected abstract boolean isRefreshEnabled();

    protected abstract void startRefreshing();

    protected abstract void stopRefreshing();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate has already set the content view, so the views below can be found.
        super.onCreate(savedInstanceState);
        message = findViewById(R.id.message);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new ColumnGridLayoutManager(this, getSpanCount()));
        if (getDecorationType() != 0) {
            // Converts dp to pixels: 4 dp at density 2.0 gives 8 pixels on each side of every
            // item, so two neighbours sit 16 pixels apart.
            final int space = Math.round(getDecorationSize() * getResources().getDisplayMetrics().density);
            list.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                        RecyclerView.State state) {
                    outRect.set(space, space, space, space);
                }
            });
        }
        // The adapter is in place before onPostCreate starts the first load, which writes into it.
        adapter = createAdapter();
        list.setAdapter(adapter);
    }

    /** getLayoutColumns(), or as many getLayoutMinSpanSize() columns as fit, within the span bounds. */
    private int getSpanCount() {
        Configuration config = getResources().getConfiguration();
        int maxSpans = config.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? getLayoutMaxSpansLandscape() : getLayoutMaxSpansPortrait();
        // Only whole columns count, because the cast truncates: 479 dp over 160 dp gives 2.
        int fitting = (int) (config.screenWidthDp / getLayoutMinSpanSize());
        // Example: portrait at 360 dp with 160 dp columns fits 2, and with 1 column, a portrait
        // maximum of 3 and a minimum of 1 the count is 2; landscape at 800 dp fits 5 and is capped
        // by the landscape maximum. getLayoutMinSpans wins even over the maximum.
        return Math.max(getLayoutMinSpans(), Math.min(maxSpans, Math.max(getLayoutColumns(), fitting)));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After the screen's own onCreate, so that its spinner shows the first load.
        loadData(false);
    }

    /**
     * Fetches and shows the feed, with the spinner on meanwhile. A refresh skips cached copies.
     */
    protected void loadData(final boolean refresh) {
        // Runs on the main thread, and the URL is read here too, so the worker calls nothing on
        // the subclass.
        startRefreshing();
        final String feedUrl = getFeedUrl();
        // Network access must stay off the main thread, where the platform forbids it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<RssItem> items;
                try {
                    items = fetchFeed(feedUrl, refresh);
                } catch (IOException | XmlPullParserException e) {
                    // Read and parse errors both become null, which showFeed reports as a failed
                    // load.
                    items = null;
                }
                // A final copy is needed because items is assigned twice and the inner Runnable
                // can capture only an effectively final variable.
                final List<RssItem> loaded = items;
                // Views may be touched only on the main thread, so the result is posted back
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFeed(loaded);
                    }
                });
            }
        }).start();
    }

    /** Shows the loaded items, or says that the feed could not be loaded (items is null). */
    private void showFeed(List<RssItem> items) {
        // The spinner stops on both paths.
        stopRefreshing();
        if (items == null) {
            // A failed refresh leaves the items already shown in place, with the message over
            // them.
            message.setText(R.string.rss_load_failed);
            message.setVisibility(View.VISIBLE);
        } else {
            // setItems may still ignore the list when refresh is disabled and items are already
            // shown.
            message.setVisibility(View.GONE);
            ((FeedAdapter) adapter).setItems(items);
        }
    }

    static List<RssItem> fetchFeed(String feedUrl, boolean refresh)
            throws IOException, XmlPullParserException {
        HttpURLConnection connection = (HttpURLConnection) new URL(feedUrl).openConnection();
        // A refresh turns caches off, so the request goes to the server rather than to a cached
        // response.
        connection.setUseCaches(!refresh);
        // An error status makes getInputStream throw an IOException, so a missing feed ends as a
        // failed load.
        try (InputStream in = connection.getInputStream()) {
            return parseFeed(in);
        } finally {
            // The try closes the stream before the finally disconnects.
            connection.disconnect();
        }
    }

    /**
     * Reads the items of an RSS 2.0 feed. An item's image is its media:thumbnail, or its enclosure
     * or media:content of an image type.
     */
    static List<RssItem> parseFeed(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        // Element names keep their prefixes, as in "content:encoded".
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(in, null);
        List<RssItem> items = new ArrayList<>();
        // fields is null outside an item, so channel-level title, link and image elements are
        // ignored.
        Map<String, String> fields = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String name = parser.getName();
            // getName is null for text events; the event checks come first, so name is
            // dereferenced only for start and end tags.
            if (event == XmlPullParser.START_TAG && name.equals("item")) {
                fields = new HashMap<>();
            } else if (event == XmlPullParser.START_TAG && fields != null) {
                String url = parser.getAttributeValue(null, "url");
                // String.valueOf turns a missing type into "null", which never starts with
                // "image/", so a missing attribute needs no separate check.
                String type = String.valueOf(parser.getAttributeValue(null, "type"));
                // An enclosure of type audio/mpeg is skipped, and since a later match overwrites
                // an earlier one, the last image in the item wins.
                if (url != null && (name.equals("media:thumbnail") || type.startsWith("image/"))) {
                    fields.put("image", url);
                } else if (name.matches("title|link|pubDate|description|content:encoded")) {
                    // nextText leaves the parser on the element's end tag, which the loop's next()
                    // then passes; it throws on an element that holds child elements.
                    fields.put(name, parser.nextText().trim());
                }
            } else if (event == XmlPullParser.END_TAG && name.equals("item")) {
                // Absent fields become empty strings, content falls back to the description, and
                // only the image may stay null.
                String description = orEmpty(fields.get("description"));
                String content = fields.get("content:encoded");
                items.add(new RssItem(orEmpty(fields.get("title")), orEmpty(fields.get("link")),
                        orEmpty(fields.get("pubDate")), description,
                        content != null ? content : description, fields.get("image")));
                // Resetting to null stops elements between items from being read into the finished
                // one.
                fields = null;
            }
        }
        return items;
    }

    private static String orEmpty(String text) {
        return text != null ? text : "";
    }

    /** Opens the tapped item in the content screen, which leads Up back to this feed. */
    @Override
    public void onItemClick(RssItem item) {
        Intent intent = IntentFactory.create(this, getContentActivityClass());
        // RssItem is Serializable, so the whole item travels in the extra.
        intent.putExtra(EXTRA_ITEM, item);
        intent.putExtra(EXTRA_FEED_TITLE, getActivityTitle());
        // RSSClassicContentActivity returns this intent from getParentActivityIntent, so Up
        // rebuilds this feed screen as createIntent describes it.
        intent.putExtra(EXTRA_PARENT_INTENT, createIntent());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu must already hold R.id.refresh, so a subclass inflates its menu before calling
        // this; otherwise findItem returns null and this line throws.
        menu.findItem(R.id.refresh).setVisible(isRefreshEnabled());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            // Passing true skips caches, unlike the first load.
            loadData(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
