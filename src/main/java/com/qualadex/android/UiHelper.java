/*
 * Fills list-row views from asset fields. The public methods for preview images, metadata and
 * bookmarks hand off to three private helpers. displayPreviewImage picks a URL and loads it with
 * Glide, and renderState turns a state code into an icon and Continue text. renderBookmark sets
 * the bookmark icon and shows or hides its holder. The state and bookmark code only writes to
 * views and never reads them, so a row's look comes from the asset, except where renderState
 * leaves the icon untouched.
 */
package com.qualadex.android;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qualadex.android.model.AttachmentAsset;
import com.qualadex.android.model.BaseAsset;
import com.qualadex.android.model.CardAsset;
import com.qualadex.android.model.DeckAsset;
import com.qualadex.android.model.TopicAsset;

/**
 * The row renderers: each sets only the views it is handed.
 */
public final class UiHelper {
    private UiHelper() {
    }

    // ----------------------------------------------------------------------------------
    // Title & Description
    // ----------------------------------------------------------------------------------

    public static void addTitleAndDescription(String title, String description, TextView titleView,
                                              TextView descriptionView) {
        // Null views are skipped, so a row without a description view can still call this.
        if (titleView != null) {
            titleView.setText(title);
        }
        if (descriptionView != null) {
            descriptionView.setText(description);
        }
    }

    /**
     * The asset must not be null, since its getters are called directly.
     */
    public static void addAssetDescription(BaseAsset asset, TextView titleView, TextView descriptionView) {
        addTitleAndDescription(asset.getTitle(), asset.getDescription(), titleView, descriptionView);
    }

    // ----------------------------------------------------------------------------------
    // Preview Images
    // ----------------------------------------------------------------------------------

    public static void displayCardPreviewImage(Context context, ImageView imageView, CardAsset cardAsset,
                                               int padding, String fallbackUrl) {
        // The three typed entry points share one path; the asset's type changes nothing in how the
        // image is chosen.
        displayPreviewImage(context, imageView, cardAsset, padding, fallbackUrl);
    }

    public static void displayAttachmentPreviewImage(Context context, ImageView imageView,
                                                     AttachmentAsset attachmentAsset, int padding, String fallbackUrl) {
        displayPreviewImage(context, imageView, attachmentAsset, padding, fallbackUrl);
    }

    public static void displayTopicPreviewImage(Context context, ImageView imageView, TopicAsset topicAsset,
                                                int padding, String fallbackUrl) {
        displayPreviewImage(context, imageView, topicAsset, padding, fallbackUrl);
    }

    /**
     * Loads the asset's image, else the fallback URL; with neither, shows the placeholder inset by
     * the padding.
     */
    private static void displayPreviewImage(Context context, ImageView imageView, BaseAsset asset, int padding,
                                            String fallbackUrl) {
        // A null or empty image URL falls back to fallbackUrl, which may itself be empty.
        final String url = TextUtils.isEmpty(asset.getImageUrl()) ? fallbackUrl : asset.getImageUrl();

        // Cancels any Glide load still pending for this view, so a recycled row cannot receive an
        // earlier row's image after the placeholder or the new URL is set.
        Glide.with(context).clear(imageView);
        if (TextUtils.isEmpty(url)) {
            // The placeholder is inset by the padding; the loaded-image branch resets it to zero
            // because a reused view keeps the padding from its last use.
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setImageResource(R.drawable.placeholder_preview);
        } else {
            imageView.setPadding(0, 0, 0, 0);
            Glide.with(context).load(url).into(imageView);
        }
    }

    // ----------------------------------------------------------------------------------
    // Meta Data
    // ----------------------------------------------------------------------------------

