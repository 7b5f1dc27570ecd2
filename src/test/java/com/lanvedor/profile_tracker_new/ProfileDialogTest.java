/*
 * Checks the dialog that opens when a visited row is tapped: its name, number, time and picture,
 * and what each of its buttons starts. Setup marks sharing and rating as done, so rows show
 * contacts instead of locks. It adds 20 contacts, of which only Contact 0 has a photo file.
 * Started intents are read through nextStarted, which polls, and each dialog action is also
 * expected to start the developer's store page.
 */
package com.lanvedor.profile_tracker_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvedor.profile_tracker_new.utils.PreferenceStore;
import com.lanvedor.viewers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ProfileDialogTest {
    /**
     * The store search that onDeveloperPageOpen opens for the developer name; each dialog action
     * below is expected to start it as well.
     */
    static final String DEVELOPER_PAGE = "market://search?q=pub:Viewers Apps";

    TabHomeActivity activity;
    RecyclerView visited;

    @Before
    public void setUp() throws Exception {
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        store.setFbShared(true);
        store.setRated(true);
        TestApp.registerContacts();
        // Contact 0 is the only one with a photo; the others pass a null photo URI.
        TestApp.addContact("Contact 0", "5550000", "com.lanvedor", new File("stubs/photo.png").getAbsolutePath());
        for (int i = 1; i < 20; i++) {
            TestApp.addContact("Contact " + i, "555000" + i, "com.lanvedor", null);
        }
        activity = TestApp.start();
        visited = TestApp.list(activity, R.id.dummyfrag_scrollableview); // contacts 0, 2, 4, ...
    }

    private Dialog open(int row) throws Exception {
        // tap settles the app, so the dialog is already shown when the latest one is taken.
        TestApp.tap(visited, row);
        return ShadowDialog.getLatestDialog();
    }

    /** The most recently started activity's intent, waiting for the dialog's timers. */
    private Intent nextStarted() throws Exception {
        // Gives up after 100 tries of 20 ms each, about two seconds.
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void dialogShowsTheTappedContactWithoutPhotoAndCloses() throws Exception {
        // The expected time is read from row 1's text after the separator, so the dialog is
        // compared against the list rather than against a fixed value.
        String time = TestApp.rows(visited).get(1).split(" \\| ")[1];
        Dialog dialog = open(1);

        assertEquals("Contact 2", text(dialog, R.id.material_dialog_txtdname));
        assertEquals("5550002", text(dialog, R.id.material_dialog_txtdnum));
        assertEquals(time, text(dialog, R.id.material_dialog_texttime));
        ImageView preview = (ImageView) dialog.findViewById(R.id.material_dialog_imgPreview);
        // Contact 2 has no photo, so the preview falls back to round_bg_user and download is
        // disabled.
        assertEquals(R.drawable.round_bg_user, shadowOf(preview.getDrawable()).getCreatedFromResId());
        assertFalse(dialog.findViewById(R.id.material_dialog_btnDownload).isEnabled());

        dialog.findViewById(R.id.material_dialog_btnclose).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(DEVELOPER_PAGE, nextStarted().getDataString());
    }

    @Test
    public void downloadWritesThePhotoUnderThePackageFolder() throws Exception {
        // Row 0 is Contact 0, the only contact with a photo to download.
        Dialog dialog = open(0);
        dialog.findViewById(R.id.material_dialog_btnDownload).performClick();

        assertEquals(DEVELOPER_PAGE, nextStarted().getDataString());
        assertEquals("Image Successfully Downloaded.....", ShadowToast.getTextOfLatestToast());
        // The file is named after the phone number with .jpg and sits under com.lanvedor.viewers
        // in external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "com.lanvedor.viewers/5550000.jpg");
        assertTrue(file.length() > 0);
    }

    @Test
    public void chatOpensTheMessengerWhenInstalledElseItsStorePage() throws Exception {
        // The messenger is looked up by the package name com.lanvedor, the contacts' account type;
        // while it is not installed, chat shows a toast and opens that package's store page.
        open(1).findViewById(R.id.material_dialog_btnChat).performClick();
        assertEquals(DEVELOPER_PAGE, nextStarted().getDataString());
        assertEquals("Please install Whatsapp on your device.", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.lanvedor", nextStarted().getDataString());

        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "com.lanvedor";
        // Once a package of that name is known to the package manager, chat closes the dialog and
        // starts a chooser wrapping a SENDTO smsto: intent for Contact 2's number, limited to that
        // package.
        shadowOf(activity.getPackageManager()).installPackage(messenger);
        Dialog dialog = open(1);
        dialog.findViewById(R.id.material_dialog_btnChat).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(DEVELOPER_PAGE, nextStarted().getDataString());
        Intent chat = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, chat.getAction());
        assertEquals("smsto:5550002", chat.getDataString());
        assertEquals("com.lanvedor", chat.getPackage());
    }

    @Test
    public void rateOpensThisAppsStorePage() throws Exception {
        open(1).findViewById(R.id.material_dialog_auto_fab_rate_us).performClick();
        assertEquals("market://details?id=com.lanvedor.viewers", nextStarted().getDataString());
        assertEquals(DEVELOPER_PAGE, nextStarted().getDataString());
    }

    @Test
    public void rowsAndDialogTakeTheMontserratFonts() throws Exception {
        TextView rowName = (TextView) visited.getChildAt(0).findViewById(R.id.list_item_txtname);
        // The family name the shadow typeface records is the asset file name the app loaded.
        assertEquals("Montserrat-Bold.ttf", shadowOf(rowName.getTypeface()).getFontDescription().getFamilyName());
        Dialog dialog = open(1);
        TextView name = (TextView) dialog.findViewById(R.id.material_dialog_txtdname);
        TextView number = (TextView) dialog.findViewById(R.id.material_dialog_txtdnum);
        assertEquals("Montserrat-Bold.ttf", shadowOf(name.getTypeface()).getFontDescription().getFamilyName());
        assertEquals("Montserrat-Regular.ttf", shadowOf(number.getTypeface()).getFontDescription().getFamilyName());
    }
}
