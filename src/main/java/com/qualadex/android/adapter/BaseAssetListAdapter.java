/*
 * Abstract list adapter that shows a single header at adapter position 0, followed by one row per
 * asset supplied by a subclass. Subclasses provide the data through the abstract getters, each
 * indexed from 0 for the first asset row, plus getItemCount, which must count the header. Both
 * holder classes implement ViewHolderBinder, so onBindViewHolder only casts and calls bind. An
 * asset row renders as a card when getCardAsset returns one; otherwise it renders by the type
 * string from getListAssetType, as an attachment, topic, deck, learning module or grouping. Each
 * kind gets its own click action.
 */
package com.qualadex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qualadex.android.FragmentFactory;
import com.qualadex.android.MediaHelper;
import com.qualadex.android.R;
import com.qualadex.android.UiHelper;
import com.qualadex.android.Utils;
import com.qualadex.android.model.AttachmentAsset;
import com.qualadex.android.model.BaseAsset;
import com.qualadex.android.model.CardAsset;
import com.qualadex.android.model.DeckAsset;
import com.qualadex.android.model.NavigationItemAsset;
import com.qualadex.android.model.TopicAsset;

import java.util.ArrayList;

public abstract class BaseAssetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // ----------------------------------------------------------------------------------
    // Constants - ViewTypes
    // ----------------------------------------------------------------------------------

    private static final int ITEM_TYPE_HEADER = 250;
    /**
     * Any view type other than the header code also falls to the asset layout in
     * onCreateViewHolder.
     */
    private static final int ITEM_TYPE_ASSET = 260;

    // ----------------------------------------------------------------------------------
    // Variables
    // ----------------------------------------------------------------------------------

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Read once in pixels and reused as the placeholder padding for every preview image.
     */
    private final int mPlaceHolderImagePadding;

    // ----------------------------------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------------------------------

    public BaseAssetListAdapter(@NonNull Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mPlaceHolderImagePadding = context.getResources().getDimensionPixelSize(R.dimen.global_padding_medium_small);
    }

    // ----------------------------------------------------------------------------------
    // RecyclerView.Adapter
    // ----------------------------------------------------------------------------------

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header, so asset index = adapter position - 1 throughout
        // the holders.
        return position == 0 ? ITEM_TYPE_HEADER : ITEM_TYPE_ASSET;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderBinder)holder).bind();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case ITEM_TYPE_HEADER:
                holder = new HeaderHolder(mLayoutInflater.inflate(R.layout.item_deck_list_header, parent, false));
                break;
            case ITEM_TYPE_ASSET:
            // The default branch means an unexpected view type still gets an asset row rather than
            // no holder.
            default:
                holder = new AssetItemHolder(mLayoutInflater.inflate(R.layout.item_card_list, parent, false));
                // Asset holders are marked not recyclable, so RecyclerView does not put them back
                // in the pool for reuse by other positions. The visibility changes bind makes for
                // one asset kind therefore never carry over to a row of another kind.
                holder.setIsRecyclable(false);
                break;
        }

        return holder;
    }

    // ----------------------------------------------------------------------------------
    // Public - Methods - Abstract
    // ----------------------------------------------------------------------------------

    public abstract String getListAssetType(int position);
    /**
     * Each position argument is the asset index, not the adapter position. A non-null getCardAsset
     * selects the card branch of bind. Otherwise getListAsset must return an instance of the class
     * matching getListAssetType's string, because bind casts it without checking.
     */
    public abstract CardAsset getCardAsset(int position);
    public abstract BaseAsset getListAsset(int position);
    public abstract BaseAsset getSourceAsset();
    public abstract int getHeaderTextResId();
    public abstract ArrayList<AttachmentAsset> createAllAttachmentsList();

    // ----------------------------------------------------------------------------------
    // Public - Definitions - ViewHolder - AssetItemHolder
    // ----------------------------------------------------------------------------------

    public class AssetItemHolder extends RecyclerView.ViewHolder implements ViewHolderBinder {

        // ----------------------------------------------------------------------------------
        // Variables
        // ----------------------------------------------------------------------------------

        private final ImageView mImageIconDefault;
        /**
         * mImageView takes the asset's preview; mImageIconDefault is only made visible and loaded
         * in the card branch.
         */
        private final ImageView mImageView;
        private final ProgressBar mProgressBar;
        private final TextView mTitle;
        private final TextView mMetaData;
        private final ImageView mIcon;
        private final TextView mIconText;
        private final View mBookmarkHolder;
        private final ImageView mBookmarkImage;

        // ----------------------------------------------------------------------------------
        // Constructor
        // ----------------------------------------------------------------------------------

        public AssetItemHolder(@NonNull View itemView) {
            super(itemView);

            // Variables
            mImageIconDefault = itemView.findViewById(R.id.image_icon_default);
            mImageView = itemView.findViewById(R.id.image);
            mProgressBar = itemView.findViewById(R.id.progress_bar);
            mTitle = itemView.findViewById(R.id.title);
            mMetaData = itemView.findViewById(R.id.meta_data);
            mIcon = itemView.findViewById(R.id.icon);
            mIconText = itemView.findViewById(R.id.icon_text);
            mBookmarkHolder = itemView.findViewById(R.id.image_bookmark_holder);
            mBookmarkImage = itemView.findViewById(R.id.image_bookmark);
        }

        /**
         * Worked example: the holder at adapter position 3 binds asset index 2. The header at
         * position 0 would give -1, but that position always gets a HeaderHolder, so this code
         * never runs for it.
         */
        @Override
        public void bind() {
            // Variables - Position (position 0 is the header)
            int position = getBindingAdapterPosition() - 1;

            // Variables - Card Asset
            final CardAsset cardAsset = getCardAsset(position);

            // The card branch takes precedence: when a card exists, the list asset and type string
            // for that index are never consulted.
            if (cardAsset != null) {
                // Image Icon Default
                // Variables
                mImageIconDefault.setVisibility(View.VISIBLE);
                // Only a DeckAsset source supplies a default icon URL. Any other source yields
                // null, which leaves the default icon view visible but not loaded.
                BaseAsset sourceAsset = getSourceAsset();
                final String imageIconDefaultUrl = sourceAsset instanceof DeckAsset
                        ? ((DeckAsset) sourceAsset).getImageIconDefaultUrl()
                        : null;

                // Load Image
                if (!TextUtils.isEmpty(imageIconDefaultUrl)) {
                    // Clear
                    Glide.with(mContext)
                            .clear(mImageIconDefault);

                    // Load - Asset Media Image Icon
                    Glide.with(mContext)
                            .load(imageIconDefaultUrl)
                            .into(mImageIconDefault);
                }

                // The same default icon URL, possibly null, is handed on to the card preview
                // rendering.
                UiHelper.displayCardPreviewImage(mContext, mImageView, cardAsset, mPlaceHolderImagePadding, imageIconDefaultUrl);
                UiHelper.addTitleAndDescription(cardAsset.getTitle(), cardAsset.getDescription(), mTitle, mMetaData);
                // The trailing nulls and false flags leave the optional views and modes of
                // renderMetaData unused for these rows.
                UiHelper.renderMetaData(mContext, cardAsset, itemView, mTitle, mProgressBar, mMetaData, mIconText, mIcon, mBookmarkHolder, mBookmarkImage, null, null, null, false, false);

                // Cards open through the shared card-opening helper with the card bound to this
                // row.
                itemView.setOnClickListener((View view) -> {
                    Utils.openCardAsset(mContext, cardAsset);
                });
            } else {
                // Variables - List Asset
                // Decks/Groupings/LMs
                BaseAsset listAsset = getListAsset(position);
                final String listAssetType = getListAssetType(position);

                // With a null type the row keeps its freshly inflated views and gets no click
                // listener.
                if (listAssetType != null) {
                    // Render
                    switch (listAssetType) {
                        // String matching is exact and case-sensitive; a type not listed below
                        // renders nothing and leaves the row unclickable.
                        case "Attachment": {
                            final AttachmentAsset attachmentAsset = (AttachmentAsset) listAsset;
                            UiHelper.addAssetDescription(attachmentAsset, mTitle, null);
                            UiHelper.displayAttachmentPreviewImage(mContext, mImageView, attachmentAsset, mPlaceHolderImagePadding, null);
                            // The icon text and icon views stand in for the length and play views
                            // used by the attachments screen.
                            UiHelper.renderAttachmentMetaDataListUI(mContext, attachmentAsset, mProgressBar, mIconText, mIcon);
                            UiHelper.renderAttachmentBookmark(mContext, mBookmarkHolder, mBookmarkImage, attachmentAsset, getSourceAsset());

                            // Hide
                            mMetaData.setVisibility(View.GONE);

                            // The subclass builds the attachment list when the tap happens, so the
                            // viewer gets the set current at that moment rather than at bind time.
                            itemView.setOnClickListener((View view) -> {
                                // Variables - List of Attachment Assets
                                ArrayList<AttachmentAsset> allAttachmentAssets = createAllAttachmentsList();

                                // Start Attachments
                                MediaHelper.startMediaAttachments(mContext, attachmentAsset, allAttachmentAssets);
                            });

                            break;
                        }

                        // TopicAsset
                        case "Topic": {
                            final TopicAsset topicAsset = (TopicAsset) listAsset;
                            UiHelper.addAssetDescription(topicAsset, mTitle, null);
                            UiHelper.displayTopicPreviewImage(mContext, mImageView, topicAsset, mPlaceHolderImagePadding, null);
                            UiHelper.renderTopicMetaData(mContext, topicAsset, mMetaData, mIcon, false);
                            UiHelper.renderTopicBookmark(mContext, mBookmarkHolder, mBookmarkImage, topicAsset, getSourceAsset());

                            // Hide
                            mProgressBar.setVisibility(View.GONE);
                            // Topics use no progress bar or icon text; only the meta-data line and
                            // icon are filled.
                            mIconText.setVisibility(View.GONE);

                            // Opening a topic builds a navigation item with destination "topic"
                            // and the topic's id. It then casts mContext to Activity, so this
                            // branch needs the adapter to have been built with an Activity
                            // context.
                            itemView.setOnClickListener((View view) -> {
                                // Variables - Navigation Item
                                NavigationItemAsset navigationItemAsset = new NavigationItemAsset();
                                navigationItemAsset.setNavigationDestination("topic");
                                navigationItemAsset.setResourceId(topicAsset.getId());

                                // Navigate to Topic fragment
                                FragmentFactory.setFragment((Activity) mContext, navigationItemAsset);
                            });

                            break;
                        }

                        // DeckAsset
                        case "Deck": {
                            final DeckAsset deckAsset = (DeckAsset) listAsset;
                            // A deck is shown through its cover card's title and image. A null
                            // cover card makes the title call below throw a NullPointerException.
                            final CardAsset coverCardAsset = deckAsset.getCoverCardAsset();

                            // Render
                            UiHelper.addTitleAndDescription(coverCardAsset.getTitle(), null, mTitle, null);
                            UiHelper.displayCardPreviewImage(mContext, mImageView, coverCardAsset, mPlaceHolderImagePadding, null);
                            // Deck meta-data comes from the deck itself rather than the cover
                            // card.
                            UiHelper.renderDeckMetaData(mContext, deckAsset, mMetaData, mIcon, null, false);

                            // Hide
                            mProgressBar.setVisibility(View.GONE);
                            // Decks get no bookmark, progress bar or icon text.
                            mBookmarkHolder.setVisibility(View.GONE);
                            mIconText.setVisibility(View.GONE);

                            itemView.setOnClickListener((View view) -> {
                                Utils.openDeckAsset(mContext, deckAsset);
                            });

                            break;
                        }

                        // LearningModuleAsset
                        // GroupingAsset
                        case "LearningModule":
                        // Learning modules and groupings share one rendering path, because both
                        // are read as CardAsset.
                        case "Grouping": {
                            final CardAsset listCardAsset = (CardAsset) listAsset;

                            // Render
                            UiHelper.addTitleAndDescription(listCardAsset.getTitle(), null, mTitle, null);
                            UiHelper.displayCardPreviewImage(mContext, mImageView, listCardAsset, mPlaceHolderImagePadding, null);
                            // Title only, with no description; the meta-data line and icon are
                            // filled by the learning-module renderer.
                            UiHelper.renderICSLMMetaData(mContext, listCardAsset, mMetaData, mIcon, false);

                            // Hide
                            mProgressBar.setVisibility(View.GONE);
                            mBookmarkHolder.setVisibility(View.GONE);
                            mIconText.setVisibility(View.GONE);

                            itemView.setOnClickListener((View view) -> {
                                // Both types open through the same card-opening helper as plain
                                // cards.
                                Utils.openCardAsset(mContext, listCardAsset);
                            });

                            break;
                        }
                    }
                }
            }
        }
    }

    // ----------------------------------------------------------------------------------
    // Public - Definitions - ViewHolder - HeaderHolder
    // ----------------------------------------------------------------------------------

    public class HeaderHolder extends RecyclerView.ViewHolder implements ViewHolderBinder {

        // ----------------------------------------------------------------------------------
        // Variables
        // ----------------------------------------------------------------------------------

        private final TextView mHeader;

        // ----------------------------------------------------------------------------------
        // Constructor
        // ----------------------------------------------------------------------------------

        public HeaderHolder(@NonNull View itemView) {
            // The header layout's root view is itself the TextView, so no child lookup is needed.
            super(itemView);

            // Variables
            mHeader = (TextView) itemView;
        }

        @Override
        public void bind() {
            // The header text comes from the subclass's string resource and is fetched again on
            // every bind.
            mHeader.setText(mContext.getString(getHeaderTextResId()));
        }
    }
}
