package com.qualadex.android.model;

import android.content.Context;

/**
 * The status types a quiz category row shows, numbered as the asset state codes.
 */
public class CategoryStatus {
    private static CategoryStatus sInstance;

    public final int notStarted = 1;
    public final int inProgress = 2;
    public final int completed = 4;

    public static synchronized CategoryStatus getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CategoryStatus();
        }
        return sInstance;
    }
}
