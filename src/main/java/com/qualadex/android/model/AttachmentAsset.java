/*
 * Adds a media URL, a length and a saved playback position, both in seconds, to the shared asset
 * fields.
 */
package com.qualadex.android.model;

public class AttachmentAsset extends BaseAsset {
    private String mUrl;
    /**
     * UiHelper hides the length and the play icon at 0 and uses this value as the progress bar's
     * maximum.
     */
    private long mDurationInSeconds;
    private long mPositionInSeconds;

    public String getUrl() { return mUrl; }
    public void setUrl(String url) { mUrl = url; }
    public long getDurationInSeconds() { return mDurationInSeconds; }
    public void setDurationInSeconds(long durationInSeconds) { mDurationInSeconds = durationInSeconds; }
    public long getPositionInSeconds() { return mPositionInSeconds; }
    public void setPositionInSeconds(long positionInSeconds) { mPositionInSeconds = positionInSeconds; }
}
