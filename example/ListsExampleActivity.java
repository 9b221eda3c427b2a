/*
 * Builds one screen of sample rows: three RecyclerViews stacked in a vertical LinearLayout, fed in
 * order by an AttachmentsAdapter, the local AssetListAdapter and the local HolderListAdapter.
 * onCreate makes every asset with small static builders that set fields and return the same
 * object, so the calls can nest. The attachment rows also ask BillingService whether the premium
 * product is purchased. AssetListAdapter keeps two parallel lists, a type name and an asset for
 * each row. HolderListAdapter picks a view holder class from each item's runtime type.
 */
package com.qualadex.android.example;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualadex.android.R;
import com.qualadex.android.adapter.AttachmentsAdapter;
import com.qualadex.android.adapter.BaseAssetListAdapter;
import com.qualadex.android.billing.BillingService;
import com.qualadex.android.model.AttachmentAsset;
import com.qualadex.android.model.BaseAsset;
import com.qualadex.android.model.CardAsset;
import com.qualadex.android.model.DeckAsset;
import com.qualadex.android.model.DiscussionAsset;
import com.qualadex.android.model.FlashcardAsset;
import com.qualadex.android.model.GroupingAsset;
import com.qualadex.android.model.NavigationItemAsset;
import com.qualadex.android.model.PurchaseOrderAsset;
import com.qualadex.android.model.QuizGroupingAsset;
import com.qualadex.android.model.TopicAsset;
import com.qualadex.android.viewholder.BaseViewHolder;
import com.qualadex.android.viewholder.DiscussionsListItemHolder;
import com.qualadex.android.viewholder.InteractiveCaseStudyListItem;
import com.qualadex.android.viewholder.QuizListItem;
import com.qualadex.android.viewmodel.AttachmentsListViewModel.AttachmentHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The caller's part for the list rows, over a little fixed data: one screen with the attachments
 * list, an asset list and a list of the view holders. The tests start it with Robolectric.
 */
