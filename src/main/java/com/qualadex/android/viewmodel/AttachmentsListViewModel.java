package com.qualadex.android.viewmodel;

import com.qualadex.android.model.AttachmentAsset;
import com.qualadex.android.model.PurchaseOrderAsset;

public class AttachmentsListViewModel {

    /**
     * One row of the attachments list: a section header when attachmentAsset is null.
     */
    public static class AttachmentHolder {
        public AttachmentAsset attachmentAsset;
        public boolean owned;
        public PurchaseOrderAsset purchaseOrderAsset;
    }
}
