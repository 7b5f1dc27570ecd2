package com.lanvedor.profile_tracker_new.utils;

import java.util.ArrayList;

public class SharedData {
    public static int pageSize = 10;
    public static ArrayList<ProfileRecord> records = new ArrayList<>();
    public static ArrayList<String> names = new ArrayList<>();
}
