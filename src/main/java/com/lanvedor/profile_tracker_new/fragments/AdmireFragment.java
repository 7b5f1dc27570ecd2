/*
 * Builds the admirers tab. On first display it picks every fifth record from the shared
 * SharedData.records list into admiresList, passes it to AppUtils.fillFixedRecords together with
 * loadedUsers, which is the list the adapter shows, and switches between a list layout and an
 * empty-state layout. The isFirstLoad flag links the methods. It stays true until a load finds at
 * least one admirer, and while it is true onCreateView starts a fresh load. Once it is false,
 * onCreateView and setMenuVisibility only reuse the existing adapter and refresh the layouts.
 */
package com.lanvedor.profile_tracker_new.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanvedor.profile_tracker_new.adapter.ProfileListAdapter;
import com.lanvedor.profile_tracker_new.utils.AppUtils;
import com.lanvedor.profile_tracker_new.utils.PreferenceStore;
import com.lanvedor.profile_tracker_new.utils.ProfileRecord;
import com.lanvedor.profile_tracker_new.utils.SharedData;
import com.lanvedor.viewers.R;

import java.util.ArrayList;

public class AdmireFragment extends Fragment {
    /**
     * These are the records picked from SharedData.records. loadedUsers is a separate list handed
     * to the adapter, and showList compares the two sizes.
     */
    ArrayList<ProfileRecord> admiresList = new ArrayList<>();
    public ProfileListAdapter adapter;
    ArrayList<ProfileRecord> loadedUsers = new ArrayList<>();
    RelativeLayout hideLayout;
    /**
     * Field initializers run before the constructor body, so the constructor's assignment leaves
     * every new instance at true.
     */
    public boolean isFirstLoad = false;
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    RelativeLayout showLayout;
    PreferenceStore store;

    private class LoadAdmiresTask extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on a worker thread and only reads SharedData.records. With 12 records, indices 0, 5
         * and 10 pass the modulo test, which gives three admirers.
         */
        @Override
        protected Void doInBackground(Void... params) {
            // Every fifth contact is taken as an admirer
            for (int i = 0; i < SharedData.records.size(); i++) {
                if (i % 5 == 0) {
                    AdmireFragment.this.admiresList.add(SharedData.records.get(i));
                }
            }
            AppUtils.fillFixedRecords(AdmireFragment.this.admiresList, AdmireFragment.this.loadedUsers, "LoadAdmires", 5);
            return null;
        }

        /**
         * Runs on the main thread after doInBackground, so views may be changed here. Any
         * exception is logged and swallowed, which leaves the layouts as they were when it was
         * thrown.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                AdmireFragment.this.progressDialog.dismiss();
                // With no admirers the empty-state layout is shown and isFirstLoad stays true, so
                // the next onCreateView tries the load again.
                if (AdmireFragment.this.admiresList.size() == 0) {
                    AdmireFragment.this.showLayout.setVisibility(View.GONE);
                    AdmireFragment.this.hideLayout.setVisibility(View.VISIBLE);
                    AdmireFragment.this.isFirstLoad = true;
                    return;
                }
                AdmireFragment.this.adapter = new ProfileListAdapter(AdmireFragment.this.getActivity(), AdmireFragment.this.loadedUsers);
                AdmireFragment.this.recyclerView.setAdapter(AdmireFragment.this.adapter);
                AdmireFragment.this.showLayout.setVisibility(View.VISIBLE);
                AdmireFragment.this.hideLayout.setVisibility(View.GONE);
                AdmireFragment.this.showList();
                AdmireFragment.this.isFirstLoad = false;
            } catch (Exception e) {
                Log.e("error2", "" + e.toString());
                e.printStackTrace();
            }
        }

        /**
         * Runs on the main thread before doInBackground. The dialog cannot be cancelled, so it
         * stays up until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AdmireFragment.this.progressDialog = new ProgressDialog(AdmireFragment.this.getActivity());
            AdmireFragment.this.progressDialog.setMessage("Loading Admires...");
            AdmireFragment.this.progressDialog.setCancelable(false);
            AdmireFragment.this.progressDialog.show();
        }
    }

    public AdmireFragment() {
        this.isFirstLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.material_profile_admire_fragment, container, false);
        this.store = new PreferenceStore(getActivity());
        this.showLayout = (RelativeLayout) view.findViewById(R.id.profile_admire_showlayout);
        this.hideLayout = (RelativeLayout) view.findViewById(R.id.profile_admire_hidelayout);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.profile_admire_scrollableview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getBaseContext()));
        this.recyclerView.setHasFixedSize(true);
        Log.e("onCreateView().AdmireProfile", "mUserAdmiresList size: " + this.admiresList.size());
        Log.e("onCreateView().AdmireProfile", "mUsersLoadedForAdapter size: " + this.loadedUsers.size());
        // There are three first-load paths. If records are present, the admire task starts. If
        // records is non-null but empty, any admirers kept from an earlier load are reused. With
        // nothing at all, AppUtils.LoadContactsTask is started. A null records list on first load
        // does nothing, so both layouts keep their inflated visibility.
        if (this.isFirstLoad && SharedData.records != null) {
            if (SharedData.records.size() > 0) {
                System.out.println("Oncreate : MaterialConstants.mArrayListWhatsAppContact Size: " + SharedData.records.size());
                new LoadAdmiresTask().execute();
            } else if (this.admiresList.size() > 0) {
                this.adapter = new ProfileListAdapter(getActivity(), this.loadedUsers);
                this.recyclerView.setAdapter(this.adapter);
                showList();
            } else {
                System.out.println("Oncreate : MaterialConstants.mArrayListWhatsAppContact Size is 0");
                new AppUtils.LoadContactsTask(getActivity()).execute();
            }
        } else if (!this.isFirstLoad) {
            this.recyclerView.setAdapter(this.adapter);
            this.showLayout.setVisibility(View.VISIBLE);
            this.hideLayout.setVisibility(View.GONE);
        }
        return view;
    }

    public void showList() {
        this.showLayout.setVisibility(View.VISIBLE);
        this.hideLayout.setVisibility(View.GONE);
        // The size comparison only drives logging here; the visibility switch above happens either
        // way.
        if (this.admiresList.size() == this.loadedUsers.size()) {
            Log.e("checkMoreRecords().AdmireProfile", "mUserAdmiresList size: " + this.admiresList.size());
            Log.e("checkMoreRecords().AdmireProfile", "mUsersLoadedForAdapter size: " + this.loadedUsers.size());
        }
    }

    /**
     * This can be called before onCreateView. showList therefore runs only once isFirstLoad is
     * false, which is set only in onPostExecute after the layouts were assigned.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (!this.isFirstLoad) {
            showList();
        }
    }
}
