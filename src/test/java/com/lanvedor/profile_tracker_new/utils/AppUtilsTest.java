package com.lanvedor.profile_tracker_new.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.lanvedor.profile_tracker_new.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import contacts.ContactsStandIn;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void loadContactsKeepsTheMessengersAccountAndFindsPhotos() throws Exception {
        Robolectric.setupContentProvider(RememberingContacts.class, ContactsContract.AUTHORITY);
        TestApp.addContact("Ann", "5550001", "com.lanvedor", "content://photos/1");
        TestApp.addContact("Ben", "5550002", "com.other.mail", null);
        TestApp.addContact("Cid", "5550003", "com.lanvedor", null);
        TestApp.addContact("Dora", "5550004", "com.lanvedor", null);
        TestApp.addContact("Eve", "5550005", "com.lanvedor", null);
        File folder = new File("/mnt/sdcard/WhatsApp/Media/Whatsapp Profile Photos");
        List<File> made = new ArrayList<>();
        // Walks up from the folder to the first existing directory, inserting each missing one at
        // the front, so made runs outermost first.
        for (File dir = folder; !dir.exists(); dir = dir.getParentFile()) {
            made.add(0, dir);
        }
        folder.mkdirs();
        File byPhone = new File(folder, "x5550003.jpg");
        File byName = new File(folder, "Dora.jpg");
        try {
            assertTrue(byPhone.createNewFile() && byName.createNewFile());
            AppUtils.loadContacts(Robolectric.buildActivity(Activity.class).get());
        } finally {
            byPhone.delete();
            byName.delete();
            // Deletes innermost first, so every directory is empty when its turn comes.
            for (int i = made.size() - 1; i >= 0; i--) {
                made.get(i).delete();
            }
        }

        assertTrue(RememberingContacts.cursor.isClosed());
        List<ProfileRecord> records = SharedData.records;
        // Ben's account type is not com.lanvedor, which leaves four records in insertion order.
        assertEquals(4, records.size());
        assertEquals("Ann", records.get(0).getName());
        assertEquals("5550001", records.get(0).getPhone());
        assertEquals("content://photos/1", records.get(0).getPhotoUri());
        assertEquals(byPhone.getAbsolutePath(), records.get(1).getPhotoUri());
        assertEquals(byName.getAbsolutePath(), records.get(2).getPhotoUri());
        assertEquals("", records.get(3).getPhotoUri());
        // Eve has no photo anywhere, and her time label is random, so only its form is checked.
        assertTrue(records.get(3).getTime().endsWith(" ago") || records.get(3).getTime().equals("more than a month"));
    }

    /** The contacts stand-in, keeping the cursor it hands out. */
    public static class RememberingContacts extends ContactsStandIn {
        /**
         * Static, so the test can reach the cursor from the provider instance Robolectric creates.
         */
        static Cursor cursor;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    @Test
    public void timeLabelsFollowTheirBands() {
        // Labels are random within bands: 0 gives 2 to 60 mins, 1 gives 1 hr, 2 gives 2 or 3 hrs,
        // and 9 gives 22 to 24 hrs.
        assertTrue(AppUtils.timeAgoText(0).matches("([2-9]|[1-5][0-9]|60) mins ago"));
        assertEquals("1 hr ago", AppUtils.timeAgoText(1));
        assertTrue(AppUtils.timeAgoText(2).matches("[23] hrs ago"));
        assertTrue(AppUtils.timeAgoText(9).matches("2[2-4] hrs ago"));
        // Day counts match integer division by ten for these inputs, so 199 gives 19 days, while 9
        // gives more than a month.
        assertEquals("1 day ago", AppUtils.daysAgoText(10));
        assertEquals("1 day ago", AppUtils.daysAgoText(19));
        assertEquals("2 days ago", AppUtils.daysAgoText(20));
        assertEquals("19 days ago", AppUtils.daysAgoText(199));
        assertEquals("more than a month", AppUtils.daysAgoText(9));
    }
}
