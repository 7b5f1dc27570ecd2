/*
 * Builds the profiles-visited tab in two stages. LoadVisitedTask picks every second record from
 * the first half of SharedData.records into visitedList and has AppUtils.fillFixedRecords fill
 * loadedUsers, the list the adapter shows. LoadMoreTask, started through loadMore, runs
 * fillFixedRecords again on a copy of loadedUsers and swaps the result in. After each load,
 * showList compares visitedList with loadedUsers and shows TabHomeActivity's loadMoreRipple only
 * while the two sizes differ. isFirstLoad stays true until a load finds records, and it decides
 * whether onCreateView loads afresh or reuses the adapter.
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

import com.lanvedor.profile_tracker_new.TabHomeActivity;
import com.lanvedor.profile_tracker_new.adapter.ProfileListAdapter;
import com.lanvedor.profile_tracker_new.utils.AppUtils;
import com.lanvedor.profile_tracker_new.utils.PreferenceStore;
import com.lanvedor.profile_tracker_new.utils.ProfileRecord;
import com.lanvedor.profile_tracker_new.utils.SharedData;
import com.lanvedor.viewers.R;

import java.util.ArrayList;

public class PictureFragment extends Fragment {
    public boolean isFirstLoad = false;
    public ProfileListAdapter adapter;
    /**
     * This dialog belongs to LoadMoreTask and is separate from progressDialog, which
     * LoadVisitedTask uses. Each new LoadMoreTask replaces it.
     */
    ProgressDialog loadingDialog;
    RelativeLayout hideLayout;
    ArrayList<ProfileRecord> loadedUsers = new ArrayList<>();
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    RelativeLayout showLayout;
    PreferenceStore store;
    ArrayList<ProfileRecord> visitedList = new ArrayList<>();

    private class LoadMoreTask extends AsyncTask<Void, Void, Void> {
        ArrayList<ProfileRecord> records;

        /**
         * The dialog is built here, on whichever thread constructs the task, but it is shown only
         * in onPreExecute.
         */
        LoadMoreTask() {
            PictureFragment.this.loadingDialog = new ProgressDialog(PictureFragment.this.getActivity());
            PictureFragment.this.loadingDialog.setMessage("Loading...");
            PictureFragment.this.loadingDialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The task works on a copy, so the loadedUsers field held by the current adapter is
            // replaced only on the main thread in onPostExecute.
            this.records = new ArrayList<>(PictureFragment.this.loadedUsers);
            AppUtils.fillFixedRecords(PictureFragment.this.visitedList, this.records, "Load More Profile Visited", 0);
            Log.e("doInBackground()", "MainArraySize: " + this.records.size());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                PictureFragment.this.loadingDialog.dismiss();
                // The new list is stored before showList is called, so that the size check
                // compares visitedList against the updated loadedUsers.
                PictureFragment.this.loadedUsers = this.records;
                PictureFragment.this.showList();
                // A fresh adapter over the swapped list replaces the one on the RecyclerView.
                PictureFragment.this.adapter = new ProfileListAdapter(PictureFragment.this.getActivity(), PictureFragment.this.loadedUsers);
                PictureFragment.this.recyclerView.setAdapter(PictureFragment.this.adapter);
            } catch (Exception e) {
                Log.e("error2", "" + e.toString());
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PictureFragment.this.loadingDialog.show();
        }
    }

    private class LoadVisitedTask extends AsyncTask<String, String, String> {
        /**
         * As in LoadMoreTask, the dialog is prepared at construction and shown in onPreExecute.
         */
        LoadVisitedTask() {
            PictureFragment.this.progressDialog = new ProgressDialog(PictureFragment.this.getActivity());
            PictureFragment.this.progressDialog.setMessage("Loading Profiles Visited...");
            PictureFragment.this.progressDialog.setCancelable(false);
        }

        /**
         * Runs on a worker thread. Integer division halves the range: with 10 records i runs from
         * 0 to 4 and picks 0, 2 and 4, and with 7 records i runs from 0 to 2 and picks 0 and 2.
         */
        @Override
        protected String doInBackground(String... params) {
            // Every second contact from the first half of the list is taken as visited
            for (int i = 0; i < SharedData.records.size() / 2; i++) {
                if (i % 2 == 0) {
                    PictureFragment.this.visitedList.add(SharedData.records.get(i));
                }
            }
            AppUtils.fillFixedRecords(PictureFragment.this.visitedList, PictureFragment.this.loadedUsers, "LoadDataFromWhatsApp(ProfileVisited)", 5);
            return null;
        }

        /**
         * Runs on the main thread. Any exception is logged and swallowed, which leaves the layouts
         * as they were when it was thrown.
         */
        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            try {
                PictureFragment.this.progressDialog.dismiss();
                // With nothing picked the empty-state layout is shown and isFirstLoad stays true,
                // so the next onCreateView retries.
                if (PictureFragment.this.visitedList.size() == 0) {
                    PictureFragment.this.showLayout.setVisibility(View.GONE);
                    PictureFragment.this.hideLayout.setVisibility(View.VISIBLE);
                    PictureFragment.this.isFirstLoad = true;
                    return;
                }
                PictureFragment.this.adapter = new ProfileListAdapter(PictureFragment.this.getActivity(), PictureFragment.this.loadedUsers);
                PictureFragment.this.recyclerView.setAdapter(PictureFragment.this.adapter);
                PictureFragment.this.showLayout.setVisibility(View.VISIBLE);
                PictureFragment.this.hideLayout.setVisibility(View.GONE);
                PictureFragment.this.showList();
                PictureFragment.this.isFirstLoad = false;
            } catch (Exception e) {
                Log.e("error2", "" + e.toString());
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PictureFragment.this.progressDialog.show();
        }
    }

    public PictureFragment() {
        this.isFirstLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.material_profile_picture_fragment, container, false);
        this.store = new PreferenceStore(getActivity());
        this.showLayout = (RelativeLayout) view.findViewById(R.id.profile_picture_showlayout);
        this.hideLayout = (RelativeLayout) view.findViewById(R.id.profile_picture_hidelayout);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.dummyfrag_scrollableview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getBaseContext()));
        this.recyclerView.setHasFixedSize(true);
        Log.e("onCreateView().VisitedProfile", "mUserArrayList size: " + this.visitedList.size());
        Log.e("onCreateView().VisitedProfile", "mUsersLoadedForAdapter size: " + this.loadedUsers.size());
        Log.e("onCreateView().VisitedProfile", "isFirstTimeLoaded: " + this.isFirstLoad);
        // On first load, records present starts LoadVisitedTask. An empty but non-null records
        // list reuses a visitedList kept from earlier. With nothing at all,
        // AppUtils.LoadContactsTask is started. A null records list does nothing.
        if (this.isFirstLoad && SharedData.records != null) {
            if (SharedData.records.size() > 0) {
                System.out.println("Oncreate ProfilePicturesFragment: MaterialConstants.mArrayListWhatsAppContact Size: " + SharedData.records.size());
                new LoadVisitedTask().execute();
            } else if (this.visitedList.size() > 0) {
                this.adapter = new ProfileListAdapter(getActivity(), this.loadedUsers);
                this.recyclerView.setAdapter(this.adapter);
                showList();
            } else {
                System.out.println("Oncreate ProfilePicturesFragment: MaterialConstants.mArrayListWhatsAppContact Size is 0");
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
        // The cast requires this fragment to be hosted by TabHomeActivity.
        TabHomeActivity activity = (TabHomeActivity) getActivity();
        // The "load more" control is only shown while records remain to be loaded
        if (this.visitedList.size() == this.loadedUsers.size()) {
            activity.loadMoreRipple.setVisibility(View.GONE);
            Log.e("checkMoreRecords().PictureProfile", "mUserArrayList size: " + this.visitedList.size());
            Log.e("checkMoreRecords().PictureProfile", "mUsersLoadedForAdapter size: " + this.loadedUsers.size());
            return;
        }
        // This is reached whenever the sizes differ, for example 3 picked against 2 loaded. Equal
        // sizes, such as 3 and 3, hide the control above instead.
        activity.loadMoreRipple.setVisibility(View.VISIBLE);
    }

    /**
     * Each call builds and starts a new LoadMoreTask, which shows its own dialog while it runs.
     */
    public void loadMore() {
        new LoadMoreTask().execute();
    }

    /**
     * This can be called before onCreateView. isFirstLoad becomes false only in onPostExecute,
     * after the layouts exist, so showList is reached only then.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (!this.isFirstLoad) {
            showList();
        }
    }
}
