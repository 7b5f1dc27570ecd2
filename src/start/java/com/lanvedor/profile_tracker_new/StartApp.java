package com.lanvedor.profile_tracker_new;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvedor.viewers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The start run, not a test: fills the contacts stand-in from stubs/contacts.csv, starts the app and prints its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestApp.registerContacts();
        List<String> lines = Files.readAllLines(new File("stubs/contacts.csv").toPath());
        // The first line is a header and is skipped, so the file must have at least that line.
        for (String line : lines.subList(1, lines.size())) {
            // A limit of -1 keeps trailing empty fields: a line ending in a comma still gives four
            // fields, and an empty fourth field means no photo.
            String[] field = line.split(",", -1);
            TestApp.addContact(field[0], field[1], field[2], field[3].isEmpty() ? null : new File("stubs", field[3]).getAbsolutePath());
        }
        TabHomeActivity activity = TestApp.start();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.tab_home_pager);
        // List ids in page order, so lists[tab] is the list on page tab.
        int[] lists = {R.id.dummyfrag_scrollableview, R.id.profilevisitor_list_scrollableview, R.id.profile_admire_scrollableview};
        for (int tab = 0; tab < lists.length; tab++) {
            pager.setCurrentItem(tab);
            TestApp.settle();
            print(activity, pager.getAdapter(), tab, lists[tab]);
            if (tab == 0 && activity.loadMoreRipple.getVisibility() == View.VISIBLE) {
                System.out.println("(tapping Load more)");
                activity.loadMoreRipple.performClick();
                TestApp.settle();
                print(activity, pager.getAdapter(), tab, lists[tab]);
            }
        }
    }

    private static void print(TabHomeActivity activity, PagerAdapter adapter, int tab, int listId) {
        // Each block starts with the page title, then one indented row per line in TestApp.rows
        // form, name or name | time.
        StringBuilder out = new StringBuilder("== " + adapter.getPageTitle(tab) + " ==\n");
        for (String row : TestApp.rows((RecyclerView) activity.findViewById(listId))) {
            out.append("  ").append(row).append('\n');
        }
        out.append("  Load more: ").append(activity.loadMoreRipple.getVisibility() == View.VISIBLE ? "shown" : "hidden");
        System.out.println(out);
    }
}
