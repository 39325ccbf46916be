/*
 * An immutable record of one parsed feed item, built by RSSActivityBase.parseFeed; being
 * Serializable lets it travel in an intent extra to the article screen.
 */
package net.mivorio.dev260045.app525145;

import java.io.Serializable;

/**
 * One item of an RSS feed, as the list shows it and the article screen reads it.
 */
public class RssItem implements Serializable {
    public final String title;
    public final String link;
    /**
     * The pubDate text as the feed gives it, not parsed.
     */
    public final String date;
    /**
     * The description HTML, whose tags the row strips when showing it.
     */
    public final String summary;
    /** The item's HTML content: its content:encoded, or else its description. */
    public final String content;
    /** Null when the item has no image. */
    public final String imageUrl;

    public RssItem(String title, String link, String date, String summary, String content,
            String imageUrl) {
        this.title = title;
        this.link = link;
        this.date = date;
        this.summary = summary;
        this.content = content;
        this.imageUrl = imageUrl;
    }
}
