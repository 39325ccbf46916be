/*
 * Robolectric tests of the entry screen and of a feed screen's Up. They check the entry count and
 * first title. They check that a screen entry starts its activity and that a store entry opens a
 * market link. They check that a feed screen shows Up with its title and points Up to the entry
 * screen.
 */
package net.mivorio.dev260045.app525145;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void listsTheEntriesAndOpensTheTappedOne() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("net.mivorio.dev260045.app525145");
        Activity000 main = Robolectric.buildActivity(Activity000.class, launch).setup().get();
        ListView list = main.getListView();
        assertEquals(13, list.getAdapter().getCount());
        assertEquals("World News", list.getAdapter().getItem(0));

        // Position 0 names an activity class, so Activity000 starts it by component.
        shadowOf(list).performItemClick(0);
        assertEquals(Rss72786.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Position 10, the eleventh entry, is not an activity; its runIntent starts a view of this
        // package's market link instead.
        shadowOf(list).performItemClick(10);
        assertEquals("market://details?id=net.mivorio.dev260045.app525145",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void listScreenShowsUpBackToTheMainScreen() {
        Rss72834 screen = Robolectric.buildActivity(Rss72834.class).setup().get();
        // Up shows because the screen reports its parent as reachable, which
        // MivorioActivity.onCreate passes to the action bar.
        assertTrue((screen.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("Health", screen.getActionBar().getTitle());
        // The platform's Up (onNavigateUp) goes to this intent.
        assertEquals(Activity000.class.getName(),
                screen.getParentActivityIntent().getComponent().getClassName());
    }
}
