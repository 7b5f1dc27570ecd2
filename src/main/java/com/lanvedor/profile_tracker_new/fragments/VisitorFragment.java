/*
 * Builds the visitors tab. On first display it picks every third record from SharedData.records,
 * logging each one, and lets AppUtils.fillFixedRecords fill loadedUsers for the adapter. It then
 * switches between a list layout and an empty-state layout. isFirstLoad stays true until a load
 * finds at least one visitor. While it is true, onCreateView starts a fresh load; afterwards,
 * onCreateView and setMenuVisibility only reuse the adapter and refresh visibility. Unlike the
 * visited tab, showList never makes TabHomeActivity's loadMoreRipple visible.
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
import com.lanvedor.profile_tracker_new.utils.ProfileRecord;
import com.lanvedor.profile_tracker_new.utils.SharedData;
import com.lanvedor.viewers.R;

import java.util.ArrayList;

public class VisitorFragment extends Fragment {
    public ProfileListAdapter adapter;
    RelativeLayout hideLayout;
    /**
     * This field has no initializer; the constructor sets it to true.
     */
    public boolean isFirstLoad;
    ArrayList<ProfileRecord> loadedUsers = new ArrayList<>();
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    RelativeLayout showLayout;
    ArrayList<ProfileRecord> visitorsList = new ArrayList<>();

    private class LoadVisitorsTask extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on a worker thread. With 10 records, indices 0, 3, 6 and 9 pass the modulo test,
         * which gives four visitors, each logged by name.
         */
        @Override
        protected Void doInBackground(Void... params) {
            // Every third contact is taken as a visitor
            for (int i = 0; i < SharedData.records.size(); i++) {
                if (i % 3 == 0) {
                    VisitorFragment.this.visitorsList.add(SharedData.records.get(i));
                    Log.e("LoadVisitors.Visitor Free", "I=" + i + " Name: " + SharedData.records.get(i).getName());
                }
            }
            AppUtils.fillFixedRecords(VisitorFragment.this.visitorsList, VisitorFragment.this.loadedUsers, "LoadVisitors", 5);
            return null;
        }

        /**
         * Runs on the main thread. Any exception is logged and swallowed, which leaves the layouts
         * as they were when it was thrown.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                VisitorFragment.this.progressDialog.dismiss();
                // With no visitors the empty-state layout is shown and isFirstLoad stays true, so
                // the next onCreateView retries the load.
                if (VisitorFragment.this.visitorsList.size() == 0) {
                    VisitorFragment.this.showLayout.setVisibility(View.GONE);
                    VisitorFragment.this.hideLayout.setVisibility(View.VISIBLE);
                    VisitorFragment.this.isFirstLoad = true;
                    return;
                }
                VisitorFragment.this.adapter = new ProfileListAdapter(VisitorFragment.this.getActivity(), VisitorFragment.this.loadedUsers);
                VisitorFragment.this.recyclerView.setAdapter(VisitorFragment.this.adapter);
                VisitorFragment.this.showLayout.setVisibility(View.VISIBLE);
                VisitorFragment.this.hideLayout.setVisibility(View.GONE);
                VisitorFragment.this.showList();
                VisitorFragment.this.isFirstLoad = false;
            } catch (Exception e) {
                Log.e("error2", "" + e.toString());
                e.printStackTrace();
            }
        }

        /**
         * Runs on the main thread before doInBackground. The non-cancellable dialog stays up until
         * onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            VisitorFragment.this.progressDialog = new ProgressDialog(VisitorFragment.this.getActivity());
            VisitorFragment.this.progressDialog.setMessage("Loading Visitors...");
            VisitorFragment.this.progressDialog.setCancelable(false);
            VisitorFragment.this.progressDialog.show();
        }
    }

    public VisitorFragment() {
        this.isFirstLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.material_profile_visitor_fragment, container, false);
        this.showLayout = (RelativeLayout) view.findViewById(R.id.profilevisitor_showlayout);
        this.hideLayout = (RelativeLayout) view.findViewById(R.id.profilevisitor_hidelayout);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.profilevisitor_list_scrollableview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getBaseContext()));
        this.recyclerView.setHasFixedSize(true);
        // On first load, records present starts LoadVisitorsTask. An empty but non-null records
        // list reuses visitors kept from earlier. With nothing at all, AppUtils.LoadContactsTask
        // is started. A null records list does nothing.
        if (this.isFirstLoad && SharedData.records != null) {
            if (SharedData.records.size() > 0) {
                System.out.println("Oncreate : MaterialConstants.mArrayListWhatsAppContact Size: " + SharedData.records.size());
                new LoadVisitorsTask().execute();
            } else if (this.visitorsList.size() > 0) {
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
        Log.e("onCreateView().VisitorProfile", "mUsersVisitors size: " + this.visitorsList.size());
        Log.e("onCreateView().VisitorProfile", "mUsersLoadedForAdapter size: " + this.loadedUsers.size());
        return view;
    }

    public void showList() {
        this.showLayout.setVisibility(View.VISIBLE);
        this.hideLayout.setVisibility(View.GONE);
        // The cast requires this fragment to be hosted by TabHomeActivity.
        TabHomeActivity activity = (TabHomeActivity) getActivity();
        if (this.visitorsList.size() == this.loadedUsers.size()) {
        }
        // loadMoreRipple is the activity's control and PictureFragment also sets it. Here it is
        // hidden only while isMenuVisible is true, and no branch makes it visible.
        if (isMenuVisible()) {
            activity.loadMoreRipple.setVisibility(View.GONE);
        }
    }

    /**
     * This can be called before onCreateView, so showList runs only after onPostExecute has set
     * isFirstLoad to false with the layouts assigned.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (!this.isFirstLoad) {
            showList();
        }
    }
}