    /**
     * With a duration, the length and the play icon show; the progress bar shows the position,
     * and hides at 0.
     */
    public static void renderAttachmentMetaDataListUI(Context context, AttachmentAsset attachmentAsset,
                                                      ProgressBar progressBar, TextView lengthView, ImageView playView) {
        final long duration = attachmentAsset.getDurationInSeconds();
        final long position = attachmentAsset.getPositionInSeconds();

        // The length and the play icon both depend on the duration alone, and the length text is
        // set even when hidden: 90 s reads "01:30", and 0 hides both.
        lengthView.setVisibility(duration > 0 ? View.VISIBLE : View.GONE);
        playView.setVisibility(duration > 0 ? View.VISIBLE : View.GONE);
        lengthView.setText(DateUtils.formatElapsedTime(duration));
        playView.setImageResource(R.drawable.ic_play);

        // The bar depends on the position: with duration 300 and position 120 it fills 40%, and at
        // position 0 it hides; both values are narrowed to int.
        progressBar.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        progressBar.setMax((int) duration);
        progressBar.setProgress((int) position);
    }

    /**
     * The topic, deck and learning-module entry points all come down to the description text plus
     * the state icon; none of them shows Continue text.
     */
    public static void renderTopicMetaData(Context context, TopicAsset topicAsset, TextView metaData, ImageView icon,
                                           boolean compact) {
        renderDescriptionAndState(topicAsset, metaData, icon);
    }

    public static void renderDeckMetaData(Context context, DeckAsset deckAsset, TextView metaData, ImageView icon,
                                          Object extras, boolean compact) {
        renderDescriptionAndState(deckAsset, metaData, icon);
    }

    public static void renderICSLMMetaData(Context context, CardAsset cardAsset, TextView metaData, ImageView icon,
                                           boolean compact) {
        renderDescriptionAndState(cardAsset, metaData, icon);
    }

    /**
     * For a card row, whose title and description are set already.
     */
    public static void renderMetaData(Context context, CardAsset cardAsset, View itemView, TextView title,
                                      ProgressBar progressBar, TextView metaData, TextView iconText, ImageView icon,
                                      View bookmarkHolder, ImageView bookmarkImage, Object extras1, Object extras2,
                                      Object extras3, boolean compact, boolean showArrow) {
        // The progress bar is always hidden for a card row, and the state's Continue text goes to
        // iconText.
        progressBar.setVisibility(View.GONE);
        renderState(cardAsset.getState(), icon, iconText);
        renderBookmark(bookmarkHolder, bookmarkImage, cardAsset);
    }

    private static void renderDescriptionAndState(BaseAsset asset, TextView metaData, ImageView icon) {
        // The description replaces whatever the metadata view held; passing null as the icon text
        // limits renderState to the icon.
        metaData.setText(asset.getDescription());
        renderState(asset.getState(), icon, null);
    }

    /**
     * Not started shows the arrow, in progress "Continue" (where there is icon text) and the arrow,
     * completed the target.
     */
    private static void renderState(int state, ImageView icon, TextView iconText) {
        // Continue is visible only for state 2; the text is set every time, so a recycled view
        // always carries it.
        if (iconText != null) {
            iconText.setText(R.string.continue_button);
            iconText.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        }
        // Any code other than 1, 2 or 4 leaves the icon's previous image in place.
        if (state == 1 || state == 2) {
            icon.setImageResource(R.drawable.ic_card_arrow);
        } else if (state == 4) {
            icon.setImageResource(R.drawable.ic_target_correct);
        }
    }

    // ----------------------------------------------------------------------------------
    // Bookmarks
    // ----------------------------------------------------------------------------------

    public static void renderAttachmentBookmark(Context context, View bookmarkHolder, ImageView bookmarkImage,
                                                AttachmentAsset attachmentAsset, BaseAsset sourceAsset) {
        renderBookmark(bookmarkHolder, bookmarkImage, attachmentAsset);
    }

    public static void renderTopicBookmark(Context context, View bookmarkHolder, ImageView bookmarkImage,
                                           TopicAsset topicAsset, BaseAsset sourceAsset) {
        renderBookmark(bookmarkHolder, bookmarkImage, topicAsset);
    }

    private static void renderBookmark(View bookmarkHolder, ImageView bookmarkImage, BaseAsset asset) {
        // The bookmark image is set whatever the state; only the holder's visibility follows
        // isBookmarked.
        bookmarkImage.setImageResource(R.drawable.ic_bookmark);
        bookmarkHolder.setVisibility(asset.isBookmarked() ? View.VISIBLE : View.GONE);
    }
}
