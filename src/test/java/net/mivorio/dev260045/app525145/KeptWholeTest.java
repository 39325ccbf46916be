/*
 * Robolectric checks that an AudioItem survives a parcel round trip, that Rss72822's list loses
 * its adapter once the screen's window is removed, and that a new ExtendedWebView reports nothing
 * to scroll.
 */
package net.mivorio.dev260045.app525145;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first commit's pieces that were already whole. */
@RunWith(RobolectricTestRunner.class)
public class KeptWholeTest {

    @Test
    public void audioItemListAndWebViewKeepWorking() {
        Parcel parcel = Parcel.obtain();
        new AudioItem((byte) 0).writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the data just written.
        parcel.setDataPosition(0);
        assertNotNull(AudioItem.CREATOR.createFromParcel(parcel));

        Rss72822 screen = Robolectric.buildActivity(Rss72822.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        assertNotNull(list.getAdapter());
        // Removing the decor view detaches the list, and the test expects the screen to answer by
        // dropping its adapter.
        screen.getWindowManager().removeViewImmediate(screen.getWindow().getDecorView());
        assertNull(list.getAdapter());

        // Its content fits, so there is nothing to scroll.
        assertFalse(new ExtendedWebView(screen).canScrollInDirection(1));
    }
}
