/*
 * Checks that the Market entries open a store link through whichever installed activity can view
 * it, fall back to a web link, or show a toast when nothing can. Each test registers fake viewer
 * activities with install(), calls runIntent on an entry, then reads the started intent's data
 * with opened(). Strict activity checking is switched on before every test, so a link that no
 * activity resolves is not recorded as started. MarketHelper.store is a static shared by every
 * test, so it is reset afterwards.
 */
package net.mivorio.dev260045.app525145;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noStoreApp() {
        // With checkActivities on, Robolectric refuses to start an intent that no registered
        // activity resolves, so nothing is recorded unless install() has added a matching handler.
        shadowOf(app).checkActivities(true);
    }

    @After
    public void playBuild() {
        // The Amazon test switches the static store, and without this reset the next test would
        // build links for the wrong store.
        MarketHelper.store = MarketHelper.GOOGLE_PLAY;
    }

    /**
     * This consumes the recorded start, so each call sees only the activity started since the
     * previous call, and it returns null when none was started.
     */
    private String opened() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    private ComponentName install(String packageName, String... schemes) {
        ComponentName handler = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // The filter carries CATEGORY_DEFAULT because implicit activity intents are resolved only
        // against filters in that category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        // The component must be registered before a filter can be attached to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);
        return handler;
    }

    @Test
    public void storeEntriesOpenTheStoreAppElseTheWebPage() {
        ComponentName store = install("com.example.store", "market");
        new Market215040().runIntent(app);
        assertEquals("market://details?id=net.mivorio.dev260045.app525145", opened());

        // Removing the market handler and installing only an http/https viewer makes the same
        // entry fall back to its web page.
        shadowOf(app.getPackageManager()).removeActivity(store);
        install("com.example.browser", "http", "https");
        new Market215040().runIntent(app);
        assertEquals("http://play.google.com/store/apps/details?id=net.mivorio.dev260045.app525145", opened());
        new Market78599().runIntent(app);
        assertEquals("https://play.google.com/store/apps/dev?id=5700313618786177705", opened());
        new Market78600().runIntent(app);
        assertEquals("http://play.google.com/store/search?q=pub:Mivorio", opened());
    }

    @Test
    public void aToastSaysSoWhenNoLinkCanBeOpened() {
        // No handler is installed in this test, so the link cannot resolve and the entry must show
        // the toast instead.
        new Market78600().runIntent(app);
        assertNull(opened());
        assertEquals(app.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amazonAndCustomStoreBuildsOpenTheirOwnLinks() {
        install("com.example.browser", "amzn", "https");
        MarketHelper.store = MarketHelper.AMAZON;
        new Market215040().runIntent(app);
        assertEquals("amzn://apps/android?p=net.mivorio.dev260045.app525145", opened());
        new Market78599().runIntent(app);
        // In this store mode this entry starts nothing even though an https viewer is installed,
        // and the toast appears instead.
        assertNull(opened());
        assertEquals(app.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());

        MarketHelper.store = MarketHelper.CUSTOM_STORE;
        new Market215040().runIntent(app);
        assertEquals("https://store.example.com/details?id=net.mivorio.dev260045.app525145", opened());
    }
}
