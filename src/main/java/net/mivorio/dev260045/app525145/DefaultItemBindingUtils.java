/*
 * Fills one feed row's views from an RssItem.
 */
package net.mivorio.dev260045.app525145;

import android.text.Html;

import com.bumptech.glide.Glide;

/**
 * Shows an item's title, date and plain-text summary, and loads its image through Glide (an item
 * without one leaves the image empty).
 */
public class DefaultItemBindingUtils implements ItemBindingUtils {
    @Override
    public void bind(FeedAdapter.ViewHolder holder, RssItem item) {
        holder.title.setText(item.title);
        holder.date.setText(item.date);
        // fromHtml drops the summary's tags, and trim removes the blank lines that block tags such
        // as paragraphs leave at the ends.
        holder.summary.setText(Html.fromHtml(item.summary).toString().trim());
        Glide.with(holder.image.getContext()).load(item.imageUrl).centerCrop().into(holder.image);
    }
}
