/*
 * Adapts a list of RssItem to RecyclerView rows. Each row is inflated from rss_item and its image
 * gets one fixed aspect ratio. The ItemBindingUtils that the BindingProvider returns fills its
 * fields, and a tap hands the row's item to the OnItemClickListener. setItems replaces the whole
 * list.
 */
package net.mivorio.dev260045.app525145;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * The rows of a feed's items. The screen binds each row (through its ItemBindingUtils) and hears
 * the taps; each row's image has the given aspect ratio ("width:height").
 */
public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(RssItem item);
    }

    public interface BindingProvider {
        ItemBindingUtils getItemBindingUtils();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AspectRatioImageView image;
        public final TextView title;
        public final TextView date;
        public final TextView summary;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            summary = view.findViewById(R.id.summary);
        }
    }

    private final LayoutInflater inflater;
    private final OnItemClickListener clickListener;
    private final BindingProvider bindingProvider;
    private final boolean refreshEnabled;
    private final float aspectRatio;
    /**
     * Starts empty, so getItemCount is 0 before the first load; setItems keeps the caller's list
     * itself rather than a copy.
     */
    private List<RssItem> items = Collections.emptyList();

    public FeedAdapter(Context context, OnItemClickListener clickListener,
            BindingProvider bindingProvider, boolean refreshEnabled, String aspectRatio) {
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.bindingProvider = bindingProvider;
        this.refreshEnabled = refreshEnabled;
        String[] sides = aspectRatio.split(":");
        // "16:9" gives 16 / 9 ≈ 1.78, so a row image 1080 pixels wide is 608 high; a value without
        // a colon, or with a side that is not a number, throws here when the adapter is built.
        this.aspectRatio = Float.parseFloat(sides[0]) / Float.parseFloat(sides[1]);
    }

    /** Shows a newly loaded feed. Without refresh, the first feed shown stays. */
    public void setItems(List<RssItem> items) {
        // With refresh off, an empty first result does not lock the list, since a later non-empty
        // one still gets through.
        if (refreshEnabled || this.items.isEmpty()) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.rss_item, parent, false));
        // The ratio is the same for every row, so it is set once per holder rather than on each
        // bind.
        holder.image.setAspectRatio(aspectRatio);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time because a holder is reused for other items;
                // NO_POSITION, seen while a data change waits for layout, makes the tap do
                // nothing.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(items.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The provider is asked on every bind, so the screen chooses the binding at bind time.
        bindingProvider.getItemBindingUtils().bind(holder, items.get(position));
    }
}
