/*
 * Displays attachments as a scrolling list in which rows without an attachment become
 * "subscription" section headers and the others become attachment cells. The list comes from
 * updateData, which swaps the whole list and redraws it; getItemViewType, onCreateViewHolder and
 * onBindViewHolder all read that one list by position. Tapping an owned attachment with a URL
 * opens the media viewer over every owned attachment in the list. Tapping a locked one opens the
 * upgrade screen for its purchase order. The NavigationItemAsset given at construction is passed
 * through to bookmark rendering only.
 */
package com.qualadex.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualadex.android.Debug;
import com.qualadex.android.FragmentFactory;
import com.qualadex.android.MediaHelper;
import com.qualadex.android.R;
import com.qualadex.android.UiHelper;
import com.qualadex.android.model.AttachmentAsset;
import com.qualadex.android.model.NavigationItemAsset;
import com.qualadex.android.viewmodel.AttachmentsListViewModel;

import java.util.ArrayList;

public class AttachmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes; getItemViewType returns TYPE_SECTION for any holder whose attachmentAsset is
     * null.
     */
    private static final int TYPE_SECTION = 1;
    private static final int TYPE_ITEM = 0;

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Starts empty so getItemCount is 0 before the first updateData; after that it is the caller's
     * list object itself, not a copy.
     */
    private ArrayList<AttachmentsListViewModel.AttachmentHolder> mAttachmentHolders = new ArrayList<>();
    /**
     * Used only as the context argument when rendering each attachment's bookmark state.
     */
    private final NavigationItemAsset mNavigationItemAsset;

    // ----------------------------------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------------------------------

    public AttachmentsAdapter(@NonNull Context context,
                              @NonNull NavigationItemAsset navigationItemAsset) {
        Debug.v();

        mContext = context;
        mNavigationItemAsset = navigationItemAsset;
        mLayoutInflater = LayoutInflater.from(context);
    }

    // ----------------------------------------------------------------------------------
    // RecyclerView.Adapter
    // ----------------------------------------------------------------------------------

    @Override
    public int getItemCount() {
        return mAttachmentHolders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided by the row's contents alone, so headers can sit anywhere in the
        // list, e.g. [null asset, asset A, asset B] gives SECTION, ITEM, ITEM.
        return (mAttachmentHolders.get(position).attachmentAsset != null)
                ? TYPE_ITEM
                : TYPE_SECTION;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Variables - General
        final AttachmentsListViewModel.AttachmentHolder attachmentHolder = mAttachmentHolders.get(position);
        // Switching on the holder's own type keeps the cast below consistent with the class that
        // onCreateViewHolder built for it.
        int type = holder.getItemViewType();
        switch (type) {
            case TYPE_ITEM: {
                // Variables
                final ItemViewHolder itemHolder = (ItemViewHolder) holder;
                final Resources resources = mContext.getResources();

                // Variables - Resources
                final int padding = resources.getDimensionPixelSize(R.dimen.global_padding);

                // Attachments
                UiHelper.addAssetDescription(attachmentHolder.attachmentAsset, itemHolder.mediaTitle, null);
                // The shared global padding dimension is passed as the preview image padding.
                UiHelper.displayAttachmentPreviewImage(mContext, itemHolder.mediaThumbnail, attachmentHolder.attachmentAsset, padding, null);
                UiHelper.renderAttachmentMetaDataListUI(mContext, attachmentHolder.attachmentAsset, itemHolder.progressBar, itemHolder.mediaLength, itemHolder.mediaPlay);
                UiHelper.renderAttachmentBookmark(mContext, itemHolder.bookmarkHolder, itemHolder.bookmarkImage, attachmentHolder.attachmentAsset, mNavigationItemAsset);

                // A new listener is set on every bind, so a reused cell always acts on the row it
                // currently shows.
                itemHolder.itemView.setOnClickListener((View view) -> {
                    // Debug
                    Debug.v();

                    // Rows whose asset has no URL ignore taps completely; neither the media viewer
                    // nor the upgrade screen opens.
                    if (attachmentHolder.attachmentAsset.getUrl() != null) {
                        // Ownership is read when the tap happens, from the holder captured at bind
                        // time.
                        if (attachmentHolder.owned) {
                            // Variables
                            ArrayList<AttachmentAsset> attachmentAssets = new ArrayList<>();

                            // Attachments
                            for (AttachmentsListViewModel.AttachmentHolder listedHolder : mAttachmentHolders) {
                                if (listedHolder.owned) {
                                    attachmentAssets.add(listedHolder.attachmentAsset);
                                }
                            }

                            MediaHelper.startMediaAttachments(mContext, attachmentHolder.attachmentAsset, attachmentAssets);
                        } else {
                            // Locked rows open the upgrade screen with the row's purchase order, a
                            // source string for locked attachments, and the attachment id
                            // converted to a string.
                            FragmentFactory.showUpgradeScreen(mContext,
                                    attachmentHolder.purchaseOrderAsset, mContext.getString(R.string.property_upgrade_screen_source_locked_attachment),
                                    String.valueOf(attachmentHolder.attachmentAsset.getId()), null);
                        }
                    }
                });

                // Render & Display Lock
                if (!attachmentHolder.owned) {
                    // Runs after the metadata rendering above, so for locked rows the lock icon
                    // replaces whatever that call left in mediaPlay.
                    itemHolder.mediaPlay.setVisibility(View.VISIBLE);
                    itemHolder.mediaPlay.setImageResource(R.drawable.icon_lock_library);
                    itemHolder.mediaPlay.setContentDescription("icon_lock");
                }

                break;
            }
            case TYPE_SECTION: {
                // Variables
                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

                // Every section header shows the same fixed string; the holder's other fields are
                // not read here.
                headerHolder.textView.setText(R.string.subscription);
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the two known ones.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_ITEM: {
                viewHolder = new ItemViewHolder(mLayoutInflater.inflate(R.layout.media_library_cell, parent, false));
                break;
            }

            case TYPE_SECTION: {
                viewHolder = new HeaderViewHolder(mLayoutInflater.inflate(R.layout.category_row_section, parent, false));
                break;
            }
        }

        if (viewHolder == null) {
            // Fallback holder around an empty View, so the method never returns null as its
            // @NonNull contract requires.
            viewHolder = new RecyclerView.ViewHolder(new View(mContext)) {};
        }

        // Finished
        return viewHolder;
    }

    // ----------------------------------------------------------------------------------
    // Public - Methods
    // ----------------------------------------------------------------------------------

    public void updateData(@NonNull ArrayList<AttachmentsListViewModel.AttachmentHolder> attachmentHolders) {
        // Debug
        Debug.v("size: %d", attachmentHolders.size());

        // Update Data
        mAttachmentHolders = attachmentHolders;
        // Full refresh: every visible row is rebound, with no item-level change tracking.
        notifyDataSetChanged();
    }

    // ----------------------------------------------------------------------------------
    // Public - Definitions - ViewHolder - HeaderViewHolder
    // ----------------------------------------------------------------------------------

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        // ----------------------------------------------------------------------------------
        // Variables
        // ----------------------------------------------------------------------------------

        TextView textView;

        // ----------------------------------------------------------------------------------
        // Constructor
        // ----------------------------------------------------------------------------------

        public HeaderViewHolder(View itemView) {
            // Expects the inflated layout to contain a TextView with the section id.
            super(itemView);

            // Variables
            textView = itemView.findViewById(R.id.section);
        }
    }

    // ----------------------------------------------------------------------------------
    // Public - Definitions - ViewHolder - ItemViewHolder
    // ----------------------------------------------------------------------------------

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        // ----------------------------------------------------------------------------------
        // Variables
        // ----------------------------------------------------------------------------------

        ImageView arrow;
        ImageView mediaPlay;
        ImageView mediaThumbnail;

        TextView mediaTitle;
        TextView mediaLength;

        ProgressBar progressBar;

        View bookmarkHolder;
        ImageView bookmarkImage;

        // ----------------------------------------------------------------------------------
        // Constructor
        // ----------------------------------------------------------------------------------

        public ItemViewHolder(View itemView) {
            super(itemView);

            // Variables
            mediaTitle = itemView.findViewById(R.id.media_title);
            mediaThumbnail = itemView.findViewById(R.id.media_thumbnail);
            progressBar = itemView.findViewById(R.id.progress_bar);
            mediaPlay = itemView.findViewById(R.id.media_play);
            // Starts hidden; onBindViewHolder shows it with the lock icon for locked rows.
            mediaPlay.setVisibility(View.GONE);
            mediaLength = itemView.findViewById(R.id.media_length);
            // Starts hidden; renderAttachmentMetaDataListUI receives this view and decides what it
            // shows.
            mediaLength.setVisibility(View.GONE);
            arrow = itemView.findViewById(R.id.arrow);
            // Nothing else in this adapter touches the arrow, so it stays hidden.
            arrow.setVisibility(View.GONE);
            bookmarkHolder = itemView.findViewById(R.id.image_bookmark_holder);
            bookmarkImage = itemView.findViewById(R.id.image_bookmark);
        }
    }
}
