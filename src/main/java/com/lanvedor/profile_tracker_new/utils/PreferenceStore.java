package com.lanvedor.profile_tracker_new.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore{
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    public PreferenceStore(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("Live_Streming_App_pref",Context.MODE_PRIVATE);
    }

    public void startEdit(){
        edit = prefs.edit();
    }

    public void setRated(Boolean israted){
        startEdit();
        edit.putBoolean("israted",israted);
        edit.commit();
    }

    public Boolean isRated(){
        return prefs.getBoolean("israted",false);
    }

    public void setAds(Boolean ads){
        startEdit();
        edit.putBoolean("ads",ads);
        edit.commit();
    }

    public Boolean isAds(){
        return prefs.getBoolean("ads",false);
    }

    public void setVisited(Boolean visited){
        startEdit();
        edit.putBoolean("visited",visited);
        edit.commit();
    }

    public Boolean isFbShared(){
        return prefs.getBoolean("isfbshare",false);
    }


    public void setVisitor(Boolean visitor){
        startEdit();
        edit.putBoolean("visitor",visitor);
        edit.commit();
    }

    public void setAdmire(Boolean admirer){
        startEdit();
        edit.putBoolean("admire",admirer);
        edit.commit();
    }

    public void setFbShared(Boolean isfbshared){
        startEdit();
        edit.putBoolean("isfbshare",isfbshared);
        edit.commit();
    }



}
