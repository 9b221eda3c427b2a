package com.qualadex.android.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Our base ViewHolder that we will use for our RecyclerViews.
 * <p>
 * We will have one ViewHolder (row) in our RecyclerViews for each asset, and they will reuse each others
 * View objects to eliminate unnecessary inflation/instantiation of (theoretically) hundreds to thousands of Views.
 * onBindViewHolder will be called when a ViewHolder is coming off the scrap heap.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements ViewHolderBinder {
    /**
     * @param itemView The view for this ViewHolder to wrap.
     */
    public BaseViewHolder(@NonNull View itemView) {
        // The wrapped view becomes itemView, which subclasses use for view lookups and click
        // listeners each time the holder is rebound.
        super(itemView);
    }
}
