/*
 * Holds a message and the type and id of the resource it concerns, and writes and reads these
 * three fields through a Parcel. writeToParcel and CREATOR.createFromParcel must keep the same
 * field order: message, then resource type, then id. If they differ, a rebuilt object gets its
 * values in the wrong fields.
 */
package com.qualadex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A discussion message on a resource (a flashcard, say), passed to its screen in a Bundle.
 */
public class DiscussionAsset implements Parcelable {
    private String mMessage;
    private String mResourceType;
    private long mResourceId;

    /**
     * Rebuilds the object through the no-argument constructor and sets the fields directly, in the
     * order they were written.
     */
    public static final Creator<DiscussionAsset> CREATOR = new Creator<DiscussionAsset>() {
        @Override
        public DiscussionAsset createFromParcel(Parcel in) {
            DiscussionAsset discussionAsset = new DiscussionAsset();
            discussionAsset.mMessage = in.readString();
            discussionAsset.mResourceType = in.readString();
            discussionAsset.mResourceId = in.readLong();
            return discussionAsset;
        }

        @Override
        public DiscussionAsset[] newArray(int size) {
            return new DiscussionAsset[size];
        }
    };

    public String getMessage() { return mMessage; }
    public void setMessage(String message) { mMessage = message; }
    public String getResourceType() { return mResourceType; }
    public void setResourceType(String resourceType) { mResourceType = resourceType; }
    public long getResourceId() { return mResourceId; }
    public void setResourceId(long resourceId) { mResourceId = resourceId; }

    @Override
    public int describeContents() {
        // 0 marks that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMessage);
        dest.writeString(mResourceType);
        dest.writeLong(mResourceId);
    }
}
