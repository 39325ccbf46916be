/*
 * Drives several feed screens under Robolectric and checks the list contents, image sizing,
 * refresh, the failure message, opening an article and the tablet column count. The screens load
 * from a FeedServer that each test starts itself when it needs one. Every screen test builds its
 * activity, then calls FeedServer.awaitLoaded before it reads any views. The After hook stops
 * whichever server the test started. The last test reads Glide's decode format by reflection.
 */
package net.mivorio.dev260045.app525145;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class RssListTest {
    /**
     * This holds only the server the current test started, and it stays null in tests that never
     * start one.
     */
    private FeedServer server;

    @After
    public void stopServer() {
        // Several tests never create a server, so the null check keeps the stop hook from failing
        // for them.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void showsTheFeedAndRefreshesIt() throws Exception {
        server = new FeedServer();
        Rss72786 screen = Robolectric.buildActivity(Rss72786.class).setup().get();
        FeedServer.awaitLoaded(screen);
        RecyclerView list = screen.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("World News: first story",
                ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("The first world news story.",
                ((TextView) first.findViewById(R.id.summary)).getText().toString());
        View image = first.findViewById(R.id.image);
        // The image keeps a 16:9 shape: a 320px-wide image must be round(320 * 9 / 16f) = 180px
        // high.
        assertEquals(Math.round(image.getWidth() * 9 / 16f), image.getHeight());
        // The second item's image is its media:thumbnail.
        final ImageView thumbnail = list.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.image);
        // The thumbnail arrives asynchronously, so the test polls until a drawable has been set
        // rather than checking at once.
        FeedServer.await(() -> thumbnail.getDrawable() != null);

        // The request count is read before the refresh so the later assertion proves that the
        // refresh actually reached the server again.
        int requests = server.requests.get();
        shadowOf(screen).clickMenuItem(R.id.refresh);
        // The spinner must already be showing right after the menu click, before the reload has
        // finished.
        assertTrue(((SwipeRefreshLayout) screen.findViewById(R.id.swipe_container)).isRefreshing());
        FeedServer.awaitLoaded(screen);
        assertTrue(server.requests.get() > requests);
    }

    @Test
    public void saysSoWhenTheFeedCannotBeLoaded() throws Exception {
        // No server is running while this screen is built, so the test expects the failure
        // message; starting one and refreshing must then hide the message and fill the list.
        Rss72859 screen = Robolectric.buildActivity(Rss72859.class).setup().get();
        FeedServer.awaitLoaded(screen);
        TextView message = screen.findViewById(R.id.message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(screen.getString(R.string.rss_load_failed), message.getText().toString());

        server = new FeedServer();
        shadowOf(screen).clickMenuItem(R.id.refresh);
        FeedServer.awaitLoaded(screen);
        assertEquals(View.GONE, message.getVisibility());
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void tappingAnItemOpensItsArticle() throws Exception {
        server = new FeedServer();
        Rss72804 screen = Robolectric.buildActivity(Rss72804.class).setup().get();
        FeedServer.awaitLoaded(screen);
        RecyclerView.LayoutManager rows = ((RecyclerView) screen.findViewById(R.id.list)).getLayoutManager();

        rows.findViewByPosition(1).performClick();
        // Robolectric only records the start, so the article screen is built here from the
        // recorded intent.
        RSSClassicContentActivity article = Robolectric.buildActivity(RSSClassicContentActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Science", article.getActionBar().getTitle());
        assertEquals("Science: second story",
                ((TextView) article.findViewById(R.id.title)).getText().toString());
        ShadowWebView.LoadDataWithBaseURL page =
                shadowOf((WebView) article.findViewById(R.id.content)).getLastLoadDataWithBaseURL();
        assertEquals("<h2>Second story</h2><p>The whole second science story.</p>", page.data);
        // The page is loaded with the item's own link as its base URL, so relative references in
        // the article resolve against that page.
        assertEquals("http://localhost:8626/72804/second.html", page.baseUrl);
        assertEquals(Rss72804.class.getName(),
                article.getParentActivityIntent().getComponent().getClassName());

        // The third row has no article body, so its page must be loaded with empty data.
        rows.findViewByPosition(2).performClick();
        RSSClassicContentActivity headline = Robolectric.buildActivity(RSSClassicContentActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("", shadowOf((WebView) headline.findViewById(R.id.content))
                .getLastLoadDataWithBaseURL().data);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void tabletColumnsFollowTheUprightColumnWidth() throws Exception {
        Rss72810 screen = Robolectric.buildActivity(Rss72810.class).setup().get();
        FeedServer.awaitLoaded(screen);
        RecyclerView list = screen.findViewById(R.id.list);
        // 5 landscape columns of an 800px-wide upright screen are 160px wide; 8 of them fill 1280px.
        assertEquals(1280, list.getWidth());
        assertEquals(8, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void glideDecodesArgb8888() throws Exception {
        // getDeclaredMethod plus setAccessible lets the test call this method even though it is
        // not public.
        Method decodeFormat = Glide.class.getDeclaredMethod("getDecodeFormat");
        decodeFormat.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888,
                decodeFormat.invoke(Glide.get(RuntimeEnvironment.getApplication())));
    }
}
