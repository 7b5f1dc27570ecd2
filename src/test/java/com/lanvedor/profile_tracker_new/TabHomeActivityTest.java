/*
 * Starts the activity over contacts added through TestApp.addContacts, where contact i is named
 * Contact i, and checks what the three tabs show. The expected lists put every second contact on
 * the visited tab, every third on visitors and every fifth on admirers, five rows to a page. Other
 * tests follow Load more on the visited tab, the rebuilding of fragment views, and the hide layout
 * shown when there are too few contacts.
 */
package com.lanvedor.profile_tracker_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvedor.profile_tracker_new.utils.PreferenceStore;
import com.lanvedor.viewers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TabHomeActivityTest {

    @Before
    public void setUp() {
        TestApp.registerContacts();
    }

    @Test
    public void startShowsThreeTitledTabsWithVisitedRows() throws Exception {
        TestApp.addContacts(20);
        TabHomeActivity activity = TestApp.start();

        PagerAdapter adapter = ((ViewPager) activity.findViewById(R.id.tab_home_pager)).getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("Profiles visited", adapter.getPageTitle(0));
        assertEquals("Visitors", adapter.getPageTitle(1));
        assertEquals("Admirers", adapter.getPageTitle(2));
        // Of the 20 contacts ten are visited (0, 2, ..., 18), but only the first page of five is
        // shown.
        assertEquals(5, TestApp.rows(TestApp.list(activity, R.id.dummyfrag_scrollableview)).size());
    }

    @Test
    public void eachTabListsItsRecordsInOrder() throws Exception {
        // Both flags are set before starting, so rows show names, not lock labels.
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        store.setFbShared(true);
        store.setRated(true);
        TestApp.addContacts(30);
        TabHomeActivity activity = TestApp.start();

        // Multiples of 2, 3 and 5 in order, each cut to five rows.
        assertEquals(Arrays.asList("Contact 0", "Contact 2", "Contact 4", "Contact 6", "Contact 8"),
                TestApp.names(TestApp.list(activity, R.id.dummyfrag_scrollableview)));
        assertEquals(Arrays.asList("Contact 0", "Contact 3", "Contact 6", "Contact 9", "Contact 12"),
                TestApp.names(TestApp.list(activity, R.id.profilevisitor_list_scrollableview)));
        assertEquals(Arrays.asList("Contact 0", "Contact 5", "Contact 10", "Contact 15", "Contact 20"),
                TestApp.names(TestApp.list(activity, R.id.profile_admire_scrollableview)));
    }

    @Test
    public void loadMoreShowsWhileVisitedRowsRemainAndOnlyOnThatTab() throws Exception {
        TestApp.addContacts(64); // 16 visited
        TabHomeActivity activity = TestApp.start();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.tab_home_pager);
        assertEquals(View.VISIBLE, activity.loadMoreRipple.getVisibility());
        RecyclerView.Adapter shown = TestApp.list(activity, R.id.dummyfrag_scrollableview).getAdapter();

        activity.loadMoreRipple.performClick();
        // Only the background queue is drained; the main looper is not idled, so the new rows have
        // not reached the list yet.
        TestApp.finishBackground();
        assertEquals(5, shown.getItemCount()); // the loading thread leaves the shown rows alone
        TestApp.settle();
        // The adapter is looked up again rather than reusing shown, so this checks what the list
        // holds after settling: 5 rows become 15 after one tap.
        assertEquals(15, TestApp.list(activity, R.id.dummyfrag_scrollableview).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.loadMoreRipple.getVisibility());

        // Load more follows the current page: hidden on the visitors page, and shown again back on
        // page 0.
        pager.setCurrentItem(1);
        TestApp.settle();
        assertEquals(View.GONE, activity.loadMoreRipple.getVisibility());
        pager.setCurrentItem(0);
        TestApp.settle();
        assertEquals(View.VISIBLE, activity.loadMoreRipple.getVisibility());

        // The second tap brings the list to 16 and, with no visited rows left to load, hides Load
        // more.
        activity.loadMoreRipple.performClick();
        TestApp.settle();
        assertEquals(16, TestApp.list(activity, R.id.dummyfrag_scrollableview).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.loadMoreRipple.getVisibility());
    }

    @Test
    public void eachTabShowsItsRowsAgainWhenItsViewIsMadeAgain() throws Exception {
        TestApp.addContacts(20);
        TabHomeActivity activity = TestApp.start();
        FragmentManager manager = activity.getSupportFragmentManager();
        for (Fragment page : new Fragment[]{activity.pictureFragment, activity.visitorFragment, activity.admireFragment}) {
            // Detaching and attaching destroys and recreates each fragment's view, so its rows
            // must be rebuilt from what the fragment keeps.
            manager.beginTransaction().detach(page).commit();
            manager.executePendingTransactions();
            manager.beginTransaction().attach(page).commit();
            manager.executePendingTransactions();
        }
        TestApp.settle();

        assertEquals(5, TestApp.rows(TestApp.list(activity, R.id.dummyfrag_scrollableview)).size());
        assertEquals(5, TestApp.rows(TestApp.list(activity, R.id.profilevisitor_list_scrollableview)).size());
        // Admirers shows only four because 20 contacts hold just four multiples of five: 0, 5, 10
        // and 15.
        assertEquals(4, TestApp.rows(TestApp.list(activity, R.id.profile_admire_scrollableview)).size());
    }

    @Test
    public void tooFewContactsShowTheVisitedTabsHideLayout() throws Exception {
        TestApp.addContacts(1);
        TabHomeActivity activity = TestApp.start();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.profile_picture_hidelayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.profile_picture_showlayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.profilevisitor_showlayout).getVisibility());
        // Any state other than VISIBLE passes, GONE or INVISIBLE.
        assertTrue(activity.loadMoreRipple.getVisibility() != View.VISIBLE);
    }
}
