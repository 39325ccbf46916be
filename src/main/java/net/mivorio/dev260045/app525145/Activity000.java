/*
 * Lists the app's entries by title and, on a tap, either starts the entry's activity through
 * IntentFactory or creates the entry class and calls its runIntent(Context) by reflection.
 */
package net.mivorio.dev260045.app525145;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's first screen: one row per entry of activity_000_classes. A tap opens the entry's
 * screen, or runs its runIntent(Context) when the entry is not a screen (a store link).
 */
public class Activity000 extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.activity_000_titles)));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // The tapped position indexes a second array, so activity_000_titles and
        // activity_000_classes must list their entries in the same order and number.
        String className = getResources().getStringArray(R.array.activity_000_classes)[position];
        try {
            Class<?> entry = Class.forName(className);
            if (Activity.class.isAssignableFrom(entry)) {
                startActivity(IntentFactory.create(this, entry));
            } else {
                // A non-activity entry needs a public no-argument constructor and a public
                // runIntent(Context), both looked up by name at tap time.
                entry.getMethod("runIntent", Context.class)
                        .invoke(entry.getDeclaredConstructor().newInstance(), this);
            }
        } catch (ReflectiveOperationException e) {
            // Every reflection failure, including an exception thrown inside runIntent, ends as
            // this unchecked exception.
            throw new IllegalStateException("Cannot open " + className, e);
        }
    }
}
