/*
 * A plain holder of the fields every asset shares, with a getter and a setter for each and no
 * checks.
 */
package com.qualadex.android.model;

/**
 * The fields every asset shares. State codes: 1 not started, 2 in progress, 4 completed.
 */
public class BaseAsset {
    private long mId;
    private String mTitle;
    private String mDescription;
    private String mImageUrl;
    /**
     * Stored as given; UiHelper acts on 1, 2 and 4 and changes no icon for any other value.
     */
    private int mState;
    /**
     * Decides whether UiHelper shows the bookmark holder.
     */
    private boolean mBookmarked;

    public long getId() { return mId; }
    public void setId(long id) { mId = id; }
    public String getTitle() { return mTitle; }
    public void setTitle(String title) { mTitle = title; }
    public String getDescription() { return mDescription; }
    public void setDescription(String description) { mDescription = description; }
    public String getImageUrl() { return mImageUrl; }
    public void setImageUrl(String imageUrl) { mImageUrl = imageUrl; }
    public int getState() { return mState; }
    public void setState(int state) { mState = state; }
    public boolean isBookmarked() { return mBookmarked; }
    public void setBookmarked(boolean bookmarked) { mBookmarked = bookmarked; }
}
