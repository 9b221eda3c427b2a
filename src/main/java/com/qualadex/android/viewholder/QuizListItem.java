/*
 * Binds a QuizGroupingAsset to a category row, summarising its flashcards into a status line.
 * bindAsset tallies answered cards, correct cards and total time, maps the grouping's state to a
 * CategoryStatus value, and hands these to QuizUtils.getQuizStatusText for the status text. The
 * row is unlocked when the grouping is free or premium-purchased. Then the lock icon is hidden and
 * a click opens the grouping. A locked row shows the lock and opens the upgrade screen.
 */
package com.qualadex.android.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qualadex.android.Debug;
import com.qualadex.android.FragmentFactory;
import com.qualadex.android.QuizUtils;
import com.qualadex.android.R;
import com.qualadex.android.Utils;
import com.qualadex.android.model.CategoryStatus;
import com.qualadex.android.model.FlashcardAsset;
import com.qualadex.android.model.QuizGroupingAsset;
import com.qualadex.android.ui.ProgressMeter;

import java.util.ArrayList;

/**
 * This is our QuizListItem, a BaseViewHolder showing a QuizGroupingAsset.
 */
public class QuizListItem extends BaseViewHolder {
    private final TextView mCategoryTitle;
    private final TextView mCategoryStatus;
    private final ImageView mLock;
    private final ProgressMeter mProgressBar;

    public QuizListItem(@NonNull Context context, @NonNull ViewGroup parent) {
        this(LayoutInflater.from(context).inflate(R.layout.category_row, parent, false));
    }

    private QuizListItem(@NonNull final View itemView) {
        super(itemView);
        Debug.v();

        mCategoryTitle = itemView.findViewById(R.id.category);
        mCategoryStatus = itemView.findViewById(R.id.status);
        mLock = itemView.findViewById(R.id.btn_lock);

        mProgressBar = itemView.findViewById(R.id.bar);
        // The progress meter is hidden once at construction and bindAsset never shows it.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public <T> void bindAsset(@NonNull final Context context, @NonNull T asset) {
        Debug.v();
        final QuizGroupingAsset groupingAsset = (QuizGroupingAsset) asset;
        final ArrayList<FlashcardAsset> flashcardAssets = groupingAsset.getFlashcardAssets();
        boolean enabled = false;

        int categoryNumber = 0;
        int numberCorrect = 0;
        long totalTimeInSeconds = 0;

        // Cards whose correctness is null are unanswered: they add their time but count toward
        // neither categoryNumber nor numberCorrect. For example, cards marked true, false and null
        // give categoryNumber 2 and numberCorrect 1, while the card total passed on is 3.
        for (final FlashcardAsset flashcardAsset : flashcardAssets) {
            final Boolean correct = flashcardAsset.getCorrect();

            if (correct != null) {
                if (correct) {
                    ++numberCorrect;
                }

                ++categoryNumber;
            }

            totalTimeInSeconds += flashcardAsset.getTimeInSeconds();
        }

        Debug.v("categoryNumber: %d", categoryNumber);

        final int state = groupingAsset.getState();
        Debug.v("state: %d", state);
        // Defaults to notStarted, so any state outside 0, 1, 2 and 4 is reported as not started.
        int statusType = CategoryStatus.getInstance(context).notStarted;

        switch (state) {
            case 0:
            case 1:
                statusType = CategoryStatus.getInstance(context).notStarted;

                break;

            case 2:
                statusType = CategoryStatus.getInstance(context).inProgress;

                break;

            case 4:
                statusType = CategoryStatus.getInstance(context).completed;

                break;
        }

        final String title = groupingAsset.getName();
        // categoryNumber is the answered count and flashcardAssets.size() is the total number of
        // cards.
        final String statusText = QuizUtils.getQuizStatusText(context, statusType, categoryNumber, flashcardAssets.size(), numberCorrect, totalTimeInSeconds);

        if (groupingAsset.isPurchaseOrderFree(context) || groupingAsset.isPurchaseOrderPremiumPurchased()) {
            enabled = true;
        }

        final boolean enabledFinal = enabled;
        itemView.setContentDescription(title);
        mCategoryTitle.setText(title);
        mCategoryTitle.setContentDescription(title);
        mCategoryStatus.setText(statusText);
        // Visibility is set both ways because rows are recycled, and a lock left visible by an
        // earlier locked binding must be hidden again.
        mLock.setVisibility(enabled ? View.GONE : View.VISIBLE);

        itemView.setOnClickListener(v -> {
            if (enabledFinal) {
                Utils.openGrouping(context, groupingAsset);
            } else {
                FragmentFactory.showUpgradeScreen(context, null, null);
            }
        });
    }
}
