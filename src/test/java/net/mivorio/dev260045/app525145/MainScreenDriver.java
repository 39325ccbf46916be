/*
 * Walks the app under Robolectric as a user would. It builds the entry screen and prints its
 * entries, optionally taps one, and waits for the feed to load from whatever serves the feed URLs.
 * It then prints every row with its image size, and can open one item to print the article's title
 * and HTML. Printed lists are numbered from 1, and the properties use the same numbering.
 */
package net.mivorio.dev260045.app525145;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does and prints what its screens show (see the README). With
 * -Dentry=N it taps the N-th entry of the main screen; with -Ditem=M too, the M-th item of the
 * feed that opens. Not a test: surefire runs it only when asked with -Dtest=MainScreenDriver.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenDriver {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent is passed along so the screen starts with what the launcher would
        // send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity000 main = Robolectric.buildActivity(Activity000.class, launch).setup().get();
        ListView entries = main.getListView();
        System.out.println("== " + main.getTitle());
        for (int i = 0; i < entries.getCount(); i++) {
            System.out.println((i + 1) + ". " + entries.getItemAtPosition(i));
        }
        if (System.getProperty("entry") == null) {
            return;
        }
        // Integer.getInteger reads the same property as a number; subtracting 1 turns the printed
        // numbering into a list position.
        shadowOf(entries).performItemClick(Integer.getInteger("entry") - 1);
        Intent opened = shadowOf(main).getNextStartedActivity();
        // An entry that is not an activity starts an implicit view intent with no component, so
        // only its link is printed.
        if (opened.getComponent() == null) {
            System.out.println("Opened link: " + opened.getDataString());
            return;
        }
        // Robolectric only records the started intent, so the driver builds the named screen
        // itself from that intent.
        Activity screen = Robolectric.buildActivity(
                Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened)
                .setup().get();
        // The cast assumes the opened entry is a feed screen.
        FeedServer.awaitLoaded((RSSActivityBase) screen);
        System.out.println("== " + screen.getActionBar().getTitle());
        TextView message = screen.findViewById(R.id.message);
        // The message is visible only after a failed load.
        if (message.getVisibility() == View.VISIBLE) {
            System.out.println(message.getText());
        }
        RecyclerView.LayoutManager rows = ((RecyclerView) screen.findViewById(R.id.list)).getLayoutManager();
        for (int i = 0; i < rows.getItemCount(); i++) {
            // The image's size shows the width the grid gave it and the height its aspect ratio
            // derived.
            View row = rows.findViewByPosition(i);
            View image = row.findViewById(R.id.image);
            System.out.println((i + 1) + ". " + text(row, R.id.title) + " | " + text(row, R.id.date)
                    + " | " + text(row, R.id.summary) + " | image " + image.getWidth() + "x" + image.getHeight());
        }
        if (System.getProperty("item") == null) {
            return;
        }
        // The click goes through FeedAdapter's row listener to onItemClick, which records the
        // article intent read next.
        rows.findViewByPosition(Integer.getInteger("item") - 1).performClick();
        Activity article = Robolectric.buildActivity(RSSClassicContentActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        System.out.println("== " + article.getActionBar().getTitle());
        System.out.println(text(article.getWindow().getDecorView(), R.id.title));
        // The last HTML handed to the WebView is the item's content, printed as loaded.
        System.out.println(shadowOf((WebView) article.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data);
    }

    /**
     * Reads the text of the TextView with the given id under the given view.
     */
    private static CharSequence text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText();
    }
}
