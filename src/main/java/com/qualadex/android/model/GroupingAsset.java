package com.qualadex.android.model;

import android.content.Context;

import com.qualadex.android.billing.BillingService;

/**
 * A grouping of cards (a case study, or a quiz in QuizGroupingAsset), sold through its purchase
 * order.
 */
public class GroupingAsset extends CardAsset {
    private PurchaseOrderAsset mPurchaseOrderAsset;

    public String getName() { return getTitle(); }
    public PurchaseOrderAsset getPurchaseOrderAsset() { return mPurchaseOrderAsset; }
    public void setPurchaseOrderAsset(PurchaseOrderAsset purchaseOrderAsset) { mPurchaseOrderAsset = purchaseOrderAsset; }

    /**
     * Free when it has no purchase order, or a free one.
     */
    public boolean isPurchaseOrderFree(Context context) {
        return mPurchaseOrderAsset == null || mPurchaseOrderAsset.isFree();
    }

    public boolean isPurchaseOrderPremiumPurchased() {
        return mPurchaseOrderAsset != null && BillingService.isPurchased(mPurchaseOrderAsset.getProductId());
    }
}
