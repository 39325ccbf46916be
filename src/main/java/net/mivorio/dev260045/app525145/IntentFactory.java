/*
 * Makes the explicit intent that Activity000 and RSSActivityBase use to start a screen class.
 */
package net.mivorio.dev260045.app525145;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intents that open the app's screens.
 */
public final class IntentFactory {
    private IntentFactory() {
    }

    public static Intent create(Context context, Class<?> screen) {
        return new Intent(context, screen);
    }
}
