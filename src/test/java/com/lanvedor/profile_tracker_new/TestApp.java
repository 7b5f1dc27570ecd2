package com.lanvedor.profile_tracker_new;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import contacts.ContactsStandIn;

/** Test helper: fills the contacts stand-in, starts the app and reads its rows. */
public class TestApp {

    /** Registers the contacts stand-in, empty. */
    public static void registerContacts() {
        Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
    }

    public static void addContact(String name, String phone, String accountType, String photoUri) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        values.put(ContactsContract.CommonDataKinds.Phone.DATA1, phone);
        values.put(ContactsContract.CommonDataKinds.Phone.PHOTO_URI, photoUri);
        values.put("account_type", accountType);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, values);
    }

    /** Contact i is named "Contact i" with phone "555000i". */
    public static void addContacts(int count) {
        for (int i = 0; i < count; i++) {
            addContact("Contact " + i, "555000" + i, "com.lanvedor", null);
        }
    }

    public static TabHomeActivity start() throws Exception {
        ActivityController<TabHomeActivity> controller = Robolectric.buildActivity(TabHomeActivity.class).setup();
        settle();
        return controller.get();
    }

    /** Runs the app's background tasks to their end, and what they hand to the main thread. */
    public static void settle() throws Exception {
        for (int i = 0; i < 5; i++) {
            finishBackground();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits for the app's background work; what it hands to the main thread stays queued. */
    public static void finishBackground() throws Exception {
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        marker.get(10, TimeUnit.SECONDS);
    }

    public static RecyclerView list(TabHomeActivity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** The names the rows of a list show, or the labels of locked rows. */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (String row : rows(list)) {
            names.add(row.split(" \\| ")[0]);
        }
        return names;
    }

    public static void tap(RecyclerView list, int position) throws Exception {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Each row of a list as the screen shows it: the name, with the time when there is one. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String time = ((TextView) row.findViewById(com.lanvedor.viewers.R.id.list_item_txttime)).getText().toString();
            String name = ((TextView) row.findViewById(com.lanvedor.viewers.R.id.list_item_txtname)).getText().toString();
            rows.add(time.isEmpty() ? name : name + " | " + time);
        }
        return rows;
    }
}
