/*
 * The contract FeedAdapter calls on each bind to fill a row from its item.
 */
package net.mivorio.dev260045.app525145;

/**
 * Binds one feed item into its row.
 */
public interface ItemBindingUtils {
    void bind(FeedAdapter.ViewHolder holder, RssItem item);
}
