package com.qualadex.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The progress bar of a quiz category row.
 */
public class ProgressMeter extends View {
    public ProgressMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
