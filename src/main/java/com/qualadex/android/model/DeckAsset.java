/*
 * Adds a default icon URL and a cover card to the shared asset fields.
 */
package com.qualadex.android.model;

public class DeckAsset extends BaseAsset {
    private String mImageIconDefaultUrl;
    /**
     * A separate CardAsset rather than one of the deck's rows; it is null until set.
     */
    private CardAsset mCoverCardAsset;

    public String getImageIconDefaultUrl() { return mImageIconDefaultUrl; }
    public void setImageIconDefaultUrl(String imageIconDefaultUrl) { mImageIconDefaultUrl = imageIconDefaultUrl; }
    public CardAsset getCoverCardAsset() { return mCoverCardAsset; }
    public void setCoverCardAsset(CardAsset coverCardAsset) { mCoverCardAsset = coverCardAsset; }
}
