/*
 * Turns a NavigationItemAsset into a screen change. setFragment copies its destination, resource
 * id and extra bundle into an argument Bundle and attaches that to a new Fragment. It then commits
 * a transaction that replaces the activity's content view and pushes a back-stack entry, both
 * named by the destination. showUpgradeScreen builds a NavigationItemAsset and calls setFragment,
 * so the activity passed in must be a FragmentActivity.
 */
package com.qualadex.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qualadex.android.model.NavigationItemAsset;
import com.qualadex.android.model.PurchaseOrderAsset;

/**
 * Every navigation goes through setFragment: the destination's screen replaces the activity's
 * content, tagged with the destination's name.
 */
public final class FragmentFactory {
    /**
     * These are argument keys read back from the fragment's Bundle; the last three sit inside the
     * extra bundle, not at the top level.
     */
    public static final String KEY_NAVIGATION_DESTINATION = "key_navigation_destination";
    public static final String KEY_RESOURCE_ID = "key_resource_id";
    public static final String KEY_EXTRA_BUNDLE = "key_extra_bundle";
    public static final String KEY_PRODUCT_ID = "key_product_id";
    public static final String KEY_SOURCE = "key_source";
    public static final String KEY_SOURCE_ID = "key_source_id";

    private FragmentFactory() {
    }

    public static void setFragment(Activity activity, NavigationItemAsset navigationItemAsset) {
        final String destination = navigationItemAsset.getNavigationDestination();
        final Bundle arguments = new Bundle();
        arguments.putString(KEY_NAVIGATION_DESTINATION, destination);
        arguments.putLong(KEY_RESOURCE_ID, navigationItemAsset.getResourceId());
        arguments.putBundle(KEY_EXTRA_BUNDLE, navigationItemAsset.getExtraBundle());

        // The transaction is committed rather than run at once: commit schedules it, so the
        // replace has not happened yet when setFragment returns.
        final Fragment fragment = new Fragment();
        fragment.setArguments(arguments);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, destination)
                .addToBackStack(destination)
                .commit();
    }

    public static void showUpgradeScreen(Context context, PurchaseOrderAsset purchaseOrderAsset, String source) {
        showUpgradeScreen(context, purchaseOrderAsset, source, null, null);
    }

    public static void showUpgradeScreen(Context context, PurchaseOrderAsset purchaseOrderAsset, String source,
                                         String sourceId, Object extras) {
        final NavigationItemAsset navigationItemAsset = new NavigationItemAsset();
        navigationItemAsset.setNavigationDestination("upgrade");

        final Bundle bundle = navigationItemAsset.getExtraBundle();
        // A null order stores a null product id instead of skipping the key.
        bundle.putString(KEY_PRODUCT_ID, purchaseOrderAsset != null ? purchaseOrderAsset.getProductId() : null);
        bundle.putString(KEY_SOURCE, source);
        bundle.putString(KEY_SOURCE_ID, sourceId);

        // The context must be an Activity, and setFragment casts it further to FragmentActivity.
        setFragment((Activity) context, navigationItemAsset);
    }
}
