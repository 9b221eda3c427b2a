package com.qualadex.android.viewholder;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A row that shows the asset it is handed.
 */
public interface ViewHolderBinder {
    <T> void bindAsset(@NonNull Context context, @NonNull T asset);
}
