package com.qualadex.android.adapter;

/**
 * A row of BaseAssetListAdapter that binds itself from the adapter's data.
 */
public interface ViewHolderBinder {
    void bind();
}
