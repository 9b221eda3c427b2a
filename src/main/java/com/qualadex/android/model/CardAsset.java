/*
 * An asset with no fields of its own; groupings and quizzes extend it.
 */
package com.qualadex.android.model;

public class CardAsset extends BaseAsset {
}
