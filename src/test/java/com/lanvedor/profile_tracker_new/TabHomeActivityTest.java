package com.lanvedor.profile_tracker_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.lanvedor.viewers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        RecyclerView visited = (RecyclerView) activity.findViewById(R.id.dummyfrag_scrollableview);
        assertTrue(TestApp.rows(visited).size() > 0);
    }
}
