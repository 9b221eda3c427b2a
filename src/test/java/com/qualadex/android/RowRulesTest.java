/*
 * Checks two helpers that the list rows rely on, using the Robolectric application context: how
 * QuizUtils words a quiz status for each status type, and how UiHelper fills a card preview
 * ImageView when the image URL is null and when it is not.
 */
package com.qualadex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;

import com.qualadex.android.model.CardAsset;
import com.qualadex.android.model.CategoryStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the rows rest on: the quiz status line and the preview image's fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class RowRulesTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void quizStatusTextFollowsStatusType() {
        final CategoryStatus status = CategoryStatus.getInstance(mContext);
        assertEquals("3 questions", QuizUtils.getQuizStatusText(mContext, status.notStarted, 0, 3, 0, 0));
        assertEquals("2 of 3 answered", QuizUtils.getQuizStatusText(mContext, status.inProgress, 2, 3, 1, 50));
        // Only the completed type reports correct answers and time: 65 seconds prints as 01:05.
        // The in-progress line above ignores its correct count and time, and the not-started line
        // shows only the total.
        assertEquals("1 of 3 correct in 01:05", QuizUtils.getQuizStatusText(mContext, status.completed, 3, 3, 1, 65));
    }

    @Test
    public void previewImageFallsBackToUrlThenPlaceholder() {
        final ImageView imageView = new ImageView(mContext);
        UiHelper.displayCardPreviewImage(mContext, imageView, new CardAsset(), 8, null);
        assertEquals(R.drawable.placeholder_preview, shadowOf(imageView.getDrawable()).getCreatedFromResId());
        assertEquals(8, imageView.getPaddingLeft());

        // The same ImageView from the placeholder case is reused, so this checks that a call with
        // a URL clears the placeholder drawable and resets the left padding from 8 to 0.
        UiHelper.displayCardPreviewImage(mContext, imageView, new CardAsset(), 8, "https://media.example/deck.png");
        assertNull(imageView.getDrawable());
        assertEquals(0, imageView.getPaddingLeft());
    }
}
