/*
 * Picks one of three quiz status strings by comparing the status type with CategoryStatus's codes.
 */
package com.qualadex.android;

import android.content.Context;
import android.text.format.DateUtils;

import com.qualadex.android.model.CategoryStatus;

public final class QuizUtils {
    private QuizUtils() {
    }

    /**
     * The status line of a quiz category; any status type but in progress and completed reads as
     * not started.
     */
    public static String getQuizStatusText(Context context, int statusType, int answered, int total, int correct,
                                           long totalTimeInSeconds) {
        final CategoryStatus categoryStatus = CategoryStatus.getInstance(context);

        // Completed is tested first; for 2 of 3 correct in 90 s, the time argument is
        // DateUtils.formatElapsedTime(90), which gives "01:30".
        if (statusType == categoryStatus.completed) {
            return context.getString(R.string.quiz_status_completed, correct, total,
                    DateUtils.formatElapsedTime(totalTimeInSeconds));
        }
        if (statusType == categoryStatus.inProgress) {
            // In progress shows the answered and total counts, without the time.
            return context.getString(R.string.quiz_status_in_progress, answered, total);
        }
        return context.getString(R.string.quiz_status_not_started, total);
    }
}