public class ListsExampleActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The free order makes its rows owned with no store check; whether the premium rows count
        // as owned depends on what BillingService reports for the product id "premium".
        final PurchaseOrderAsset free = purchaseOrder("free", true);
        final PurchaseOrderAsset premium = purchaseOrder("premium", false);

        // 1. Attachments: a section, an owned attachment, a locked one and an owned one without a URL
        final AttachmentsAdapter attachmentsAdapter = new AttachmentsAdapter(this, new NavigationItemAsset());
        // The items are wrapped in an ArrayList so the adapter receives a resizable list, which
        // Arrays.asList alone is not.
        attachmentsAdapter.updateData(new ArrayList<>(Arrays.asList(new AttachmentHolder(),
                attachmentHolder(attachment(11, "Intro video", "https://media.example/intro.mp4", 90), free),
                attachmentHolder(attachment(12, "Premium video", "https://media.example/premium.mp4", 300), premium),
                attachmentHolder(attachment(13, "Notes", null, 0), free))));

        // 2. Asset list: a card, then an attachment, a topic, a deck, a learning module and a grouping
        final AssetListAdapter assetListAdapter = new AssetListAdapter(this);
        // State 2 is in progress under BaseAsset's codes, so UiHelper's state rendering gives this
        // card the Continue text and the arrow.
        final CardAsset card = asset(new CardAsset(), 21, "First card", 2);
        card.setDescription("Where to begin");
        // Registered under "Card", the one type name for which getCardAsset hands the asset back;
        // the other rows give null there.
        assetListAdapter.add("Card", card);
        assetListAdapter.add("Attachment", attachment(22, "Slides", "https://media.example/slides.pdf", 0));
        assetListAdapter.add("Topic", asset(new TopicAsset(), 23, "Topic", 1));
        final DeckAsset deck = asset(new DeckAsset(), 24, "Deck", 1);
        // The cover is a separate card with its own id, 240, reached through the deck rather than
        // listed as a row.
        deck.setCoverCardAsset(asset(new CardAsset(), 240, "Deck cover", 1));
        assetListAdapter.add("Deck", deck);
        // A CardAsset under the type name "LearningModule", so getCardAsset returns null for it
        // even though it is a card.
        assetListAdapter.add("LearningModule", asset(new CardAsset(), 25, "Learning module", 1));
        // State 4 is completed, which UiHelper draws with the target icon.
        assetListAdapter.add("Grouping", asset(new GroupingAsset(), 26, "Grouping", 4));

        // 3. View holders: two discussions, two case studies and two quizzes, one of each locked
        final QuizGroupingAsset quiz = asset(new QuizGroupingAsset(), 35, "Quiz one", 2);
        // One right answer in 30 s, one wrong in 20 s and one unanswered (null) in 10 s, 60 s in
        // all; the getter returns the live list, so addAll fills the quiz itself.
        quiz.getFlashcardAssets().addAll(Arrays.asList(flashcard(true, 30), flashcard(false, 20), flashcard(null, 10)));
        // Positions 0 and 1 take view type 0, 2 and 3 take type 1, and 4 and 5 take type 2; only
        // the two items passed through locked carry the premium order.
        final HolderListAdapter holderListAdapter = new HolderListAdapter(Arrays.asList(
                discussion("Why is B right?", "flashcard", 31), discussion("Nice deck", "deck", 32),
                asset(new GroupingAsset(), 33, "<b>Case one</b>", 2), locked(asset(new GroupingAsset(), 34, "Case two", 1), premium),
                quiz, locked(asset(new QuizGroupingAsset(), 36, "Quiz two", 1), premium)));

        final LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // The adapters are added in this order, which fixes the top-to-bottom order of the lists
        // on screen.
        for (RecyclerView.Adapter<?> adapter : Arrays.asList(attachmentsAdapter, assetListAdapter, holderListAdapter)) {
            final RecyclerView recyclerView = new RecyclerView(this);
            // A RecyclerView without a layout manager lays out no children, so each list needs its
            // own.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            content.addView(recyclerView);
        }
        setContentView(content);
    }

    /**
     * Sets the shared fields and returns the same instance typed as T, so subclass setters can
     * follow and calls can nest.
     */
    private static <T extends BaseAsset> T asset(T asset, long id, String title, int state) {
        asset.setId(id);
        asset.setTitle(title);
        asset.setState(state);
        return asset;
    }

    /**
     * Attachments always get state 1; a null url or a zero duration is stored as given.
     */
    private static AttachmentAsset attachment(long id, String title, String url, long durationInSeconds) {
        final AttachmentAsset attachmentAsset = asset(new AttachmentAsset(), id, title, 1);
        attachmentAsset.setUrl(url);
        attachmentAsset.setDurationInSeconds(durationInSeconds);
        return attachmentAsset;
    }

    private static PurchaseOrderAsset purchaseOrder(String productId, boolean free) {
        final PurchaseOrderAsset purchaseOrderAsset = new PurchaseOrderAsset();
        purchaseOrderAsset.setProductId(productId);
        purchaseOrderAsset.setFree(free);
        return purchaseOrderAsset;
    }

    /**
     * Owned as the app counts it: a free purchase order, or one the store says is purchased.
     */
    private static AttachmentHolder attachmentHolder(AttachmentAsset attachmentAsset, PurchaseOrderAsset purchaseOrderAsset) {
        final AttachmentHolder attachmentHolder = new AttachmentHolder();
        attachmentHolder.attachmentAsset = attachmentAsset;
        attachmentHolder.purchaseOrderAsset = purchaseOrderAsset;
        // The || stops before the store query when the order is free.
        attachmentHolder.owned = purchaseOrderAsset.isFree() || BillingService.isPurchased(purchaseOrderAsset.getProductId());
        return attachmentHolder;
    }

    /**
     * Attaching a non-free order makes isPurchaseOrderFree false, and
     * isPurchaseOrderPremiumPurchased then depends on the store.
     */
    private static GroupingAsset locked(GroupingAsset groupingAsset, PurchaseOrderAsset purchaseOrderAsset) {
        groupingAsset.setPurchaseOrderAsset(purchaseOrderAsset);
        return groupingAsset;
    }

    /**
     * Takes a Boolean so that null can mark an unanswered card.
     */
    private static FlashcardAsset flashcard(Boolean correct, long timeInSeconds) {
        final FlashcardAsset flashcardAsset = new FlashcardAsset();
        flashcardAsset.setCorrect(correct);
        flashcardAsset.setTimeInSeconds(timeInSeconds);
        return flashcardAsset;
    }

    private static DiscussionAsset discussion(String message, String resourceType, long resourceId) {
        final DiscussionAsset discussionAsset = new DiscussionAsset();
        discussionAsset.setMessage(message);
        discussionAsset.setResourceType(resourceType);
        discussionAsset.setResourceId(resourceId);
        return discussionAsset;
    }

    /**
     * Lists each asset under its type; a "Card" row is drawn through getCardAsset.
     */
    private static class AssetListAdapter extends BaseAssetListAdapter {
        /**
         * These are parallel lists: index i of mTypes names the row type of index i of mAssets,
         * and only add appends to them, so they stay the same length.
         */
        private final ArrayList<String> mTypes = new ArrayList<>();
        private final ArrayList<BaseAsset> mAssets = new ArrayList<>();

        AssetListAdapter(Context context) {
            super(context);
        }

        void add(String type, BaseAsset asset) {
            mTypes.add(type);
            mAssets.add(asset);
        }

        @Override
        public int getItemCount() {
            return mAssets.size() + 1;
        }

        @Override
        public String getListAssetType(int position) {
            // Valid only for positions below the number of add calls; a higher one throws
            // IndexOutOfBoundsException.
            return mTypes.get(position);
        }

        @Override
        public CardAsset getCardAsset(int position) {
            // Matches on the type name, not the object: a CardAsset under any other name yields
            // null, and a non-card registered as "Card" would fail the cast with
            // ClassCastException.
            return "Card".equals(mTypes.get(position)) ? (CardAsset) mAssets.get(position) : null;
        }

        @Override
        public BaseAsset getListAsset(int position) {
            return mAssets.get(position);
        }

        @Override
        public BaseAsset getSourceAsset() {
            // No source asset: these rows belong to no parent.
            return null;
        }

        @Override
        public int getHeaderTextResId() {
            return R.string.subscription;
        }

        @Override
        public ArrayList<AttachmentAsset> createAllAttachmentsList() {
            // Keeps list order and selects by runtime type, so here only the Slides attachment (id
            // 22) comes back.
            final ArrayList<AttachmentAsset> attachmentAssets = new ArrayList<>();
            for (BaseAsset asset : mAssets) {
                if (asset instanceof AttachmentAsset) {
                    attachmentAssets.add((AttachmentAsset) asset);
                }
            }
            return attachmentAssets;
        }
    }

    /**
     * Creates the view holder for each asset's kind and binds the asset.
     */
    private static class HolderListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * Typed as Object rather than BaseAsset because DiscussionAsset does not extend BaseAsset.
         */
        private final List<Object> mAssets;

        HolderListAdapter(List<Object> assets) {
            mAssets = assets;
        }

        @Override
        public int getItemCount() {
            return mAssets.size();
        }

        @Override
        public int getItemViewType(int position) {
            final Object asset = mAssets.get(position);
            // QuizGroupingAsset is tested before the fallback because it is also a GroupingAsset;
            // every other item, groupings included, gets type 1.
            return asset instanceof DiscussionAsset ? 0 : asset instanceof QuizGroupingAsset ? 2 : 1;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final Context context = parent.getContext();
            // Reverses the mapping in getItemViewType: 0 gives the discussion holder, 2 the quiz
            // holder, and anything else the case study holder.
            return viewType == 0 ? new DiscussionsListItemHolder(context, parent)
                    : viewType == 2 ? new QuizListItem(context, parent)
                    : new InteractiveCaseStudyListItem(context, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Passes the raw item, so each holder receives the kind of item its view type was
            // chosen for.
            holder.bindAsset(holder.itemView.getContext(), mAssets.get(position));
        }
    }
}
