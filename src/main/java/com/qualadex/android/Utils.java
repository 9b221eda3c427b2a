/*
 * Opens a card, deck or grouping by building a NavigationItemAsset with a destination name and the
 * asset's id and handing it to FragmentFactory.setFragment.
 */
package com.qualadex.android;

import android.app.Activity;
import android.content.Context;

import com.qualadex.android.model.CardAsset;
import com.qualadex.android.model.DeckAsset;
import com.qualadex.android.model.GroupingAsset;
import com.qualadex.android.model.NavigationItemAsset;

public final class Utils {
    private Utils() {
    }

    public static void openCardAsset(Context context, CardAsset cardAsset) {
        open(context, "card", cardAsset.getId());
    }

    public static void openDeckAsset(Context context, DeckAsset deckAsset) {
        open(context, "deck", deckAsset.getId());
    }

    public static void openGrouping(Context context, GroupingAsset groupingAsset) {
        open(context, "grouping", groupingAsset.getId());
    }

    /**
     * The context must be a FragmentActivity, since setFragment casts it; for deck id 24, the
     * screen is tagged "deck" with resource id 24.
     */
    private static void open(Context context, String destination, long resourceId) {
        final NavigationItemAsset navigationItemAsset = new NavigationItemAsset();
        navigationItemAsset.setNavigationDestination(destination);
        navigationItemAsset.setResourceId(resourceId);
        FragmentFactory.setFragment((Activity) context, navigationItemAsset);
    }
}
