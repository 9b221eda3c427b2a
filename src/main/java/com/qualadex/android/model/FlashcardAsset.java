/*
 * Adds an answer result and the time taken to the shared asset fields.
 */
package com.qualadex.android.model;

public class FlashcardAsset extends BaseAsset {
    /**
     * Null while the card is unanswered.
     */
    private Boolean mCorrect;
    /**
     * The number of seconds spent on this card.
     */
    private long mTimeInSeconds;

    public Boolean getCorrect() { return mCorrect; }
    public void setCorrect(Boolean correct) { mCorrect = correct; }
    public long getTimeInSeconds() { return mTimeInSeconds; }
    public void setTimeInSeconds(long timeInSeconds) { mTimeInSeconds = timeInSeconds; }
}
