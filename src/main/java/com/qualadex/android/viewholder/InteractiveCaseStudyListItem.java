/*
 * Binds a GroupingAsset to a recycled row. The constructor inflates the layout and caches the
 * content text, icon and icon label views, and bindAsset fills them on each reuse. The name is
 * rendered as legacy-mode HTML. The row is unlocked when the grouping is free or its premium
 * purchase is made. Unlocked rows pick an icon, plus a continue label for state 2, from the
 * grouping's state and open the grouping on click. Locked rows show a lock image and open the
 * upgrade screen.
 */
package com.qualadex.android.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qualadex.android.Debug;
import com.qualadex.android.FragmentFactory;
import com.qualadex.android.R;
import com.qualadex.android.Utils;
import com.qualadex.android.model.GroupingAsset;

/**
 * This is our InteractiveCaseStudyListItem, a BaseViewHolder showing a GroupingAsset.
 */
public class InteractiveCaseStudyListItem extends BaseViewHolder {
    private final ImageView mIcon;
    private final TextView mContent;
    private final TextView mIconText;

    public InteractiveCaseStudyListItem(@NonNull Context context, @NonNull ViewGroup parent) {
        this(LayoutInflater.from(context).inflate(R.layout.interactive_case_study_list_item, parent, false));
    }

    private InteractiveCaseStudyListItem(@NonNull final View itemView) {
        super(itemView);
        Debug.v();

        mContent = itemView.findViewById(R.id.content);
        mIcon = itemView.findViewById(R.id.icon);
        mIconText = itemView.findViewById(R.id.icon_text);
    }

    @Override
    public <T> void bindAsset(@NonNull final Context context, @NonNull T asset) {
        Debug.v();
        final GroupingAsset groupingAsset = (GroupingAsset) asset;
        final String contentHtml = groupingAsset.getName();
        mContent.setText(Html.fromHtml(contentHtml, Html.FROM_HTML_MODE_LEGACY));

        // Hidden first because a recycled row may still show the continue label from an earlier
        // binding in state 2; only case 2 turns it back on.
        mIconText.setVisibility(View.GONE);

        boolean enabled = false;

        // Either the free check, which takes the Context, or a made premium purchase unlocks the
        // row; otherwise enabled stays false.
        if (groupingAsset.isPurchaseOrderFree(context) || groupingAsset.isPurchaseOrderPremiumPurchased()) {
            enabled = true;

            int state = groupingAsset.getState();

            // States other than 0, 1, 2 and 4 set no icon, so the row keeps whatever image its
            // previous binding left.
            switch (state) {
                // not started
                case 0:
                case 1:
                    mIcon.setImageResource(R.drawable.ic_card_arrow);

                    break;

                // in progress
                case 2:
                    mIconText.setText(R.string.continue_button);
                    mIconText.setVisibility(View.VISIBLE);

                    mIcon.setImageResource(R.drawable.ic_card_arrow);

                    break;

                // completed
                case 4:
                    mIcon.setImageResource(R.drawable.ic_target_correct);

                    break;
            }
        } else {
            mIcon.setImageResource(R.drawable.icon_lock_library);
            mIcon.setContentDescription("lock");
        }

        // Copied into an effectively final local so the click lambda can capture it; the listener
        // is replaced on every bind, so a recycled row acts on its latest asset.
        final boolean enabledFinal = enabled;
        itemView.setOnClickListener(v -> {
            if (enabledFinal) {
                Utils.openGrouping(context, groupingAsset);
            } else {
                FragmentFactory.showUpgradeScreen(context, null, null);
            }
        });
    }
}
