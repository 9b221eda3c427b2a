/*
 * Opens an attachment's URL with an ACTION_VIEW intent and passes the URLs of a whole list of
 * attachments as a string-list extra.
 */
package com.qualadex.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qualadex.android.model.AttachmentAsset;

import java.util.ArrayList;

public final class MediaHelper {
    /**
     * The URLs of the attachments the player can move through, in list order.
     */
    public static final String EXTRA_PLAYLIST_URLS = "extra_playlist_urls";

    private MediaHelper() {
    }

    public static void startMediaAttachments(Context context, AttachmentAsset attachmentAsset,
                                             ArrayList<AttachmentAsset> attachmentAssets) {
        // Each attachment's URL is added as it is, nulls included, so the positions match the
        // list.
        final ArrayList<String> urls = new ArrayList<>();
        for (AttachmentAsset asset : attachmentAssets) {
            urls.add(asset.getUrl());
        }

        // Uri.parse throws NullPointerException on a null URL, so the attachment being opened
        // needs one.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(attachmentAsset.getUrl()));
        intent.putStringArrayListExtra(EXTRA_PLAYLIST_URLS, urls);
        context.startActivity(intent);
    }
}
