package com.qualadex.android.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.qualadex.android.FragmentFactory;
import com.qualadex.android.R;
import com.qualadex.android.model.DiscussionAsset;
import com.qualadex.android.model.NavigationItemAsset;

/**
 * The ViewHolder for our answer Discussions.
 */
public class DiscussionsListItemHolder extends BaseViewHolder {
    /**
     * Our message text for the discussion.
     */
    private final TextView mComment;

    /**
     * @param context The Context to use to get the LayoutInflater to inflate the Views we will be reusing for this ViewHolder.
     * @param parent  We supply this parent ViewGroup so that this method has the insight required to inflate the View appropriately.
     */
    public DiscussionsListItemHolder(@NonNull Context context, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        this(LayoutInflater.from(context).inflate(R.layout.discussions_list_item, parent, false));
    }

    /**
     * @param itemView The View we will be reusing in our RecyclerView.
     */
    private DiscussionsListItemHolder(@NonNull View itemView) {
        super(itemView);

        mComment = itemView.findViewById(R.id.comment);
    }

    @Override
    public <T> void bindAsset(@NonNull final Context context, @NonNull T asset) {
        final DiscussionAsset discussionAsset = (DiscussionAsset) asset;

        mComment.setText(discussionAsset.getMessage());

        // The listener is replaced on every bind, so a recycled row never opens the asset it
        // showed before.
        itemView.setOnClickListener(v -> {
            // Only flashcard discussions navigate; a click on any other resource type does
            // nothing.
            if ("flashcard".equals(discussionAsset.getResourceType())) {
                NavigationItemAsset navigationItemAsset = new NavigationItemAsset();
                navigationItemAsset.setNavigationDestination("internal_discussion_flashcard");
                navigationItemAsset.setResourceId(discussionAsset.getResourceId());

                Bundle bundle = navigationItemAsset.getExtraBundle();
                bundle.putParcelable("key_extra_bundle_asset", discussionAsset);

                // The cast requires context to be a FragmentActivity, or the click throws
                // ClassCastException.
                FragmentFactory.setFragment((FragmentActivity) context, navigationItemAsset);
            }
        });
    }
}
