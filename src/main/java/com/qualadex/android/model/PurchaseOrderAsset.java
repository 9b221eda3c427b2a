/*
 * Names a store product and marks whether it is free; a free order counts as owned without asking
 * the store.
 */
package com.qualadex.android.model;

public class PurchaseOrderAsset {
    private String mProductId;
    private boolean mFree;

    public String getProductId() { return mProductId; }
    public void setProductId(String productId) { mProductId = productId; }
    public boolean isFree() { return mFree; }
    public void setFree(boolean free) { mFree = free; }
}
