package com.lanvedor.profile_tracker_new.utils;

import java.io.Serializable;
import java.util.Comparator;

public class ProfileRecord implements Serializable {

    String name,phone,time,photoUri;

    public ProfileRecord() {
        this.name = "";
        this.phone = "";
        this.photoUri = "";
        this.time = "";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static final Comparator<ProfileRecord> nameComparator= new Comparator<ProfileRecord>() {
        @Override
        public int compare(ProfileRecord rec1, ProfileRecord rec2) {
            return rec1.name.compareTo(rec2.name);
        }
    };

    public static Comparator<ProfileRecord> photoComparator= new Comparator<ProfileRecord>() {
        @Override
        public int compare(ProfileRecord rec1, ProfileRecord rec2) {
            return rec1.photoUri.compareTo(rec2.photoUri);
        }
    };

    public ProfileRecord copy(){
        ProfileRecord record=new ProfileRecord();
        record.setName(this.getName());
        record.setPhone(this.getPhone());
        record.setPhotoUri(this.getPhotoUri());
        record.setTime(this.getTime());
        return record;
    }
}
