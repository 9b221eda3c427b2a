/*
 * Stand-in for the app store's billing service, which can't be had here: it answers "not
 * purchased" for every product, unless a test's own call to setPurchased marks one purchased.
 */
package com.qualadex.android.billing;

import java.util.HashSet;
import java.util.Set;

public final class BillingService {
    private static final Set<String> sPurchasedProductIds = new HashSet<>();

    private BillingService() {
    }

    public static synchronized boolean isPurchased(String productId) {
        return sPurchasedProductIds.contains(productId);
    }

    /**
     * For tests only.
     */
    public static synchronized void setPurchased(String productId, boolean purchased) {
        if (purchased) {
            sPurchasedProductIds.add(productId);
        } else {
            sPurchasedProductIds.remove(productId);
        }
    }
}
