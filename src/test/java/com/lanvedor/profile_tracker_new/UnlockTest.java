/*
 * Checks how rows on the visited tab are locked and unlocked. With 44 contacts and one Load more
 * tap the tab holds eleven rows. The first three wait on a Facebook share, the next three on a
 * rating and the last on a purchase, while four are open from the start. The share and rating
 * flags live in PreferenceStore, so they survive a restart. Purchases go through the stub billing
 * helper, which reports every one unpaid.
 */
package com.lanvedor.profile_tracker_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanvedor.profile_tracker_new.utils.PreferenceStore;
import com.lanvedor.viewers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import billing.BillingHelper;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    /**
     * The labels that locked rows show in place of a contact name.
     */
    static final String SHARE = "Share on Facebook to watch", RATE = "Rate us to watch", BUY = "Buy to watch";

    TabHomeActivity activity;
    RecyclerView visited;

    @Before
    public void setUp() throws Exception {
        TestApp.registerContacts();
        TestApp.addContacts(44); // 11 visited: contacts 0, 2, ..., 20
        start();
    }

    /**
     * Also taps Load more once and settles, so all eleven rows are in the list.
     */
    private void start() throws Exception {
        activity = TestApp.start();
        visited = TestApp.list(activity, R.id.dummyfrag_scrollableview);
        activity.loadMoreRipple.performClick();
        TestApp.settle();
    }

    @Test
    public void rowsAreGatedByShareRateAndPurchaseAcrossRestarts() throws Exception {
        assertEquals(Arrays.asList(SHARE, SHARE, SHARE, RATE, RATE, RATE,
                "Contact 12", "Contact 14", "Contact 16", "Contact 18", BUY), TestApp.names(visited));

        // The flags are stored in preferences, so a new activity started after setting them reads
        // them.
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        store.setFbShared(true);
        store.setRated(true);
        start();
        assertEquals(Arrays.asList("Contact 0", "Contact 2", "Contact 4", "Contact 6", "Contact 8", "Contact 10",
                "Contact 12", "Contact 14", "Contact 16", "Contact 18", BUY), TestApp.names(visited));
    }

    @Test
    public void sharingOnFacebookUnlocksTheFirstRowsOfEveryTab() throws Exception {
        // Tapping a share-locked row runs the share. Afterwards rows 0 to 2 show names on both the
        // visited and visitors tabs, while row 3 stays locked for rating.
        TestApp.tap(visited, 0);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals("http://play.google.com/store/apps/details?id=com.lanvedor.viewers", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Arrays.asList("Contact 0", "Contact 2", "Contact 4", RATE), TestApp.names(visited).subList(0, 4));
        assertEquals(Arrays.asList("Contact 0", "Contact 3", "Contact 6", RATE),
                TestApp.names(TestApp.list(activity, R.id.profilevisitor_list_scrollableview)).subList(0, 4));
    }

    @Test
    public void ratingNeedsSharingFirstThenOpensTheStoreAndUnlocksRows() throws Exception {
        // Row 3 is rate-locked; before sharing, tapping it only shows a toast, starts nothing and
        // leaves the lock in place.
        TestApp.tap(visited, 3);
        assertEquals("Please click on Share on Facebook first, then you can rate app.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(RATE, TestApp.names(visited).get(3));

        activity.loginToFacebook();
        TestApp.settle();
        // Takes the share chooser off the started list, so the next read is the store page from
        // the rate tap.
        shadowOf(activity).getNextStartedActivity();
        TestApp.tap(visited, 3);
        assertEquals("market://details?id=com.lanvedor.viewers", shadowOf(activity).getNextStartedActivity().getDataString());
        // After rating, rows 3 to 6 show Contacts 6 to 12 in steps of two.
        assertEquals(Arrays.asList("Contact 6", "Contact 8", "Contact 10", "Contact 12"), TestApp.names(visited).subList(3, 7));
    }

    @Test
    public void buyingAsksForTheSubscriptionAndStaysLockedWhenUnpaid() throws Exception {
        final List<Object> asked = new ArrayList<>();
        // The subclass records the arguments and still calls the stub, so the listener runs at
        // once with paid false.
        activity.billingHelper = new BillingHelper() {
            @Override
            public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
                                           OnPurchaseFinishedListener listener, String extraData) {
                asked.addAll(Arrays.asList(act, sku, itemType, requestCode, listener));
                super.launchPurchaseFlow(act, sku, itemType, requestCode, listener, extraData);
            }
        };
        TestApp.tap(visited, 10);

        // The flow must get this activity and its own purchaseFinishedListener, whose unpaid
        // message appears while the row stays locked.
        assertEquals(Arrays.asList(activity, "com_profile_whatsapp_admires", "subs", 10001, activity.purchaseFinishedListener), asked);
        assertEquals("The purchase was not completed.", ShadowToast.getTextOfLatestToast());
        assertEquals(BUY, TestApp.names(visited).get(10));
    }
}
