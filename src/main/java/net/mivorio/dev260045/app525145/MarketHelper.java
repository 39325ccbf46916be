/*
 * Holds the build's store choice and helpers that convert a store sublink and open links. Opening
 * tries the store app's URI first, then the web URL, then shows a toast.
 */
package net.mivorio.dev260045.app525145;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens store pages. Which store this build targets is the one setting below; Google Play unless
 * it says otherwise.
 */
public final class MarketHelper {
    static final int GOOGLE_PLAY = 0;
    static final int AMAZON = 1;
    static final int CUSTOM_STORE = 2;

    /** The store this build targets. */
    static int store = GOOGLE_PLAY;

    private MarketHelper() {
    }

    public static boolean isAmazonBuild() {
        return store == AMAZON;
    }

    public static boolean isCustomStoreBuild() {
        return store == CUSTOM_STORE;
    }

    /**
     * The Amazon app id ("android?p=" and the package) of a Play "details?id=" sublink, or "" when
     * the sublink names no app.
     */
    public static String toAmazonAppId(String sublink) {
        String id = Uri.parse("market://" + sublink).getQueryParameter("id");
        return sublink.startsWith("details?") && id != null ? "android?p=" + id : "";
    }

    /** The custom store's link for a sublink, from the custom_store_link string. */
    public static String getCustomStoreLink(Context context, String sublink) {
        // The sublink fills the resource's format argument, so custom_store_link must hold a
        // placeholder for it.
        return context.getString(R.string.custom_store_link, sublink);
    }

    /**
     * Opens the store app's link, else the web link, else says that neither could be opened.
     */
    public static void openMarketLink(Context context, String marketUri, String webUrl) {
        // The && short-circuits: the web URL is tried only when the store URI finds no handler,
        // and the toast shows only when both fail.
        if (!open(context, marketUri) && !open(context, webUrl)) {
            Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean open(Context context, String uri) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the
            // application, start the view.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
