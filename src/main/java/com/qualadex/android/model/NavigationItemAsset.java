package com.qualadex.android.model;

import android.os.Bundle;

/**
 * Where a navigation leads: a destination name, the resource it shows and extras for its screen.
 */
public class NavigationItemAsset extends BaseAsset {
    private String mNavigationDestination;
    private long mResourceId;
    private final Bundle mExtraBundle = new Bundle();

    public String getNavigationDestination() { return mNavigationDestination; }
    public void setNavigationDestination(String navigationDestination) { mNavigationDestination = navigationDestination; }
    public long getResourceId() { return mResourceId; }
    public void setResourceId(long resourceId) { mResourceId = resourceId; }
    public Bundle getExtraBundle() { return mExtraBundle; }
}
