/*
 * Hosts three list tabs in a ViewPager that is filled only once the contacts-loading task has
 * finished on the main thread. The three fragments are created with the activity and kept in
 * public fields. As a result, the load-more view, the share action and outside callers all reach
 * the same instances the pager shows. loginToFacebook records the share in PreferenceStore and
 * asks each existing tab adapter to redraw, and purchases report back through
 * purchaseFinishedListener.
 */
package com.lanvedor.profile_tracker_new;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gc.materialdesign.widgets.SnackBar;
import com.lanvedor.profile_tracker_new.adapter.ProfileListAdapter;
import com.lanvedor.profile_tracker_new.adapter.TabPagerAdapter;
import com.lanvedor.profile_tracker_new.fragments.AdmireFragment;
import com.lanvedor.profile_tracker_new.fragments.PictureFragment;
import com.lanvedor.profile_tracker_new.fragments.VisitorFragment;
import com.lanvedor.profile_tracker_new.utils.AppUtils;
import com.lanvedor.profile_tracker_new.utils.PreferenceStore;
import com.lanvedor.viewers.R;

import billing.BillingHelper;

public class TabHomeActivity extends FragmentActivity {

    public View loadMoreRipple;
    /**
     * Public and reassignable, so a caller can swap in another helper; UnlockTest does so to
     * capture the purchase-flow arguments.
     */
    public BillingHelper billingHelper = new BillingHelper();
    public PictureFragment pictureFragment = new PictureFragment();
    public VisitorFragment visitorFragment = new VisitorFragment();
    public AdmireFragment admireFragment = new AdmireFragment();
    ViewPager pager;

    /**
     * Only shows the outcome and unlocks nothing here, so UnlockTest expects an unpaid purchase to
     * leave its row locked.
     */
    public BillingHelper.OnPurchaseFinishedListener purchaseFinishedListener = new BillingHelper.OnPurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(boolean paid, String sku) {
            new SnackBar(TabHomeActivity.this,
                    paid ? "Thank you for your purchase." : "The purchase was not completed.").show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_home);
        pager = (ViewPager) findViewById(R.id.tab_home_pager);
        loadMoreRipple = findViewById(R.id.tab_home_load_more);
        loadMoreRipple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pictureFragment.loadMore();
            }
        });
        // Tabs are built in onPostExecute, so the pager has no adapter until both the task's
        // background work and its main-thread hand-back have run.
        new AppUtils.LoadContactsTask(this) {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                showTabs();
            }
        }.execute();
    }

    void showTabs() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(pictureFragment, getString(R.string.tab_visited));
        adapter.addFragment(visitorFragment, getString(R.string.tab_visitors));
        adapter.addFragment(admireFragment, getString(R.string.tab_admirers));
        // With three pages a limit of two keeps every page alive: from page 0, pages 1 and 2 both
        // lie within two steps, so all three lists exist at once.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);
    }

    public void loginToFacebook() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
        share.setPackage("com.facebook.katana");
        startActivity(Intent.createChooser(share, getString(R.string.share_on_fb)));
        // The flag is stored as soon as the chooser is started, not when a share completes; the
        // redraw below lets share-locked rows show names at once.
        new PreferenceStore(this).setFbShared(true);
        // A fragment whose adapter is still null is skipped.
        for (ProfileListAdapter adapter : new ProfileListAdapter[]{pictureFragment.adapter, visitorFragment.adapter, admireFragment.adapter}) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onDeveloperPageOpen() {
        String developer = getString(R.string.developer_name);
        try {
            // The market: scheme is tried first; if no app handles it, the http store URL is
            // opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + developer)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + developer)));
        }
    }
}
