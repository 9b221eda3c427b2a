/*
 * Drives the example activity's three RecyclerViews through Robolectric and checks each row's
 * bound text and icons and the effect of clicking it. Helpers find a row by list index and adapter
 * position. A click is expected either to open a fragment, found by its destination tag, or to
 * start an activity intent. Purchase state lives in BillingService's static set, so one test marks
 * "premium" purchased and tearDown clears it. Each test gets a fresh activity, and the main looper
 * is idled after every step that posts work.
 */
package com.qualadex.android.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qualadex.android.FragmentFactory;
import com.qualadex.android.MediaHelper;
import com.qualadex.android.R;
import com.qualadex.android.billing.BillingService;
import com.qualadex.android.model.DiscussionAsset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The jobs of the list rows, through the example screen: what each row shows and where a click leads.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsExampleActivityTest {
    /**
     * These are child positions inside the activity's root layout, so they must follow the order
     * in which the activity adds its lists.
     */
    private static final int ATTACHMENTS = 0, ASSETS = 1, HOLDERS = 2;

    private ListsExampleActivity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(ListsExampleActivity.class).setup().get();
        // Idling the main looper lets the posted layout passes run. Until then,
        // findViewHolderForAdapterPosition returns null and row() fails.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The purchase set is static and outlives the test instance, so a purchase made in one
        // test would unlock locked rows in later tests unless it is removed here.
        BillingService.setPurchased("premium", false);
    }

    @Test
    public void attachmentsListShowsSectionItemsAndLock() {
        assertEquals("Subscription", text(row(ATTACHMENTS, 0), R.id.section));
        assertEquals("Intro video", text(row(ATTACHMENTS, 1), R.id.media_title));
        assertEquals("01:30", text(row(ATTACHMENTS, 1), R.id.media_length));
        assertEquals(R.drawable.ic_play, shownImage(row(ATTACHMENTS, 1), R.id.media_play));
        // The locked row reuses the media_play slot for the lock icon instead of hiding it.
        assertEquals(R.drawable.icon_lock_library, shownImage(row(ATTACHMENTS, 2), R.id.media_play));
        assertEquals(View.GONE, row(ATTACHMENTS, 3).findViewById(R.id.media_length).getVisibility());
    }

    @Test
    public void tappingOwnedAttachmentPlaysOwnedAttachmentsOnly() {
        final Intent intent = clickForIntent(row(ATTACHMENTS, 1));
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://media.example/intro.mp4"), intent.getData());
        // The expected playlist keeps a null entry next to the tapped URL, so entries without a
        // URL hold their place rather than being filtered out.
        assertEquals(Arrays.asList("https://media.example/intro.mp4", null),
                intent.getStringArrayListExtra(MediaHelper.EXTRA_PLAYLIST_URLS));
    }

    @Test
    public void tappingLockedAttachmentOpensUpgradeAndAttachmentWithoutUrlNothing() {
        // The no-op click comes first because assertClickDoesNothing requires an empty back stack,
        // and the upgrade click below opens a screen.
        assertClickDoesNothing(row(ATTACHMENTS, 3));

        final Bundle extras = click(row(ATTACHMENTS, 2), "upgrade").getBundle(FragmentFactory.KEY_EXTRA_BUNDLE);
        assertEquals("premium", extras.getString(FragmentFactory.KEY_PRODUCT_ID));
        assertEquals("locked_attachment", extras.getString(FragmentFactory.KEY_SOURCE));
        // The source id travels as a string, not a long, unlike KEY_RESOURCE_ID in the other
        // destinations.
        assertEquals("12", extras.getString(FragmentFactory.KEY_SOURCE_ID));
    }

    @Test
    public void assetListHeaderShowsSubclassHeaderText() {
        // The asset list's header row is itself a TextView, so the cast fails if the header gets a
        // wrapping layout.
        assertEquals("Subscription", ((TextView) row(ASSETS, 0)).getText().toString());
    }

    @Test
    public void cardRowShowsCardAndOpensIt() {
        final View row = row(ASSETS, 1);
        assertEquals("First card", text(row, R.id.title));
        assertEquals("Where to begin", text(row, R.id.meta_data));
        assertEquals("Continue", text(row, R.id.icon_text));
        assertEquals(R.drawable.ic_card_arrow, shownImage(row, R.id.icon));
        assertEquals(21, click(row, "card").getLong(FragmentFactory.KEY_RESOURCE_ID));
    }

    @Test
    public void attachmentRowPlaysTheListsAttachments() {
        // The playlist holds only this list's single attachment URL, not the attachments list's
        // entries.
        assertEquals(Collections.singletonList("https://media.example/slides.pdf"),
                clickForIntent(row(ASSETS, 2)).getStringArrayListExtra(MediaHelper.EXTRA_PLAYLIST_URLS));
    }

    @Test
    public void topicRowOpensTopic() {
        assertEquals(23, click(row(ASSETS, 3), "topic").getLong(FragmentFactory.KEY_RESOURCE_ID));
    }

    @Test
    public void deckRowShowsCoverCardAndOpensDeck() {
        assertEquals("Deck cover", text(row(ASSETS, 4), R.id.title));
        // The deck row shows its cover card's title, but a click navigates to the deck destination
        // with the deck's id.
        assertEquals(24, click(row(ASSETS, 4), "deck").getLong(FragmentFactory.KEY_RESOURCE_ID));
    }

    @Test
    public void learningModuleAndGroupingRowsShowThemselvesAndOpenAsCards() {
        assertEquals("Learning module", text(row(ASSETS, 5), R.id.title));
        // Learning modules and groupings both open the card destination, each with its own id.
        assertEquals(25, click(row(ASSETS, 5), "card").getLong(FragmentFactory.KEY_RESOURCE_ID));
        assertEquals("Grouping", text(row(ASSETS, 6), R.id.title));
        assertEquals(R.drawable.ic_target_correct, shownImage(row(ASSETS, 6), R.id.icon));
        assertEquals(26, click(row(ASSETS, 6), "card").getLong(FragmentFactory.KEY_RESOURCE_ID));
    }

    @Test
    public void discussionRowsShowMessageAndOnlyFlashcardOneOpens() {
        assertEquals("Nice deck", text(row(HOLDERS, 1), R.id.comment));
        // Row 1 is checked before row 0 is clicked, for the same empty back-stack reason as in the
        // attachments test.
        assertClickDoesNothing(row(HOLDERS, 1));

        assertEquals("Why is B right?", text(row(HOLDERS, 0), R.id.comment));
        final Bundle arguments = click(row(HOLDERS, 0), "internal_discussion_flashcard");
        assertEquals(31, arguments.getLong(FragmentFactory.KEY_RESOURCE_ID));
        // The whole discussion asset is parcelled inside the extra bundle, so its message must
        // survive the round trip.
        final DiscussionAsset discussionAsset = arguments.getBundle(FragmentFactory.KEY_EXTRA_BUNDLE)
                .getParcelable("key_extra_bundle_asset");
        assertEquals("Why is B right?", discussionAsset.getMessage());
    }

    @Test
    public void caseStudyRowsOpenWhenFreeAndUpgradeWhenLocked() {
        assertEquals("Case one", text(row(HOLDERS, 2), R.id.content));
        assertEquals("Continue", text(row(HOLDERS, 2), R.id.icon_text));
        assertEquals(33, click(row(HOLDERS, 2), "grouping").getLong(FragmentFactory.KEY_RESOURCE_ID));

        assertEquals(R.drawable.icon_lock_library, shownImage(row(HOLDERS, 3), R.id.icon));
        assertNotNull(click(row(HOLDERS, 3), "upgrade"));
    }

    @Test
    public void quizRowsShowStatusAndOpenOnceOwned() {
        assertEquals("2 of 3 answered", text(row(HOLDERS, 4), R.id.status));
        assertEquals(View.GONE, row(HOLDERS, 4).findViewById(R.id.btn_lock).getVisibility());
        assertEquals(35, click(row(HOLDERS, 4), "grouping").getLong(FragmentFactory.KEY_RESOURCE_ID));

        assertEquals(View.VISIBLE, row(HOLDERS, 5).findViewById(R.id.btn_lock).getVisibility());
        assertNotNull(click(row(HOLDERS, 5), "upgrade"));

        // The rows read purchase state only when bound, so the adapter is notified and the looper
        // idled to rebind row 5 before its lock and click are checked again.
        BillingService.setPurchased("premium", true);
        list(HOLDERS).getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row(HOLDERS, 5).findViewById(R.id.btn_lock).getVisibility());
        assertEquals(36, click(row(HOLDERS, 5), "grouping").getLong(FragmentFactory.KEY_RESOURCE_ID));
    }

    private RecyclerView list(int index) {
        final ViewGroup content = mActivity.findViewById(android.R.id.content);
        // The content view's first child is the activity's root ViewGroup, whose children are the
        // lists.
        return (RecyclerView) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    private View row(int list, int position) {
        // This throws a NullPointerException if the position has no laid-out holder, for example
        // when it is off screen.
        return list(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        final TextView textView = row.findViewById(id);
        // Visibility is asserted so that a hidden view fails the test instead of returning stale
        // text.
        assertEquals(View.VISIBLE, textView.getVisibility());
        return textView.getText().toString();
    }

    private static int shownImage(View row, int id) {
        final ImageView imageView = row.findViewById(id);
        assertEquals(View.VISIBLE, imageView.getVisibility());
        // The shadow reports the resource id the drawable was inflated from, which lets tests
        // compare it with R.drawable constants.
        return shadowOf(imageView.getDrawable()).getCreatedFromResId();
    }

    /**
     * Clicks the row and returns the arguments of the screen it opened for the destination.
     */
    private Bundle click(View row, String destination) {
        row.performClick();
        // Idling commits the fragment transaction that the click posted, so findFragmentByTag can
        // see it.
        shadowOf(Looper.getMainLooper()).idle();
        final Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag(destination);
        assertNotNull(destination + " not opened", fragment);
        // The tag and the destination stored in the arguments must agree, so a screen opened under
        // the wrong tag or with the wrong destination fails.
        assertEquals(destination, fragment.requireArguments().getString(FragmentFactory.KEY_NAVIGATION_DESTINATION));
        return fragment.requireArguments();
    }

    private Intent clickForIntent(View row) {
        row.performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue of started intents,
        // so each started activity is seen once.
        final Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private void assertClickDoesNothing(View row) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, mActivity.getSupportFragmentManager().getBackStackEntryCount());
        // Null here means the click started no activity, since earlier intents were already taken
        // off the queue.
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }
}
