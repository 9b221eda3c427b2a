/*
 * A topic asset with no fields beyond the shared ones.
 */
package com.qualadex.android.model;

public class TopicAsset extends BaseAsset {
}
