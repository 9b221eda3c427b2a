/*
 * A grouping that holds its quiz's flashcards in a list that starts empty.
 */
package com.qualadex.android.model;

import java.util.ArrayList;

public class QuizGroupingAsset extends GroupingAsset {
    /**
     * The getter hands out this list itself, so callers can add to it; the setter swaps it, null
     * included.
     */
    private ArrayList<FlashcardAsset> mFlashcardAssets = new ArrayList<>();

    public ArrayList<FlashcardAsset> getFlashcardAssets() { return mFlashcardAssets; }
    public void setFlashcardAssets(ArrayList<FlashcardAsset> flashcardAssets) { mFlashcardAssets = flashcardAssets; }
}
